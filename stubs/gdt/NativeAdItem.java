// Stand-in for GroMore's GDT self-rendered native ad item (ad SDK, not served): one loaded ad with its loader, config and callback.
package gdt;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

public class NativeAdItem {
    public final NativeAdLoader loader;
    public final NativeUnifiedADData adData;
    public final Object adConfig;
    public final Function<SparseArray<Object>, Object> adCallback;

    public NativeAdItem(NativeAdLoader loader, NativeUnifiedADData adData, Object adConfig,
                        Function<SparseArray<Object>, Object> adCallback) {
        this.loader = loader;
        this.adData = adData;
        this.adConfig = adConfig;
        this.adCallback = adCallback;
    }
}
