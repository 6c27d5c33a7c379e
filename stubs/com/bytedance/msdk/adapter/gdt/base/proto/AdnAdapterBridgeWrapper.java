// Stand-in for GroMore's AdnAdapterBridgeWrapper (ad SDK, not served): an adapter entry point that wraps a bridge object.
package com.bytedance.msdk.adapter.gdt.base.proto;

public class AdnAdapterBridgeWrapper extends AdnAdapterBaseFunction {
    public final Object bridge;

    public AdnAdapterBridgeWrapper(Object bridge) {
        this.bridge = bridge;
    }
}
