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
 * 基础分页列表 ViewModel Activity 抽象基类
 * 用于快速构建分页列表
 *
 * 核心功能：
 * - 集成 ListPagerDelegate 分页管理器
 * - 暴露列表 Hook 方法快速初始化 LayoutManager、空页面等
 *
 * @param VB 视图绑定类
 * @param VM 关联的业务 ViewModel 基类
 * @param T 列表条目数据模型类型
 */
abstract class BaseListVmActivity<VB : ViewBinding, VM : BaseViewModel, T : Any> :
    BaseVmActivity<VB, VM>() {

    /**
     * 底层分页列表管理代理，处理加载/刷新/空页逻辑
     */
    private lateinit var mPager: ListPagerDelegate<T>

    /**
     * 业务列表 RecyclerView 适配器
     */
    val mAdapter: BaseAdapter<T, *> by lazy { createAdapter() }

    /**
     * 列表默认每页加载条数，子类可覆盖
     */
    open val pageSize: Int get() = 20

    /**
     * 分页请求起始初始页码，子类可覆盖 (默认为第 1 页)
     */
    open val firstPage: Int get() = 1

    /**
     * 子类绑定的 RecyclerView 实例
     */
    abstract val recyclerView: RecyclerView

    /**
     * 是否在页面创建完成后自动触发首页列表数据刷新加载，默认为 true
     */
    open val autoLoad: Boolean get() = true

    /**
     * 是否开启上拉加载更多机制，默认为 false
     */
    open val enableLoadMore: Boolean get() = false

    /**
     * 无数据时展示的空数据视图布局 ID，默认为 base 库内置布局
     */
    @get:LayoutRes
    open val emptyViewRes: Int get() = R.layout.base_layout_empty_default

    /**
     * 处理 Activity 创建完毕，数据分页代理初始化，并回调列表 Hook 方法
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        // 1. 初始化 ListPagerDelegate 分页代理
        mPager = ListPagerDelegate(
            recyclerView,
            mAdapter,
            { page -> loadData(page) },
            createLayoutManager(),
            emptyViewRes,
            firstPage,
            pageSize,
            enableLoadMore
        ).apply {
            // The empty-view callback is registered before onListCreated and the first refresh, so
            // an empty first page still reaches onEmptyViewCreated.
            onEmptyViewCreated = ::onEmptyViewCreated
        }

        // 2. 调用子类对列表样式的配置（如添加分隔线、设置滑动监听等）
        onListCreated(savedInstanceState) // Hook 方法

        // 3. 自动刷新首页
        if (autoLoad) {
            // Skipped when autoLoad is false; the subclass then owns the first call to
            // refreshList, for example after its ViewModel is ready.
            mPager.refreshList()
        }
    }

    /**
     * 向列表设置数据方法
     * @param list 数据集合
     * @param hasMore 是否还有下一页数据，默认为 list.size >= pageSize
     */
    fun setData(list: List<T>, hasMore: Boolean = list.size >= pageSize) {
        // hasMore defaults to list.size >= pageSize: with the default pageSize 20, a page of 20
        // reports more data and 12 items does not. A final page that is exactly full therefore
        // triggers one more request that should return an empty list.
        mPager.setData(list, hasMore)
    }

    /**
     * 加载更多出现异常时调用
     */
    fun loadMoreError() {
        // Delegates straight to the pager; it is meant for a failed loadData call for a later
        // page, letting the pager show its retry state rather than treating the list as ended.
        mPager.loadMoreError()
    }

    /**
     * 为列表添加自定义 Header 视图
     * @param view 需要加入头部的 View
     */
    fun addHeaderView(view: View) {
        mPager.addHeaderView(view)
    }

    /**
     * 为列表添加自定义底部视图
     * @param view 需要添加到尾部的 View
     */
    fun addFooterView(view: View) {
        mPager.addFooterView(view)
    }

    /**
     * 从列表中移除已添加的 Header 视图
     * @param view 需要移除的 Header View
     */
    fun removeHeaderView(view: View) {
        mPager.removeHeaderView(view)
    }

    /**
     * 从列表中移除已添加的 Footer 视图
     * @param view 需要移除的 Footer View
     */
    fun removeFooterView(view: View) {
        mPager.removeFooterView(view)
    }

    /**
     * 手动触发整个列表数据重新刷新查询
     */
    fun refreshList() {
        mPager.refreshList()
    }

    /**
     * 创建列表布局管理器
     * @return 默认返回垂直 LinearLayoutManager
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        // The activity itself is the Context, so no attach check is needed, unlike the fragment
        // variants.
        return LinearLayoutManager(this)
    }

    /**
     * 外部构造返回展示 Item 的 RecyclerView Adapter
     */
    abstract fun createAdapter(): BaseAdapter<T, *>

    /**
     * 底层分页回调通知。将页码交给子类去请求数据，拿到新数据后调用 setData()
     * @param page 即将加载的页码
     */
    abstract fun loadData(page: Int)

    /**
     * 列表初始化完毕后回调，供子类配置分界线（Decoration）、触摸监听事件等
     * @param savedInstanceState 可能保留的状态参数
     */
    open fun onListCreated(savedInstanceState: Bundle?) {
    }

    /**
     * 空页面视图创建后的回调，可在此对空布局中的控件进行处理
     * @param view 空页面视图
     */
    open fun onEmptyViewCreated(view: View) {
    }
}
