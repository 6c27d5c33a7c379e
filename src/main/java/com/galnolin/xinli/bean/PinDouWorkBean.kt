/*
 * Holds one saved bead work: grid columns and rows, per-cell colors as an array of int rows, the
 * color breakdown, bead total, thumbnail path and creation time.
 */
package com.galnolin.xinli.bean

import com.galnolin.xinli.utils.BeadColorItem

data class PinDouWorkBean(
    val id: String = "",
    val name: String = "",
    val columns: Int = 0,
    val rows: Int = 0,
    val cellColors: Array<IntArray> = emptyArray(),
    val colorItems: List<BeadColorItem> = emptyList(),
    val totalBeads: Int = 0,
    val thumbnailPath: String = "",
    val createTime: Long = 0,
)
