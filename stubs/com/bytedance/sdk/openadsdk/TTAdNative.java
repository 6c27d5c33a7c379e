// Stand-in for CSJ's TTAdNative (ad SDK, not served): loads splash, feed, banner, full-screen and reward ads, answering as TTAdSdk.fill says.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.byazt.yj.AdObject;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The timeout is used only when fill is SILENT, failing with code 23 once it passes; the real
     * SDK applies it to every load.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (TTAdSdk.isSdkReady() && TTAdSdk.fill == TTAdSdk.Fill.SILENT) {
            AdStandIn.MAIN.postDelayed(() -> listener.onSplashLoadFail(new CSJAdError(23, "load timeout")), timeout);
            return;
        }
        AdStandIn.answer(() -> listener.onSplashLoadSuccess(new CSJSplashAd(context, slot.getCodeId())),
                (code, msg) -> listener.onSplashLoadFail(new CSJAdError(code, msg)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        AdStandIn.answer(() -> {
            List<TTFeedAd> ads = new ArrayList<>();
            // Yields exactly max(1, adCount) ads, so a count of 0 still gives one, where the real
            // SDK can fill fewer than asked.
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        }, listener::onError);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdStandIn.answer(() -> {
            ArrayList<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.a(ads);
        }, listener::onError);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdStandIn.answer(() -> listener.a(new AdObject(slot.getCodeId())), listener::onError);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdStandIn.answer(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getCodeId())), listener::onError);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);
    }

    public interface FeedAdListener {
        void onFeedAdLoad(List<TTFeedAd> ads);

        void onError(int code, String message);
    }

    public interface NativeExpressAdListener {
        /** The banner ads loaded. */
        void a(ArrayList<TTNativeExpressAd> ads);

        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener {
        /** The full-screen ad loaded. */
        void a(AdObject ad);

        void onError(int code, String message);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onError(int code, String message);
    }
}
