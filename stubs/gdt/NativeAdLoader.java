// Stand-in for GroMore's GDT self-rendered native loader (ad SDK, not served): the slot config its items keep.
package gdt;

public class NativeAdLoader extends GdtAdObject {
    public Object adConfig;
}
