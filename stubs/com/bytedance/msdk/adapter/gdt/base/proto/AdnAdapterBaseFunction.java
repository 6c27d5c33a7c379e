// Stand-in for GroMore's AdnAdapterBaseFunction (ad SDK, not served): an ad network adapter's entry point.
package com.bytedance.msdk.adapter.gdt.base.proto;

public interface AdnAdapterBaseFunction {
}
