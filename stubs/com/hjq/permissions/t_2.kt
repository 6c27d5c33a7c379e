// Stand-in for XXPermissions' permission utilities (shrunk name t_2, not served).
package com.hjq.permissions

object t_2 {
    /** Whether the permission is in the list. */
    @JvmStatic
    fun e(permission: String, permissions: List<String>): Boolean = permission in permissions
}
