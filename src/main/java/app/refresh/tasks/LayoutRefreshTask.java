package app.refresh.tasks;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * 在 `Runnable` 中以保存的参数调用 `QMUIPullRefreshLayout.setToRefreshDirectly`。
 */
public final class LayoutRefreshTask implements Runnable {
    public final QMUIPullRefreshLayout layout;
    public final long position;
    public final boolean animate;

    public LayoutRefreshTask(QMUIPullRefreshLayout layout, long position, boolean animate) {
        this.layout = layout;
        this.position = position;
        this.animate = animate;
    }

    @Override
    public final void run() {
        // Values are captured at construction, so setToRefreshDirectly receives them as they were when the task was
        // created, not when it runs.
        long currentTime = position;
        boolean isAuto = animate;
        layout.setToRefreshDirectly(currentTime, isAuto);
    }
}
