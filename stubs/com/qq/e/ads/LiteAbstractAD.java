// Stand-in for GDT's LiteAbstractAD (Tencent ad SDK, not served): a loaded ad that may still be shown.
package com.qq.e.ads;

public abstract class LiteAbstractAD {
    public abstract boolean isValid();
}
