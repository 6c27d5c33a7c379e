/*
 * Passes BaseWebView load callbacks to the fragment's progress view and title bar. It also stores
 * in AdSwitchHelper the furthest scroll reached on the privacy policy and user agreement pages.
 */
package app.ui

import android.view.View
import com.ixvivan.biz.databinding.FragmentWebBinding
import com.ixvivan.biz.fragment.WebFragment
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.biz.widget.BaseWebView

class WebLoadListener(
    private val binding: FragmentWebBinding,
    private val fragment: WebFragment
) : BaseWebView.LoadListener {

    /**
     * Each new load resets the progress view to zero and shows it before any progress callback
     * arrives.
     */
    override fun onLoadStart() {
        val progressView = binding.progressView
        progressView.isLoading = true
        progressView.visibility = View.VISIBLE
        progressView.currentProgress = 0.0f
        progressView.animateProgress(false)
    }

    override fun onLoadProgressChanged(progress: Int) {
        binding.progressView.setWebProgress(progress)
    }

    override fun onLoadFinished() {
        binding.progressView.setWebProgress(100)
    }

    override fun onTitleReceived(title: String?) {
        if (WebFragment.getTitleOf(fragment).isEmpty()) {
            if (title.isNullOrEmpty()) {
                binding.baseTitle.setTitle(WebFragment.getUrlOf(fragment).substring(12.coerceAtMost(WebFragment.getUrlOf(fragment).length)))
            } else {
                binding.baseTitle.setTitle(title)
            }
        }
    }

    /** Keeps the highest progress reached on the privacy policy and user agreement pages. */
    override fun onScrollProgress(progress: Int) {
        val url = WebFragment.getUrlOf(fragment)
        // Only exact URL matches count. With 70 stored, a later 40 leaves 70.
        if (url == AdSwitchHelper.protocolData.privacyPolicy) {
            AdSwitchHelper.privacyPolicyMaxProgress = progress.coerceAtLeast(AdSwitchHelper.privacyPolicyMaxProgress)
        } else if (url == AdSwitchHelper.protocolData.userAgreement) {
            AdSwitchHelper.userAgreementMaxProgress = progress.coerceAtLeast(AdSwitchHelper.userAgreementMaxProgress)
        }
    }
}
