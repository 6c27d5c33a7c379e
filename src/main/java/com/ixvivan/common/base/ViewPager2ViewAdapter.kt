/*
 * Shows a fixed list of views that already exist as ViewPager2 pages, one view per position, each
 * stretched to fill the pager.
 */
package com.ixvivan.common.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ViewPager2ViewAdapter(
    private val views: List<View>,
) : RecyclerView.Adapter<ViewPager2ViewAdapter.ViewHolder>() {

    override fun getItemCount() = views.size

    /**
     * Left empty because each holder is created around the exact view for its position, so there
     * is nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    // Each position gets its own view type so the view for that position is created directly
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType equals the position, so this indexes the view for that page.
        return ViewHolder(views[viewType].let {
            it.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
