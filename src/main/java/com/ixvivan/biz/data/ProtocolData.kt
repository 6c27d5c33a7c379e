/*
 * Holds four mutable strings, each empty by default, one per policy or agreement.
 */
package com.ixvivan.biz.data

data class ProtocolData(
    var privacyPolicy: String = "",
    var userAgreement: String = "",
    var childrenPrivacyPolicy: String = "",
    var membersAgreement: String = "",
)
