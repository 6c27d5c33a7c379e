// Stand-in for GDT's UnifiedInterstitialAD (Tencent ad SDK, not served): the interstitial ad as the adapter holds it.
package com.qq.e.ads.interstitial2;

public final class UnifiedInterstitialAD {
}
