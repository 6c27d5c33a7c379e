// Stand-in for the CSJ SDK's config holder (shrunk name adsdk.AdConfigHolder, ad SDK, not served): the config start() reads.
package adsdk;

public final class AdConfigHolder {
    public static AdConfig config;

    private AdConfigHolder() {
    }
}
