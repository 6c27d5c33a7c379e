package app.risk

/**
 * 模拟器info
 */
data class EmulatorInfo(
    val isEmulator: Boolean,
    val reasons: MutableList<String>
)
