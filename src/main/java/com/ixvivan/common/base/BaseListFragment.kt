/*
 * Provides an abstract list fragment that passes its RecyclerView, adapter, layout manager, empty
 * layout and paging settings to a ListPagerDelegate once the view is created, then forwards the
 * public list operations to it. Subclasses supply createAdapter and loadData(page). The delegate
 * calls loadData with a page number, and the subclass answers with setData or loadMoreError. All
 * forwarding methods need onFragmentCreated to have run first.
 */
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
 * 基础列表页Fragment，继承自BaseFragment，用于展示列表数据
 *
 * 主要功能：
 * - 列表分页管理
 * - 列表数据适配器管理
 * - 空状态处理
 * - 支持头部和底部视图添加/移除
 *
 * @param VB 视图绑定类
 * @param T 列表项数据类型
 */
abstract class BaseListFragment<VB : ViewBinding, T : Any> : BaseFragment<VB>() {

    /**
     * Assigned only in onFragmentCreated; any forwarding method called before that throws because
     * the lateinit field is still unset.
     */
    private lateinit var mPager: ListPagerDelegate<T>

    /**
     * 页面大小，默认20条
     */
    open val pageSize: Int get() = 20

    /**
     * 起始页码，默认为1
     */
    open val firstPage: Int get() = 1

    /**
     * 列表数据适配器
     */
    val mAdapter: BaseAdapter<T, *> by lazy { createAdapter() }

    /**
     * 列表控件
     */
    abstract val recyclerView: RecyclerView

    /**
     * 创建完成后是否自动刷新列表，默认true
     */
    open val autoLoad: Boolean get() = true

    /**
     * 是否启用加载更多功能，默认false
     */
    open val enableLoadMore: Boolean get() = false

    @get:LayoutRes
    open val emptyViewRes: Int get() = R.layout.base_layout_empty_default

    /**
     * Final so subclasses cannot skip building the delegate; they customise through onListCreated
     * instead.
     */
    final override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // pageSize, firstPage, enableLoadMore and emptyViewRes are read only once here, so later
        // changes to their getters do not reach the delegate; createAdapter runs here unless
        // mAdapter was touched earlier.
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
            onEmptyViewCreated = ::onEmptyViewCreated
        }
        // Runs after the delegate exists, so the hook may add headers or footers before the first
        // refresh.
        onListCreated(view, savedInstanceState) // 子类 hook
        if (autoLoad) {
            mPager.refreshList()
        }
    }

    /**
     * 设置列表数据
     */
    fun setData(list: List<T>, hasMore: Boolean = list.size >= pageSize) {
        // With the default pageSize of 20, a 20-item list marks more pages available and a 19-item
        // list marks the last page.
        mPager.setData(list, hasMore)
    }

    /**
     * 加载更多失败时调用
     */
    fun loadMoreError() {
        mPager.loadMoreError()
    }

    /**
     * 添加头部view
     *
     * @param view 要添加的头部视图
     */
    fun addHeaderView(view: View) {
        mPager.addHeaderView(view)
    }

    /**
     * 添加底部view
     *
     * @param view 要添加的底部视图
     */
    fun addFooterView(view: View) {
        mPager.addFooterView(view)
    }

    /**
     * 移除头部view
     *
     * @param view 要移除的头部视图
     */
    fun removeHeaderView(view: View) {
        mPager.removeHeaderView(view)
    }

    /**
     * 移除底部view
     *
     * @param view 要移除的底部视图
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
     * 获取RecyclerView的LayoutManager
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    /**
     * 创建适配器实例
     */
    abstract fun createAdapter(): BaseAdapter<T, *>

    /**
     * 加载数据的回调方法
     *
     * @param page 当前页码
     */
    abstract fun loadData(page: Int)

    /**
     * 列表相关初始化的生命周期回调
     *
     * @param view 根视图
     * @param savedInstanceState 保存的状态
     */
    open fun onListCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * 空状态布局创建后的回调，供外部做处理
     */
    open fun onEmptyViewCreated(view: View) {

    }
}
