/*
 * Turns native express ad callbacks into notifications on the session's loader. On load, each
 * returned view with bound data is wrapped in a GdtNativeAd and given a SparseArray of values from
 * that data. The ad is registered in the shared GdtNativeSession.adMap keyed by its view, and the
 * whole list is reported as one success. Render, exposure, click and close callbacks look the view
 * up in that map and forward to its ad, so they reach only ads registered during loading. Closing
 * also removes the entry and destroys the view.
 */
package app.ads.task;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import app.adapter.callback.AdCallbackHandler;
import gdt.GdtNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class GdtNativeAdListener implements NativeExpressAD.NativeExpressADListener {

    public final GdtNativeSession owner;

    public GdtNativeAdListener(GdtNativeSession owner) {
        this.owner = owner;
    }

    @Override
    public void onADLoaded(List list) {
        // A null or empty list is reported as a failure rather than as an empty success.
        if (list == null || list.size() == 0) {
            owner.loader.notifyAdFailed(80001, "list is empty");
        } else {
            List<Object> objects = new ArrayList<>();

            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                Object item = iterator.next();
                // Null items and views without bound data are skipped. The list can therefore end
                // up empty and still be reported as a success.
                if (item != null) {
                    NativeExpressADView adView = (NativeExpressADView) item;
                    if (adView.getBoundData() != null) {

                        Function<SparseArray<Object>, Object> bridge = owner.loader.getGMBridge();
                        Map<NativeExpressADView, GdtNativeAd> map = GdtNativeSession.adMap;


                        GdtNativeLoader mAdLoader = owner.loader;

                        GdtNativeAd ad = new GdtNativeAd(mAdLoader, bridge);
                        ad.flag = false;
                        AdCallbackHandler handler = new AdCallbackHandler(ad, 4);
                        ad.adView = adView;
                        ad.session = owner;
                        ad.biddingEnabled = owner.biddingEnabled;

                        SparseArray<Object> values = new SparseArray();
                        AdData boundData = adView.getBoundData();
                        // Pattern type 2 also registers the handler as the view's media listener
                        // and stores 5 under key 8060. Type 3 stores 4, and types 1, 4 and any
                        // other type store 3.
                        if (boundData.getAdPatternType() == 2) {
                            adView.setMediaListener(handler);
                            values.put(8060, 5);
                        } else if (boundData.getAdPatternType() == 4 || boundData.getAdPatternType() == 1) {
                            values.put(8060, 3);
                        } else if (boundData.getAdPatternType() == 3) {
                            values.put(8060, 4);
                        } else {
                            values.put(8060, 3);
                        }

                        values.put(8033, true);
                        values.put(8045, boundData.getTitle());
                        values.put(8046, boundData.getDesc());
                        values.put(8059, 3);

                        // Client bidding stores the eCPM clamped to at least zero, so -1 becomes
                        // 0.0. Failing that, multi bidding stores the eCPM level, and otherwise no
                        // price value is stored.
                        if (ad.isClientBidding()) {
                            values.put(8016, Math.max(boundData.getECPM(), 0.0));
                        } else if (ad.isMultiBidding()) {
                            values.put(8058, boundData.getECPMLevel());
                        }

                        values.put(8033, true);
                        ad.notifyNativeValue(values);

                        // This entry is how the later callbacks find the ad, and it stays until
                        // onADClosed removes it.
                        map.put(adView, ad);

                        // Each built ad goes into the result list.
                        objects.add(ad);
                    }
                }
            }

            this.owner.loader.notifyAdSuccess(objects);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Map<NativeExpressADView, GdtNativeAd> map = GdtNativeSession.adMap;

        if (map != null) {
            GdtNativeAd nativeAd = map.get(adView);
            if (nativeAd != null) {
                nativeAd.notifyRenderFail(adView, 80003, "渲染失败");
            }
        }
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Map<NativeExpressADView, GdtNativeAd> map = GdtNativeSession.adMap;

        if (map != null) {
            GdtNativeAd nativeAd = map.get(adView);
            if (nativeAd != null) {
                nativeAd.notifyOnShowAd();
            }
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Map<NativeExpressADView, GdtNativeAd> map = GdtNativeSession.adMap;
        if (map != null) {
            GdtNativeAd nativeAd = map.get(adView);
            if (nativeAd != null) {
                nativeAd.notifyOnClickAd();
            }
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Map<NativeExpressADView, GdtNativeAd> map = GdtNativeSession.adMap;
        if (map != null) {
            GdtNativeAd nativeAd = map.get(adView);
            if (nativeAd != null) {
                // A close is reported as a dislike click with an empty map, followed by a dislike
                // selection of index -1 with the same reason text.
                nativeAd.notifyDislikeClick("gdt信息流模板dislike接口无关闭原因", new HashMap());
                nativeAd.notifyDislikeSelect(-1, "gdt信息流模板dislike接口无关闭原因");
            }
            // The entry is removed even when no ad was found, and the view is destroyed whether or
            // not the map exists.
            map.remove(adView);
        }
        if (adView != null) {
            adView.destroy();
        }

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Map<NativeExpressADView, GdtNativeAd> map = GdtNativeSession.adMap;
        if (map != null) {
            GdtNativeAd nativeAd = map.get(adView);
            if (nativeAd != null) {
                nativeAd.notifyRenderSuccess(-1, -2);
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error is still reported as a failure with code 80001.
        if (adError != null) {
            this.owner.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            this.owner.loader.notifyAdFailed(80001, "adError is null");
        }
    }
}
