// Stand-in for GroMore's GDT native-ad loader base (ad SDK, not served): the bridge back to the mediation layer, told of loaded ads or a failure.
package com.bytedance.msdk.adapter.gdt;

import android.util.SparseArray;

import java.util.List;
import java.util.function.Function;

public class GdtNativeLoader {
    private final Function<SparseArray<Object>, Object> bridge;

    public GdtNativeLoader(Function<SparseArray<Object>, Object> bridge) {
        this.bridge = bridge;
    }

    public Function<SparseArray<Object>, Object> getGMBridge() {
        return bridge;
    }

    public void notifyAdSuccess(List<Object> ads) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 60000);
        array.put(50015, ads);
        bridge.apply(array);
    }

    public void notifyAdFailed(int code, String msg) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 60001);
        array.put(8014, code);
        array.put(8015, msg);
        bridge.apply(array);
    }
}
