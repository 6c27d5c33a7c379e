/*
 * Bundles a bead grid's size, per-cell colours, colour tallies and total bead count.
 */
package com.galnolin.xinli.utils

import androidx.annotation.Keep

@Keep
data class PinDouGridResult(
    val columns: Int,
    val rows: Int,
    val cellColors: Array<IntArray>,
    val colorItems: List<BeadColorItem>,
    val totalBeads: Int
)
