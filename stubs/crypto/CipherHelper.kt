// Stand-in for the Baidu OAuth SDK's cipher helper (shrunk into package crypto; SDK not served): encrypts a text with the given algorithm, transformation, key and IV.
package crypto

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CipherHelper {
    var algorithm = ""
    var transformation = ""
    var charset = ""

    fun encrypt(text: String, key: String, iv: String): ByteArray {
        val cipher = Cipher.getInstance(transformation)
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key.toByteArray(charset(charset)), algorithm),
            IvParameterSpec(iv.toByteArray(charset(charset)))
        )
        return cipher.doFinal(text.toByteArray(charset(charset)))
    }
}
