/*
 * Performs one check picked by kind when run. For kind 0, the cast throws ClassCastException when
 * target is a non-null object of another type, and a null target passes.
 */
package app.refresh.tasks;

import com.bumptech.glide.util.Util;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public final class RefreshDispatchTask implements Runnable {
    public final boolean flag;
    public final int kind;
    public final Object target;

    public RefreshDispatchTask(boolean flag, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Kind 0 requires target to be a QMUIPullRefreshLayout.
        switch (kind) {
            case 0:
                final QMUIPullRefreshLayout layoutSelf = (QMUIPullRefreshLayout) target;
                break;

            default:
                // Any kind other than 0, such as 1 or -1, fails here unless run on the main
                // thread.
                Util.assertMainThread();
                break;
        }
    }
}
