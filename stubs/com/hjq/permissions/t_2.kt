// Stand-in for XXPermissions' permission utilities (shrunk name t_2, not served).
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object t_2 {
    /** Whether the permission is in the list. */
    @JvmStatic
    fun e(permission: String, permissions: List<String>): Boolean = permission in permissions

    /** The activity behind the context, or null. */
    @JvmStatic
    fun g(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The app's settings page, where the permissions can be granted. */
    @JvmStatic
    fun j(context: Context, permissions: List<String>): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
}
