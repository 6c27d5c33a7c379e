/*
 * Adds each reported byte count to a shared counter and posts the running fraction of totalBytes
 * to the main thread, skipping the post when the total is zero.
 */
package com.ixvivan.biz.util

import app.risk.ProgressUpdate
import java.util.concurrent.atomic.AtomicLong

private class FileUploadHelperBuildPartsProgressBody(
    private val uploadedBytes: AtomicLong,
    private val totalBytes: Long,
    private val listener: (Float) -> Unit
) : (Long) -> Unit {
    override fun invoke(bytes: Long) {
        val current = uploadedBytes.addAndGet(bytes)
        if (totalBytes > 0L) {
            mainHandler.post(ProgressUpdate(listener, current.toFloat() / totalBytes))
        }
    }
}
