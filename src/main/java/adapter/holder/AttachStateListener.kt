/*
 * Starts the footer's load-more whenever a view holder is attached to the window at the last
 * position of its binding adapter.
 */
package adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

class AttachStateListener(
    val owner: ConcatPagerAdapter
) : BaseQuickAdapter.OnViewAttachStateChangeListener {

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = Unit

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val footerAdapter = owner.footerAdapter!!
        val itemCount = holder.bindingAdapter?.itemCount ?: 0
        // Together the two checks below hold only when position equals itemCount - 1, e.g.
        // position 9 of 10 items.
        val position = holder.bindingAdapterPosition
        // Only reacts to the last item of the list.
        if (position <= itemCount - 1
            && itemCount - position - 1 <= 0
        ) {
            footerAdapter.loadMore()
        }
    }
}
