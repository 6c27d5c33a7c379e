package app.risk

/**
 * 风控信息
 */
data class RiskInfo(
    val simCount: Int = 0,
    val simCarrier: String = "",
    val simMcc: String = "",
    val simMnc: String = "",
    val simState: Int = 0,
    val isProxyEnabled: Boolean = false,
    val proxyHost: String = "",
    val proxyPort: String = "",
    val isVpnEnabled: Boolean = false,
    val isScreenRecording: Boolean = false,
    val isMicRecording: Boolean = false,
    val isDeveloperMode: Boolean = false,
    val isAdbEnabled: Boolean = false,
    val isEmulator: Boolean = false,
    val emulatorReasons: List<String> = emptyList(),
    val isWifi: Boolean = false,
    val installedPackages: List<String> = emptyList(),
    val isPrivacyPolicyClicked: Boolean = false,
    val isUserAgreementClicked: Boolean = false,
    val privacyPolicyReadProgress: Int = 0,
    val userAgreementReadProgress: Int = 0
)
