/*
 * Shows the privacy settings screen: a personalised-recommendation switch backed by KeyValueStore,
 * plus links to the agreement pages. The switch state is read once when the view is created. Each
 * toggle writes the new state back and logs it.
 */
package app.ui

import android.content.Context
import com.hjq.permissions.ActivityStarter
import android.os.Bundle
import android.view.View
import com.ixvivan.biz.databinding.FragmentPriacyListBinding
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.common.base.BaseFragment
import com.ixvivan.common.utils.KeyValueStore
import app.ads.sdk.Logger2 as AppLog

class PrivacySettingsFragment : BaseFragment<FragmentPriacyListBinding>() {

    companion object {
        /** 打开页面 */
        fun go(context: Context) {
            ActivityStarter(context).startFragment(PrivacySettingsFragment::class.java)
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    private fun setupViews() {
        val b = mViewBinding
        // The stored flag defaults to true, so a user who never toggled the switch sees
        // recommendations on.
        b.swRecommend.isChecked = KeyValueStore.instance.getBoolean("sp_personality_recommend", true)
        // The children's policy link is hidden when its address is empty. Its listener is still
        // attached below, but a GONE view receives no taps.
        b.tvChildPrivacy.visibility = if (AdSwitchHelper.protocolData.childrenPrivacyPolicy.isEmpty()) View.GONE else View.VISIBLE
        b.tvUser.setOnClickListener(PrivacyPolicyClickListener(this, 0))
        b.tvPrivacy.setOnClickListener(PrivacyPolicyClickListener(this, 1))
        b.tvChildPrivacy.setOnClickListener(PrivacyPolicyClickListener(this, 2))
        // The switch is set before this listener is attached, so restoring the stored value
        // neither writes it back nor logs it.
        b.swRecommend.setOnCheckedChangeListener { _, isChecked ->
            KeyValueStore.instance.putBoolean("sp_personality_recommend", isChecked)
            AppLog.log("个性化推荐" + (if (isChecked) "已开启" else "已关闭"))
        }
    }
}
