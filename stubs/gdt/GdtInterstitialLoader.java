// Stand-in for GroMore's GdtInterstitialLoader (ad SDK, not served): the GDT interstitial it loaded.
package gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class GdtInterstitialLoader extends GdtBridgeLoader {
    public UnifiedInterstitialAD interstitialAd;
}
