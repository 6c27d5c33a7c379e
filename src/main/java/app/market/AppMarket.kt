package app.market

/**
 * 应用市场信息
 */
data class AppMarket(
    val name: String,           // 市场名称
    val packageName: String,    // 包名
    val scheme: String,         // 协议scheme
    val webUrl: String          // 网页地址
)
