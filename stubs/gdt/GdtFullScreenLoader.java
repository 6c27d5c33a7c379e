// Stand-in for GroMore's GdtFullScreenLoader (ad SDK, not served).
package gdt;

public class GdtFullScreenLoader extends GdtBridgeLoader {
}
