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
        // Tag -101 stores the last accepted click time; clicks within 500 ms of it are ignored.
        val lastClickTime = view.getTag(-101) as? Long ?: 0L
        if (now - lastClickTime >= 500) {
        view.setTag(-101, now)


        // Template deletion reloads from the repository, while work deletion prunes the in-memory
        // list and refilters instead.
        if (fragment.isShowingTemplatesFor) {
            fragment.selectedIdsFor.forEach { TemplateRepository.deleteTemplate(it) }
            fragment.exitEditModeFor()
            fragment.reloadTemplatesFor()
        } else {
            fragment.selectedIdsFor.forEach { AppUtils.deleteWork(it) }
            // This runs before exitEditModeFor, which may clear the selected ids this filter
            // relies on.
            fragment.getWorksFor.removeAll { it.id in fragment.selectedIdsFor }
            fragment.exitEditModeFor()
            fragment.refilterFor()
        }
        dialog?.dismiss()}
    }

}
