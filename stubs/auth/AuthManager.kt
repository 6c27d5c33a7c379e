// Stand-in for the Baidu OAuth SDK's authorization manager (shrunk into package auth; SDK not served): keeps the token result it is handed and logs errors.
package auth

import android.util.Log
import result.TokenResult

class AuthManager {
    var tokenResult: TokenResult? = null
        private set

    fun onSuccess(result: TokenResult) {
        tokenResult = result
    }

    companion object {
        @JvmStatic
        fun reportError(e: Throwable) {
            Log.w("BaiduOauth", e)
        }
    }
}
