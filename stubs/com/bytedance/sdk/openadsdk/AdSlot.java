// Stand-in for CSJ's AdSlot (ad SDK, not served): what a load asks for: the slot id, how many ads, and the template size in dp.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private float expressWidth;
    private float expressHeight;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public void setExpressWidth(float expressWidth) {
        this.expressWidth = expressWidth;
    }

    public float getExpressHeight() {
        return expressHeight;
    }

    public void setExpressHeight(float expressHeight) {
        this.expressHeight = expressHeight;
    }
}
