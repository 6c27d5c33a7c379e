/*
 * Configures a popup whose content is a prebuilt option layout, with a fixed 160dp width, rounded
 * corners, focus and outside touches enabled.
 */
package com.ixvivan.biz.dialog

import android.widget.LinearLayout
import android.widget.TextView
import app.click.OptionSelectClickListener
import popup.PopupParams
import util.DensityUtils

internal class OptionPopupInit(
    private val layout: LinearLayout,
    private val items: MutableList<TextView>,
    private val onSelect: (String) -> Unit,
    private val options: List<Triple<String, String, Int>>
) : (PopupParams) -> Unit {
    override fun invoke(config: PopupParams) {
        config.apply {
            contentView = layout
            // Listeners are attached in onCreated because each one is given the popup instance.
            // Item i is paired with options[i] by index alone, so items and options must be in the
            // same order.
            onCreated = { _, popup ->
                items.forEachIndexed { index, item ->
                    item.setOnClickListener(
                        OptionSelectClickListener(
                            onSelected = onSelect,
                            options = options,
                            index = index,
                            popup = popup
                        )
                    )
                }
            }
            width = DensityUtils.dp(160)
            cornerRadius = 8f
            focusable = true
            outsideTouchable = true
            padding = 4f
        }
    }
}
