// Stand-in for the Baidu OAuth SDK's authorization result (shrunk into package result; SDK not served): the result data, a code and its message.
package result

class AuthResult(val code: Int, val data: Any?, private val msg: String) : OauthResult() {
    fun message(): String = msg
}
