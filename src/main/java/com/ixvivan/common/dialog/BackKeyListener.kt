/*
 * Hands back-key events from a dialog to its owning fragment. Mode 0 treats the owner as a
 * BaseBottomSheetDialog and any other mode as a BaseDialog, whose onBackPressed runs when the back
 * key is released.
 */
package com.ixvivan.common.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

class BackKeyListener(
 owner: DialogFragment,
 private val mode: Int
) : DialogInterface.OnKeyListener {

 private val scope = owner

 override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
  // The owner's type must match the mode, or the cast fails with ClassCastException on the first
  // key event.
  when (mode) {
   0 -> {
    val owner = scope as BaseBottomSheetDialog
    if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
     // 这里暂时返回 false，让系统处理返回事件
    }
    return false
   }
   else -> {
    val owner = scope as BaseDialog
    if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
     owner.onBackPressed?.invoke()
    }
    // Returning false leaves the event unconsumed, so the dialog's own back handling still runs
    // after the callback.
    return false
   }
  }
 }
}
