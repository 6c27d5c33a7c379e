/*
 * Requests a set of runtime permissions once per fragment instance. onCreate registers the
 * launcher, the first onStart launches it, and CallbackDispatcher handles the result map.
 * permissions must be set before that first onStart, because the array it holds then is what gets
 * requested. callback is dropped in onDestroy.
 */
package app.permission

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.dispatch.CallbackDispatcher

/**
 * 权限申请 Fragment
 *
 * 使用 registerForActivityResult 一次申请多个权限，
 * 在首次 onStart 时发起申请。
 */
class PermissionFragment : Fragment() {

    lateinit var launcher: ActivityResultLauncher<Array<String>>

    var permissions: Array<String> = emptyArray() // 需要申请的权限列表

    var requested: Boolean = false

    var callback: ((Map<String, Boolean>) -> Unit)? = null

    /**
     * Registration has to happen here, because registerForActivityResult throws once the fragment
     * is STARTED. That is why the launch itself waits for onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册多权限申请，申请结果交给 CallbackDispatcher 处理
        launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            CallbackDispatcher(this, 6) as ActivityResultCallback<Map<String, Boolean>>)
    }

    override fun onStart() {
        super.onStart()
        // Later onStart calls, such as returning from the permission dialog, skip the request
        // because requested is already true.
        if (!requested) {
            requested = true
            launcher.launch(permissions) // 启动权限申请
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }
}
