/*
 * Sends full-screen ad lifecycle events to one of two owners, chosen by kind. For kind 0, owner is
 * a nullable AdHelperConfig: events can report home interstitial tracking events and run its show,
 * error and close hooks. For every other kind, owner is a RewardResultHandler that drives the
 * reward flow. In that flow, onRewardArrived (kind 1 only) stores reward validity in the handler's
 * rewardValid holder, and onAdClose later reads it for onCloseAction, so the two events share
 * state through the handler. Error and close paths call AdCallbackHelper.reset before running the
 * owner's hook.
 */
package app.ads.fullscreen

import app.ads.callback.AdFullScreenCallback
import android.os.Bundle
import app.ads.reward2.AdCallbackHelper
import app.ads.reward2.AdHelperConfig
import app.ads.reward2.RewardResultHandler
import app.ads.sdk.Logger2
import com.ixvivan.biz.track.XHTrackHelper

/**
 * 全屏广告事件监听器
 * 处理展示、关闭、奖励等生命周期事件
 */
class RewardAdEventListener(@JvmField val owner: Any?, @JvmField val kind: Int) : AdFullScreenCallback() {
    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        when (kind) {
            1 -> {
                // Validity is only recorded here, not acted on; onAdClose passes it to the close
                // hook. Other kinds ignore this event.
                val ref = (owner as RewardResultHandler).rewardValid
                ref.element = isRewardValid
                Logger2.d("RewardAdHelper   onRewardArrived 是否有效发放奖励=" + isRewardValid)
            }
        }
    }

    override fun onVideoError() {
        when (kind) {
            1 -> {
                var owner = (owner as RewardResultHandler)
            }
        }
    }

    override fun onSkippedVideo() {
        when (kind) {
            0 -> {
            }
            else -> {
                var owner = (owner as RewardResultHandler)
            }
        }
    }

    /**
     * Kind 0 uses an AdHelperConfig and returns without doing anything if it is null; every other
     * kind requires a RewardResultHandler and throws if owner is not one.
     */
    override fun onAdError(code: Int, errMsg: String) {
        when (kind) {
            0 -> {
                // The nullable cast only forgives null: a non-null owner of another type still
                // throws ClassCastException.
                val config = owner as AdHelperConfig? ?: return
                Logger2.e("InterAdHelper   onAdError  " + code + "  " + errMsg)
                // The failure event is reported only when tracking is enabled on the config.
                if (config.trackEnabled) {
                    XHTrackHelper.report("home_interstitial_ad_show_fail", null)
                }
                AdCallbackHelper.reset()
                config.onError?.invoke()
            }
            else -> {
                var owner = (owner as RewardResultHandler)
                Logger2.e("RewardAdHelper   onAdLoadError  " + code + "  " + errMsg)
                AdCallbackHelper.reset()
                owner.onFailedAction?.invoke()
            }
        }
    }

    override fun onAdClick() {
        when (kind) {
            0 -> {
            }
            else -> {
                var owner = (owner as RewardResultHandler)
            }
        }
    }

    override fun onVideoComplete() {
        when (kind) {
            0 -> {
            }
            else -> {
                val handler = owner as RewardResultHandler
                Logger2.d("RewardAdHelper   onVideoComplete")
                // In the reward flow, finishing the video fires the dismiss hook, not the close
                // hook; closing is handled separately in onAdClose.
                handler.onDismissAction?.invoke()
            }
        }
    }

    override fun onAdShow() {
        when (kind) {
            0 -> {
                val config = owner as AdHelperConfig? ?: return
                if (config.trackEnabled) {
                    XHTrackHelper.report("home_interstitial_ad_show_success", null)
                }
                config.onShow?.invoke()
            }
            else -> {
                val handler = owner as RewardResultHandler
                Logger2.d("RewardAdHelper   onAdShow")
                // The granted hook fires on show, before onRewardArrived has said whether the
                // reward is valid.
                handler.onGrantedAction?.invoke()
            }
        }
    }

    override fun onAdClose() {
        when (kind) {
            0 -> {
                // As in onAdError, a null owner makes the close do nothing, including skipping the
                // reset.
                val config = owner as AdHelperConfig? ?: return
                AdCallbackHelper.reset()
                config.onClose?.invoke()
            }
            else -> {
                val handler = owner as RewardResultHandler
                Logger2.d("RewardAdHelper   onAdClose")
                AdCallbackHelper.reset()
                // Passes the value last stored by onRewardArrived; if that event never came, the
                // holder's existing value is passed.
                handler.onCloseAction?.invoke(handler.rewardValid.element)
            }
        }
    }
    private fun releaseResources() {}

    private fun resetState() {}

    private fun clearCallbacks() {}
}
