// Stand-in for GroMore's GdtFeedLoader (ad SDK, not served): a failed load goes to the mediation bridge.
package gdt;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

public class GdtFeedLoader extends GdtBridgeLoader {
    public static void notifyError(GdtFeedLoader loader, AdError adError) {
        if (loader.bridge == null) {
            return;
        }
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 60001);
        array.put(-99999985, null);
        array.put(50006, new GdtAdError(adError));
        loader.bridge.apply(array);
    }
}
