package com.ixvivan.biz.viewmodel

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings

import logging.Logger
import app.risk.RiskInfo
import com.ixvivan.biz.util.RiskInfoCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class RiskInfoLambda(
    private val viewModel: XHSplashViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RiskInfoLambda(
            viewModel,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as RiskInfoLambda).invokeSuspend(Unit)
    }

    /**
     * Gathers a device snapshot. Any exception in the outer block gives a default RiskInfo instead
     * of a partial one.
     */
    override fun invokeSuspend(`$result`: Any?): Any? {
        // Read before collection starts, so it shows the collector's state at entry.
        val isInitialized: Boolean = RiskInfoCollector.initialized
        val context: Context = viewModel.mContext
        try {
            val simInfo = RiskInfoCollector.collectSimInfo(context)
            val proxyInfo = RiskInfoCollector.getProxyInfo()
            val cr = context.getContentResolver()
            // A missing setting counts as 0, so it reads as disabled.
            val isDeveloperMode = Settings.Global.getInt(
                cr,
                "development_settings_enabled",
                0
            ) != 0
            val isAdbEnabled = Settings.Global.getInt(cr, "adb_enabled", 0) != 0
            val emulatorInfo = RiskInfoCollector.collectEmulatorInfo()
            val isVpnConnected = RiskInfoCollector.isVpnConnected()
            // Stays false if the AudioManager is unavailable or the check throws. A failure is
            // logged and does not stop the whole collection.
            var isMicRecording = false
            try {
                val audioManager =
                    context.getSystemService(AudioManager::class.java)
                if (audioManager != null) {
                    // Modes 2 and 3 are an ongoing phone call or communication session
                    if (audioManager.getMode() == 2 || audioManager.getMode() == 3) {
                        isMicRecording = false
                    } else {
                        // Any active recording configuration at all counts as recording; an empty
                        // list means not recording.
                        val configs = audioManager.getActiveRecordingConfigurations()
                        val isEmpty = configs.isEmpty()
                        isMicRecording = !isEmpty
                    }
                }
            } catch (e: Exception) {
                Logger.error("RiskInfoCollector detectMicRecording error", e)
            }

            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, or no capabilities for it, Wi-Fi is reported as false.
            val nw = cm.activeNetwork
            val isWifiConnected =
                if (nw != null) cm.getNetworkCapabilities(nw)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true else false
            // Arguments are positional, so their order must match the RiskInfo constructor. The
            // last list is always passed empty.
            return RiskInfo(
                simInfo.count,
                simInfo.carrier,
                simInfo.mcc,
                simInfo.mnc,
                simInfo.state,
                proxyInfo.isEnabled,
                proxyInfo.host,
                proxyInfo.port,
                isVpnConnected,
                isInitialized,
                isMicRecording,
                isDeveloperMode,
                isAdbEnabled,
                emulatorInfo.isEmulator,
                emulatorInfo.reasons,
                isWifiConnected,
                emptyList<String?>()
            )
        } catch (e: Exception) {
            // Collection failures are logged and replaced by defaults; this body never throws.
            Logger.error("RiskInfoCollector collect error", e)
            return RiskInfo()
        }
    }
}
