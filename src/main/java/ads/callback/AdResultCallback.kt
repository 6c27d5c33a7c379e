/*
 * Sends both the ad SDK's start-up outcome and a media picker's result to one untyped callback, as
 * a Boolean for start-up and as a list of non-empty paths for media.
 */
package ads.callback

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.ads.sdk.Logger2

/**
 * Callback for the ad SDK start-up and for picked media results.
 */
class AdResultCallback(
    val callback: (Any) -> Unit
) : TTAdSdk.Callback,
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        // If the result is empty, or no item has a non-empty path, the callback is never invoked.
        result.mapNotNull { it }
            .mapNotNull { it.availablePath }
            .filter { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.let(callback)
    }

    override fun onCancel() {}

    override fun fail(code: Int, msg: String) {
        Logger2.log("AdManagerHolder fail  code=$code  msg=$msg")
        callback(false)
    }

    override fun success() {
        Logger2.log("AdManagerHolder success")
        callback(true)
    }
}
