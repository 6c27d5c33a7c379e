// Stand-in for GDT's SplashAD (Tencent ad SDK, not served): the splash ad as the adapter holds it.
package com.qq.e.ads.splash;

public final class SplashAD {
}
