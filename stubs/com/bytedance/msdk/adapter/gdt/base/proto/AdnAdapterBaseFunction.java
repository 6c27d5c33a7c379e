// Stand-in for GroMore's AdnAdapterBaseFunction (ad SDK, not served): an ad network adapter's entry point, answering calls by function id.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

public abstract class AdnAdapterBaseFunction {
    public Object applyFunction(int id, SparseArray values, Class cls) {
        return null;
    }

    public SparseArray get() {
        return null;
    }
}
