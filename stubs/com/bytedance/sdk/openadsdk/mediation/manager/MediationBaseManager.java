// Stand-in for GroMore's mediation manager of a loaded ad (ad SDK, not served): its eCPM info, whether it is a template ad, whether it can still be shown, and its release.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.function.BooleanSupplier;

public final class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;
    private final boolean express;
    private final BooleanSupplier unshown;
    private boolean destroyed;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm, boolean express, BooleanSupplier unshown) {
        this.showEcpm = showEcpm;
        this.express = express;
        this.unshown = unshown;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public boolean isExpress() {
        return express;
    }

    public boolean isReady() {
        return !destroyed && unshown.getAsBoolean();
    }

    public void destroy() {
        destroyed = true;
    }
}
