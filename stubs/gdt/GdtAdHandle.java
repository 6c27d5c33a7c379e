// Stand-in for GroMore's wrapper of a loaded GDT splash or native ad (ad SDK, not served): also keeps the loader it came from.
package gdt;

public class GdtAdHandle extends GdtAdSession {
    public Object owner;

    public GdtAdHandle(int kind) {
        super(kind);
    }
}
