/*
 * Turns feed render and load events into the helper's onResult and onClose lambdas. A successful
 * render reports true. A render failure or a load error logs and reports false. A close logs and
 * then calls onClose. Both lambdas are nullable, so nothing is invoked until the helper sets them.
 */
package app.ads.feed

import android.view.View
import app.ads.base.NativeExpressAdForwarder
import app.ads.helper.NativeAdHelper
import app.ads.sdk.Logger2 as Logger

/**
 * 信息流 [NativeExpressAdForwarder]：把渲染结果、关闭和错误事件转给 [NativeAdHelper] 的 onResult / onClose 回调。
 */
class NativeAdForwarder(
    val helper: NativeAdHelper
) : NativeExpressAdForwarder() {

    /**
     * Clicks and shows are dropped here, so only outcomes and closes reach the helper.
     */
    override fun onAdClick() {}
    override fun onAdShow() {}

    override fun onRenderSuccess(view: View?, w: Float, h: Float, abort: Boolean) {
        helper.onResult?.invoke(true)
    }

    override fun onRenderFail(view: View?, errMsg: String, code: Int) {
        Logger.error("NativeAdHelper   onRenderFail  $code  $errMsg")
        helper.onResult?.invoke(false)
    }

    override fun onAdClose() {
        Logger.info("NativeAdHelper   onAdClose").also {
            helper.onClose?.invoke()
        }
    }

    override fun onError(code: Int, errMsg: String) {
        Logger.error("NativeAdHelper   onError  $code  $errMsg")
        helper.onResult?.invoke(false)
    }
}
