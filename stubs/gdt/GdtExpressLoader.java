// Stand-in for GroMore's GdtExpressLoader (ad SDK, not served).
package gdt;

public class GdtExpressLoader extends GdtBridgeLoader {
}
