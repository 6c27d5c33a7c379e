// Stand-in for a pay SDK's string and signature helper (not served): the strings it hides stay as given; a package's signature comes from the package manager.
package core

import android.content.Context
import android.content.pm.PackageManager

object AppSecurity {
    fun resolveString(s: String): String = s

    fun getSignature(context: Context, packageName: String): String? = try {
        context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull()?.toCharsString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
