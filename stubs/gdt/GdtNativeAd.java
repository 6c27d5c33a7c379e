// Stand-in for GroMore's GDT native ad (ad SDK, not served): one express or self-rendered native ad, whose events go on to the mediation bridge.
package gdt;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.Map;
import java.util.function.Function;

import app.ads.task.GdtNativeSession;

public class GdtNativeAd extends GdtVideoAd {
    public GdtNativeLoader loader;
    public boolean released;
    public GdtNativeAdListener listener;
    public NativeUnifiedADData adData;
    public boolean flag;
    public NativeExpressADView adView;
    public GdtNativeSession session;
    public boolean biddingEnabled;
    public int biddingType;

    public GdtNativeAd() {
    }

    public GdtNativeAd(GdtNativeLoader loader, Function<SparseArray<Object>, Object> bridge) {
        this.loader = loader;
        this.bridge = bridge;
    }

    public boolean isClientBidding() {
        return biddingEnabled && biddingType == GdtAdLoader.CLIENT_BIDDING;
    }

    public boolean isMultiBidding() {
        return biddingEnabled && biddingType == GdtAdLoader.MULTI_BIDDING;
    }

    public void notifyNativeValue(SparseArray<Object> values) {
        if (bridge != null) {
            bridge.apply(values);
        }
    }

    public void notifyRenderFail(NativeExpressADView view, int code, String msg) {
        send(60016, code, msg);
    }

    public void notifyRenderSuccess(float width, float height) {
        if (bridge == null) {
            return;
        }
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 60017);
        array.put(-99999985, Void.class);
        array.put(50014, width);
        array.put(50016, height);
        bridge.apply(array);
    }

    public void notifyOnShowAd() {
        send(60009, null, null);
    }

    public void notifyOnClickAd() {
        send(60004, null, null);
    }

    public void notifyDislikeClick(String reason, Map<String, Object> extra) {
        send(60006, -1, reason);
    }

    public void notifyDislikeSelect(int position, String reason) {
        send(60006, position, reason);
    }
}
