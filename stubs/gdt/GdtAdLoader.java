// Stand-in for GroMore's mediation loader that its GDT adapter reports to (ad SDK, not served): the bidding mode, and load results sent on to the mediation bridge.
package gdt;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtAdLoader {
    public static final int CLIENT_BIDDING = 1;
    public static final int MULTI_BIDDING = 2;
    public static final int SERVER_BIDDING = 3;

    public Function<SparseArray<Object>, Object> bridge;
    public int biddingType;

    public boolean isClientBidding() {
        return biddingType == CLIENT_BIDDING;
    }

    public boolean isMultiBidding() {
        return biddingType == MULTI_BIDDING;
    }

    public boolean isServerBidding() {
        return biddingType == SERVER_BIDDING;
    }

    public void notifyAdSuccess(Object ad, Function<SparseArray<Object>, Object> callback) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 60000);
        array.put(50005, ad);
        array.put(50020, callback);
        send(array);
    }

    public void notifyAdFailed(int code, String msg) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 60001);
        array.put(8014, code);
        array.put(8015, msg);
        send(array);
    }

    public void notifyAdCache(Function<SparseArray<Object>, Object> callback, int code, String msg) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 60003);
        array.put(8014, code);
        array.put(8015, msg);
        array.put(50020, callback);
        send(array);
    }

    private void send(SparseArray<Object> array) {
        if (bridge != null) {
            bridge.apply(array);
        }
    }
}
