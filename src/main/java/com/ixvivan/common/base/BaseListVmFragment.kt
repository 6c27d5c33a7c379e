package com.ixvivan.common.base

import adapter.holder.BaseAdapter
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galnolin.xinli.R

/**
 * 基础分页列表 ViewModel Fragment 抽象基类
 * 用于快速构建带有 ViewModel 支持的分页列表页面
 *
 * 核心功能：
 * - 内部绑定 [ListPagerDelegate] 分页管理器处理页码与加载逻辑
 * - 暴露列表特有的 Hook 方法供子类初始化 LayoutManager、空页面等
 *
 * @param VB 视图绑定类
 * @param VM 关联的业务 ViewModel 基类
 * @param T 列表条目数据模型类型
 */
abstract class BaseListVmFragment<VB : ViewBinding, VM : BaseViewModel, T : Any> :
    BaseVmFragment<VB, VM>() {

    /**
     * 底层核心代理，管理列表分页、空布局逻辑
     */
    private lateinit var mPager: ListPagerDelegate<T>

    /**
     * 业务列表 RecyclerView 适配器
     */
    val mAdapter: BaseAdapter<T, *> by lazy { createAdapter() }

    /**
     * 默认每页加载条数
     */
    open val pageSize: Int get() = 20

    /**
     * 分页起始页码 (默认为第一页)
     */
    open val firstPage: Int get() = 1

    /**
     * 子类 xml 中关联并绑定的 RecyclerView 实例
     */
    abstract val recyclerView: RecyclerView

    /**
     * 是否在 Fragment 创建完成分页列表结构后自动触发一次首页刷新请求，默认值 true
     */
    open val autoLoad: Boolean get() = true

    /**
     * 是否开启加载更多逻辑，默认 false
     */
    open val enableLoadMore: Boolean get() = false

    /**
     * 无可用数据状态需要展示时的空占位视图
     */
    @get:LayoutRes
    open val emptyViewRes: Int get() = R.layout.base_layout_empty_default

    /**
     * 由 BaseVmFragment 触发的创建回调，创建 ListPagerDelegate，并调用定制 Hook 钩子
     */
    final override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // 1. 初始化核心分页代理
        mPager = ListPagerDelegate(
            recyclerView,
            mAdapter,
            { loadData(it) },
            createLayoutManager(),
            emptyViewRes,
            firstPage,
            pageSize,
            enableLoadMore
        ).apply {
            // Registered before the hook and the first load, so the callback is in place whenever
            // the pager creates its empty view.
            onEmptyViewCreated = ::onEmptyViewCreated
        }

        // 2. 列表基本配置的自定义设置，交给子类
        onListCreated(view, savedInstanceState) // 子类 hook

        // 3. 启动加载首屏请求
        if (autoLoad) {
            // Runs after onListCreated so the first request sees any headers and listeners the
            // subclass added; false leaves loading to the subclass.
            mPager.refreshList()
        }
    }

    /**
     * 向列表设置数据
     *
     * @param list 当次拉取到的业务实体集合
     * @param hasMore 是否还有更多数据，默认为 list.size >= pageSize
     */
    fun setData(list: List<T>, hasMore: Boolean = list.size >= pageSize) {
        // Must be called after onFragmentCreated because mPager is lateinit. hasMore defaults to
        // list.size >= pageSize: a page of 20 with pageSize 20 keeps load-more active, and 5 items
        // ends it.
        mPager.setData(list, hasMore)
    }

    /**
     * 加载更多失败时调用
     */
    fun loadMoreError() {
        // Use only for a failed load of a later page; the error of a first-page load is not routed
        // through here.
        mPager.loadMoreError()
    }

    /**
     * 为列表添加自定义 Header 视图
     * @param view 要展示的 View
     */
    fun addHeaderView(view: View) {
        mPager.addHeaderView(view)
    }

    /**
     * 为列表添加自定义底部视图
     * @param view 要展示的 View
     */
    fun addFooterView(view: View) {
        mPager.addFooterView(view)
    }

    /**
     * 从列表移除已添加的头部视图
     */
    fun removeHeaderView(view: View) {
        mPager.removeHeaderView(view)
    }

    /**
     * 从列表移除已添加的尾部视图
     */
    fun removeFooterView(view: View) {
        mPager.removeFooterView(view)
    }

    /**
     * 刷新列表，触发重新加载数据
     */
    fun refreshList() {
        mPager.refreshList()
    }

    /**
     * 默认使用竖向布局管理器（LinearLayoutManager）
     * @return LayoutManager 实例
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        // requireContext throws if the fragment is detached; it is only safe from
        // onFragmentCreated or later while attached.
        return LinearLayoutManager(requireContext())
    }

    /**
     * 返回该列表页使用的数据列表适配器实例
     */
    abstract fun createAdapter(): BaseAdapter<T, *>

    /**
     * 拉取数据的回调，由 [ListPagerDelegate] 触发
     * @param page 即将请求的页码
     */
    abstract fun loadData(page: Int)

    /**
     * 列表组件创建完成后调用，留给子类处理分隔线、滑动事件监听等
     */
    open fun onListCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * 空布局创建后的回调，可用来对空布局按钮事件注册等操作
     */
    open fun onEmptyViewCreated(view: View) {
    }
}
