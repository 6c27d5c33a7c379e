/*
 * Forwards clicks on a view holder to its adapter's item click listener, passing the holder's
 * position within that adapter.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderClickListener(
    val viewHolder: RecyclerView.ViewHolder,
    val listener: BaseAdapter<Any, *>,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Only kind 0 forwards, and a holder with no position (NO_POSITION) is ignored.
            0 -> viewHolder.bindingAdapterPosition
                .takeIf { it != RecyclerView.NO_POSITION }
                ?.let { listener.getOnItemClickListener()?.onClick(listener, v, it) }
            else -> viewHolder.bindingAdapterPosition
                .takeIf { it != RecyclerView.NO_POSITION }
        }
    }
}
