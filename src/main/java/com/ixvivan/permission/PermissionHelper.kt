/*
 * request builds a ViewDialog whose content PermissionDialogContent fills from the description,
 * and shows it. It then ties a DialogDismissObserver for that dialog to the activity's lifecycle.
 * Only then does it ask XXPermissions for the list. PermissionResultHandler receives the same
 * dialog, the three callbacks and the activity.
 */
package com.ixvivan.permission

import androidx.fragment.app.FragmentActivity
import app.ads.reward2.PermissionResultHandler
import app.dialog.observer.DialogDismissObserver
import com.hjq.permissions.XXPermissions
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.common.dialog.ViewDialog

object PermissionHelper {
    /**
     * 申请权限，申请期间在页面顶部显示用途说明
     */
    fun request(
        activity: FragmentActivity,
        permissions: List<String>,
        description: String,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
        onNeverAskAgain: (() -> Boolean)?
    ) {
        val dialog = ViewDialog()
        PermissionDialogContent(activity, description).invoke(dialog)
        BaseDialog.show(activity, dialog)
        activity.lifecycle.addObserver(DialogDismissObserver(dialog))
        // The permission request starts after the dialog is shown, so the description is already
        // on screen while the request is pending.
        XXPermissions.with(activity).permission(permissions)
            .request(PermissionResultHandler(dialog, onGranted, onDenied, onNeverAskAgain, activity))
    }
}
