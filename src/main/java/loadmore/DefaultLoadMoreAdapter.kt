/*
 * loadMore posts one LoadMoreScrollRunnable with 0 only when all of these hold: auto-loading is
 * on, no post is pending, endChecking is false, the state is not-loading with pages left, the
 * listener does not refuse, and a RecyclerView is attached. scrollLoadMoreView sets endChecking
 * and then posts a check. For StaggeredGridLayoutManager that check is a
 * StaggeredLoadMoreRunnable; for any other manager it is a LoadMoreScrollRunnable with 1. The two
 * flags are shared with the posted runnables.
 */
package loadmore

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.paging.LoadState
import app.paging.LoadStateAdapter
import app.paging.LoadStateNone
import app.paging.LoadStateNotLoading
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener

/**
 * 列表尾部的加载更多 Footer：加载中、点击加载更多、加载失败重试、没有更多。
 *
 * @param autoLoadMore 列表滑到最后一项时是否自动加载下一页
 */
class DefaultLoadMoreAdapter(private val autoLoadMore: Boolean = true) : LoadStateAdapter() {

    var listener: OnTrailingListener? = null

    /** 已投递加载任务、尚未执行 */
    var loadPending = false

    /** 列表未占满一屏时为 true，此时不自动加载 */
    var endChecking = false

    fun setOnTrailingListener(listener: OnTrailingListener?) {
        this.listener = listener
    }

    /**
     * The footer shows for every state except LoadStateNone.
     */
    override fun isLoadStateVisible(loadState: LoadState): Boolean = loadState !is LoadStateNone

    /**
     * 最后一项显示时调用：还有更多数据且未在加载时，投递一次加载。
     */
    fun loadMore() {
        val state = loadState
        if (!autoLoadMore || loadPending || endChecking) return
        if (state !is LoadStateNotLoading || state.endOfPaginationReached) return
        // A null listener counts as allowing; only an explicit false from isAllowLoading stops the
        // load.
        if (listener?.isAllowLoading() == false) return
        val rv = recyclerView ?: return
        // The flag is set before posting, so repeated calls before the runnable runs post only
        // once.
        loadPending = true
        rv.post(LoadMoreScrollRunnable(this, 0))
    }

    /**
     * 数据更新后检查列表是否占满一屏，未占满时保持 endChecking，不自动加载。
     */
    fun scrollLoadMoreView() {
        val rv = recyclerView ?: return
        val manager = rv.layoutManager ?: return
        // endChecking is set before the post, so loadMore stays blocked at least until the posted
        // check runs; without an attached RecyclerView or layout manager the flag is left as it
        // was.
        endChecking = true
        if (manager is StaggeredGridLayoutManager) {
            rv.post(StaggeredLoadMoreRunnable(manager, this, rv))
        } else {
            rv.post(LoadMoreScrollRunnable(this, 1))
        }
    }
}
