package com.galnolin.xinli.bean

import com.galnolin.xinli.utils.BeadColorItem

/**
 *
 *  描述:预设模板
 *
 */
data class TemplateBean(
    var name: String = "",      // 模板名称
    var assetPath: String = "", // 模板路径
    var column: Int = 0,        // 列
    var line: Int = 0,          // 行
    var number: Int = 0,        // 需要的串珠数量
    var maxColors: Int = 8,  // 限制的颜色数量
    var id: String = "",       // 作品ID（本地作品用）
    var isLocal: Boolean = false,  // 是否是本地作品
    var thumbnailPath: String = "", // 缩略图路径
    var cellColors: Array<IntArray> = emptyArray(), // 色彩数据
    var colorItems: List<BeadColorItem> = emptyList(), // 色彩明细
)
