package app.ads.sdk

import android.content.Context
import android.net.Uri
import java.io.InputStream

/**
 * The caller owns any stream openStream returns and must close it.
 */
object StreamUtils {
    /**
     * 打开 content:// 等 Uri 的输入流，打不开时为 null。
     */
    fun openStream(context: Context, uri: Uri): InputStream? = context.contentResolver.openInputStream(uri)
}
