/*
 * Handles the delete button for the square screen's selected items, then leaves edit mode and
 * refreshes the list. Clicks within 500 ms of the last accepted click are ignored, with the time
 * kept in view tag -101. Templates are deleted through TemplateRepository and reloaded. Works are
 * deleted through AppUtils, dropped from the in-memory list and re-filtered. Any dialog is then
 * dismissed.
 */
package com.galnolin.xinli.ui.fragment

import android.app.Dialog
import android.view.View
import com.galnolin.xinli.data.TemplateRepository
import app.ads.sdk.AppUtils

internal class DeleteClickListener(
    private val fragment: SquareFragment,
    private val dialog: Dialog?) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        val lastClickTime = view.getTag(-101) as? Long ?: 0L
        // A missing tag reads as 0, so the first click always passes.
        if (now - lastClickTime >= 500) {
        view.setTag(-101, now)


        if (fragment.showingTemplates) {
            fragment.selectedIds.forEach { TemplateRepository.deleteTemplate(it) }
            fragment.exitEditMode()
            fragment.loadTemplates()
        } else {
            fragment.selectedIds.forEach { AppUtils.deleteWork(it) }
            // This runs before exitEditMode, which may clear the selected ids this filter
            // relies on.
            fragment.works.removeAll { it.id in fragment.selectedIds }
            fragment.exitEditMode()
            fragment.filterData()
        }
        dialog?.dismiss()}
    }

}
