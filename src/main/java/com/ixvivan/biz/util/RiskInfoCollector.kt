/*
 * Gathers device risk signals: proxy settings from JVM system properties, SIM state and operator
 * codes, emulator traits, presentation displays, and tun or ppp network interfaces. Each function
 * is stateless and independent, so they can be called in any order. The SIM, display and VPN
 * checks catch their own errors and return empty or false results. The emulator check builds a
 * list of matched rule tags, and a device counts as an emulator when at least one tag is present.
 */
package com.ixvivan.biz.util

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import java.io.File
import java.lang.reflect.Method
import java.net.NetworkInterface
import app.ads.sdk.Logger2
import app.risk.EmulatorInfo
import app.risk.ProxyInfo
import app.risk.SimInfo

/**
 * 采集端侧安全风险数据：代理/VPN、模拟器、SIM 卡与录屏相关信息。
 */
object RiskInfoCollector {

    @Volatile
    @JvmField
    var screenRecording: Boolean = false

    @Volatile
    @JvmField
    var dualDeviceConnected: Boolean = false

    /**
     * 反射获取的录屏回调注册方法。
     */
    val recordingCallbackHolder: Method? by lazy(RiskInfoCollectorAddRecordingCallbackMethod)

    /**
     * 反射获取的录屏回调回收方法。
     */
    val removeRecordingCallbackHolder: Method? by lazy(RiskInfoCollectorRemoveRecordingCallbackMethod)

    @JvmField
    val map = LinkedHashMap<Any, Any>()

    fun getProxyInfo(): ProxyInfo {
        val host = System.getProperty("http.proxyHost")?.takeIf { it.isNotEmpty() }
            ?: System.getProperty("https.proxyHost")?.takeIf { it.isNotEmpty() }
        val port = System.getProperty("http.proxyPort")
            ?: System.getProperty("https.proxyPort")
        // The proxy counts as enabled only when a host was found; a port without a host still
        // gives a disabled result with empty fields.
        return if (host != null) {
            ProxyInfo(
                host = host,
                port = port.orEmpty(),
                isEnabled = true,
            )
        } else {
            ProxyInfo(
                host = "",
                port = "",
                isEnabled = false,
            )
        }
    }


    /**
     * Any exception thrown in the block, such as a missing service or permission, is logged and
     * turned into an all-zero SimInfo instead of being passed to the caller.
     */
    fun collectSimInfo(context: Context): SimInfo {
        return runCatching {
            val telephonyManager = context.getSystemService(TelephonyManager::class.java)
            val operator = telephonyManager.networkOperator.orEmpty()
            // Count is 0 unless the default SIM is ready. It becomes 2 only on API 26+ when slot
            // index 1 also reports ready. The inner runCatching stops a failed second-slot query
            // from discarding the rest of the result.
            val slot = when (telephonyManager.simState) {
                TelephonyManager.SIM_STATE_READY -> {
                    // 另一卡槽也就绪时记为 2
                    val secondReady = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        runCatching { telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY }
                            .getOrDefault(false)
                    if (secondReady) 2 else 1
                }

                else -> 0
            }
            // The operator string is split after three characters: "46001" gives mcc "460" and mnc
            // "01". A three-character string gives only mcc, and anything shorter leaves both
            // empty.
            SimInfo(
                count = slot,
                state = telephonyManager.simState,
                carrier = telephonyManager.networkOperatorName.orEmpty(),
                mcc = operator.takeIf { it.length >= 3 }?.substring(0, 3).orEmpty(),
                mnc = operator.takeIf { it.length > 3 }?.substring(3).orEmpty(),
            )
        }.getOrElse { error ->
            Logger2.error("RiskInfoCollector collectSimInfo error", error)
            SimInfo(count = 0, state = 0, carrier = "", mcc = "", mnc = "")
        }
    }


    /**
     * Fingerprint checks are case-sensitive, while the model, manufacturer, brand and device
     * checks ignore case.
     */
    fun collectEmulatorInfo(): EmulatorInfo {
        val reasons = mutableListOf<String>()
        Build.FINGERPRINT.let { fingerprint ->
            if (fingerprint.startsWith("generic")) reasons += "fingerprint:generic"
            if (fingerprint.startsWith("unknown")) reasons += "fingerprint:unknown"
            if (fingerprint.contains("vbox")) reasons += "fingerprint:vbox"
            if (fingerprint.contains("test-keys")) reasons += "fingerprint:test-keys"
        }
        Build.MODEL.let { model ->
            if (model.contains("google_sdk", ignoreCase = true)) reasons += "model:google_sdk"
            if (model.contains("Emulator", ignoreCase = true)) reasons += "model:emulator"
            if (model.contains("Android SDK Built", ignoreCase = true)) reasons += "model:sdk"
        }
        if (Build.MANUFACTURER.contains("Genymotion", ignoreCase = true)) {
            reasons += "manufacturer:genymotion"
        }
        if (Build.BRAND.startsWith("generic", ignoreCase = true)) {
            reasons += "brand:generic"
        }
        if (Build.DEVICE.startsWith("generic", ignoreCase = true)) {
            reasons += "device:generic"
        }
        if (Build.PRODUCT == "google_sdk" || Build.PRODUCT == "sdk_gphone64_x86_64") {
            reasons += "product:sdk"
        }
        if (Build.HARDWARE == "ranchu" || Build.HARDWARE == "goldfish") {
            reasons += "hardware:${Build.HARDWARE}"
        }
        val emulatorFiles = arrayOf(
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
        )
        // Only the file name goes into the tag, so "/dev/qemu_pipe" becomes "file:qemu_pipe".
        emulatorFiles.forEach { path ->
            if (File(path).exists()) {
                reasons += "file:${path.substringAfterLast('/')}"
            }
        }
        // Only the first output line of the getprop subprocess is read. Any failure to start or
        // read it is swallowed and adds no tag.
        runCatching {
            val process = Runtime.getRuntime().exec(arrayOf("getprop", "ro.kernel.qemu"))
            val output = process.inputStream.bufferedReader().use { it.readLine() }?.trim()
            process.destroy()
            if (output == "1") reasons += "prop:ro.kernel.qemu=1"
        }
        return EmulatorInfo(reasons = reasons, isEmulator = reasons.isNotEmpty())
    }


    /**
     * Returns true when at least one presentation-category display is listed. A null array counts
     * as empty, and errors are logged and give false.
     */
    fun hasPresentationDisplay(displayManager: DisplayManager): Boolean {
        return runCatching {
            displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).orEmpty().isEmpty().not()
        }.getOrElse { error ->
            Logger2.error("RiskInfoCollector hasPresentationDisplay error", error)
            false
        }
    }


    /**
     * A match needs an interface that is up, not loopback, and named with a tun or ppp prefix. "==
     * true" turns a null enumeration into false, and any exception also gives false.
     */
    fun isVpnConnected(): Boolean {
        return try {
            NetworkInterface.getNetworkInterfaces()
                ?.toList()
                ?.any { networkInterface ->
                    networkInterface.isUp &&
                        !networkInterface.isLoopback &&
                        (networkInterface.name.startsWith("tun") || networkInterface.name.startsWith("ppp"))
                } == true
        } catch (e: Exception) {
            false
        }
    }
}
