// Stand-in for the Baidu OAuth SDK's token result (shrunk into package result; SDK not served): the encrypted token data and a code.
package result

class TokenResult {
    var data: String = ""
    var code: Int = 0
}
