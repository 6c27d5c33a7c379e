// Stand-in for the CSJ SDK's start-up listener (shrunk name adcallback.AdListenerAdapter, ad SDK, not served): wraps the hook the init path hands it.
package adcallback;

import hooks.SdkHook;

public final class AdListenerAdapter {
    public final SdkHook hook;

    public AdListenerAdapter(SdkHook hook) {
        this.hook = hook;
    }
}
