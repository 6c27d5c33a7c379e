// Stand-in for GroMore's holder of a GDT interstitial (ad SDK, not served; the shrinker put it in app.ads.task).
package app.ads.task;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class InterstitialHolder {
    public UnifiedInterstitialAD ad;
}
