// Stand-in for XXPermissions' permission fragment (shrunk name r_2, not served): the framework fragment whose onRequestPermissionsResult receives the results.
package com.hjq.permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

open class r_2 : Fragment() {
    var permissions: Array<String> = emptyArray()
    var callback: OnPermissionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All permissions go to one framework request, even special ones that XXPermissions itself
        // grants through settings pages.
        if (callback != null) requestPermissions(permissions, 1024)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val result = callback ?: return
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filter { it !in granted }
        if (granted.isNotEmpty()) result.onGranted(granted.toMutableList(), denied.isEmpty())
        if (denied.isNotEmpty()) result.onDenied(denied.toMutableList(), denied.none { shouldShowRequestPermissionRationale(it) })
    }
}
