package app.refresh.tasks;

import util.RequestHelper;

import com.bumptech.glide.manager.m_2;
import com.bumptech.glide.manager.n_2;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * 按 kind 分发的 `Runnable`：0 让 `QMUIPullRefreshLayout` 进入刷新状态，其余情况更新状态并在变化时通知监听者。
 */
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
        // Kind 0 requires target to be a QMUIPullRefreshLayout; any other kind casts target to
        // m_2, so a mismatched pair throws ClassCastException.
        switch (kind) {
            case 0:
                final QMUIPullRefreshLayout layoutSelf = (QMUIPullRefreshLayout) target;
                layoutSelf.setTargetViewToTop(layoutSelf.c_3);
                if (flag) {
                    layoutSelf.I = 2;
                    layoutSelf.invalidate();
                } else {
                    layoutSelf.g(layoutSelf.t, true);
                }
                // While b stays true, repeated runs skip d.a() and onRefresh, so those calls
                // happen once per b transition.
                if (!layoutSelf.b) {
                    layoutSelf.b = true;
                    layoutSelf.d.a();
                    if (layoutSelf.i != null) {
                        layoutSelf.i.onRefresh();
                    }
                }
                break;

            default:
                final m_2 compatSelf = (m_2) target;
                // Checked before touching state, so mutation happens on the main thread.
                RequestHelper.assertMainThread();
                final n_2 state = compatSelf.a;
                boolean isConnected = state.a;
                state.a = flag;
                // b.a is called only on an actual change; a repeat with the same flag stays
                // silent.
                if (isConnected != flag) {
                    state.b.a(flag);
                }
                break;
        }
    }
}
