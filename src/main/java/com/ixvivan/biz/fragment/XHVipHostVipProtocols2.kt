/*
 * Returns the user agreement value from AdSwitchHelper's protocol data, read fresh on each call.
 */
package com.ixvivan.biz.fragment

import com.ixvivan.biz.util.AdSwitchHelper

internal object XHVipHostVipProtocols2 : () -> String {
    override fun invoke(): String {
        return AdSwitchHelper.protocolData.userAgreement
    }
}
