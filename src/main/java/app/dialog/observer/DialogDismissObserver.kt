/*
 * Dismisses the given dialog when the lifecycle it is registered on reaches ON_DESTROY; it does
 * nothing until it is added as an observer.
 */
package app.dialog.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvivan.common.dialog.ViewDialog

/**
 * 监听弹窗所属页面生命周期，页面销毁时自动关闭弹窗
 */
class DialogDismissObserver(
    val dialog: ViewDialog
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        dialog.dismissAllowingStateLoss()
    }
}
