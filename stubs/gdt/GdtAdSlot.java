// Stand-in for GroMore's ad slot as its GDT adapter reads it (ad SDK, not served): the reward a reward video grants.
package gdt;

public class GdtAdSlot {
    public int rewardAmount;
    public String rewardName;
}
