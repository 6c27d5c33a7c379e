/*
 * Mutable key/value pair; both fields are nullable and default to empty.
 */
package com.ixvivan.biz.data

data class ExtraData(
    var key: String? = "",
    var value: String? = ""
)
