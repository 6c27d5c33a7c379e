package app.permission

import app.common.SharedAdapter
import com.luck.picture.lib.engine.ImageEngine

/**
 * 图片选择器的 Glide 图片加载引擎
 */
val PermissionStyle: ImageEngine
    get() = SharedAdapter.getInstance()!!
