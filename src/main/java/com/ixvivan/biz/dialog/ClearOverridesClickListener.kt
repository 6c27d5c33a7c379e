/*
 * Resets every debug override the dialog holds to the empty string, then redraws the labels. In
 * each option list, the empty string is the value of the first, server-following entry. The refs
 * and the splash array are shared with the dialog's other listeners, so clearing them here changes
 * the current value those listeners read later.
 */
package com.ixvivan.biz.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvivan.biz.databinding.DialogXhDebugBinding
import kotlin.jvm.internal.Ref

/** 清除覆盖点击监听器：用于处理点击事件。 */
class ClearOverridesClickListener(
  private val auditRef: Ref.ObjectRef<String>,
  private val allAdRef: Ref.ObjectRef<String>,
  private val interRef: Ref.ObjectRef<String>,
  private val bannerRef: Ref.ObjectRef<String>,
  private val rewardRef: Ref.ObjectRef<String>,
  private val nativeRef: Ref.ObjectRef<String>,
  private val channelRef: Ref.ObjectRef<String>,
  private val splashValues: Array<String>,
  private val binding: DialogXhDebugBinding,
  private val realChannel: String,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    this.auditRef.element = ""
    this.allAdRef.element = ""
    this.interRef.element = ""
    this.bannerRef.element = ""
    this.rewardRef.element = ""
    this.nativeRef.element = ""
    this.channelRef.element = ""
    // fill changes the shared array in place, so SplashBadgeClickListener instances that hold the
    // same array see the cleared values.
    this.splashValues.fill("")
    // The audit and channel labels are redrawn through DebugDialogBinder; the five ad labels and
    // the splash badges are styled directly below.
    DebugDialogBinder.updateAuditState(this.binding, this.auditRef)
    DebugDialogBinder.updateChannelState(this.channelRef, this.binding, this.realChannel)
    for (textView in arrayOf<TextView?>(
      this.binding.tvAllAdState,
      this.binding.tvInterState,
      this.binding.tvBannerState,
      this.binding.tvRewardState,
      this.binding.tvNativeState,
    )) {
      // An empty value matches the first adOptions entry, so each label shows that entry's text
      // and color.
      DebugDialogHelper.applyOptionStyle(
        view = textView!!,
        value = "",
        options = DebugDialogHelper.adOptions,
      )
    }
    val childCount: Int = this.binding.llSplashContainer.childCount
    for (i in 0 until childCount) {
      val childAt: View = this.binding.llSplashContainer.getChildAt(i)
      // Each splash row is expected to be a LinearLayout whose second child is the badge; rows of
      // any other type, or without a TextView at that position, are skipped.
      if (childAt is LinearLayout) {
        val textView: TextView? = childAt.getChildAt(1) as? TextView
        if (textView != null) {
          DebugDialogHelper.applyOptionStyle(
            view = textView,
            value = "",
            options = DebugDialogHelper.adOptions,
          )
        }
      }
    }
  }
}
