/*
 * Fills an about screen from the running app's own package data: the icon and label come from the
 * PackageManager using this context's applicationInfo, and the version comes from
 * CommonUtils.getPackageInfo. The companion go opens the fragment through ActivityStarter, so
 * callers need only a Context.
 */
package app.ui

import android.content.Context
import com.hjq.permissions.ActivityStarter
import android.os.Bundle
import android.view.View
import com.ixvivan.biz.databinding.FragmentAboutUsBinding
import com.ixvivan.common.base.BaseFragment
import util.CommonUtils

class AboutUsFragment : BaseFragment<FragmentAboutUsBinding>() {

    companion object {
        /** 打开页面 */
        fun go(context: Context) {
            ActivityStarter(context).startFragment(AboutUsFragment::class.java)
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val b = mViewBinding
        b.ivLogo.setImageDrawable(requireContext().packageManager.getApplicationIcon(requireContext().applicationInfo))
        b.tvAppName.text = requireContext().packageManager.getApplicationLabel(requireContext().applicationInfo).toString()
        val packageInfo = CommonUtils.getPackageInfo(requireContext())
        // A null package info leaves the version text empty instead of failing.
        b.tvVersion.text = packageInfo?.versionName ?: ""
    }
}
