/*
 * Carries one user's account profile as a data class whose fields are all nullable, defaulting to
 * empty strings or null, and defers the VIP question to UserManager.
 */
package com.ixvivan.biz.data

import com.ixvivan.biz.UserManager

data class UserData(
    val id: String? = "",
    val appId: String? = "",
    val uuid: String? = "",
    val nickname: String? = "",
    val sex: String? = "",
    val avatar: String? = "",
    val phone: String? = "",
    val email: String? = "",
    val account: String? = "",
    val password: String? = "",
    val status: String? = "",
    val accountType: String? = "",
    val regChannel: String? = "",
    val registerDevice: String? = "",
    val registerDeviceType: String? = "",
    val registerSystem: String? = "",
    val appVersion: String? = "",
    val isDeleted: String? = "",
    val token: String? = "",
    val membership: MembershipData? = null
) {
    /**
     * VIP status is decided entirely by UserManager.isMember on this record.
     */
    fun isVip(): Boolean {
        return UserManager.isMember(this)
    }
}
