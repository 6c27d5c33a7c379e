/*
 * Runnable that acts on a DefaultLoadMoreAdapter's fields. Kind 0 clears loadPending, moves the
 * footer to Loading and calls onLoad. Any other kind clears endChecking unless the whole list fits
 * on one screen.
 */
package loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.LoadState

/**
 * 加载更多的辅助 Runnable。
 *
 * @property owner 所属的 [DefaultLoadMoreAdapter] 实例。
 * @property kind 执行类型，0 为直接触发加载，其他为检查列表是否占满一屏。
 */
class LoadMoreScrollRunnable(
    val owner: DefaultLoadMoreAdapter,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // 重置加载标志，恢复 Loading 状态，并触发加载回调
                owner.loadPending = false
                owner.setLoadState(LoadState.Loading)
                owner.listener?.onLoad()
            }
            else -> {
                // 首尾项都完全可见（内容未超出一屏）时保持标志不变，直接返回
                val adapter = owner.recyclerView?.adapter
                if (adapter != null) {
                    // GridLayoutManager passes this cast. Any other manager, or a null adapter,
                    // skips the check and clears endChecking.
                    val layoutManager = owner.recyclerView?.layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        // For example, with 10 items and positions 0 and 9 both completely
                        // visible, 9 + 1 == 10, so the flag stays set.
                        if (lastVisible + 1 == adapter.itemCount &&
                            layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            return
                        }
                    }
                }
                // 其余情况重置检查标志
                owner.endChecking = false
            }
        }
    }
}
