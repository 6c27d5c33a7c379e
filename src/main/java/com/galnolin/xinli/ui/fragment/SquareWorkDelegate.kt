/*
 * Binds one grid cell of a list that mixes saved works (PinDouWorkItem) and templates
 * (TemplateLocalItem). Each kind fills a title, a "columns×rows · beads" subtitle, an image and a
 * checkbox, then gets an ItemClickListener. The checkbox's visibility reads fragment.editMode and
 * its checked state reads fragment.selectedIds, so the cell only reflects changes to those after
 * it is rebound. Null data or any other SquareItem type leaves the binding as it was.
 */
package com.galnolin.xinli.ui.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnolin.xinli.R
import com.galnolin.xinli.databinding.ItemSquareWorkBinding
import com.ixvivan.common.base.RecyclerListDelegate
import util.loadImage
import app.template.PinDouWorkItem
import app.template.SquareItem
import app.template.TemplateLocalItem
import clicklisteners.ItemClickListener

internal class SquareWorkDelegate(
    private val fragment: SquareFragment,
    recyclerView: RecyclerView,
    handler: (LayoutInflater, ViewGroup?, Boolean) -> ItemSquareWorkBinding,
    layoutManager: GridLayoutManager
) : RecyclerListDelegate<SquareItem, ItemSquareWorkBinding>(recyclerView, handler, layoutManager) {

    override fun onBind(binding: ItemSquareWorkBinding, position: Int, data: SquareItem?) {
        if (data is PinDouWorkItem) {
            val work = data.work
            // A work with an empty name shows the default title.
            binding.tvWorkTitle.text = work.name.ifEmpty { "我的拼豆" }
            // For example, 20 columns, 30 rows and 600 beads give "20×30 · 600颗".
            binding.tvWorkSubtitle.text = "${work.columns}×${work.rows} · ${work.totalBeads}颗"

            // Works without a thumbnail path show the placeholder drawable.
            if (work.thumbnailPath.isNotEmpty()) {
                binding.ivWork.loadImage(work.thumbnailPath)
            } else {
                binding.ivWork.loadImage(R.drawable.img_square_work_placeholder)
            }

            binding.ivCheckbox.visibility = if (fragment.editMode) View.VISIBLE else View.GONE
            binding.ivCheckbox.setImageResource(
                if (work.id in fragment.selectedIds) R.drawable.ic_square_checkbox_checked
                else R.drawable.ic_square_checkbox_unchecked
            )

            // The same binding passes 4 for works and 3 for templates.
            binding.root.setOnClickListener(ItemClickListener(4, fragment, work, this))
        } else if (data is TemplateLocalItem) {
            val template = data.template
            binding.tvWorkTitle.text = template.name
            binding.tvWorkSubtitle.text = "${template.column}×${template.line} · ${template.number}颗"

            if (template.isLocal) {
                binding.ivWork.loadImage(template.thumbnailPath)
            } else {
                binding.ivWork.loadImage("file:///android_asset/${template.assetPath}")
            }

            // In edit mode the checkbox appears only for local templates, while works show it for
            // every item.
            binding.ivCheckbox.visibility = if (fragment.editMode && template.isLocal) View.VISIBLE else View.GONE
            binding.ivCheckbox.setImageResource(
                if (template.id in fragment.selectedIds) R.drawable.ic_square_checkbox_checked
                else R.drawable.ic_square_checkbox_unchecked
            )

            binding.root.setOnClickListener(ItemClickListener(3, fragment, template, this))
        }
    }
}
