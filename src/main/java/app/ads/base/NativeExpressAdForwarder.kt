/*
 * Abstract receiver for express-ad events; subclasses must implement all six, and render success
 * also says whether the ad was an express template.
 */
package app.ads.base

import android.view.View

/**
 * 信息流 / Banner 模板广告的渲染与交互回调。
 */
abstract class NativeExpressAdForwarder {
    abstract fun onAdClick()
    abstract fun onAdShow()
    abstract fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean)
    abstract fun onRenderFail(view: View?, errMsg: String, code: Int)
    abstract fun onAdClose()
    abstract fun onError(code: Int, errMsg: String)
}
