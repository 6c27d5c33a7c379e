/*
 * Returns the members agreement value from AdSwitchHelper's protocol data, read fresh on each
 * call.
 */
package com.ixvivan.biz.fragment

import com.ixvivan.biz.util.AdSwitchHelper

internal object XHVipHostVipProtocols1 : () -> String {
    override fun invoke(): String {
        return AdSwitchHelper.protocolData.membersAgreement
    }
}
