/*
 * Opens the image picker from the fragment's activity and hands results to a PickedPathsCallback.
 * Clicks within 500 ms, tracked under view tag -101, are ignored.
 */
package com.galnolin.xinli.ui.fragment

import android.view.View
import com.ixvivan.pictureselector.FileSelectUtils

class PickImageClickListener(
    private val fragment: Tab1Fragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        val lastClickTime = view.getTag(-101) as? Long ?: 0L
        if (now - lastClickTime >= 500) {
        view.setTag(-101, now)
        FileSelectUtils.selectImage( fragment.requireActivity(), PickedPathsCallback(fragment))}
    }

}
