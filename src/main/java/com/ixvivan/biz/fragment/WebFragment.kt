/*
 * Hosts a WebView that shows either raw HTML from the arguments or a URL, under a title bar whose
 * back button first steps back through the page history. Arguments are read into fields before the
 * views are set up, and loading starts last. The WebView is paused and resumed along with the
 * fragment and torn down in onDestroy.
 */
package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.View
import com.ixvivan.biz.databinding.FragmentWebBinding
import app.ui.WebLoadListener
import com.ixvivan.common.base.BaseFragment

class WebFragment : BaseFragment<FragmentWebBinding>() {

    companion object {
        private const val ARG_URL = "intent_url"
        private const val ARG_TITLE = "intent_title"
        private const val ARG_DATA = "intent_data"

        /**
         * These accessors let outside listeners read the private fields.
         */
        fun getTitleOf(fragment: WebFragment) = fragment.title

        fun getUrlOf(fragment: WebFragment) = fragment.url
    }

    private var url: String = ""
    private var title: String = ""
    private var data: String = ""

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        readArguments()
        initView()
        loadContent()
    }

    private fun readArguments() {
        // Missing arguments become empty strings rather than null.
        url = arguments?.getString(ARG_URL).orEmpty()
        title = arguments?.getString(ARG_TITLE).orEmpty()
        data = arguments?.getString(ARG_DATA).orEmpty()
    }

    private fun initView() {
        val binding = mViewBinding
        val typedArray = requireContext().obtainStyledAttributes(
            intArrayOf(android.R.attr.colorPrimary)
        )
        val primaryColor = typedArray.getColor(0, 0xFF00FF00.toInt())
        typedArray.recycle()
        binding.progressView.setColor(primaryColor)

        // The back button leaves the fragment only when the WebView has no history left to go back
        // through.
        binding.baseTitle.setBackClickListener({
            if (!tryGoBack()) {
                onToolbarBackPress()
            }
        })
        binding.baseTitle.setTitle(title)
        binding.webView.setLoadListener(WebLoadListener(binding, this))
    }

    private fun loadContent() {
        // Inline HTML takes priority over the URL whenever both are passed.
        if (data.isNotEmpty()) {
            mViewBinding.webView.loadDataWithBaseURL(
                null, data, "text/html", "utf-8", null
            )
        } else {
            mViewBinding.webView.loadUrl(url)
        }
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.webView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        val web = mViewBinding.webView
        // Asks the page to stop its scroll-progress script, if the page defines that function,
        // before loading stops and the view is destroyed.
        web.evaluateJavascript(
            "window.__xhStopScrollProgress && window.__xhStopScrollProgress();",
            null
        )
        web.stopLoading()
        web.removeAllViews()
        web.destroy()
        web.loadListener = null
    }

    override fun onKeyBack(fromBar: Boolean): Boolean {
        return tryGoBack()
    }

    private fun tryGoBack(): Boolean {
        val web = mViewBinding.webView
        return if (web.canGoBack()) {
            web.goBack()
            true
        } else false
    }
}
