/*
 * Splash screen on XHSplashActivity: it mirrors the base class's progress LiveData into a progress
 * bar and opens the main activity through ShareHelper when the base calls onEnterApp.
 */
package com.galnolin.xinli.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Observer
import com.galnolin.xinli.databinding.ActivitySplashBinding
import com.ixvivan.biz.activity.XHSplashActivity
import app.share.ShareHelper

@SuppressLint("CustomSplashScreen")
class SplashActivity : XHSplashActivity<ActivitySplashBinding>() {

    private fun initView() {
        val binding = mViewBinding
        // Observing with this activity as owner stops updates once it is destroyed.
        progress.observe(this, Observer {
            binding.progressBar.progress = it
        })
    }

    override fun onEnterApp() {
        ShareHelper.openMainActivity(this)
    }

    /**
     * The base setup runs before initView subscribes to progress.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }
}
