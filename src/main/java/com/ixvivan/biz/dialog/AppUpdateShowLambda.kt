/*
 * Sets the layout, full width and centring for the app-update dialog, and hands button wiring to
 * AppUpdateBindLambda through onBound.
 */
package com.ixvivan.biz.dialog

import android.view.Gravity
import com.galnolin.xinli.R
import com.ixvivan.biz.databinding.DialogAppUpdateBinding
import com.ixvivan.common.dialog.BindingDialog

internal class AppUpdateShowLambda(private val onConfirm: () -> Unit) : (BindingDialog<DialogAppUpdateBinding>) -> Unit {
    override fun invoke(dialog: BindingDialog<DialogAppUpdateBinding>) {
        dialog.layoutRes    = R.layout.dialog_app_update
        dialog.widthPercent = 1f
        // No cancelable calls are made here, so those settings stay at BindingDialog's defaults.
        dialog.gravity      = Gravity.CENTER
        dialog.onBound = AppUpdateBindLambda(onConfirm)
    }
}
