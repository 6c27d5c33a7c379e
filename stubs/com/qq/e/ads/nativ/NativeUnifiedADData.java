// Stand-in for GDT's NativeUnifiedADData (Tencent ad SDK, not served): a self-rendered native ad as the adapter holds it.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
