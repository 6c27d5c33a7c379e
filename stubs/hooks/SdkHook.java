// Stand-in for a CSJ SDK start-up hook (shrunk name hooks.SdkHook, ad SDK, not served): its kind.
package hooks;

public final class SdkHook {
    public final int kind;

    public SdkHook(int kind) {
        this.kind = kind;
    }
}
