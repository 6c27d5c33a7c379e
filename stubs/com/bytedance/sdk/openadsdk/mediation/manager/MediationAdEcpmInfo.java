// Stand-in for GroMore's MediationAdEcpmInfo (ad SDK, not served): which network filled a slot and at what eCPM.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "MediationAdEcpmInfo{sdkName=" + sdkName + ", slotId=" + slotId + ", ecpm=" + ecpm + "}";
    }
}
