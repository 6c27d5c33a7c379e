/*
 * Runnable delivering one captured progress value to its listener when run.
 */
package app.risk

/**
 * 在主线程把上传进度（0~1）交给回调
 */
class ProgressUpdate(private val listener: (Float) -> Unit, private val progress: Float) : Runnable {
    override fun run() {
        listener(progress)
    }
}
