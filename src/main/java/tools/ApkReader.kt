/*
 * Any exception while opening or reading the zip, such as a missing or damaged file, yields null;
 * a zip without a comment can also give null.
 */
package tools

import java.io.File
import java.util.zip.ZipFile

/**
 * 读取 APK（zip）注释，渠道信息写在其中
 */
object ApkReader {
    fun readComment(file: File): String? = runCatching { ZipFile(file).use { it.comment } }.getOrNull()
}
