/*
 * Opens one of three agreement pages for the privacy settings screen, chosen by the action code.
 * Code 0 opens the user agreement, 1 the privacy policy, and any other value the children's
 * privacy policy. Each address is read from AdSwitchHelper.protocolData when the click happens,
 * not when the listener is built, so later changes to that data are picked up. Each branch
 * debounces, then calls WebLauncher.open with the owner fragment's context and a page title.
 */
package app.ui

import android.view.View
import com.ixvivan.biz.util.AdSwitchHelper

// Clicks within 500 ms of the last accepted one (time kept in tag -101) are ignored.
class PrivacyPolicyClickListener(private val owner: PrivacySettingsFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    // requireContext throws if the owning fragment is no longer attached when the
                    // click arrives.
                    WebLauncher.open(owner.requireContext(), AdSwitchHelper.protocolData.userAgreement, "用户协议")
                }
            }
            1 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    WebLauncher.open(owner.requireContext(), AdSwitchHelper.protocolData.privacyPolicy, "隐私政策")
                }
            }
            else -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    WebLauncher.open(owner.requireContext(), AdSwitchHelper.protocolData.childrenPrivacyPolicy, "儿童隐私政策")
                }
            }
        }
    }
}
