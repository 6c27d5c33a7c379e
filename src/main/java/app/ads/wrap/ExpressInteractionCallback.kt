/*
 * Adapts the SDK's express-ad interaction listener to the forwarder, dropping the view for clicks
 * and shows.
 */
package app.ads.wrap

import android.view.View
import app.ads.base.NativeExpressAdForwarder
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/** Banner 模板广告的交互回调 → [NativeExpressAdForwarder]。 */
class ExpressInteractionCallback(
    val listener: NativeExpressAdForwarder,
    val ad: TTNativeExpressAd
) : TTNativeExpressAd.ExpressAdInteractionListener {

    override fun onAdClicked(view: View?) {
        listener.onAdClick()
    }

    override fun onAdShow(view: View?) {
        listener.onAdShow()
    }

    override fun onRenderFail(view: View?, msg: String, code: Int) {
        listener.onRenderFail(view, msg, code)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        // isExpress is fixed to true on every success, and the rendered view and size pass through
        // unchanged.
        listener.onRenderSuccess(view, width, height, true)
    }
}
