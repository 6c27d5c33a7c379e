/*
 * Attribution check result; each nullable field defaults to an empty string.
 */
package com.ixvivan.biz.data

data class AttributionCheckData(
    val userType: String? = "",
    val platform: String? = "",
    val activityId: String? = ""
)
