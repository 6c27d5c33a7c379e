/*
 * Shows a single reusable, non-cancelable loading dialog with an optional message. The dialog is
 * built on the first showLoading call and then kept in dialog for later calls. The host supplies
 * isAlive to skip showing, showDialog to display the dialog, and a fallback that runs after Back
 * closes it. The binding arrives later through onBound, so the message waits in msg until then,
 * and release clears both references.
 */
package com.ixvivan.common.base

import android.view.View
import com.galnolin.xinli.R
import com.ixvivan.common.databinding.BaseLayoutLoadingBinding
import com.ixvivan.common.dialog.BindingDialog
import dialogs.DialogFactory

/**
 * 可复用的 loading dialog 委托：创建 / 展示 / dismiss / 绑定释放。
 */
class LoadingDelegate(
    private val isAlive: () -> Boolean,
    private val showDialog: (BindingDialog<BaseLayoutLoadingBinding>) -> Unit,
    private val onBackPressedFallback: () -> Unit,
) {

    private var dialog: BindingDialog<BaseLayoutLoadingBinding>? = null
    private var binding: BaseLayoutLoadingBinding? = null
    private var msg = ""

    fun dismissLoading() {
        dialog?.dismissAllowingStateLoss()
    }

    fun showLoading(loadingMsg: String = "") {
        if (!isAlive()) return
        msg = loadingMsg
        val d = dialog ?: DialogFactory.createDialog<BaseLayoutLoadingBinding> {
            layoutRes = R.layout.base_layout_loading
            dimAmount = 0.4F
            setCancelableFlag(false)
            setTouchOutsideCancelable(false)
            onBackPressed = {
                // Back 键：dismiss 自身后交给 onBackPressedFallback。
                dismissLoading()
                onBackPressedFallback()
            }
            onBound = { b, _ ->
                binding = b
                applyLoadingMsg(b, msg)
            }
        }.also { dialog = it }
        // A dialog that is already added is not shown again; only its text is updated, which works
        // only once onBound has set binding.
        if (d.isAdded) {
            binding?.let { applyLoadingMsg(it, loadingMsg) }
            return
        }
        showDialog(d)
    }

    fun release() {
        runCatching { dialog?.dismiss() }
        dialog = null
        binding = null
    }

    private fun applyLoadingMsg(binding: BaseLayoutLoadingBinding, msg: String) {
        if (msg.isBlank()) {
            binding.stateViewMsg.visibility = View.GONE
        } else {
            binding.stateViewMsg.visibility = View.VISIBLE
            binding.stateViewMsg.text = msg
        }
    }
}
