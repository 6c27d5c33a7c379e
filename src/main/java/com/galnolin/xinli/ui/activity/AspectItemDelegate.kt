/*
 * Binds each aspect-ratio item in the crop screen's grid, drawing the item at the activity's
 * selectedIndex with the selected background and white text and the rest with black text. Each
 * bind attaches a new AspectItemClickListener, which updates selectedIndex and calls
 * notifyDataChanged here so every row is bound again.
 */
package com.galnolin.xinli.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnolin.xinli.R
import com.galnolin.xinli.databinding.ItemCutPictureBinding
import com.ixvivan.common.base.RecyclerListDelegate

class AspectItemDelegate(
    private val activity: CutPictureActivity,
    view: RecyclerView,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> ItemCutPictureBinding,
    manager: GridLayoutManager
) : RecyclerListDelegate<CutPictureActivity.AspectItem, ItemCutPictureBinding>(view, inflate, manager) {

    override fun onBind(binding: ItemCutPictureBinding, position: Int, item: CutPictureActivity.AspectItem?) {
        // A null item leaves the row as it was last bound.
        if (item == null) return
        val isSelected = position == activity.selectedIndex
        binding.tvName.setText(item.label)
        binding.tvName.setBackgroundResource(if (isSelected) R.drawable.bg_aspect_selected else R.drawable.bg_aspect_unselected)
        binding.tvName.setTextColor(if (isSelected) Color.WHITE else Color.BLACK)
        // The listener keeps this position, so it matches the row only until the list is bound
        // again.
        binding.tvName.setOnClickListener(AspectItemClickListener(activity, position, this, item))
    }
}
