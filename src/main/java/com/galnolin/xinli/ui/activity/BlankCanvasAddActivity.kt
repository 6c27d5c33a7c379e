/*
 * Lets the user choose a grid size from four fixed options and submit it, showing ads on entry.
 * Each option view gets a ThrottledClickListener that holds the size-to-view map.
 * updateSizeSelection gives outside code access to highlightSize, which stores the size and marks
 * only the matching view selected. getGridSize returns the stored size.
 */
package com.galnolin.xinli.ui.activity

import android.os.Bundle
import android.view.View
import com.galnolin.xinli.databinding.ActivityBlankCanvasAddBinding
import com.ixvivan.biz.util.AdDisplayHelper
import com.ixvivan.common.base.BaseActivity
import clicklisteners.ThrottledClickListener

class BlankCanvasAddActivity : BaseActivity<ActivityBlankCanvasAddBinding>() {

    /** 默认 30 */
    private var selectedSize = 30

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AdDisplayHelper.showInterstitialAdDefault(this)
        AdDisplayHelper.showNativeAd(mViewBinding.flAd, this)
        val sizeViews = listOf(
            16 to mViewBinding.llSize16,
            24 to mViewBinding.llSize24,
            30 to mViewBinding.llSize30,
            50 to mViewBinding.llSize50,
        ).toMap()
        sizeViews.forEach { (size, view) ->
            view.setOnClickListener(ThrottledClickListener(this, sizeViews, size))
        }
        // Marks the default size 30 as selected at start.
        highlightSize(sizeViews, selectedSize)
        mViewBinding.tvSubmit.setOnClickListener(ActionClickListener(this, 1))
    }

    fun getGridSize() = selectedSize

    companion object {
        /**
         * Callers must pass the Int-to-View map built in onActivityCreated, because the cast is
         * not checked when it is made.
         */
        @Suppress("UNCHECKED_CAST")
        fun updateSizeSelection(activity: BlankCanvasAddActivity, sizeViews: Map<*, *>, size: Int) =
            activity.highlightSize(sizeViews as Map<Int, View>, size)
    }

    /**
     * A size missing from the map is still stored, but leaves every view unselected.
     */
    private fun highlightSize(sizeViews: Map<Int, View>, size: Int) {
        selectedSize = size
        sizeViews.forEach { (s, v) ->
            v.isSelected = s == size
        }
    }
}
