package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderLongClickListener(
    val viewHolder: RecyclerView.ViewHolder,
    val listener: BaseAdapter,
    val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean = when (kind) {
        // A click on an unbound holder returns false, so the long press is reported as not
        // consumed.
        0 -> viewHolder.bindingAdapterPosition
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let { listener.onItemLongClick(v, it) }
            ?: false
        else -> viewHolder.bindingAdapterPosition
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let { listener.onItemChildLongClick(v, it) }
            ?: false
    }
}
