/*
 * Drives a paged RecyclerView by wrapping the item adapter in a ConcatPagerAdapter, with an
 * optional load-more footer, and setting the resulting ConcatAdapter on the list. Page numbers
 * live in currentPage: refreshList resets it and asks onLoadData for the first page, and the
 * footer listener asks for each later page. The caller passes each result to setData, which
 * replaces the list on the first page and appends on later ones. Header and footer views are
 * wrapped in SingleItemAdapter instances, tracked by view, and inserted into or detached from the
 * same ConcatAdapter.
 */
package com.ixvivan.common.base

import adapter.holder.BaseAdapter
import adapter.holder.ConcatPagerAdapter

import app.paging.LoadState

import loadmore.DefaultLoadMoreAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
import com.galnolin.xinli.R

class ListPagerDelegate<T : Any>(
    private val recyclerView: RecyclerView,
    val adapter: BaseAdapter<T, *>,        // 数据适配器
    private val onLoadData: (Int) -> Unit, // 加载数据回调，参数为页码
    layoutManager: RecyclerView.LayoutManager =
        LinearLayoutManager(recyclerView.context), // 默认纵向布局
    @LayoutRes private val emptyViewRes: Int = R.layout.base_layout_empty_default,
    val firstPage: Int = 1,            // 起始页码
    val pageSize: Int = 20,            // 每页加载数量
    val enableLoadMore: Boolean = false // 是否开启加载更多
) {
    // 当前页码
    var currentPage = firstPage
        /**
         * Written only inside this class: refreshList resets it and the load-more listener
         * advances it.
         */
        private set

    // 上下文
    private val rvContext = recyclerView.context

    // 头部和底部视图的Adapter映射（用于管理多个视图时快速定位）
    private val headerAdapters = mutableMapOf<View, SingleItemAdapter>()
    /**
     * Keyed by view, so adding the same view twice keeps only the newer adapter here, and removal
     * detaches only that one.
     */
    private val footerAdapters = mutableMapOf<View, SingleItemAdapter>()

    private val mAdapterHelper: ConcatPagerAdapter

    /**
     * 空视图创建时的回调，用于在视图初始化时进行自定义操作。
     * 当外部设置此回调时，可以对创建的空视图进行额外处理，比如设置文本内容等。
     */
    var onEmptyViewCreated: ((View) -> Unit)? = null

    init {
        val config = ConcatAdapter.Config.DEFAULT
        val loadMoreAdapter = if (enableLoadMore) {
            DefaultLoadMoreAdapter(autoLoadMore = true).apply {
                setOnTrailingListener(object : OnTrailingListener {
                    override fun onLoad() {
                        // The page advances before the request, so page 2 is asked for after page
                        // 1. A failed page keeps its number, which lets onFailRetry below request
                        // it again.
                        onLoadData(++currentPage) // 自动加载下一页
                    }

                    override fun isAllowLoading(): Boolean = true
                    override fun onFailRetry() = onLoadData(currentPage) // 失败重试
                })
            }
        } else {
            null
        }

        recyclerView.layoutManager = layoutManager
        mAdapterHelper = ConcatPagerAdapter(adapter, loadMoreAdapter, config)
        recyclerView.adapter = mAdapterHelper.concatAdapter
    }

    /**
     * 刷新列表数据
     */
    fun refreshList() {
        currentPage = firstPage
        // The state view stays off while the first page loads; setData turns it back on once the
        // first-page result arrives.
        adapter.isStateViewEnable = false
        if (enableLoadMore) {
            // None clears any end or error state the footer kept from the previous pass.
            mAdapterHelper.footerAdapter?.setLoadState(LoadState.None)
        }
        // 触发数据加载（首次或刷新）
        onLoadData(currentPage)
    }

    /**
     * 设置分页数据（自动处理分页逻辑）
     *
     * @param list 新数据
     * @param hasMore 是否有更多数据（默认为数据量 >= pageSize）
     */
    fun setData(list: List<T>, hasMore: Boolean = list.size >= pageSize) {
        // Example with firstPage 1 and pageSize 20: page 1 with 20 items replaces the list and
        // gives NotLoading(false). Page 2 with 7 items is appended and gives NotLoading(true),
        // because hasMore defaults to 7 >= 20, which is false.
        if (currentPage == firstPage) {
            adapter.submitList(list)
            if (emptyViewRes != 0) {
                // A new empty view is inflated for every first-page result. Passing the
                // RecyclerView with attach false gives it layout params without adding it. An
                // emptyViewRes of 0 skips this step.
                val emptyView = LayoutInflater.from(rvContext).inflate(
                    emptyViewRes,
                    recyclerView,
                    false
                )
                onEmptyViewCreated?.invoke(emptyView)
                adapter.stateView = emptyView
                adapter.isStateViewEnable = true
            }
        } else {
            adapter.addAll(list)
        }

        // 更新加载更多状态
        if (enableLoadMore) {
            // An empty first page gets None rather than an end state; every other result passes
            // !hasMore to NotLoading.
            val loadState = when {
                // 无数据且是第一页
                currentPage == firstPage && list.isEmpty() -> LoadState.None
                // 加载完成（是否无更多数据）
                else -> LoadState.NotLoading(!hasMore)
            }
            mAdapterHelper.footerAdapter?.setLoadState(loadState)
            mAdapterHelper.footerAdapter?.scrollLoadMoreView()
        }
    }

    /**
     * 将加载更多置为失败状态
     */
    fun loadMoreError() {
        // The error wraps a bare RuntimeException; onFailRetry later requests currentPage again.
        if (enableLoadMore) mAdapterHelper.footerAdapter?.setLoadState(LoadState.Error(
            RuntimeException()
        ))
    }

    /**
     * 向列表头部添加视图（例如Banner、标题栏）
     *
     * @param view 需要添加的视图
     */
    fun addHeaderView(view: View) {
        val headerAdapter = SingleItemAdapter(view).also { headerAdapters[view] = it }
        val attachAdapters = mAdapterHelper.attachedAdapters
        // The index equals the number of entries already in attachedAdapters, so each header goes
        // after the headers added before it.
        val addIndex = attachAdapters.size
        if (addIndex < 0 || addIndex > attachAdapters.size) {
            throw IndexOutOfBoundsException("Index must be between 0 and ${attachAdapters.size}. Given:$addIndex")
        }
        val success = mAdapterHelper.concatAdapter.addAdapter(addIndex, headerAdapter)
        // The adapter is recorded only if the ConcatAdapter accepted it, so attachedAdapters lists
        // only headers that were actually inserted.
        if (success) attachAdapters.add(headerAdapter)
    }


    /** 移除头部视图 */
    fun removeHeaderView(view: View) {
        // An unknown view finds no adapter, and nothing happens.
        headerAdapters.remove(view)?.let { adapter ->
            mAdapterHelper.detachAdapter(adapter)
        }
    }

    /**
     * 向列表底部添加视图（例如自定义加载更多按钮）
     *
     * @param view 需要添加的视图
     */
    fun addFooterView(view: View) {
        val footerAdapter = SingleItemAdapter(view).also { footerAdapters[view] = it }
        val showingAdapter = mAdapterHelper.attachListener
        val originAdapters = mAdapterHelper.detachedAdapters
        // The helper's attach listener moves from the last added footer, or from the base adapter
        // when no footer exists yet, onto the new footer. This keeps the listener on the lowest
        // added view.
        if (showingAdapter != null) {
            if (originAdapters.isEmpty()) {
                mAdapterHelper.baseAdapter.removeOnViewAttachStateChangeListener(
                    showingAdapter
                )
            } else {
                originAdapters.last().removeOnViewAttachStateChangeListener(
                    showingAdapter
                )
            }
            footerAdapter.addOnViewAttachStateChangeListener(showingAdapter)
        }
        val addSuccess = if (mAdapterHelper.footerAdapter == null) {
            mAdapterHelper.concatAdapter.addAdapter(footerAdapter)
        } else {
            // With a load-more footer present, size - 1 inserts just before the last adapter,
            // keeping the load-more footer at the bottom; without one, the view is appended at the
            // end.
            val addIndex = mAdapterHelper.concatAdapter.adapters.size - 1
            mAdapterHelper.concatAdapter.addAdapter(
                addIndex,
                footerAdapter
            )
        }
        // detachedAdapters keeps added footers in order, which is why its last entry is treated as
        // the current listener owner above.
        if (addSuccess) originAdapters.add(footerAdapter)
    }

    /** 移除底部视图 */
    fun removeFooterView(view: View) {
        footerAdapters.remove(view)?.let { adapter ->
            mAdapterHelper.detachAdapter(adapter)
        }
    }

    /**
     * 简单封装的Adapter（用于添加单个视图）
     */
    class SingleItemAdapter(private val view: View) : BaseAdapter<Unit, SingleItemAdapter.VH>() {

        init {
            // Exactly one Unit item, so this adapter always renders a single row that holds the
            // wrapped view.
            submitList(listOf(Unit))
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VH {
            (view.parent as? ViewGroup)?.removeView(view) // 防止重复添加
            // Every holder reuses the same View instance, so it is first detached from any earlier
            // parent, because a view can have only one parent.
            return VH(view)
        }

        /**
         * Nothing to bind: the row's content is the given view itself.
         */
        override fun onBindViewHolder(
            holder: VH,
            position: Int,
            item: Unit?
        ) {
        }


        class VH(view: View) : RecyclerView.ViewHolder(view)


    }


}
