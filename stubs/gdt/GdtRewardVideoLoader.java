// Stand-in for GroMore's GdtRewardVideoLoader (ad SDK, not served).
package gdt;

public class GdtRewardVideoLoader extends GdtBridgeLoader {
}
