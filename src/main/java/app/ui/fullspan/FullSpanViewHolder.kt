/*
 * Wraps a single given view in a match-parent FrameLayout that serves as a RecyclerView row, and
 * marks the holder as a full-span adapter type.
 */
package app.ui.fullspan

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.compress.ImageCompressor.Companion.showInContainer as attachView
import com.chad.library.adapter4.fullspan.FullSpanAdapterType

class FullSpanViewHolder(parent: ViewGroup, view: View) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        /**
         * The given view is placed into the new frame through the imported showInContainer while
         * the holder is constructed.
         */
        attachView(view, this)

    }), FullSpanAdapterType {
    companion object {
        const val viewType = 0
    }

    // This cast holds because the constructor always passes a FrameLayout as itemView.
    val container: FrameLayout = itemView as FrameLayout

}
