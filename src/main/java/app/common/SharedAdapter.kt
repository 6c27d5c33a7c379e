/*
 * Adapts one object to several library callback interfaces: the image engine loads album covers,
 * grid thumbnails and full images through Glide, the GIF encoder writes a GIF's buffer to a cache
 * file, and the object constructor builds a collection chosen by kind. The companion holds one
 * lazily created shared instance and static permission helpers. hasMediaPermission picks
 * permissions by API level and mode, then delegates to hasAllPermissions. requestPermissions
 * checks each permission itself, then either asks the system or calls the callback at once. Every
 * Glide method first checks the context with AdLog and does nothing if that check fails.
 */
package app.common

import com.luck.picture.lib.basic.PictureCommonFragment

import app.ads.sdk.Logger2 as AdLog

import com.bumptech.glide.util.ByteBufferUtil

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.shape.config.ICompoundButtonStyleable
import com.hjq.shape.config.IShapeDrawableStyleable
import com.hjq.shape.config.ITextColorStyleable
import com.hjq.toast.config.IToastStyle
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.photoview.PhotoView
import com.luck.picture.lib.R
import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

/**
 * kind only affects what construct returns; the instance made by getInstance uses kind 0.
 */
class SharedAdapter(@JvmField val kind: Int) : IShapeDrawableStyleable, ITextColorStyleable, ICompoundButtonStyleable,
    CacheKeyUpdater<Any>, ResourceEncoder<GifDrawable>, IPermissionInterceptor, NativeExpressMediaListener, ImageEngine, ObjectConstructor<Any> {

    /**
     * Each of these short overrides returns a fixed integer and reads no state, so changing a
     * value changes only what that one call returns.
     */
    override fun A() = 48
    override fun K() = 44
    override fun H() = 42
    override fun S() = 23
    override fun T() = 45
    override fun p() = 39
    override fun N() = 49
    override fun d0() = 8
    override fun r0() = 18
    override fun d() = 50
    override fun l() = 41
    override fun I() = 13
    override fun Z() = 55
    override fun a() = 46
    override fun k0() = 47
    override fun e0() = 51
    override fun p0() = 52
    override fun s() = 54
    override fun c0() = 53
    override fun O() = 57
    override fun m() = 59
    override fun g0() = 58
    override fun k() = 62
    override fun m0() = 63
    override fun q0() = 61
    override fun v0() = 60
    override fun r() = 64
    override fun v() = 65
    /**
     * GIFs are cached from their source bytes, which is why encode writes the original buffer.
     */
    override fun getEncodeStrategy(options: Options) = EncodeStrategy.SOURCE
    override fun update(bytes: ByteArray, value: Any, digest: MessageDigest) {}

    override fun E() = 19
    override fun y() = 7
    override fun z() = 27
    override fun t() = 28
    override fun F() = 40
    override fun V() = 38
    override fun h0() = 17
    override fun q() = 24
    override fun b0() = 37
    override fun J() = 11
    override fun i0() = 25
    override fun w() = 20
    override fun G() = 22
    override fun j0() = 21

    override fun X() = 32
    override fun M() = 36
    override fun C() = 10
    override fun i() = 33
    override fun c() = 30
    override fun h() = 35
    override fun f0() = 16
    /**
     * Example: kind 12 gives a ConcurrentHashMap, kind 13 a LinkedTreeMap, and any other value,
     * including the shared instance's 0, gives an ArrayDeque.
     */
    override fun construct() = when (kind) {
        12 -> ConcurrentHashMap<Any, Any>()
        13 -> LinkedTreeMap<Any, Any>()
        else -> ArrayDeque<Any>()
    }

    override fun Q() = 31
    override fun l0() = 26
    override fun U() = 34
    override fun s0() = 15
    override fun D() = 9
    override fun a0() = 6
    override fun B() = 56
    override fun w0() = 14

    override fun j() = 29
    override fun n() = 12
    override fun P() = 43

    override fun loadAlbumCover(
        context: Context,
        androidQToPath: String?,
        iv: ImageView,
    ) {
        // Returning before Glide.with keeps a context that AdLog reports as not alive from
        // reaching Glide.
        if (!AdLog.isContextAlive(context)) {
            return
        }
        // Glide applies sizeMultiplier to the override, so a 180 by 180 request loads at about 90
        // by 90 before the crop and the 8 pixel corner rounding.
        Glide.with(context)
            .asBitmap()
            .load(androidQToPath)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.ps_image_placeholder)
            .into(iv)
    }

    // 将 GIF 的原始数据写入缓存文件
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        // The drawable's buffer holds the GIF bytes as they were decoded, and those bytes are what
        // gets written.
        val gifDrawable = data.get()
        var success: Boolean
        try {
            // Success means the whole buffer reached the file; any IOException from the write
            // results in false.
            ByteBufferUtil.toFile(gifDrawable.buffer, file)
            success = true
        } catch (e: IOException) {
            // The warning is logged only when the GifEncoder tag is enabled at WARN level, but
            // false is returned either way.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            success = false
        }
        return success
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        maxWidth: Int,
        maxHeight: Int,
    ) {
        if (!AdLog.isContextAlive(context)) {
            return
        }
        // The caller's maxWidth and maxHeight bound the decoded size, with no crop or placeholder,
        // unlike the grid and cover loaders.
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    override fun loadGridImage(
        context: Context,
        url: String?,
        imageView: ImageView,
    ) {
        if (!AdLog.isContextAlive(context)) {
            return
        }
        // Grid cells get a fixed 200 by 200 center crop, so each thumbnail fills its cell whatever
        // the source's aspect ratio.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .transform(CenterCrop())
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    /**
     * Paired with resumeRequests below; both act on the Glide request manager for this context and
     * skip a context that fails the same check.
     */
    override fun pauseRequests(context: Context) {
        if (!AdLog.isContextAlive(context)) {
            return
        }
        Glide.with(context).pauseRequests()
    }

    override fun loadImage(
        context: Context,
        url: String?,
        imageView: ImageView,
    ) {
        if (!AdLog.isContextAlive(context)) {
            return
        }
        // With no override, Glide sizes the image from the ImageView itself.
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun resumeRequests(context: Context) {
        if (!AdLog.isContextAlive(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    override fun onVideoInit(view: NativeExpressADView?) {
    }

    override fun onVideoLoading(view: NativeExpressADView?) {
    }

    override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {
    }

    override fun onVideoStart(view: NativeExpressADView?) {
    }

    override fun onVideoPause(view: NativeExpressADView?) {
    }

    override fun onVideoComplete(view: NativeExpressADView?) {
    }

    override fun onVideoCached(view: NativeExpressADView?) {
    }

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
    }

    override fun onVideoPageOpen(view: NativeExpressADView?) {
    }

    override fun onVideoPageClose(view: NativeExpressADView?) {
    }

    companion object {
        @JvmField
        var instance: SharedAdapter? = null

        /**
         * The first call creates the instance with kind 0 and later calls return that same object;
         * the outer check skips the lock once instance is set.
         */
        @JvmStatic
        fun getInstance(): SharedAdapter? {
            if (instance == null) {
                synchronized(SharedAdapter::class.java) {
                    if (instance == null) {
                        instance = SharedAdapter(0)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun hasAllPermissions(context: Context, allPermissions: Array<String>?): Boolean {
            // A null or empty array has nothing to check and yields true; otherwise the loop stops
            // at the first permission that is not granted.
            if (allPermissions != null) {
                for (permission in allPermissions) {
                    if (ContextCompat.checkSelfPermission(
                            context.applicationContext,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * 检查读取媒体文件的权限
         *
         * @param chooseMode 1 图片、2 视频、3 音频，其它值同时检查图片和视频
         * @param context    上下文
         * @return bool
         */
        @JvmStatic
        fun hasMediaPermission(chooseMode: Int, context: Context): Boolean {
            // From Android 13 on, media access is split into READ_MEDIA_IMAGES, READ_MEDIA_VIDEO
            // and READ_MEDIA_AUDIO, so the mode decides which one to check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Example: chooseMode 0 on API 34 falls to the last branch and is true only if
                // both image and video permissions are granted.
                return when (chooseMode) {
                    1 ->
                        hasAllPermissions(
                            context, arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                        )

                    2 ->
                        hasAllPermissions(
                            context, arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                        )

                    3 ->
                        hasAllPermissions(
                            context, arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                        )

                    else -> hasAllPermissions(
                        context, arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                    ) && hasAllPermissions(
                        context, arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                    )
                }
            } else {
                // Below Android 13, every mode checks the single READ_EXTERNAL_STORAGE permission.
                return hasAllPermissions(
                    context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        }

        /**
         * 发起权限申请
         *
         * @param voiceOnPermission 需权限申请
         */
        @JvmStatic
        fun requestPermissions(
            fragment: Fragment,
            voiceOnPermission: Array<String>,
            permissionResultCallback: PermissionResultCallback
        ) {
            // 权限请求
            val permissions = ArrayList<Array<String>>()
            // The caller's array is wrapped in a list so the loop below walks groups of
            // permissions.
            permissions.add(voiceOnPermission)
            // If AdLog reports the fragment's activity as gone, the method returns without calling
            // the callback.
            if (AdLog.isActivityGone(fragment.activity)) {
                return
            }
            // Only a PictureCommonFragment is handled; for any other fragment nothing is requested
            // and the callback is never called.
            if (fragment is PictureCommonFragment) {
                val context = fragment.activity
                val deniedPermissions = ArrayList<String>()
                // Only permissions not yet granted are collected, so an already granted one is
                // never asked for again.
                for (values in permissions) {
                    for (value in values) {
                        val status =
                            ContextCompat.checkSelfPermission(context!!, value)
                        if (status != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(value)
                        }
                    }
                }
                // With nothing denied, onGranted runs at once without a system dialog.
                if (deniedPermissions.size > 0) {
                    // The callback is stored on the fragment before the request, so the fragment's
                    // result handling can report to it.
                    fragment.setPermissionsResultAction(permissionResultCallback)
                    val array = deniedPermissions.toTypedArray()
                    // Both requests pass the same denied array and the same request code, 10086.
                    fragment.requestPermissions(array, 10086)
                    ActivityCompat.requestPermissions(context!!, array, 10086)
                } else {
                    permissionResultCallback.onGranted()
                }
            }
        }
    }
}
