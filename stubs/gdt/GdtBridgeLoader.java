// Stand-in for the base of GroMore's GDT full-screen, reward, splash, express and feed loaders (ad SDK, not served): the bridge to the mediation layer and the wrapper of the loaded ad.
package gdt;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtBridgeLoader {
    public Function<SparseArray<Object>, Object> bridge;
    public GdtAdSession ad;

    public void ensureAd() {
        if (ad == null) {
            ad = new GdtAdSession(1);
        }
    }
}
