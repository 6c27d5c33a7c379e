/*
 * Handles taps on PinDouDetailActivity by actionId. Ids 0 and 1 show a rewarded ad, with
 * SaveAsTemplateCallback or SaveWorkCallback as its callback. Ids 2 and 3 call onTabChanged with
 * true or false, and any other id closes the screen. Each branch repeats the same 500 ms guard,
 * keyed by tag -101 on the tapped view.
 */
package com.galnolin.xinli.ui.activity

import android.view.View
import com.ixvivan.biz.util.AdDisplayHelper

class DetailActionClickListener(
    private val activity: PinDouDetailActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // each action ignores repeated taps within 500 ms
        when (actionId) {
            0 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // The stored time belongs to the view, not the id, so the guard only ever compares
                // taps on that one view.
                if (currentTimeMillis - (view.getTag(-101) as? Long ?: 0L) < 500L) return
                view.setTag(-101, currentTimeMillis)
                AdDisplayHelper.showRewardedAd(
                    activity, SaveAsTemplateCallback(activity)
                )
            }
            1 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - (view.getTag(-101) as? Long ?: 0L) < 500L) return
                view.setTag(-101, currentTimeMillis)
                AdDisplayHelper.showRewardedAd(
                    activity, SaveWorkCallback(activity)
                )
            }
            2 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - (view.getTag(-101) as? Long ?: 0L) < 500L) return
                view.setTag(-101, currentTimeMillis)
                activity.onTabChanged(true)
            }
            3 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - (view.getTag(-101) as? Long ?: 0L) < 500L) return
                view.setTag(-101, currentTimeMillis)
                activity.onTabChanged(false)
            }
            else -> { // goBack
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - (view.getTag(-101) as? Long ?: 0L) < 500L) return
                view.setTag(-101, currentTimeMillis)
                activity.finish()
            }
        }
    }
}
