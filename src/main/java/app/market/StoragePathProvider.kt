package app.market

import android.content.Context
import app.ads.sdk.Logger2

/**
 * 存储路径提供者
 */
class StoragePathProvider(context: Context, type: Int) : Logger2() {
    // type 为 1 时使用缓存目录，否则使用文件目录
    val path: String = when (type) {
        // Any type other than 1, including 0, selects filesDir.
        1 -> context.cacheDir.absolutePath
        else -> context.filesDir.absolutePath
    }

    override fun storagePath() = path
}
