// Stand-in for GroMore's GDT reward-video loader (ad SDK, not served): answers its ad's first load callback once.
package gdt;

public class RewardVideoLoader extends GdtAdObject {
    public boolean callbackHandled;
    public ExpressAdHolder owner;
}
