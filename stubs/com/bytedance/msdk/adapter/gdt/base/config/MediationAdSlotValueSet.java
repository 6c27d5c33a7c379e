// Stand-in for GroMore's MediationAdSlotValueSet (ad SDK, not served): the slot settings an adapter receives.
package com.bytedance.msdk.adapter.gdt.base.config;

import java.util.Map;

public interface MediationAdSlotValueSet {
    Map<String, Object> getExtraObject();
}
