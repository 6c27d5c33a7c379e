/*
 * Collects static helpers in a companion object: manifest meta-data lookup, turning content and
 * document URIs into file paths through queries on the MediaStore _data column, stream copying,
 * result intents, media file naming, clamping and reflection erasure. It also declares an abstract
 * class whose subclasses supply view, margin and directory values. On the URI path, getPathFromUri
 * delegates to getDataColumn, which queries one column and closes its cursor. createMediaFile and
 * buildCachePath both name files with DateUtils prefixes inside FileDirMap directories. Every
 * logging alias ends in MyLog or the java.util.logging logger named LoggingI, and
 * loadPluginAdapter rewrites the shared isDebug flag on each call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ads.sdk

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

import com.Yx2l8R.pMBu6.pMBu6.pMBu6.pMBu6.g.a
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper
import com.ixvivan.common.utils.MyLog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.FileDirMap
import com.luck.picture.lib.utils.SdkVersionUtils
import com.luck.picture.lib.utils.ValueOf

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.function.Function
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.max
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

import org.json.JSONException
import org.json.JSONObject

abstract class Logger2 {

    companion object {

        /**
         * Returns the trimmed string form of the manifest meta-data entry for key, or an empty
         * string when the bundle or entry is missing or the package lookup throws, so callers
         * cannot tell a blank value from an absent one.
         */
        fun getMetaData(context: Context, key: String?) = try {
            val applicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            applicationInfo.metaData?.get(key)?.toString()?.trim() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        /**
         * Maps a URI to a path by its shape: document URIs are split by provider authority, other
         * content URIs are queried for _data, and file URIs yield their path. Anything unmatched
         * returns an empty string, including document URIs from other authorities and non-primary
         * volumes.
         */
        fun getPathFromUri(context: Context, uri: Uri): String? {
            val appContext: Context = context.applicationContext
            if (DocumentsContract.isDocumentUri(
                    appContext,
                    uri
                )
            ) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Document ids look like type:rest, so primary:DCIM/a.jpg splits into primary
                    // and DCIM/a.jpg; dropLastWhile removes trailing empty pieces.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val type = split[0]
                    // Only the primary volume is handled here; other volume ids fall through to
                    // the empty return at the end.
                    if ("primary".equals(type, ignoreCase = true)) {
                        // On Q and later, the relative part is appended to the app's own external
                        // Pictures directory rather than the storage root, so primary:DCIM/a.jpg
                        // becomes .../Pictures/DCIM/a.jpg.
                        return if (SdkVersionUtils.isQ()) {
                            appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                .toString() + "/" + split[1]
                        } else {
                            Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        }
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        ValueOf.toLong(id)
                    )
                    return getDataColumn(appContext, contentUri, null, null)
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val type = split[0]
                    var contentUri: Uri? = null
                    // Only the image, video and audio types pick a MediaStore table; the second
                    // half of the id is the row _id bound into the selection.
                    when (type) {
                        "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(appContext, contentUri!!, selection, selectionArgs)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // For this authority, the last path segment is returned as the path without any
                // query.
                if ("com.google.android.apps.photos.content" == uri.authority) {
                    return uri.lastPathSegment
                }
                return getDataColumn(appContext, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return ""
        }

        /**
         * True for a null, finishing or destroyed activity; isContextAlive and isFragmentAbsent
         * both use it as their guard.
         */
        fun isActivityGone(activity: Activity?): Boolean =
            activity == null || activity.isFinishing() || activity.isDestroyed()

        /**
         * Only Log.INFO maps to Level.INFO; every other level, not just Log.WARN, is logged as a
         * warning.
         */
        fun logInfoOrWarning(level: Int, message: String?) {
            val logger = Logger.getLogger("LoggingI")
            if (level == Log.INFO) {
                logger.log(Level.INFO, message)
            } else {
                logger.log(Level.WARNING, message)
            }
        }

        fun isEmpty(value: CharSequence?) = value == null || value.isEmpty()


        /**
         * The aliases below differ only in name and forward to logDebug, logError, logThrowable or
         * logInfoOrWarning, so changing one of those targets changes every alias that forwards to
         * it.
         */
        fun d(message: String) = logDebug(message)

        fun debug(message: String) = logDebug(message)

        fun log(message: String) = logDebug(message)

        fun e(message: String) = logError(message)

        fun info(message: String) = logInfoOrWarning(Log.INFO, message)

        fun logInfo(message: String) = info(message)

        fun warn(message: String) = logInfoOrWarning(Log.WARN, message)

        fun logWarn(message: String) = warn(message)

        fun w(message: String) = warn(message)

        /**
         * With no throwable the message goes through logError; otherwise logThrowable passes both
         * the message and the throwable to MyLog.
         */
        fun error(message: String, throwable: Throwable? = null) =
            if (throwable == null) logError(message) else logThrowable(message, throwable)

        fun metaData(context: Context, key: String?) = getMetaData(context, key)

        fun logDebug(message: String) {
            MyLog.debug(message)
        }

        fun logError(message: String) {
            MyLog.error(message)
        }

        fun logThrowable(message: String?, throwable: Throwable) {
            MyLog.error(message, throwable)
        }

        fun readStreamBytes(stream: InputStream): ByteArray {
            // The buffer starts at the larger of 8 KiB and the stream's available() estimate to
            // limit regrowth; the stream is read to its end but not closed here.
            val buf = ByteArrayOutputStream(max(8 * 1024, stream.available()))
            stream.copyTo(buf)
            return buf.toByteArray()
        }

        /**
         * Copies input to output in 1 KiB chunks and flushes, returning true; any exception is
         * printed and yields false. The finally block closes both buffered wrappers, which also
         * closes the caller's streams, so they cannot be reused afterwards.
         */
        fun copyStream(input: InputStream, output: OutputStream): Boolean {
            var bufferedInput: InputStream? = null
            var bufferedOutput: OutputStream? = null
            try {
                bufferedInput = BufferedInputStream(input)
                bufferedOutput = BufferedOutputStream(output)

                val buffer = ByteArray(1024)
                var n = bufferedInput.read(buffer)
                while (-1 != n) {
                    output.write(buffer, 0, n)
                    n = bufferedInput.read(buffer)
                }
                output.flush()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeQuietly(bufferedInput)
                closeQuietly(bufferedOutput)
            }
            return false
        }

        /**
         * Closes a resource that may be null and swallows any exception from close; a null
         * argument fails the type check and is skipped.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable is Closeable) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        /**
         * The cancel result carries code -201 and no msg key, because createResultIntent omits msg
         * when it is empty.
         */
        fun createCancelResult() = createResultIntent(-201, "")

        /**
         * Puts code and, only when msg is non-empty, msg into a JSON object and stores its string
         * in a fresh Intent under extra_oauth_result_json; (0, "ok") gives {"code":0,"msg":"ok"}.
         * A JSON failure is logged, and whatever was already put is still sent.
         */
        fun createResultIntent(code: Int, msg: String?): Intent {
            val result = Intent()
            val resultsObj = JSONObject()
            try {
                resultsObj.put("code", code)
                if (!TextUtils.isEmpty(msg)) {
                    resultsObj.put("msg", msg)
                }
            } catch (e: JSONException) {
                logThrowable(e.message, e)
            }

            result.putExtra("extra_oauth_result_json", resultsObj.toString())
            return result
        }

        /**
         * The plugin path runs only when the slot's extra object has load_type
         * load_plugin_gdt_adapter_v2 and nativeInit is present; otherwise, or when context is
         * null, loaderHost.useOriginLoader() is called instead.
         */
        fun loadPluginAdapter(
            context: Context?,
            slotValueSet: MediationAdSlotValueSet?,
            nativeInit: Function<Any?, Any?>?,
            adnInitBase: AdnAdapterBaseFunction?,
            loaderHost: a
        ) {
            // A missing slot or extra object gives an empty load type, which never matches the
            // plugin key.
            val loadType =
                if (slotValueSet != null && slotValueSet.extraObject != null) (slotValueSet.extraObject
                    .get("load_type") as String?) else ""
            val usePlugin =
                "load_plugin_gdt_adapter_v2" == loadType && nativeInit != null
            // Only a Boolean true enables logging; a missing key or a value of another type leaves
            // it false through the safe cast, and isDebug is overwritten with that result on every
            // call.
            val canLog =
                slotValueSet != null && slotValueSet.extraObject != null && (slotValueSet.extraObject
                    .get("load_can_log") as? Boolean == true)
            isDebug = canLog
            var isAdapterInit = true
            if (usePlugin) {
                if (context == null || nativeInit == null) {
                    isAdapterInit = false
                } else {
                    // The SparseArray is the argument bundle handed to nativeInit. Per the inline
                    // notes, keys 10010 and 10000 carry the adapter and the context, 10011 carries
                    // the string gdt, and a bridge wrapper is replaced by its bridge first.
                    val extra = SparseArray<Any>()
                    extra.put(-99999987, 20000)
                    extra.put(-99999985, null)
                    extra.put(
                        10010,
                        if (adnInitBase is AdnAdapterBridgeWrapper) adnInitBase.bridge else adnInitBase
                    )  // adapter
                    extra.put(10011, "gdt")
                    extra.put(10000, context) // context
                    nativeInit.apply(extra)
                }
            }
            // isAdapterInit turns false only when the plugin path was chosen but context is null,
            // so the fallback covers both a declined plugin load and one that cannot run.
            if (!usePlugin || !isAdapterInit) {
                loaderHost.useOriginLoader()
            }
        }

        /**
         * An Activity, or a ContextWrapper whose immediate base is an Activity, is alive unless it
         * is gone; any other context, including null, counts as alive. Only one level of wrapping
         * is unwrapped.
         */
        fun isContextAlive(context: Context?) =
            if (context is Activity) {
                !isActivityGone(context)
            } else if (context is ContextWrapper && context.baseContext is Activity) {
                !isActivityGone(context.baseContext as Activity)
            } else {
                true
            }

        /**
         * Throws an IllegalArgumentException with no message when the condition is false.
         */
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * True only for a live activity with no fragment under tag; a gone or null activity gives
         * false, so false does not mean the fragment is present.
         */
        fun isFragmentAbsent(activity: FragmentActivity?, tag: String?) =
            if (!isActivityGone(activity)) activity!!.supportFragmentManager.findFragmentByTag(tag) == null else false

        /**
         * Orders null before any value and treats identical references, including two nulls, as
         * equal: (null, 3) gives -1, (3, null) gives 1, and otherwise compareTo decides.
         */
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?) =
            if (first === second) 0 else if (first == null) -1 else if (second == null) 1 else first.compareTo(
                second
            )

        /**
         * -0.2 becomes 0 and 1.5 becomes 1, while 0.4 stays as it is; NaN fails both tests and is
         * returned unchanged.
         */
        fun clampToUnit(value: Float): Float = when {
            value < 0.0f -> 0.0f
            value > 1.0f -> 1.0f
            else -> value
        }

        /**
         * Keeps an index within 0..length inclusive, so length itself is allowed as an end
         * position; (7, 5) gives 5 and (-1, 5) gives 0.
         */
        fun clampIndex(index: Int, length: Int) =
            if (index < 0) 0 else if (index > length) length else index

        /**
         * Only the upper bound is checked: toIndex equal to size passes, and negative values are
         * not rejected here.
         */
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Reads until read returns a negative value and writes each chunk; the streams are neither
         * flushed nor closed.
         */
        fun InputStream.copyTo(outputStream: OutputStream) {
            var buffer = ByteArray(DEFAULT_BUFFER_SIZE)

            var read = this.read(buffer)
            while (read >= 0) {
                outputStream.write(buffer, 0, read)
                read = this.read(buffer)
            }
        }

        /**
         * Without outFilePath, the directory is DCIM/Camera when external storage is mounted and
         * the FileDirMap directory for type otherwise. Type 2 gets VID_ names ending .mp4, type 3
         * gets AUD_ ending .amr, and any other type gets IMG_ with suffix or .jpg. A given
         * fileName is used as is and ignores suffix, and only directories are created, never the
         * file.
         */
        fun createMediaFile(
            context: Context,
            fileName: String?,
            suffix: String?,
            type: Int,
            outFilePath: String?
        ): File {
            val apiContext = context.applicationContext
            val filePath: File
            val outFile: File
            if (TextUtils.isEmpty(outFilePath)) {
                var root: File
                if (TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                    root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    filePath = File("${root.absolutePath}${File.separator}Camera${File.separator}")
                } else {
                    val rootDir = FileDirMap.getFileDirPath(apiContext, type)
                    root = File(rootDir)
                    filePath = File("${root.absolutePath}${File.separator}")
                }
                if (!root.exists()) root.mkdirs()
            } else {
                // outFilePath is treated as a directory, not a file, and the returned file is
                // placed inside it.
                filePath = File(outFilePath)
                if (!filePath.parentFile!!.exists()) filePath.parentFile.mkdirs()
            }

            // Makes sure the final directory exists, since the branch above may only have created
            // its root or parent.
            if (!filePath.exists()) filePath.mkdirs()
            val isEmptyFileName = TextUtils.isEmpty(fileName)
            when (type) {
                2 -> {
                    val token =
                        if (isEmptyFileName) DateUtils.getCreateFileName("VID_") + ".mp4" else fileName
                    outFile = File(filePath, token)
                }

                3 -> {
                    val token =
                        if (isEmptyFileName) DateUtils.getCreateFileName("AUD_") + ".amr" else fileName
                    outFile = File(filePath, token)
                }

                else -> {
                    val ext =
                        if (TextUtils.isEmpty(suffix)) ".jpg" else suffix
                    val token =
                        if (isEmptyFileName) DateUtils.getCreateFileName("IMG_") + ext else fileName
                    outFile = File(filePath, token)
                }
            }


            return outFile
        }

        /**
         * Builds a path string without creating anything. The extension comes from the MIME
         * subtype, so image/png yields .png, and the prefix and directory depend on whether the
         * type is video, audio or anything else. A type with no slash makes substring start at -1
         * and throw, so .jpg stays.
         */
        fun buildCachePath(context: Context, mimeType: String): String {
            var state = ".jpg"
            val token: File
            try {
                state =
                    mimeType.substring(mimeType.lastIndexOf("/")).replace("/".toRegex(), ".")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val name: String
            val rootDir: String
            if (PictureMimeType.isHasVideo(mimeType)) {
                name = "VID_"
                rootDir = FileDirMap.getFileDirPath(context, 2)
                token = File(rootDir)
            } else if (PictureMimeType.isHasAudio(mimeType)) {
                name = "AUD_"
                rootDir = FileDirMap.getFileDirPath(context, 3)
                token = File(rootDir)
            } else {
                name = "IMG_"
                rootDir = FileDirMap.getFileDirPath(context, 1)
                token = File(rootDir)
            }
            return token.path + File.separator + DateUtils.getCreateFileName(name) + state
        }

        /**
         * Runs the same query as getDataColumn under the Luban log tag: it returns the first row's
         * _data, an empty string when nothing matches or the column is rejected, and null when the
         * stored value is null.
         */
        fun getDataColumnLuban(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var value: String? = ""
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndexOrThrow(column)
                    value = cursor.getString(idx)
                }
            } catch (e: IllegalArgumentException) {
                value =
                    "".also {
                        Log.i(
                            "Luban",
                            "getDataColumn: _data - [" + e.message + "]",
                        )
                    }
            } finally {
                cursor?.close()
            }
            return value
        }

        /**
         * Queries only the _data column and reads the first row. Only IllegalArgumentException,
         * such as one from getColumnIndexOrThrow, becomes an empty string; other exceptions
         * propagate after finally closes the cursor.
         */
        fun getDataColumn(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var value: String? = ""
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndexOrThrow(column)
                    value = cursor.getString(idx)
                }
            } catch (e: IllegalArgumentException) {
                value =
                    "".also {
                        Log.i(
                            "PictureFileUtils",
                            "getDataColumn: _data - [" + e.message + "]",
                        )
                    }
            } finally {
                cursor?.close()
            }
            return value
        }

        /**
         * Computes a JVM erasure: a class is returned as it is, a type parameter is resolved
         * through its bounds, and any other classifier throws.
         */
        fun KClassifier.toKClass(): KClass<*> {
            if (this is KClass<*>) {
                return this
            }
            // For T : Comparable<T> the only bound is an interface, so the firstOrNull fallback
            // picks Comparable; a parameter with no bounds at all gives Any.
            if (this is KTypeParameter) {
                val bounds = upperBounds
                // Prefer the first bound that is a class, neither an interface nor an annotation
                val bestType: KType? = bounds.firstOrNull {
                    // The cast to KTypeImpl reaches internal descriptors and relies on the
                    // file-level suppression of invisible references; a bound from another KType
                    // implementation fails the cast.
                    val classDescriptor =
                        (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                    classDescriptor != null && classDescriptor.kind != ClassKind.INTERFACE &&
                        classDescriptor.kind != ClassKind.ANNOTATION_CLASS
                } ?: bounds.firstOrNull()

                // The recursion through toKClassFromType handles a bound that is itself a type
                // parameter, so for U : T the bounds of T are resolved next.
                return if (bestType != null) bestType.toKClassFromType() else Any::class
            }
            throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
        }

        /**
         * Throws when classifier is null and otherwise delegates to toKClass.
         */
        fun KType.toKClassFromType(): KClass<*> =
            (classifier ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")).toKClass()



        /** 适配器调试日志开关 */
        var isDebug = false

        const val DEFAULT_FLAG = 0
    }


    /**
     * Subclasses supply the abstract values below; of them, only getBaseDir is used by the
     * concrete members here.
     */
    abstract fun getState(): Int
    abstract fun isViewEligible(view: View?): Boolean
    abstract fun isFlinging(velocityX: Float, velocityY: Float): Boolean
    abstract fun getChildCount(layout: CoordinatorLayout): Int

    abstract fun accepts(value: Float): Boolean

    /**
     * An empty subDir means the base directory itself; otherwise base/subDir is created along with
     * any missing parents.
     */
    fun getOrCreateSubDir(subDir: String): File {
        val path=     if (subDir.isEmpty()) getBaseDir() else "${getBaseDir()}${File.separator}$subDir"
        val root = File(path)
        if (!root.exists()) root.mkdirs()
        return root
    }

    /**
     * The directory is created on each call, but the file itself is not.
     */
    fun getSubDirFile(subDir: String, fileName: String): File =
         File(getOrCreateSubDir(subDir), fileName)

    abstract fun getBaseDir(): String

    abstract fun canScrollBy(view: View, delta: Float): Boolean

    abstract fun setMargins(lp: ViewGroup.MarginLayoutParams, start: Int, end: Int)
    abstract fun setMarginStart(lp: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun getMarginEnd(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun getMarginTop(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun getMaxValue(): Int

    abstract fun getMinValue(): Int

    abstract fun getOffset(): Int

    abstract fun getMode(): Int

    abstract fun getScale(pos: Int): Float

    abstract fun getViewOffset(chip: View): Int
}
