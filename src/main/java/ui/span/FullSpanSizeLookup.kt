/*
 * Chooses a grid span size for each position: a whole row (spanCount) for adapters marked
 * FullSpanAdapterType or items whose view type a BaseAdapter reports as full-span, otherwise the
 * delegate's answer or 1. For a ConcatAdapter it first resolves which child adapter and local
 * position the global position belongs to.
 */
package ui.span

import adapter.holder.BaseAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

class FullSpanSizeLookup(val layoutManager: QuickGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Fallback for positions that are not full-span; when null they take 1 span.
     */
    var delegate: GridLayoutManager.SpanSizeLookup? = null

    var adapter: RecyclerView.Adapter<*>? = null

    override fun getSpanSize(position: Int): Int {
        // When adapter is null, every position takes a single span.
        val adapter = adapter ?: return 1
        when (adapter) {
            is ConcatAdapter -> {
                // With a one-item header adapter followed by a list adapter, global position 3
                // maps to the list adapter at local position 2.
                val wrapAdapterAndPosition = adapter.getWrappedAdapterAndPosition(position)
                val subAdapter = wrapAdapterAndPosition.first
                return if (subAdapter is FullSpanAdapterType) {
                    layoutManager.spanCount
                } else if (subAdapter is BaseAdapter<*, *>) {
                    // The view type is looked up with the local position, while the delegate below
                    // still receives the global position.
                    if (subAdapter.isFullSpanItem(subAdapter.getItemViewType(wrapAdapterAndPosition.second))) {
                        layoutManager.spanCount
                    } else {
                        delegate?.getSpanSize(position) ?: 1
                    }
                } else {
                    delegate?.getSpanSize(position) ?: 1
                }
            }

            is FullSpanAdapterType -> {
                return layoutManager.spanCount
            }
            is BaseAdapter<*, *> -> {
                if (adapter.isFullSpanItem(adapter.getItemViewType(position))) {
                    return layoutManager.spanCount
                }
                return delegate?.getSpanSize(position) ?: 1
            }
            else -> {
                return delegate?.getSpanSize(position) ?: 1
            }
        }
    }

}
