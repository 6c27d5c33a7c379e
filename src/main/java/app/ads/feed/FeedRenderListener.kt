/*
 * Bridges the mediation express render listener of one feed ad to the forwarder passed in by the
 * feed render step. Failures, clicks and shows go straight through.
 */
package app.ads.feed

import android.view.View
import app.ads.base.NativeExpressAdForwarder
import app.embedded.scheduler.FeedAdCallback
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * 信息流模板渲染回调 → [NativeExpressAdForwarder]：
 * 用联盟回传的渲染视图来填充，拿不到就用穿山甲默认视图兜底。由 [NativeFeedAdKind.render] 使用。
 */
class FeedRenderListener(
    val ad: TTFeedAd,
    listener: FeedAdCallback
) : MediationExpressRenderListener {

    val listener: NativeExpressAdForwarder = listener

    override fun onRenderFail(view: View?, errMsg: String, code: Int) {
        listener.onRenderFail(view, errMsg, code)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        // If rendering succeeds but the callback supplies no view, the ad's own adView is offered
        // instead.
        listener.onRenderSuccess(view ?: ad.adView, width, height, isExpress)
    }

    override fun onAdClick() {
        listener.onAdClick()
    }

    override fun onAdShow() {
        listener.onAdShow()
    }
}
