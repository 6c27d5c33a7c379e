// Stand-in for GDT's UnifiedInterstitialAD (Tencent ad SDK, not served): the interstitial ad as the adapter holds it; without the SDK there is nothing to show.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public final class UnifiedInterstitialAD {
    public void showFullScreenAD(Activity activity) {
    }
}
