/*
 * Turns text into a link that opens linkKey in WebLauncher with pageTitle. When the link is the
 * privacy policy or the user agreement, it also records the click in AdSwitchHelper.
 */
package app.risk

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.WebLauncher
import com.ixvivan.biz.util.AdSwitchHelper

/**
 * 链接点击span
 *
 */
class PrivacyLinkSpan(
    private val context: Context,
    private val linkKey: String,
    private val pageTitle: String
) :
    ClickableSpan() {
    override fun onClick(view: View) {
        // linkKey is compared with the current protocol links; a key matching neither opens the
        // page without setting any flag.
        if (linkKey == AdSwitchHelper.protocolData.privacyPolicy) {
            AdSwitchHelper.privacyPolicyLinkClicked = true
        } else if (linkKey == AdSwitchHelper.protocolData.userAgreement) {
            AdSwitchHelper.userAgreementLinkClicked = true
        }

        WebLauncher.open(context, linkKey, pageTitle)
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            val typedArray =
                context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
            // Green is used when the theme has no colorPrimary.
            ds.color = typedArray.getColor(0, Color.GREEN)
            typedArray.recycle()
            ds.isUnderlineText = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
