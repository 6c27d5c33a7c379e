package app.netconfig

/**
 * 头信息配置
 */
data class NetHeaderConfig(
    var appId: String,//应用id
    var channel: String,//应用投放渠道
    var device: String,//设备标识
    var deviceType: String,//设备类型
    var system: String,//系统
    var appVersion: String,//版本号
) {

    companion object {
        /**
         * Every field of DEFAULT is empty, so HeaderInterceptor sends empty header values and
         * skips the device headers.
         */
        val DEFAULT = NetHeaderConfig( "", "", "","", "", "")
    }

}
