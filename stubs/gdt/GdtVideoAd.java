// Stand-in for the base of GroMore's GDT native ads with video (ad SDK, not served): video events sent on to the mediation bridge.
package gdt;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtVideoAd {
    public Function<SparseArray<Object>, Object> bridge;

    public void notifyOnVideoStart() {
        send(60014, null, null);
    }

    public void notifyOnVideoPause() {
        send(60015, null, null);
    }

    public void notifyOnVideoComplete() {
        send(60005, null, null);
    }

    public void notifyOnVideoError(int code, String msg) {
        send(60010, code, msg);
    }

    protected void send(int event, Object code, Object msg) {
        if (bridge == null) {
            return;
        }
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, event);
        array.put(-99999985, Void.class);
        if (code != null) {
            array.put(8014, code);
            array.put(8015, msg);
        }
        bridge.apply(array);
    }
}
