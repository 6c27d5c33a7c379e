/*
 * Mutable holder that starts with no permissions and null grant and deny callbacks.
 */
package request

class PermissionRequest {
    var permissions: List<String> = emptyList()
    var description: String = ""
    var onGranted: (() -> Unit)? = null
    var onDenied: (() -> Unit)? = null
}
