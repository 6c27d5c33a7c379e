// Stand-in for GroMore's holder of a GDT full-screen express ad (ad SDK, not served; the shrinker put it in app.ads.task): the ad and the loader's bidding mode.
package app.ads.task;

import com.qq.e.ads.LiteAbstractAD;

import gdt.GdtAdLoader;

public class ExpressAdHolder {
    public LiteAbstractAD liteAd;
    public GdtAdLoader bidConfig = new GdtAdLoader();
}
