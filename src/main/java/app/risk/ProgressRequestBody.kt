/*
 * Wraps a RequestBody so that writing it reports progress through onProgress, while length and
 * content type come unchanged from the delegate.
 */
package app.risk

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Sink
import okio.buffer

/**
 * 上传文件的 ProgressRequestBody
 */
class ProgressRequestBody(
    private val delegate: RequestBody,
    val onProgress: (progress: Long) -> Unit
) : RequestBody() {

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Without this flush, bytes left in the buffer would reach neither the sink nor
        // onProgress.
        val bufferedSink = sink.progressSink().buffer()
        delegate.writeTo(bufferedSink)
        bufferedSink.flush()
    }

    private fun BufferedSink.progressSink(): Sink {
        return ProgressSink(this, this@ProgressRequestBody)
    }
}
