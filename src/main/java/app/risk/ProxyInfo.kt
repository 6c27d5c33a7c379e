package app.risk

/**
 * 代理info
 */
data class ProxyInfo(
    val isEnabled: Boolean,
    val host: String,
    val port: String,
)
