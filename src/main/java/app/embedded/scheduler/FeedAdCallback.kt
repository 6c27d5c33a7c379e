/*
 * Shares loader.layoutAds with its loader: each container maps to the ad it currently shows, and
 * this callback clears an entry only while its own ad is still the mapped one.
 */
package app.embedded.scheduler

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.base.NativeExpressAdForwarder
import registry.AdRegistry

/**
 * 嵌入式广告的渲染回调：渲染成功后把广告视图放进容器，关闭或渲染失败时移除并释放广告，
 * 事件同时转给 delegate 与 AdRegistry.adCallback。
 */
class FeedAdCallback(
    @JvmField val loader: AdLoaderHolder,
    @JvmField val layout: FrameLayout,
    @JvmField val ad: Any,
    @JvmField val delegate: NativeExpressAdForwarder,
) : NativeExpressAdForwarder() {

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            layout.removeAllViews()
            layout.addView(view)
        }
        delegate.onRenderSuccess(view, width, height, isExpress)
    }

    override fun onRenderFail(view: View?, errMsg: String, code: Int) {
        remove()
        delegate.onRenderFail(view, errMsg, code)
        AdRegistry.adCallback?.onAdError(loader.kind.adType, loader.config.codeId, errMsg)
    }

    override fun onAdShow() {
        delegate.onAdShow()
        AdRegistry.adCallback?.onAdShow(loader.kind.adType, loader.config.codeId, loader.kind.toAdInfo(ad))
    }

    override fun onAdClick() {
        delegate.onAdClick()
        AdRegistry.adCallback?.onAdClick(loader.kind.adType, loader.config.codeId)
    }

    override fun onAdClose() {
        remove()
        delegate.onAdClose()
        AdRegistry.adCallback?.onAdClose(loader.kind.adType, loader.config.codeId)
    }

    /**
     * Plain errors go only to the delegate; the registry is not told.
     */
    override fun onError(code: Int, errMsg: String) {
        delegate.onError(code, errMsg)
    }

    private fun remove() {
        // Identity check: if the container has since received a newer ad, a late close or failure
        // from the old one leaves the newer ad in place.
        if (loader.layoutAds[layout]?.ad === ad) {
            loader.layoutAds.remove(layout)
            layout.removeAllViews()
            loader.kind.release(ad)
        }
    }
}
