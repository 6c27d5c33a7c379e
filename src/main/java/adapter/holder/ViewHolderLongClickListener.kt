/*
 * Forwards long clicks on a view holder to its adapter's item long-click listener.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderLongClickListener(
    val viewHolder: RecyclerView.ViewHolder,
    val listener: BaseAdapter<Any, *>,
    val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean = when (kind) {
        // Returns false, leaving the event unconsumed, when the holder has no position or no
        // listener is set.
        0 -> viewHolder.bindingAdapterPosition
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let { listener.getOnItemLongClickListener()?.onLongClick(listener, v, it) }
            ?: false
        else -> false
    }
}
