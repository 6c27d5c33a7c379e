// Stand-in for XXPermissions' start-activity manager (shrunk name e, not served): starts a page through a u_2 delegate.
package com.hjq.permissions

import android.app.Activity
import android.content.Intent

object e {
    @JvmStatic
    fun x(delegate: u_2, intent: Intent) {
        delegate.host.startActivity(intent.addFlags(if (delegate.host is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun y(delegate: u_2, intent: Intent, requestCode: Int) {
        (delegate.host as Activity).startActivityForResult(intent, requestCode)
    }
}
