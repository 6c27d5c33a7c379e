/*
 * Pairs a version code and name, both mutable nullable strings defaulting to empty.
 */
package com.ixvivan.biz.data

data class VersionInfo(
    var versionCode: String? = "",
    var versionName: String? = ""
)
