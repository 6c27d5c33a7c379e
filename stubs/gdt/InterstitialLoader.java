// Stand-in for GroMore's GDT interstitial loader (ad SDK, not served).
package gdt;

public class InterstitialLoader extends GdtAdObject {
}
