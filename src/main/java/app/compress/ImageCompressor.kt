/*
 * Bundles several library hooks into one object whose only state is kind. It compresses picked
 * images with Luban, builds a Glide URL model loader, constructs empty collections and draws a
 * straight shape edge. onStartCompress configures a Luban request for the given URIs, picks an
 * output directory, and passes Luban's callbacks to an AdCallbackHandler that wraps the picture
 * selector's listener. Only construct() reads kind. The many one- and two-letter overrides each
 * return a fixed Int, and reset and teardown do nothing. The companion's showInContainer needs no
 * instance and swaps the single child of a FrameLayout.
 */
package app.compress

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import app.adapter.callback.AdCallbackHandler
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.request.transition.TransitionFactory
import com.bumptech.glide.util.pool.FactoryPools.Factory
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import com.google.android.material.shape.ShapePath
import com.google.gson.internal.ObjectConstructor
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.shape.config.ICompoundButtonStyleable
import com.hjq.shape.config.IShapeDrawableStyleable
import com.hjq.shape.config.ITextColorStyleable
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet
import top.zibin.luban.InputStreamProvider
import top.zibin.luban.Luban

/**
 * 图片压缩引擎，同时实现样式、对象池、模型加载器与对象构造等接口
 */
open class ImageCompressor(
    val kind: Int
) : Resetter<Any>,
    IShapeDrawableStyleable,
    ITextColorStyleable,
    ICompoundButtonStyleable,
    IPermissionInterceptor,
    CompressFileEngine,
    ModelLoaderFactory<Any, Any>,
    ObjectConstructor<Any> {

    companion object {
        /**
         * 把 view 作为唯一子视图放入 layout（先从原父布局移除）；view 为 null 时清空 layout
         */
        @JvmStatic
        fun showInContainer(view: View?, layout: FrameLayout) {
            // Null means clear, so the layout ends up empty rather than keeping its old child.
            if (view == null) {
                layout.removeAllViews()
            } else if (layout.childCount != 1 || layout.getChildAt(0) != view) {
                // A view can have only one parent, and addView throws IllegalStateException if it
                // still has one, so it is first removed from whichever ViewGroup holds it.
                val parent: ViewParent? = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
                // Existing layout params are kept as they are; only a view without any gets
                // centred wrap_content params.
                if (view.layoutParams == null) {
                    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.CENTER
                    view.layoutParams = params
                }
                // Drops any other children, so after addView the given view is the only child.
                layout.removeAllViews()
                layout.addView(view)
            }
        }
    }

    override fun A(): Int = 48
    override fun B(): Int = 56
    override fun C(): Int = 10
    override fun D(): Int = 9
    override fun E(): Int = 19
    override fun F(): Int = 40
    override fun G(): Int = 22
    override fun H(): Int = 42
    override fun I(): Int = 13
    override fun J(): Int = 11
    override fun K(): Int = 44

    // kind 为 12 时构造 TreeMap，13 时构造 TreeSet，其余构造 ArrayList
    override fun construct(): Any {
        // Each call returns a new, empty collection, and because kind is fixed at construction,
        // one instance always yields the same collection type.
        return when (kind) {
            12 -> TreeMap<Any, Any>()
            13 -> TreeSet<Any>()
            else -> ArrayList<Any>()
        }
    }

    override fun M(): Int = 36
    override fun N(): Int = 49
    override fun O(): Int = 57
    override fun P(): Int = 43
    override fun Q(): Int = 31
    override fun S(): Int = 23
    override fun T(): Int = 45
    override fun U(): Int = 34
    override fun V(): Int = 38
    override fun X(): Int = 32
    override fun Z(): Int = 55
    override fun a(): Int = 46
    override fun a0(): Int = 6
    /**
     * Leaves the object unchanged when it is handed back to the pool.
     */
    override fun reset(view: Any) {
    }
    override fun b0(): Int = 37
    override fun c(): Int = 30
    override fun c0(): Int = 53

    override fun d(): Int = 50
    override fun d0(): Int = 8

    /**
     * The listener is never called here directly; it only receives results through the
     * AdCallbackHandler set as Luban's compress listener.
     */
    override fun onStartCompress(context: Context, list: ArrayList<Uri>, listener: OnKeyValueResultCallbackListener) {
        val param = Luban.with(context)
        param.load(list)
        // Luban leaves a source uncompressed when its size is below this threshold, which Luban's
        // API measures in KB.
        param.ignoreBy(200)
        val cacheFilePath: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val file: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            file?.absolutePath ?: context.cacheDir.absolutePath
        } else {
            context.cacheDir.absolutePath
        }
        param.setTargetDir(cacheFilePath)
        val callback = AdCallbackHandler(listener, 12)
        param.setCompressListener(callback)
        // SERIAL_EXECUTOR runs the sources one at a time, in list order.
        // An empty input list reports an error at once instead of finishing silently.
        param.launch()
    }

    override fun e0(): Int = 51

    @Suppress("UNCHECKED_CAST")
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        // Wraps the factory's registered GlideUrl-to-InputStream loader in a UrlLoader, so URL
        // models are loaded through that loader.
        return UrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java)) as ModelLoader<Any, Any>
    }

    /**
     * Empty, because this factory holds no loaders or resources of its own to release.
     */
    override fun teardown() {}

    override fun f0(): Int = 16
    override fun g0(): Int = 58
    override fun h(): Int = 35
    override fun h0(): Int = 17
    override fun i(): Int = 33
    override fun i0(): Int = 25
    override fun j(): Int = 29
    override fun j0(): Int = 21
    override fun k(): Int = 62
    override fun k0(): Int = 47
    override fun l(): Int = 41
    override fun l0(): Int = 26
    override fun m(): Int = 59
    override fun m0(): Int = 63
    override fun n(): Int = 12

    override fun p(): Int = 39
    override fun p0(): Int = 52
    override fun q(): Int = 24
    override fun q0(): Int = 61
    override fun r(): Int = 64
    override fun r0(): Int = 18
    override fun s(): Int = 54
    override fun s0(): Int = 15
    override fun t(): Int = 28

    // 沿边画一条到 (length, 0) 的直线
    open fun animateAlpha(
        length: Float,
        center: Float,
        interpolation: Float,
        path: ShapePath
    ) {
        path.lineTo(length, 0F)
    }

    override fun v(): Int = 65
    override fun v0(): Int = 60
    override fun w(): Int = 20
    override fun w0(): Int = 14
    override fun y(): Int = 7
    override fun z(): Int = 27
}
