/*
 * Picks one of four dialogs by an integer type and shows it through BaseDialog on the given
 * context, passing the confirm callback to that dialog's setup lambda. The secondary constructor
 * fixes the type to the exit confirmation dialog.
 */
package com.ixvivan.biz.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ixvivan.biz.activity.XHMainActivity
import com.ixvivan.common.dialog.BaseDialog
import dialogs.DialogFactory

/**
 * Only the values 0 to 2 select a named dialog; any other value reaches the else branch.
 */
private const val TYPE_ACCOUNT_DESTROY = 0
private const val TYPE_APP_UPDATE = 1
private const val TYPE_EXIT_CONFIRM = 2

/** 启动弹窗：用于弹出。 */
class DialogLauncher(val context: Context, private val type: Int) {

  constructor(mContext: XHMainActivity<*>) : this(mContext, TYPE_EXIT_CONFIRM)

  /** 按类型弹出对应的对话框，其他类型弹出隐私未同意提示。 */
  fun show(
    onConfirm: () -> Unit,
  ) {
    when (type) {
      TYPE_EXIT_CONFIRM -> {
        val bindingDialog = DialogFactory.createDialog(ExitConfirmShowLambda(onConfirm))
        // context must be a FragmentActivity in every branch, or the cast throws.
        BaseDialog.show(context as FragmentActivity, bindingDialog)
      }
      TYPE_ACCOUNT_DESTROY -> {
        val bindingDialog = DialogFactory.createDialog(AccountDestroyShowLambda(onConfirm))
        BaseDialog.show(context as FragmentActivity, bindingDialog)
      }
      TYPE_APP_UPDATE -> {
        val bindingDialog = DialogFactory.createDialog(AppUpdateShowLambda(onConfirm))
        BaseDialog.show(context as FragmentActivity, bindingDialog)
      }
      else -> {
        val bindingDialog = DialogFactory.createDialog(PrivacyNotAgreeTipShowLambda(this, onConfirm))
        BaseDialog.show(context as FragmentActivity, bindingDialog)
      }
    }
  }
}
