/*
 * Base activity for paged lists that hands the RecyclerView, the lazily created adapter, the
 * layout manager, the empty view and the paging settings to a ListPagerDelegate, which calls back
 * into loadData with a page number. Subclasses answer each load with setData or loadMoreError. The
 * public list methods all forward to that delegate, so none of them may be called before
 * onActivityCreated has built it.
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
 * 基础列表Activity
 */
abstract class BaseListActivity<VB : ViewBinding, T : Any> : BaseActivity<VB>() {

    /**
     * 实际的列表数据代理
     */
    private lateinit var mPager: ListPagerDelegate<T>

    /**
     * 实际的列表数据适配器
     */
    val mAdapter: BaseAdapter<T, *> by lazy { createAdapter() }

    /**
     * 实际的列表控件
     */
    abstract val recyclerView: RecyclerView

    abstract fun createAdapter(): BaseAdapter<T, *>

    open val emptyViewRes: Int
        @LayoutRes get() = R.layout.base_layout_empty_default

    open val autoLoad: Boolean get() = true
    open val enableLoadMore: Boolean get() = false

    /**
     * 分页配置
     */
    open val pageSize: Int get() = 20

    open val firstPage: Int get() = 1

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Built before onListCreated so that hook can already add headers or refresh; mAdapter is
        // first created here unless a subclass touched it earlier.
        mPager = ListPagerDelegate(
            recyclerView = recyclerView,
            adapter = mAdapter,
            onLoadData = ::loadData,
            layoutManager = createLayoutManager(),
            emptyViewRes = emptyViewRes,
            firstPage = firstPage,
            pageSize = pageSize,
            enableLoadMore = enableLoadMore
        ).apply {
            onEmptyViewCreated = ::onEmptyViewCreated
        }

        onListCreated(savedInstanceState)
        if (autoLoad) {
            // With autoLoad off, nothing loads until refreshList is called.
            mPager.refreshList()
        }
    }

    /***
     * 配置布局管理器
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    /**
     * 当列表创建完成，绑定自定义的东西
     */
    open fun onListCreated(savedInstanceState: Bundle?) {
    }

    /**
     * 配置emptyViewInit
     */
    open fun onEmptyViewCreated(view: View) {
    }

    /**
     * 加载数据
     */
    abstract fun loadData(page: Int)

    /**
     * 刷新列表
     */
    fun refreshList() {
        mPager.refreshList()
    }

    /**
     * 设置列表数据，或追加数据
     */
    fun setData(list: List<T>, hasMore: Boolean = list.size >= pageSize) {
        // By default a full page counts as a sign of more data: with pageSize 20, a list of 20
        // items gives true and one of 7 gives false, so a last page of exactly 20 needs one more,
        // empty load to finish.
        mPager.setData(list, hasMore)
    }

    /**
     * 加载error
     */
    fun loadMoreError() {
        mPager.loadMoreError()
    }

    /**
     * 给列表增加头部View
     */
    fun addHeaderView(view: View) {
        mPager.addHeaderView(view)
    }

    /**
     * 移除头部View
     */
    fun removeHeaderView(view: View) {
        mPager.removeHeaderView(view)
    }

    /**
     * 给列表增加尾部View
     */
    fun addFooterView(view: View) {
        mPager.addFooterView(view)
    }

    /**
     * 移除尾部View
     */
    fun removeFooterView(view: View) {
        mPager.removeFooterView(view)
    }
}
