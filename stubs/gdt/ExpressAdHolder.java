// Stand-in for GroMore's GDT reward-video ad (ad SDK, not served): its slot's reward.
package gdt;

public class ExpressAdHolder extends GdtAdObject {
    public GdtAdSlot adSlot = new GdtAdSlot();
}
