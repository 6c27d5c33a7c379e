/*
 * Binds each color swatch row in the list: it paints the swatch shape with the item's color, shows
 * its code, and tints the whole row with the activity's highlight color when the row's position
 * equals the activity's selected index, or its background color otherwise. The selection lives in
 * the activity and is only read here, so a row's highlight changes only when that row is bound
 * again.
 */
package com.galnolin.xinli.ui.activity

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnolin.xinli.databinding.ItemColorSwatchBinding
import com.ixvivan.common.base.RecyclerListDelegate

class ColorSwatchDelegate(
    val activity: BlankCanvasDetailActivity,
    mRecyclerView: RecyclerView,
    mAdapterFunction: (LayoutInflater, ViewGroup?, Boolean) -> ItemColorSwatchBinding,
    mLayoutManager: LinearLayoutManager
) :
    RecyclerListDelegate<BlankCanvasDetailActivity.ColorSwatch, ItemColorSwatchBinding>(
        mRecyclerView,
        mAdapterFunction,
        mLayoutManager
    ) {

    /**
     * Each background is mutated before recoloring so that the color change does not spread to
     * other views sharing the same drawable state. A background that is not a GradientDrawable
     * makes the safe cast yield null, and its color is left unchanged.
     */
    override fun onBind(
        binding: ItemColorSwatchBinding,
        position: Int,
        item: BlankCanvasDetailActivity.ColorSwatch?
    ) {
        // A null item is skipped and leaves the row as bound before.
        val swatch = item ?: return

        // 色块背景跟随色号
        (binding.vColorSwatch.background.mutate() as? GradientDrawable)
            ?.setColor(swatch.colorInt)
        binding.tvColorCode.text = swatch.code

        // 选中态整行背景高亮
        val rowColor = if (position == BlankCanvasDetailActivity.getSelectedIndex(activity)) {
            BlankCanvasDetailActivity.getHighlightColor(activity)
        } else {
            BlankCanvasDetailActivity.getBackgroundColor(activity)
        }
        (binding.root.background.mutate() as? GradientDrawable)?.setColor(rowColor)
    }
}
