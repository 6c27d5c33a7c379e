// Stand-in for GroMore's GDT feed-ad event listener (ad SDK, not served): bound to the ad item it reports for.
package gdt;

public class GdtFeedAdListener {
    public final GdtFeedAd item;

    public GdtFeedAdListener(GdtFeedAd item) {
        this.item = item;
    }
}
