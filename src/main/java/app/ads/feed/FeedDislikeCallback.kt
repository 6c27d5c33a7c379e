/*
 * Treats any dislike choice as a close, ignoring which option was picked and whether it was
 * enforced.
 */
package app.ads.feed

import app.ads.base.NativeExpressAdForwarder
import com.bytedance.sdk.openadsdk.TTAdDislike

/** 模板广告的 Dislike 选择 → 关闭广告。 */
class FeedDislikeCallback(
    val listener: NativeExpressAdForwarder
) : TTAdDislike.DislikeInteractionCallback {

    override fun onSelected(position: Int, value: String, enforce: Boolean) {
        listener.onAdClose()
    }
}
