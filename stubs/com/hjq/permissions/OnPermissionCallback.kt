// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, not served): the result of a permission request.
package com.hjq.permissions

interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean)
}
