/*
 * Uploads local files as one multipart request on the IO dispatcher and returns whatever the API's
 * uploadFiles returns, or an empty list when none of the paths exists. Missing paths are dropped
 * both when totalling bytes and when building parts. Every part's byte callback adds into one
 * shared counter, so the reported fraction covers all files together, and each update is posted to
 * the main thread.
 */
package com.ixvivan.biz.util

import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import app.risk.ProgressRequestBody
import app.risk.ProgressUpdate
import com.ixvivan.biz.api.XHApi
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Shared handler on the main looper, used so that progress listeners run on the UI thread.
 */
internal val mainHandler = Handler(Looper.getMainLooper())

object FileUploadHelper {

    // maxW and maxH default to -1 and go to the API unchanged.
    suspend fun uploadFile(
        maxW : Int = -1,
        maxH : Int = -1,
        api: XHApi,
        filePaths: List<String>,
        onProgress: ((Float) -> Unit)? = null
    ) = withContext(Dispatchers.IO) {
        // Only existing files count toward the total. For example, files of 100 and 300 bytes plus
        // one missing path give a total of 400, so after 100 bytes the progress is 0.25.
        val files = filePaths.map { File(it) }.filter { it.exists() }
        val total = files.sumOf { it.length() }
        val uploaded = AtomicLong(0)

        fun buildParts(): List<MultipartBody.Part> {
            val list = mutableListOf<MultipartBody.Part>()
            for (p in filePaths) {
                val f = File(p)
                if (!f.exists()) continue
                // The extension is the text after the last dot, or empty when there is none. For
                // example, "photo.JPG" gives "JPG", which is looked up as "jpg".
                val ext = p.substringAfterLast('.', "")
                var mime = if (ext.isNotEmpty()) MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(ext.lowercase(Locale.US))
                else null
                // An unknown or absent extension falls back to the generic binary type.
                if (mime == null) mime = "application/octet-stream"
                val base = f.asRequestBody(mime.toMediaTypeOrNull())
                // Progress is reported as the share of all existing files' bytes sent so far
                val body = if (onProgress != null) ProgressRequestBody(base) { bytes ->
                    val cur = uploaded.addAndGet(bytes)
                    // When the total is zero, meaning only empty files, nothing is posted, so a
                    // NaN fraction is never sent.
                    if (total > 0)
                        mainHandler.post(ProgressUpdate(onProgress, cur.toFloat() / total))
                } else base
                // All files share the form field name "files", and each part keeps its own file
                // name.
                list.add(MultipartBody.Part.createFormData("files", f.name, body))
            }
            return list
        }

        val parts = buildParts()
        // When no file exists, no request is made.
        if (parts.isEmpty()) {
            return@withContext emptyList()
        }
        // A fixed text part holding "app" is sent alongside the files.
        val appBody = "app".toRequestBody("text/plain".toMediaTypeOrNull())
        api.uploadFiles(parts, appBody , maxW, maxH)
    }
}
