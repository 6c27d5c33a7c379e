// Stand-in for XXPermissions' grant check (shrunk name f, not served): whether every permission is granted.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object f {
    @JvmStatic
    fun b(context: Context, permissions: List<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
