// Stand-in for GroMore's GDT unified native ad (ad SDK, not served).
package gdt;

public class NativeUnifiedLoader extends GdtVideoAd {
}
