/*
 * Acts on an AdWrapper by kind. Kind 0 destroys its ad and nulls the field, so running it again
 * does nothing. Any other kind sends a win notification with the wrapper's CPM truncated to an
 * int.
 */
package app.ads.task;

public final class AdReleaseRunnable implements Runnable {
    public final AdWrapper holder;

    public final int kind;

    public AdReleaseRunnable(AdWrapper holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                if (null != holder.ad) {
                    holder.ad.destroy();
                    holder.ad = null;
                }
            }
            default -> {
                AdWrapper owner = holder;
                owner.ad.sendWinNotification((int) owner.getCpm());
            }
        }
    }
}
