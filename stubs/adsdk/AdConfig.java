// Stand-in for the CSJ SDK's start-up config (shrunk name adsdk.AdConfig, ad SDK, not served): TTAdConfig with the settings the app's init sets.
package adsdk;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.Map;

public final class AdConfig extends TTAdConfig {
    public boolean useTextureView;
    public boolean reportErrors;
    public boolean installExitDialog;
    public Object adListener;
    public int logLevel;
    public boolean supportMultiProcess;
    public Map<String, Object> extra;
}
