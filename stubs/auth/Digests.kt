// Stand-in for the Baidu OAuth SDK's digest helper (shrunk into package auth; SDK not served): MD5 in hex and Base64.
package auth

import android.util.Base64
import java.security.MessageDigest

object Digests {
    @JvmStatic
    fun hash(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
