/*
 * Reacts to the outcome of a permission request by always dismissing the given dialog first and
 * then running the grant or dismiss callback. On a denial with doNotAskAgain set,
 * onRationaleAction decides whether to continue with further calls on the denied permission list.
 */
package app.ads.reward2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.e
import com.hjq.permissions.t_2
import com.hjq.permissions.u_2
import com.ixvivan.common.dialog.ViewDialog

class PermissionResultHandler(private val dialog: ViewDialog, private val onGrantedAction: (() -> Unit)?, private val onDismissAction: (() -> Unit)?, private val onRationaleAction: (() -> Boolean)?, private val activity: FragmentActivity) : OnPermissionCallback {

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        dialog.dismissAllowingStateLoss()
        // Runs on every denial, before the doNotAskAgain check.
        onDismissAction?.invoke()
        // A null onRationaleAction counts as false, so nothing more happens.
        if (doNotAskAgain && onRationaleAction?.invoke() == true) {
            // Open the settings page, for a result when an activity can be found
            val hostActivity: Activity? = t_2.g(activity)
            if (hostActivity != null) {
                // Request code 1025 goes with this call.
                e.y(u_2(hostActivity, 0), t_2.j(hostActivity, permissions), 1025); return
            } else {
                e.x(u_2(activity, 1), t_2.j(activity, permissions));
                return
            }
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        dialog.dismissAllowingStateLoss()
        // A partial grant takes the same dismiss path as a denial.
        if (allGranted) {
            onGrantedAction?.invoke()
        } else onDismissAction?.invoke()
    }
}
