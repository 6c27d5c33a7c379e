/*
 * Sets per-item offsets for RecyclerView linear, grid and staggered layouts so gaps of
 * horizontalSpacing and verticalSpacing appear between items. getItemOffsets reads span count,
 * orientation, the item's span index, its group (row or column) and the total group count from the
 * layout manager. It splits the cross-axis spacing across spans so every item loses the same
 * amount. Main-axis spacing goes on the leading side of every group after the first. includeEdge
 * is fixed to false and both edge values to null, so the edge branches are not taken in this class
 * as written.
 */
package app.market

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 通用的RecyclerView网格分隔线装饰类。
 * 支持线性布局 (LinearLayoutManager)、网格布局 (GridLayoutManager) 和瀑布流布局 (StaggeredGridLayoutManager)。
 * 可以配置每个item之间的水平和垂直间距。
 */
class SpacingItemDecoration(
    /**
     * 项目之间的水平间距。
     */
    private val horizontalSpacing: Int,
    /**
     * 项目之间的垂直间距。
     */
    private val verticalSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    // 是否在内容的边缘包含间距。
    private val includeEdge = false

    // 边缘的水平间距。如果为“空”且包含边缘，则使用“horizontalSpacing”。
    private val horizontalEdge: Int? = null

    // 边缘的垂直间距。如果为“空”且包含边缘，则使用“verticalSpacing”。
    private val verticalEdge: Int? = null

    /**
     * 计算并应用 RecyclerView 中项目的偏移量。
     * @param outRect 用于接收计算后的偏移量的矩形对象。
     * @param view 正在计算偏移量的项目视图。
     * @param parent 包含项目的 RecyclerView。
     * @param state RecyclerView 的当前状态。
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取项目在适配器数据集中的位置。
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, and their offsets stay at
        // zero.
        if (position == RecyclerView.NO_POSITION) return
        // 获取 RecyclerView 的布局管理器。
        val layoutManager = parent.layoutManager ?: return

        // 判断是否为网格布局并确定跨度数（列数/行数）。
        val isGrid = layoutManager is GridLayoutManager
        // A linear layout counts as one span, so spanIndex is 0 and spanGroup equals the position.
        // GridLayoutManager subclasses LinearLayoutManager, so it takes the first branch of the
        // orientation check below.
        val spanCount = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> 1 // 线性布局的跨度为 1
        }

        // 确定布局的方向（垂直或水平）。
        val orientation = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.orientation
            is StaggeredGridLayoutManager -> layoutManager.orientation
            else -> RecyclerView.VERTICAL // 为其他类型默认为垂直
        }

        // 计算项目的跨度索引（在线性布局中始终为 0）。
        val spanIndex = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
            is StaggeredGridLayoutManager ->
                (layoutManager.findViewByPosition(position)?.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex
                    ?: (position % spanCount) // Fallback if layout params are unexpected.
            else -> 0
        }

        // 计算项目的组索引（网格中的行或列，线性布局中的项目位置）。
        val spanGroup = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
            // 对于瀑布流布局和线性布局，组索引在某些情况下可以通过位置除以跨度数来近似，
            // 对于等大小项目，位置除以 spanCount 可能足以确定“逻辑”行/列。
            // 为了简单起见，我们对于Staggered采用位置除以跨度数的方式。
            else -> position / spanCount // 线性布局中即为项目位置。
        }

        // 获取适配器中的项目总数。
        val itemCount = state.itemCount
        // 计算组（行或列）的总数。
        val totalGroupCount = when {
            // With no items there are no groups, so the last-group comparison never matches.
            itemCount <= 0 -> 0
            // The last item's group index plus one; for example, 7 single-span items in 3 spans
            // put the last item in group 2, giving 3 groups.
            layoutManager is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount) + 1
            // 这里采用简化的计算方式，适用于大多数等大小项目的情况。
            else -> (itemCount + spanCount - 1) / spanCount
        }

        // 如果未单独设置，则确定边缘的水平和垂直间距。
        val edgeHorizontal = horizontalEdge ?: if (includeEdge) horizontalSpacing else 0
        // With includeEdge false and no edge values set, both edge spacings are 0.
        val edgeVertical = verticalEdge ?: if (includeEdge) verticalSpacing else 0

        // 根据布局方向和网格边缘配置设置偏移量。
        if (orientation == RecyclerView.VERTICAL) {
            // 垂直方向：水平间距在列之间，垂直间距在行之间。
            if (includeEdge) {
                // 在边缘包含间距：计算每个项目的左右间距。
                outRect.left = edgeHorizontal - spanIndex * horizontalSpacing / spanCount
                // Edge example with spacing 30, 3 spans and edge 30: spans 0, 1 and 2 get
                // left/right of 30/10, 20/20 and 10/30, so each inner gap is 30.
                outRect.right = (spanIndex + 1) * horizontalSpacing / spanCount
                // 最后一个项目的右边应用边缘间距。
                if (spanIndex == spanCount - 1) {
                    // The last span's right side takes the edge spacing instead of the running
                    // share.
                    outRect.right = edgeHorizontal
                }
            } else {
                // 不在边缘包含间距：均匀分布间距。
                outRect.left = spanIndex * horizontalSpacing / spanCount
                // Multiplication happens before division, so rounding stays consistent. With
                // spacing 10 and 3 spans, left/right are 0/7, 3/4 and 6/0, so both inner gaps are
                // exactly 10 and the outer edges are 0.
                outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / spanCount
            }
            // 根据项目所在的组（行）设置垂直间距。
            if (includeEdge) {
                // 第一个组（行）顶部应用边缘间距。
                if (spanGroup == 0) {
                    // Only the first row gets a top inset, because each row's bottom inset already
                    // supplies the gap to the next row.
                    outRect.top = edgeVertical
                }
                // 最后一组（行）底部应用边缘间距。
                outRect.bottom = if (spanGroup == totalGroupCount - 1) edgeVertical else verticalSpacing
            } else {
                // 除第一组（行）之外的每个组（行）顶部应用垂直间距。
                if (spanGroup > 0) outRect.top = verticalSpacing
            }
        } else { // 水平方向
            // 垂直间距在同一列的项目之间，水平间距在列之间。
            if (includeEdge) {
                // 在边缘包含间距：计算顶部和底部间距。
                outRect.top = edgeVertical - spanIndex * verticalSpacing / spanCount
                // Mirrors the vertical edge formula, splitting verticalSpacing between top and
                // bottom across the spans of a column.
                outRect.bottom = (spanIndex + 1) * verticalSpacing / spanCount
                // 最后一行底部应用边缘间距。
                if (spanIndex == spanCount - 1) outRect.bottom = edgeVertical
            } else {
                // 不在边缘包含间距：均匀分布间距。
                outRect.top = spanIndex * verticalSpacing / spanCount
                // Same split as the vertical case: each span's top plus the previous span's bottom
                // equals verticalSpacing, and the outer edges are 0.
                outRect.bottom = verticalSpacing - (spanIndex + 1) * verticalSpacing / spanCount
            }
            // 根据项目所属的组（列）设置水平间距。
            if (includeEdge) {
                // 第一组（列）左边应用边缘间距。
                if (spanGroup == 0) outRect.left = edgeHorizontal
                // 最后一组（列）右边应用边缘间距。
                outRect.right = if (spanGroup == totalGroupCount - 1) edgeHorizontal else horizontalSpacing
            } else {
                // 除第一组（列）之外的每个组（列）左边应用水平间距。
                if (spanGroup > 0) outRect.left = horizontalSpacing
            }
        }
    }
}
