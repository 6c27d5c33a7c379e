/*
 * Handles the result of a screen launched from DetailLauncher by showing an interstitial ad in the
 * given context, whatever the result holds. The type only tells callers apart: startTemplateDetail
 * passes 2 and startDetail passes 3. Every branch makes the same call, so a new type needs no new
 * branch.
 */
package com.galnolin.xinli.ui.activity

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixvivan.biz.util.AdDisplayHelper

class ContextResultCallback(
    private val context: Context,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                AdDisplayHelper.showInterstitialAdDefault(context)
            }
            1 -> {
                AdDisplayHelper.showInterstitialAdDefault(context)
            }
            2 -> { // startTemplateDetail callback
                AdDisplayHelper.showInterstitialAdDefault(context)
            }
            3 -> { // startDetail callback
                AdDisplayHelper.showInterstitialAdDefault(context)
            }
            else -> {
                AdDisplayHelper.showInterstitialAdDefault(context)
            }
        }
    }
}
