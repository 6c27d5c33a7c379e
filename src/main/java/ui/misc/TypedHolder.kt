/*
 * Packs unrelated callback roles into one class: kind labels the role, and first and second are
 * untyped slots that each constructor fills with the objects that role needs. Each interface
 * method casts the slots to the types its own role expects, so calling it on a holder built for
 * another role throws ClassCastException. Roles include a Glide cache directory, decode callbacks,
 * bitmap-drawable encoding, window-inset padding, regex match results, view resizing, keyed lists
 * and a delegate-activity callback.
 */
package ui.misc

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import com.byazt.dn.fs
import com.byazt.j.tc
import com.google.android.material.internal.ViewUtils
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.bumptech.glide.util.ExceptionCatchingInputStream as ExceptionHolder
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher
import kotlin.text.MatchResult

@Suppress("UNCHECKED_CAST")
class TypedHolder(
    val kind: Int,
    var first: Any?,
    var second: Any?
) :
    CacheDirectoryGetter, ResourceEncoder<BitmapDrawable>,
    DecodeCallbacks, OnApplyWindowInsetsListener, tc, MatchResult {

    /**
     * Kinds 4, 16, 18 and 19 get the containers below; any other kind, including numbers the other
     * constructors use, gets two empty Rects. Kind 19's list-plus-map pair is the layout
     * getOrCreateList needs.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            4 -> {
                first = HashMap<Any, Any>()
            }

            16 -> {
                second = HashMap<Any, Any>()
            }

            18 -> {
                first = AtomicReference<Any>()
                second = ArrayMap<Any, Any>()
            }

            19 -> {
                first = ArrayList<String>()
                second = HashMap<Any, Any>()
            }

            else -> {
                first = Rect()
                second = Rect()
            }
        }
    }

    /**
     * Leaves both slots null, so first and second must be assigned before calling any method that
     * casts them.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Kind 12: setHeight and setWidth edit these params and push them back to the frame. The
     * nullable cast accepts missing params but throws for params that are not margin params.
     */
    constructor(frameLayout: FrameLayout) : this(
        kind = 12,
        first = frameLayout.layoutParams as ViewGroup.MarginLayoutParams?,
        second = frameLayout
    ) {
        val layoutParams = first
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.gravity = Gravity.START
        }
    }

    /**
     * Kind 8 starts with an empty map beside the factory.
     */
    constructor(factory: RequestManagerFactory) : this(
        kind = 8,
        first = HashMap<Any, Any>(),
        second = factory
    )

    /**
     * Kind 5 feeds getCacheDirectory: the context supplies the cache dir and the string names the
     * subdirectory.
     */
    constructor(context: Context) : this(
        kind = 5,
        first = context,
        second = "image_manager_disk_cache"
    )

    /**
     * Kind 14: range and value read the matcher's current match; input is not stored.
     */
    constructor(matcher: Matcher, input: CharSequence) : this(
        kind = 14,
        first = matcher,
        second = null
    )

    /**
     * The weak reference keeps this holder from holding the activity alive; after collection both
     * b methods pass null.
     */
    constructor(activity: TTDelegateActivity, name: String?) : this(
        kind = 11,
        first = WeakReference(activity),
        second = name
    )

    /**
     * With no stored exception this does nothing. With one, a non-null decoded bitmap is handed to
     * bitmapPool.put before the exception is rethrown.
     */
    override fun onDecodeComplete(bitmapPool: BitmapPool, decoded: Bitmap?) {
        // Returning the decoded bitmap to the pool before throwing keeps it from being lost when
        // decoding is abandoned.
        val exception = (second as ExceptionHolder).exception
        if (exception != null) {
            if (decoded != null) {
                bitmapPool.put(decoded)
            }
            throw exception
        }
    }

    /**
     * The name reaches fs.b before the activity is passed on.
     */
    override fun b() {
        fs.b(second as String?)
        com.byazt.dr.u_2.b((first as WeakReference<*>).get() as Activity?)
    }

    override fun b(s: String) {
        fs.b(second as String?, s)
        com.byazt.dr.u_2.b((first as WeakReference<*>).get() as Activity?)
    }

    override fun onObtainBounds() {
        val stream = first as RecyclableBufferedInputStream
        // Locking the stream serializes this with any other code synchronizing on the same stream
        // object.
        synchronized(stream) {
            stream.fixMarkLimit()
        }
    }

    /**
     * Returns null if the context has no cache dir, the dir itself if the name is null, otherwise
     * the named child of it.
     */
    override fun getCacheDirectory(): File? {
        val cacheDir = (first as Context).cacheDir ?: return null
        val name = second as String?
        if (name != null) {
            return File(cacheDir, name)
        }
        return cacheDir
    }

    override val groupValues: List<String>
        get() {
            return second as List<String>
        }

    override val range: IntRange
        get() = (first as Matcher).let { it.start() until it.end() }

    override val value: String
        get() = (first as Matcher).group()

    override val groups: MatchGroupCollection
        get() = throw UnsupportedOperationException()

    override fun next(): MatchResult? = throw UnsupportedOperationException()

    /**
     * Synchronized on the holder, so concurrent registration can't add a key twice. Calling with
     * "a" twice records "a" once and returns the same list both times.
     */
    @Synchronized
    fun getOrCreateList(type: String): MutableList<Any> {
        // Keys are kept in first-registration order without duplicates.
        if (type !in (first as ArrayList<String>)) {
            (first as ArrayList<String>).add(type)
        }
        return (second as HashMap<String, MutableList<Any>>).getOrPut(type) { mutableListOf() }
    }

    fun setHeight(newHeight: Float) {
        // Math.round maps 10.4 to 10 and 10.5 to 11. Reassigning the params, not just mutating
        // them, is what makes the view lay out again.
        val roundedNewHeight = Math.round(newHeight)
        (first as ViewGroup.MarginLayoutParams).height = roundedNewHeight
        (second as View).layoutParams = (first as ViewGroup.MarginLayoutParams)
    }

    fun setWidth(width: Float) {
        val roundedNewWidth = Math.round(width)
        (first as ViewGroup.MarginLayoutParams).width = roundedNewWidth
        (second as View).layoutParams = (first as ViewGroup.MarginLayoutParams)
    }

    /**
     * The drawable's bitmap is wrapped using the pool in first, and the bitmap encoder in second
     * does the writing; its result is returned.
     */
    override fun encode(
        data: Resource<BitmapDrawable>,
        file: File,
        options: Options
    ): Boolean {
        val bitmapResource = BitmapResource(
            data.get().bitmap,
            first as BitmapPool
        )
        return (second as ResourceEncoder<Bitmap>).encode(bitmapResource, file, options)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val initialPadding = second as ViewUtils.RelativePadding
        // Copying the stored padding lets the listener change its copy, so each inset pass starts
        // from the original values.
        val padding = ViewUtils.RelativePadding(initialPadding)
        return (first as ViewUtils.OnApplyWindowInsetsListener).onApplyWindowInsets(v, insets, padding)
    }

    /**
     * Uses the same delegate encoder as encode, so the strategy matches the encoder that writes.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy =
        (second as ResourceEncoder<*>).getEncodeStrategy(options)

    /**
     * The when has only an else branch, so every kind gets the default toString.
     */
    override fun toString(): String {
        when (kind) {
            else -> return super.toString()
        }
    }

}
