// Stand-in for GroMore's GdtSplashLoader (ad SDK, not served): the GDT splash it loaded.
package gdt;

import com.qq.e.ads.splash.SplashAD;

public class GdtSplashLoader extends GdtBridgeLoader {
    public SplashAD splashAd;
}
