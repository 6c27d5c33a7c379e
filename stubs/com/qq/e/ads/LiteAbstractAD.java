// Stand-in for GDT's LiteAbstractAD (Tencent ad SDK, not served): a loaded ad that may still be shown, with its price.
package com.qq.e.ads;

import android.app.Activity;

public abstract class LiteAbstractAD {
    public abstract boolean isValid();

    public abstract int getECPM();

    public abstract void showAD(Activity activity);

    public abstract void setBidECPM(int price);

    public abstract void sendWinNotification(int price);

    public abstract void destroy();
}
