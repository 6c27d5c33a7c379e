// Stand-in for GroMore's GDT feed ad item (ad SDK, not served).
package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class GdtFeedAd {
    public boolean released;
    public GdtFeedAdListener listener;
    public NativeUnifiedADData adData;
}
