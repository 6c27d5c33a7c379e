// Stand-in for GroMore's GDT native-ad event listener (ad SDK, not served): bound to the ad item it reports for.
package gdt;

public class GdtNativeAdListener {
    public final GdtNativeAd item;

    public GdtNativeAdListener(GdtNativeAd item) {
        this.item = item;
    }
}
