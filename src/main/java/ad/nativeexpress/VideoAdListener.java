/*
 * Receives video and reward events from the interstitial media and reward listener interfaces.
 * Only completion, error and reward are forwarded, each packed into a fresh SparseArray and passed
 * to the callback in the shared AdCallbackHolder. Other video events are ignored. A forward is
 * skipped when the holder's callback is null, so such events are dropped.
 */
package ad.nativeexpress;

import android.util.SparseArray;

import app.ads.sdk.AppUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public final class VideoAdListener implements UnifiedInterstitialMediaListener, ADRewardListener {

    /**
     * The callback is read from this holder at each event, so one set after construction is still
     * used.
     */
    public final AdCallbackHolder host;


    public VideoAdListener(AdCallbackHolder callbackHolder) {
        this.host = callbackHolder;
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long l) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {
        // 暂停
    }

    @Override
    public void onVideoComplete() {
        AppUtils.logDebug("onVideoComplete");
        // 视频播放完成
        if (host.callback != null) {
            SparseArray sparseArray = new SparseArray();
            com.google.android.material.datepicker.g_2.n(60005, sparseArray, -99999987, -99999985, Void.class);
            host.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        AppUtils.logDebug("onVideoError adError = " + adError);
        //播放出错
        if (host.callback != null) {
            // 错误
            SparseArray sparseArray = new SparseArray();
            // Puts 60010 under key -99999987 and Void.class under -99999985. The error goes under
            // key 50006, wrapped in AdErrorBridge, so the receiver can read its code and message
            // through function codes 40005 and 40006 even when adError is null.
            sparseArray.put(-99999987, 60010);
            sparseArray.put(-99999985, Void.class);
            sparseArray.put(50006,new AdErrorBridge(adError));
            host.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onReward(Map map) {
        com.google.android.material.datepicker.g_2.x("onReward map = ", map);
        if (host.callback != null) {
            // 奖励数据
            final SparseArray sparseArray = new SparseArray();
            com.google.android.material.datepicker.g_2.n(60007, sparseArray, -99999987, -99999985, Void.class);
            // The reward map is stored under key 50010 by reference, not copied.
            sparseArray.put(50010, map);
            host.callback.apply(sparseArray);
        }
    }


}
