// Stand-in for GroMore's wrapper of a GDT full-screen ad (ad SDK, not served; the shrinker put it in app.ads.task): the ad, its price and its state.
package app.ads.task;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

public class AdWrapper {
    public LiteAbstractAD ad;
    public double cpm;
    public Context context;

    public double getCpm() {
        return cpm;
    }

    public Object status() {
        return ad != null && ad.isValid() ? 2 : 4;
    }

    public void attach(Context context) {
        this.context = context;
    }
}
