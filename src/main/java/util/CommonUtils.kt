/*
 * Two stateless helpers: package info, with any lookup failure turned into null, and a float
 * clamp.
 */
package util

import android.content.Context
import android.content.pm.PackageInfo

object CommonUtils {
    /** 本应用的包信息，取不到时为 null */
    fun getPackageInfo(context: Context): PackageInfo? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()

    /**
     * For example, (5, 0, 3) gives 3 and (-1, 0, 3) gives 0; if min exceeds max, the result is
     * min.
     */
    fun clamp(value: Float, min: Float, max: Float): Float = maxOf(min, minOf(value, max))
}
