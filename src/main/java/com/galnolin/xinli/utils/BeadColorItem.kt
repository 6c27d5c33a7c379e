/*
 * One bead colour's code, packed colour int and bead count.
 */
package com.galnolin.xinli.utils

import androidx.annotation.Keep

@Keep
data class BeadColorItem(
    val code: String,
    val colorInt: Int,
    val count: Int
)
