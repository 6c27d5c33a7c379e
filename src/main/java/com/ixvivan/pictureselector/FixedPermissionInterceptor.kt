/*
 * Supplies the picker's permission checks and requests. `hasPermissions` reports whether every
 * listed permission is granted. `requestPermission` asks only for the missing ones through a
 * headless `PermissionFragment`, then reports one combined result to the listener. Both methods
 * ignore `WRITE_EXTERNAL_STORAGE` from Android 10 on. Each request removes any earlier fragment
 * under the same tag before adding a new one.
 */
package com.ixvivan.pictureselector

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.PermissionFragment
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

object FixedPermissionInterceptor : OnPermissionsInterceptListener {

    /**
     * An empty array yields true. The loop stops at the first permission that is not granted.
     */
    override fun hasPermissions(
        fragment: Fragment,
        permissionArray: Array<String>,
    ): Boolean {
        val context = fragment.requireContext()
        for (permission in permissionArray) {
            // Android 10 (Q) 及以上不检查写存储权限
            if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                continue
            }
            // For example, with CAMERA granted and READ_MEDIA_IMAGES denied, the second entry
            // makes this return false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun requestPermission(fragment: Fragment, permissions: Array<out String>, listener: OnRequestPermissionListener?) {
        val context = fragment.requireContext()
        val permissionsToRequest = mutableListOf<String>()

        permissions.forEach { perm ->
            if (perm == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Returning from the `forEach` lambda skips just this permission, like `continue`.
                return@forEach
            }
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(perm)
            }
        }

        // If nothing is left to ask for, the listener is told true at once with no UI. This
        // happens, for example, when only `WRITE_EXTERNAL_STORAGE` is passed on API 30. Here
        // `listener` must be non-null.
        if (permissionsToRequest.isEmpty()) {
            listener!!.onCall(permissions, true)
            return
        }

        val activity = fragment.requireActivity()
        val permissionArray = permissionsToRequest.toTypedArray()

        // 使用隐形 Fragment 实现权限申请
        val fm = activity.supportFragmentManager
        // A fixed tag lets the next request find and remove this fragment.
        val TAG = "PicSelPermFix"
        
        // 清理旧的 Fragment
        fm.findFragmentByTag(TAG)?.also {
            // The removal is committed before the new fragment is added. Both use
            // `commitAllowingStateLoss`, so they also run after the activity's state is saved.
            fm.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        
        val invisibleFragment = PermissionFragment()
        // The fragment is given only the still-missing permissions, not the full input.
        invisibleFragment.permissions = permissionArray
        invisibleFragment.callback = { grantResults ->
            if (listener != null) {
                // Android 14 (API 34) 对 "照片和视频的访问权限" (READ_MEDIA_VISUAL_USER_SELECTED) 的特判
                var allGranted = true
                
                // This check applies only when the device and the app's target SDK are both 34 or
                // higher. For example, if READ_MEDIA_IMAGES is denied but partial access was
                // granted, the result is still true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                ) {
                    // 如果拥有部分照片权限，直接判定为允许，哪怕请求结果里有一个拒绝状态
                    allGranted = true
                } else {
                    // 常规判定逻辑
                    // An empty result means the request was cancelled, and nothing was granted.
                    allGranted = grantResults.isNotEmpty() && grantResults.all { it.value }
                }
                
                // The listener gets the original full array, including skipped and already-granted
                // entries. If the listener is null, the result is dropped.
                listener.onCall(permissions, allGranted)
            }
        }
        fm.beginTransaction().add(invisibleFragment, TAG).commitAllowingStateLoss()
    }
}
