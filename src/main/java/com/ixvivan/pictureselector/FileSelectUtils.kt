/*
 * Opens the image picker for a single image once image-read permission is available, and passes
 * the picker's result to `callback` through an `AdResultCallback`. `selectImage` builds a
 * `PermissionRequest` whose `onGranted` runs the `permissionGranted` lambda. That lambda creates a
 * fresh `SelectorConfig`, queues it in `SelectorProviders`, fills it in, and starts
 * `PictureSelectorSupporterActivity`. The picker's own permission checks go through
 * `FixedPermissionInterceptor`. The picker is opened either during this call or later from
 * `PermissionHelper`, depending on the `f.b` branch.
 */
package com.ixvivan.pictureselector

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ads.sdk.AppUtils
import app.compress.ImageCompressor
import app.permission.PermissionStyle
import ads.callback.AdResultCallback
import com.hjq.permissions.f
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.utils.DoubleUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.galnolin.xinli.R
import com.ixvivan.permission.PermissionHelper
import java.lang.ref.SoftReference
import request.PermissionRequest

object FileSelectUtils {
    /**
     * Returns without waiting for a pick. `callback` is invoked only through the
     * `AdResultCallback` that is set as the config's result listener.
     */
    fun selectImage(activity: FragmentActivity, callback: (Any?) -> Unit) {
        val maxFileCount = 1
        val compress = false

        // The label lets `return@permissionGranted` leave the lambda early without returning from
        // `selectImage`.
        val permissionGranted = permissionGranted@{
            // The activity is reached only through this soft reference. If it has been cleared by
            // the time it is read, a `NullPointerException` is thrown instead of starting the
            // picker.
            val activityReference: SoftReference<FragmentActivity?> = SoftReference(activity)
            val adConfig = SelectorConfig()
            // The config is queued first, and its fields are assigned afterwards on the same
            // object.
            SelectorProviders.getInstance().addSelectorConfigQueue(adConfig)
            adConfig.chooseMode = 1
            // Both branches give 1 here. If `selectionMode` is 1 the result is 1, and otherwise it
            // is `maxFileCount`, which is also 1.
            adConfig.maxSelectNum = if (adConfig.selectionMode == 1) 1 else maxFileCount
            adConfig.isAutoVideoPlay = false
            adConfig.imageEngine = PermissionStyle
            adConfig.onPermissionsEventListener = FixedPermissionInterceptor
            val dataSource = androidx.constraintlayout.core.state.SandboxFileEngine(8)
            // The sandbox URI-to-file engine is installed only when `SdkVersionUtils.isQ()` is
            // true. Otherwise the sandbox flag is explicitly turned off.
            if (SdkVersionUtils.isQ()) {
                adConfig.uriToFileTransformEngine = dataSource
                adConfig.isSandboxFileEngine = true
            } else {
                adConfig.isSandboxFileEngine = false
            }
            if (compress) {
                adConfig.compressFileEngine = ImageCompressor(10)
                adConfig.isCompressEngine = true
            }
            val adResultCallback: AdResultCallback = AdResultCallback(callback)
            // On a fast repeated call the lambda returns here, and neither the result listener nor
            // the activity is set up.
            if (DoubleUtils.isFastDoubleClick()) {
                return@permissionGranted
            }
            val value = activityReference.get()
            if (value != null) {
                // The result goes to `adResultCallback` as a listener callback rather than back to
                // the activity.
                adConfig.isResultListenerBack = true
                adConfig.onResultCallListener = adResultCallback
                // `chooseMode` is 1 and `imageEngine` was assigned above, so this guard throws
                // only if that assignment yields null.
                if (adConfig.imageEngine == null && adConfig.chooseMode != 3) {
                    throw NullPointerException("imageEngine is null,Please implement ImageEngine")
                }
                // The enter animation comes from the config's selector style, and the exit
                // animation is the library's fade-in resource.
                value.startActivity(Intent(value, PictureSelectorSupporterActivity::class.java))
                value.overridePendingTransition(
                    adConfig.selectorStyle.windowAnimationStyle.activityEnterAnimation,
                    R.anim.ps_anim_fade_in
                )
            } else {
                throw NullPointerException("Activity cannot be null")
            }
        }

        // With both values null, the denial handler below shows no toast and invokes nothing.
        val deniedMessage: String? = null
        val deniedAction: (() -> Unit)? = null
        val request = PermissionRequest()
        request.permissions = emptyList()
        request.description = ""
        request.apply {
            // Only this one permission is requested. `description` is the rationale text handed to
            // `PermissionHelper`.
            permissions = listOf("android.permission.READ_MEDIA_IMAGES")
            description = "需要访问相册权限以选择图片"
            onGranted = { permissionGranted() }
            onDenied = {
                if (deniedMessage != null) {
                    AppUtils.showToast(deniedMessage)
                }
                deniedAction?.invoke()
            }
        }
        // This same `onGranted` is used in both branches, so the picker opens through
        // `permissionGranted` in either case.
        val onGranted = request.onGranted
        // 已授权时直接执行，否则先申请权限
        if (f.b(activity, request.permissions)) {
            onGranted?.invoke()
        } else {
            PermissionHelper.request(
                activity, request.permissions, request.description,
                onGranted, request.onDenied, null
            )
        }
    }
}
