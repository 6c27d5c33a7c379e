// Stand-in for GroMore's GDT express native session (ad SDK, not served; the shrinker put it in app.ads.task): the loader it reports to and the ads loaded, by view. With no GDT SDK in this build a load finds no ad.
package app.ads.task;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import gdt.GdtNativeAd;

public class GdtNativeSession {
    public static final Map<NativeExpressADView, GdtNativeAd> adMap = new ConcurrentHashMap<>();

    public final GdtNativeLoader loader;
    public boolean biddingEnabled;

    public GdtNativeSession(GdtNativeLoader loader) {
        this.loader = loader;
    }

    /**
     * Context and slot values are ignored, and onNoAD fires before load returns; GDT itself
     * requests ads for the slot and answers later.
     */
    public void load(Context context, MediationAdSlotValueSet slotValues) {
        new GdtNativeAdListener(this).onNoAD(new AdError(80001, "no GDT ad"));
    }
}
