/*
 * Handles two kinds of label click with one class: kind 0 opens the channel popup, and any other
 * kind opens the ad switch popup. The three untyped values are cast according to kind. For kind 0,
 * callers must pass the binding, the channel ref and the real channel; for any other kind, a
 * label, a getter and a setter. A value of the wrong type fails at its cast when the label is
 * clicked.
 */
package com.ixvivan.biz.dialog

import android.view.View
import android.widget.TextView
import com.ixvivan.biz.databinding.DialogXhDebugBinding
import kotlin.jvm.internal.Ref

/** Debug选项点击监听器：用于处理点击事件。 */
class DebugOptionClickListener(
  private val kind: Int,
  private val firstValue: Any,
  private val secondValue: Any,
  private val thirdValue: Any,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> {
        val binding = firstValue as DialogXhDebugBinding
        val channelRef = secondValue as Ref.ObjectRef<String>
        val realChannel = thirdValue as String
        DebugDialogHelper.showOptionPopup(
          anchor = binding.tvChannelState,
          options = DebugDialogHelper.channelOptions,
          currentValue = channelRef.element,
          onSelected = ChannelNameListener(channelRef, binding, realChannel),
        )
      }
      else -> {
        val textView = firstValue as TextView
        val getter = secondValue as () -> String
        val setter = thirdValue as (String) -> Unit
        DebugDialogHelper.showOptionPopup(
          anchor = textView,
          options = DebugDialogHelper.adOptions,
          currentValue = getter(),
          onSelected = AdValueListener(setter, textView, getter),
        )
      }
    }
  }
}
