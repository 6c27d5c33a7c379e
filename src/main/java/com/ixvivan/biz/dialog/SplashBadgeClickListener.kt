/*
 * Opens the ad switch popup on one splash slot's badge, marking the value at index in the shared
 * splashValues array as current and handing that slot to SplashOptionListener.
 */
package com.ixvivan.biz.dialog

import android.view.View
import android.widget.TextView

/** 开屏角标点击监听器：用于处理点击事件。 */
class SplashBadgeClickListener(private val index: Int, private val badge: TextView, private val splashValues: Array<String>) : View.OnClickListener {
  override fun onClick(view: View?) {
    DebugDialogHelper.showOptionPopup(
      anchor = badge,
      options = DebugDialogHelper.adOptions,
      currentValue = this.splashValues[this.index],
      onSelected = SplashOptionListener(this.splashValues, this.index, badge),
    )
  }
}
