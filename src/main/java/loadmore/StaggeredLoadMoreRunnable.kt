/*
 * Runnable that takes the largest last completely visible position across all spans of a
 * StaggeredGridLayoutManager. It clears the owner's endChecking unless that position is the
 * adapter's last item. The manager cast throws if any other layout manager is passed.
 */
package loadmore

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流布局的加载更多辅助 Runnable。
 *
 * 检查瀑布流布局的最后完全可见位置，
 * 判断是否已到达列表底部，若未到达底部则重置检查标志。
 *
 * @property manager 瀑布流布局管理器 [RecyclerView.LayoutManager]。
 * @property owner 所属的 [DefaultLoadMoreAdapter] 实例。
 * @property recyclerView 目标 [RecyclerView] 实例。
 */
class StaggeredLoadMoreRunnable(
    val manager: RecyclerView.LayoutManager,
    val owner: DefaultLoadMoreAdapter,
    val recyclerView: RecyclerView,
) : Runnable {

    override fun run() {
        val staggeredManager = manager as StaggeredGridLayoutManager
        val spanCount = staggeredManager.spanCount
        val positions = IntArray(spanCount)
        staggeredManager.findLastCompletelyVisibleItemPositions(positions)
        var maxPosition = -1
        // For example, two spans reporting 7 and 9 give 9, and 9 + 1 == 10 items keeps the flag.
        // Spans with nothing completely visible report -1, so the result can stay -1, and the
        // resulting 0 then matches only an empty adapter.
        for (pos in positions.indices) {
            if (positions[pos] > maxPosition) {
                maxPosition = positions[pos]
            }
        }

        // 如果最后可见位置 +1 等于总数，说明已滚动到列表底部，不需要额外处理
        maxPosition += 1
        val adapter = recyclerView.adapter
        if (adapter == null || maxPosition != adapter.itemCount) {
            // 未滚动到底部，重置检查标志
            owner.endChecking = false
        }
    }
}
