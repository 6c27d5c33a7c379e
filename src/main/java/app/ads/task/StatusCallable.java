/*
 * Reports an AdWrapper's status as a Callable. Kind 0 returns 2 when the wrapped ad exists and
 * isValid is true, and 4 otherwise, including when no ad is set. Any other kind returns whatever
 * holder.status() gives.
 */
package app.ads.task;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class StatusCallable implements Callable {
    public final AdWrapper holder;

    public final int kind;

    public StatusCallable(AdWrapper holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0 -> {
                LiteAbstractAD liteAbstractAD = holder.ad;
                return (null != liteAbstractAD && liteAbstractAD.isValid()) ? 2 : 4;
            }
            default -> {
                return holder.status();
            }
        }
    }
}
