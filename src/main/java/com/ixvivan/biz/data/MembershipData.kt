/*
 * Read-only membership record whose fields, times included, are nullable strings defaulting to
 * null, not empty.
 */
package com.ixvivan.biz.data

data class MembershipData(
    val id: String? = null,
    val appId: String? = null,
    val userId: String? = null,
    val memberType: String? = null,
    val expireTime: String? = null,
    val status: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null
)
