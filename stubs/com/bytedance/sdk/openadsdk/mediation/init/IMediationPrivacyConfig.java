// Stand-in for GroMore's IMediationPrivacyConfig (ad SDK, not served): the privacy answers an app gives the SDK, in the form the app implements it.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public interface IMediationPrivacyConfig {
    List<String> getCustomAppList();

    List<String> getCustomDevImeis();

    void isCanUseOaid();

    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
