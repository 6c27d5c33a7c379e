/*
 * Handles a tap on an aspect-ratio choice in the crop screen: after the 500 ms tap guard, it
 * stores the new selection, rebinds the list so the highlight moves, and applies the ratio to the
 * crop view.
 */
package com.galnolin.xinli.ui.activity

import android.view.View

class AspectItemClickListener(
    private val activity: CutPictureActivity,
    private val position: Int,
    private val delegate: AspectItemDelegate,
    private val item: CutPictureActivity.AspectItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // ignore repeated taps within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - (view.getTag(-101) as? Long ?: 0L) < 500L) return
        view.setTag(-101, currentTimeMillis)
        // Tapping the item already selected does nothing.
        if (activity.selectedIndex != position) {
            activity.selectedIndex = position
            delegate.notifyDataChanged()
            activity.mViewBinding.ivCrop.aspectRatio = item.ratio
        }
    }
}
