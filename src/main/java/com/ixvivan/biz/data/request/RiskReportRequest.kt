/*
 * Turns a RiskInfo snapshot into a request body with boolean device-risk flags and two
 * reading-progress integers, built through from.
 */
package com.ixvivan.biz.data.request

import app.risk.RiskInfo

/**
 * Constructing it directly leaves every flag false and both progress values 0.
 */
data class RiskReportRequest(
    val vpn: Boolean = false,
    val usbDebug: Boolean = false,
    val noSim: Boolean = false,
    val screenRecord: Boolean = false,
    val micRecording: Boolean = false,
    val privacyPolicyRead: Boolean = false,
    val userAgreementRead: Boolean = false,
    val privacyPolicyProgress: Int = 0,
    val userAgreementProgress: Int = 0
) {
    companion object {
        /**
         * Copies each RiskInfo field as it is, except noSim: a simCount of 0 gives true, and 1 or
         * 2 gives false.
         */
        fun from(riskInfo: RiskInfo) = RiskReportRequest(
            vpn = riskInfo.isVpnEnabled,
            usbDebug = riskInfo.isAdbEnabled,
            noSim = riskInfo.simCount == 0,
            screenRecord = riskInfo.isScreenRecording,
            micRecording = riskInfo.isMicRecording,
            privacyPolicyRead = riskInfo.isPrivacyPolicyClicked,
            userAgreementRead = riskInfo.isUserAgreementClicked,
            privacyPolicyProgress = riskInfo.privacyPolicyReadProgress,
            userAgreementProgress = riskInfo.userAgreementReadProgress
        )
    }
}
