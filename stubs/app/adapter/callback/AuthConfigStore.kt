// Stand-in for the Baidu OAuth SDK's config store (SDK not served; the shrinker put it in app.adapter.callback): the host app's key, package and key hash that the SDK was set up with.
package app.adapter.callback

class AuthConfigStore(val apiKey: String, val packageName: String, val keyHash: String) {
    companion object {
        private val config = AuthConfigStore("", "", "")

        @JvmStatic
        fun current(): AuthConfigStore = config
    }
}
