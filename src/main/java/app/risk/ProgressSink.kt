/*
 * Forwards each write to the wrapped sink, then reports that write's byte count, not a running
 * total, to body.onProgress.
 */
package app.risk

import java.io.IOException
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

class ProgressSink(delegate: BufferedSink, val body: ProgressRequestBody) :
    ForwardingSink(delegate) {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        body.onProgress(byteCount)
    }
}
