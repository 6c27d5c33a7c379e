// Stand-in for GroMore's GDT splash loader (ad SDK, not served).
package gdt;

public class SplashLoader extends GdtAdObject {
}
