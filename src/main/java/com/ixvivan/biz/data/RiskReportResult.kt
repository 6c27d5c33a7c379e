/*
 * Carries two mutable flags for blacklisting and ad suppression, both false by default.
 */
package com.ixvivan.biz.data

data class RiskReportResult(
    var blacklisted: Boolean = false,
    var adSuppressed: Boolean = false,
)
