package app.risk

/**
 * sim信息
 */
data class SimInfo(
    val count: Int,
    val carrier: String,
    val mcc: String,
    val mnc: String,
    val state: Int,
)
