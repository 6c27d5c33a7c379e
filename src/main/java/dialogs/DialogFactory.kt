/*
 * createDialog presets full width, a 0.6 dim, cancelling by outside touch and the cancelable flag,
 * and a fresh tag, then runs block.
 */
package dialogs

import androidx.databinding.ViewDataBinding
import com.ixvivan.common.dialog.BindingDialog
import java.util.UUID

object DialogFactory {

    /**
     * 创建弹框
     */
    @JvmStatic
    fun <T : ViewDataBinding> createDialog(block: BindingDialog<T>.() -> Unit): BindingDialog<T> {
        return BindingDialog<T>().apply {
            widthPercent = 1F
            dimAmount = 0.6F
            setTouchOutsideCancelable(true)
            setCancelableFlag(true)
            dialogTag = UUID.randomUUID().toString()
            // block runs last, so the caller can override any preset above.
            block()
        }
    }
}
