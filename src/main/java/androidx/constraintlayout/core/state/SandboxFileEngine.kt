/*
 * Copies a selected picker file into the app sandbox and reports the copy's path through the
 * result callback.
 */
package androidx.constraintlayout.core.state

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * 图片选择器的沙盒文件引擎：把所选文件复制进应用私有目录
 */
class SandboxFileEngine(private val kind: Int) : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener?
    ) {
        // Keyed by srcPath; the copy runs on the calling thread, and a null callback skips it
        // since the safe call evaluates no arguments.
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}
