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
import base.BasePresenter
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import com.bumptech.glide.load.resource.bitmap.z_2
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import com.byazt.dn.fs
import com.byazt.j.tc
import com.google.android.material.internal.L
import com.google.android.material.internal.ViewUtils
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.ss.android.downloadlib.activity.TTDelegateActivity
import registry.TypeEntry
import util.Checks
import util.ExceptionHolder
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher
import kotlin.text.MatchResult

/**
 * kind, or the constructor used, fixes what first and second hold. Each method casts them to the
 * types its own constructor stored, so calling a method meant for another kind throws
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class TypedHolder(
    val kind: Int,
    var first: Any?,
    var second: Any?
) :
    PermissionResultCallback, CacheDirectoryGetter, ResourceEncoder<BitmapDrawable>,
    DecodeCallbacks, OnApplyWindowInsetsListener, tc, MatchResult {

    /**
     * Any kind not listed here starts with two empty Rects.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            4 -> {
                first = HashMap<Any, Any>()
                second = com.bumptech.glide.load.engine.cache.h_2()
            }

            16 -> {
                first = top.zibin.luban.io.d(null)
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
     * flag is ignored, and both fields stay null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(presenter: BasePresenter, permissions: Array<String>, kind: Int) : this(
        kind = kind,
        first = permissions,
        second = presenter
    )

    /**
     * The frame's layout params must be MarginLayoutParams or null, otherwise the cast throws.
     * LinearLayout params also get their gravity forced to START.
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

    constructor(factory: RequestManagerFactory) : this(
        kind = 8,
        first = HashMap<Any, Any>(),
        second = factory
    )

    constructor(context: Context) : this(
        kind = 5,
        first = context,
        second = "image_manager_disk_cache"
    )

    constructor(matcher: Matcher, input: CharSequence) : this(
        kind = 14,
        first = matcher,
        second = null
    )

    constructor(activity: TTDelegateActivity, name: String?) : this(
        kind = 11,
        first = WeakReference(activity),
        second = name
    )

    constructor(
        start: com.google.android.material.carousel.k_2,
        end: com.google.android.material.carousel.k_2
    ) : this(
        kind = 9,
        first = start,
        second = end
    ) {
        // Throws IllegalArgumentException when start.a is greater than end.a.
        Preconditions.checkArgument(start.a <= end.a)
    }

    /**
     * With no stored exception this does nothing. With one, a non-null decoded bitmap is handed to
     * bitmapPool.c before the exception is rethrown.
     */
    override fun a(decoded: Bitmap?, bitmapPool: BitmapPool) {
        val exception = (second as ExceptionHolder).exception
        if (exception != null) {
            if (decoded != null) {
                bitmapPool.c(decoded)
            }
            throw exception
        }
    }

    override fun b() {
        fs.b(second as String?)
        // The activity is held weakly, so get() may pass null here once it has been collected.
        com.byazt.dr.u_2.b((first as WeakReference<*>).get() as Activity?)
    }

    override fun b(s: String) {
        fs.b(second as String?, s)
        com.byazt.dr.u_2.b((first as WeakReference<*>).get() as Activity?)
    }

    override fun c() {
        when (kind) {
            // Kind 0 reports to Presenter. Every other kind reports to SecondaryPresenter.
            0 -> (second as Presenter).onPermissionsGranted()

            else -> (second as SecondaryPresenter).onPermissionsGranted()
        }
    }

    override fun d() {
        val stream = first as z_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    override fun e() {
        when (kind) {
            0 -> (second as Presenter).onPermissionsDenied(first as Array<String>)

            else -> (second as SecondaryPresenter).onPermissionsDenied(first as Array<String>)
        }
    }

    override fun f(): File? {
        // A null cache directory gives null. The kind 5 constructor stores a name, so the result
        // is then cacheDir/image_manager_disk_cache.
        val cacheDir = (first as Context).cacheDir ?: return null
        val name = second as String?
        if (name != null) {
            return File(cacheDir, name)
        }
        return cacheDir
    }

    override val groupValues: List<String>
        get() {
            // The group list is built on first access and cached in second.
            if (second as kotlin.text.d? == null) {
                second = kotlin.text.d(this)
            }
            return second as List<String>
        }

    override val range: IntRange
        get() = (first as Matcher).let { it.start() until it.end() }

    override val value: String
        get() = (first as Matcher).group()

    /**
     * Named groups and iteration to the next match are unsupported and always throw.
     */
    override val groups: MatchGroupCollection
        get() = throw UnsupportedOperationException()

    override fun next(): MatchResult? = throw UnsupportedOperationException()

    @Synchronized
    fun getOrCreateList(type: String): MutableList<Any> {
        // Keys are kept in first-registration order without duplicates. findMatchingTypes walks
        // them in that order.
        if (type !in (first as ArrayList<String>)) {
            (first as ArrayList<String>).add(type)
        }
        return (second as HashMap<String, MutableList<Any>>).getOrPut(type) { mutableListOf() }
    }

    @Synchronized
    fun findMatchingTypes(vec: Class<*>, result: Class<*>): ArrayList<Class<*>> {
        // Collect the entries registered under each key, in key order
        val transformers = mutableListOf<TypeEntry>()
        (first as ArrayList<String>).forEach { key ->
            val currentTransformers = (second as HashMap<String, MutableList<TypeEntry>>)[key]
            currentTransformers?.let { transformers.addAll(it) }
        }

        // Keep each distinct output type of the entries that accept the input and yield the requested type
        val matchingTypes = ArrayList<Class<*>>()
        // An output class that several entries produce is listed once, at the position of its
        // first match.
        for (transformer in transformers) {
            if (transformer.inputClass.isAssignableFrom(vec) && result.isAssignableFrom(transformer.outputClass)) {
                if (transformer.outputClass !in matchingTypes) {
                    matchingTypes.add(transformer.outputClass)
                }
            }
        }

        return matchingTypes
    }

    fun putEntry(key: top.zibin.luban.io.e, value: Any?) {
        val entries = second as HashMap<top.zibin.luban.io.e, top.zibin.luban.io.d>
        var entry = entries[key]
        // A new entry is spliced in just before head. Following the c links from head therefore
        // visits entries in insertion order.
        if (entry == null) {
            entry = top.zibin.luban.io.d(key)
            entry.c = entry
            entry.d = entry
            // Link the new entry in front of the head
            val head = first as top.zibin.luban.io.d
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            entries[key] = entry
        } else {
            // A key that is already present keeps its place in the list.
            key.a()
        }
        // The value list is created on first put. Duplicate and null values are appended as they
        // are.
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b.add(value)
    }

    /**
     * The count is decremented under this object's monitor. The unlock call on lock.a runs only
     * after that monitor is released.
     */
    fun releaseLock(safeKey: String) {
        lateinit var lock: com.bumptech.glide.load.engine.cache.b
        synchronized(this) {
            val found = (first as HashMap<String, com.bumptech.glide.load.engine.cache.b>)[safeKey]
            Checks.checkNotNull(found, "Argument must not be null")
            lock = found as com.bumptech.glide.load.engine.cache.b
            val interestedThreads = lock.b
            // A count below 1 throws IllegalStateException. A missing key already fails the null
            // check above.
            check(interestedThreads >= 1) {
                "Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${lock.b}"
            }
            lock.b = interestedThreads - 1
            if (lock.b == 0) {
                val removed = (first as HashMap<String, com.bumptech.glide.load.engine.cache.b>).remove(safeKey)
                check(removed == lock) {
                    "Removed the wrong lock, expected to remove: $lock, but actually removed: $removed, safeKey: $safeKey"
                }
                val pool = second as com.bumptech.glide.load.engine.cache.h_2
                synchronized(pool.a as ArrayDeque<*>) {
                    // The pool keeps at most 10 entries, and further ones are dropped.
                    if ((pool.a as ArrayDeque<*>).size < 10) {
                        (pool.a as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
        }
        lock.a.unlock()
    }

    fun setHeight(newHeight: Float) {
        // Math.round rounds half up to an Int: 12.5f gives 13 and -1.5f gives -1.
        val roundedNewHeight = Math.round(newHeight)
        (first as ViewGroup.MarginLayoutParams).height = roundedNewHeight
        (second as View).layoutParams = (first as ViewGroup.MarginLayoutParams)
    }

    fun setWidth(width: Float) {
        val roundedNewWidth = Math.round(width)
        (first as ViewGroup.MarginLayoutParams).width = roundedNewWidth
        (second as View).layoutParams = (first as ViewGroup.MarginLayoutParams)
    }

    override fun o0(
        data: Resource<BitmapDrawable>,
        file: File,
        options: com.bumptech.glide.load.g_2
    ): Boolean {
        // The drawable's bitmap is wrapped so that the bitmap encoder held in second does the
        // writing.
        val bitmapResource = com.bumptech.glide.load.resource.bitmap.d(
            (data.get() as BitmapDrawable).bitmap,
            first as BitmapPool
        )
        return (second as ResourceEncoder<Bitmap>).o0(bitmapResource, file, options)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The listener gets a fresh copy each time, so the padding stored in second is never
        // changed by it.
        val padding = L()
        val initialPadding = second as L
        padding.a = initialPadding.a
        padding.b = initialPadding.b
        padding.c = initialPadding.c
        padding.d = initialPadding.d
        return (first as ViewUtils.OnApplyWindowInsetsListener).b(v, insets, padding)
    }

    override fun t0(options: com.bumptech.glide.load.g_2): EncodeStrategy =
        (second as ResourceEncoder<*>).t0(options)

    override fun toString(): String {
        when (kind) {
            16 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = first as top.zibin.luban.io.d
                var current = head.c
                var hasEntries = false
                // The walk follows c links from head until it returns to head. Example output:
                // GroupedLinkedMap( {k1:2}, {k2:0} ).
                while (current != head) {
                    builder.append('{')
                    builder.append(current.a)
                    builder.append(':')
                    builder.append(current.b?.size ?: 0)
                    builder.append("}, ")
                    current = current.c
                    hasEntries = true
                }
                if (hasEntries) {
                    // Drops the trailing ", ". An empty map prints "GroupedLinkedMap(  )".
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }

            else -> return super.toString()
        }
    }

}
