/*
 * Routes callbacks from the com.qq.e ad SDK, an OAuth flow, Luban image compression, Gson, Glide
 * and an AndroidX activity result into calls on whatever object is held in target. When several
 * listener interfaces share a callback name, kind decides which type target is cast to. Ad events
 * mostly fill a fresh SparseArray through g_2.n with a numeric code and pass it to the apply
 * method of the target's adCallback or mGMAd. Load results first set a price from ecpm or
 * ecpmLevel and then go to adLoader.notifyAdSuccess or notifyAdFailed. The handler keeps no state
 * besides target and kind, so a kind that does not match the real type of target fails with
 * ClassCastException at the first cast.
 */
package app.adapter.callback

import auth.AuthManager
import auth.Digests
import app.ads.sdk.AppUtils
import app.ads.sdk.Logger2
import gdt.ExpressAdHolder
import gdt.GdtNativeAd
import gdt.InitLoader
import gdt.InterstitialLoader
import gdt.NativeAdItem
import gdt.NativeAdLoader
import gdt.NativeUnifiedLoader
import gdt.RewardVideoLoader
import gdt.SplashLoader
import result.AuthResult
import result.OauthResult
import result.TokenResult
import crypto.CipherHelper
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.util.SparseArray
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.baidu.oauth.sdkbqt.auth.b
import com.baidu.oauth.sdkbqt.callback.OauthCallback
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.google.android.material.datepicker.g_2
import com.google.android.material.shape.ShapeAppearancePathProvider
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonSerializationContext
import com.google.gson.internal.ObjectConstructor
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.galnolin.xinli.ui.fragment.Tab1Fragment
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.ixvivan.biz.util.AdDisplayHelper
import top.zibin.luban.OnNewCompressListener
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import org.json.JSONException
import org.json.JSONObject

/**
 * target is mutable and nullable, and each callback casts it to the type its branch expects. The
 * kind values tested below are 3, 5, 6, 8 and 17. Any other value takes the else branch, where
 * target is cast to ExpressAdHolder, SplashLoader, InterstitialLoader, GdtNativeAd or Type,
 * depending on the method.
 */
class AdCallbackHandler(@JvmField var target: Any?, @JvmField val kind: Int) :
    b.a, OauthCallback, NativeExpressMediaListener, NativeADUnifiedListener,
    UnifiedBannerADListener, GDTAppDialogClickListener, UnifiedInterstitialADListener,
    RewardVideoADListener, SplashADListener, OnNewCompressListener,
    ActivityResultCallback<ActivityResult>,
    ResourceTranscoder<Bitmap, BitmapDrawable>, ObjectConstructor<Any>,
    JsonSerializationContext, JsonDeserializationContext {

    /**
     * Leaves target null until it is assigned. Until then, only the two compression callbacks
     * cope, because they cast to a nullable type and use a safe call, so they do nothing. Every
     * other callback would throw.
     */
    constructor(kind: Int) : this(null, kind)

    private fun onAdViewProgress(view: NativeExpressADView, progress: Long) {}
    override fun onRenderFail() {}
    private fun onAdViewReady(view: NativeExpressADView) {}
    private fun onAdViewTick(view: NativeExpressADView, millisUntilFinished: Long) {}
    private fun onAdViewDetached(view: NativeExpressADView) {}
    override fun onRenderSuccess() {}
    private fun onPendingCheck() {}
    private fun onAdViewAttached(view: NativeExpressADView) {}
    private fun onAdViewResumed(view: NativeExpressADView) {}
    private fun onAdViewPaused(view: NativeExpressADView) {}
    private fun onAdViewHidden(view: NativeExpressADView) {}
    private fun onAdViewClosed(view: NativeExpressADView) {}
    private fun onAdViewOpened(view: NativeExpressADView) {}
    private fun onAdViewRefresh(view: NativeExpressADView) {}
    private fun onAdViewUpdate(view: NativeExpressADView) {}

    override fun onStart() {}

    /**
     * On compression failure, the listener still gets a callback for this source key, with a null
     * path standing in for the result. The throwable is not passed on.
     */
    override fun onError(msg: String, e: Throwable?) {
        (target as OnKeyValueResultCallbackListener?)?.onCallback(msg, null)
    }

    /**
     * On compression success, the source key is paired with the output's absolute path, or with
     * null when no file object came back.
     */
    override fun onSuccess(source: String, file: File?) {
        (target as OnKeyValueResultCallbackListener?)?.onCallback(source, file?.absolutePath)
    }

    /**
     * The Gson context methods all delegate to the Gson instance in target. kind plays no part
     * here, but target must be a Gson or the cast throws.
     */
    override fun <T> deserialize(json: JsonElement, typeOfT: Type): T =
        (target as Gson).fromJson(json, typeOfT)


    /**
     * Without a type argument, toJsonTree works from the runtime class of src. The overload below
     * uses the declared type instead, which keeps generic parameters that the runtime class would
     * lose.
     */
    override fun serialize(src: Any?): JsonElement =
        (target as Gson).toJsonTree(src)


    override fun serialize(src: Any?, typeOfSrc: Type): JsonElement =
        (target as Gson).toJsonTree(src, typeOfSrc)

    /**
     * On an express ad click, nothing happens when adCallback is null. Otherwise code 8115 and a
     * fresh array go through g_2.n, and the array is then handed to adCallback.apply.
     */
    override fun onADClick() {
        val its = (target as ExpressAdHolder)
        if (its.adCallback != null) {
            val n = SparseArray<Any?>()
            g_2.n(8115, n, -99999987, -99999985, Void::class.java)
            its.adCallback.apply(n)
        }
    }

    /**
     * Sets a price on the holder before reporting the load. Under client bidding it uses ecpm,
     * with -1 mapped to 0.0; for example, ecpm 350 gives cpm 350.0. Under multi bidding it tags
     * ecpmLevel instead. A null ad is reported as failure 80001 and gets no price.
     */
    override fun onADLoad() {
        val its = (target as ExpressAdHolder)
        if (its.ad != null) {
            if (its.adLoader.isClientBidding) {
                if (its.ad.ecpm != -1) {
                    its.setCpm(its.ad.ecpm.toDouble())
                } else {
                    its.setCpm(0.0)
                }
            } else if (its.adLoader.isMultiBidding) {
                its.setLevelTag(its.ad.ecpmLevel)
            } else if (its.adLoader.isServerBidding) {
            }
            // Success is reported in every bidding mode, including when none of the three bidding
            // flags is set.
            its.adLoader.notifyAdSuccess(its, its.adCallback)
        } else {
            its.adLoader.notifyAdFailed(80001, "load成功但广告为空")
        }
    }

    override fun onADExpose() {
    }

    /**
     * kind 6 forwards the cache event for the reward loader's mGMAd through its owner's adLoader.
     * kind 8 ignores the event. Any other kind treats target as an ExpressAdHolder and forwards
     * its adCallback. In both forwarding branches, -1 and an empty string are passed unchanged.
     */
    override fun onVideoCached() {
        when (kind) {
            6 -> {
                val rewardLoader = (target as RewardVideoLoader)
                rewardLoader.owner.adLoader.notifyAdCache(rewardLoader.mGMAd, -1, "")
            }
            8 -> {}
            else -> {
                val its = (target as ExpressAdHolder)
                its.adLoader.notifyAdCache(its.adCallback, -1, "")
            }
        }
    }

    override fun onADPresent() {
    }

    /**
     * On express ad close, the event follows the same pattern as onADClick but uses code 8116, and
     * it is skipped when adCallback is null.
     */
    override fun onADClose() {
        val expressHolder = (target as ExpressAdHolder)
        if (expressHolder.adCallback != null) {
            val n = SparseArray<Any?>()
            g_2.n(8116, n, -99999987, -99999985, Void::class.java)
            expressHolder.adCallback.apply(n)
        }
    }

    /**
     * Builds the token locally instead of calling out. The timestamp and the current
     * AuthConfigStore values go into a JSON payload, which is encrypted and handed to the
     * AuthManager in target as a TokenResult with code 0.
     */
    override fun a(timestamp: Long) {
        val result = TokenResult()
        val config = AuthConfigStore.current()
        val payload = JSONObject()
        // If put throws, the error is reported and encryption still runs. The payload then keeps
        // only the fields added before the failure.
        try {
            payload.put("type", "native")
            payload.put("timestamp", timestamp)
            payload.put("host_api_key", config.apiKey)
            payload.put("host_pkgname", config.packageName)
            payload.put("host_key_hash", config.keyHash)
            payload.put("pkgname", config.packageName)
            payload.put("key_hash", config.keyHash)
            payload.put("app_id", config.apiKey)
        } catch (e: JSONException) {
            AuthManager.reportError(e)
        }
        // Key and IV come from the digest of the salted api key; the IV is the reversed tail.
        val digest = Digests.hash(("SALT_PREFIX_PLACEHOLDER" + config.apiKey + "SALT_SUFFIX_PLACEHOLDER").toByteArray())
        // Both substrings need a digest string of at least 16 characters. A shorter one throws
        // StringIndexOutOfBoundsException here, and this line sits outside any try block.
        val key = digest.substring(0, 16)
        val iv = StringBuffer(digest.substring(digest.length - 16, digest.length)).reverse().toString()
        val encrypted = try {
            val cipher = CipherHelper()
            cipher.algorithm = "AES"
            cipher.transformation = "AES/CBC/NoPadding"
            cipher.charset = "UTF-8"
            Digests.encode(cipher.encrypt(payload.toString(), key, iv))
        } catch (e: Exception) {
            AuthManager.reportError(e)
            ""
        }
        result.data = encrypted
        result.code = 0
        (target as AuthManager).onSuccess(result)
    }

    /**
     * Sends the OAuth result back to whoever started WebViewActivity, as JSON under
     * extra_oauth_result_json with RESULT_OK, and then finishes the activity. The cast fails
     * unless the result is an AuthResult.
     */
    override fun onSuccess(result: OauthResult) {
        val intent = Intent()
        intent.putExtra(
            "extra_oauth_result_json",
            (result as AuthResult).data.toString()
        )
        (target as WebViewActivity).also {
            it.f = true
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    /**
     * The error is returned as RESULT_CANCELED with an intent that Logger2.createResultIntent
     * builds from the result's code and message. The activity then finishes.
     */
    override fun onFailure(result: OauthResult) {
        val err = Logger2.createResultIntent(
            (result as AuthResult).code,
            result.message()
        )
        (target as WebViewActivity).also {
            it.setResult(Activity.RESULT_CANCELED, err)
            it.finish()
        }
    }

    /**
     * The reward event uses code 8231. Beyond the code, it writes keys 8017 to 8020: TRUE, the ad
     * slot's reward amount, the reward name, and the SDK's extra map, which may be null.
     */
    override fun onReward(map: Map<String, Any>?) {
        val its = (target as ExpressAdHolder)
        if (its.adCallback != null) {
            val n = SparseArray<Any?>()
            g_2.n(8231, n, -99999987, -99999985, Void::class.java)
            n.put(8017, java.lang.Boolean.TRUE)
            n.put(8018, its.adSlot.rewardAmount)
            n.put(8019, its.adSlot.rewardName)
            n.put(8020, map)
            its.adCallback.apply(n)
        }
    }

    override fun onVideoLoading(view: NativeExpressADView) {
    }

    override fun onVideoInit(view: NativeExpressADView) {
    }

    /**
     * On express ad show, code 8230 goes to adCallback.apply, and the event is skipped when
     * adCallback is null.
     */
    override fun onADShow() {
        val its = (target as ExpressAdHolder)
        if (its.adCallback != null) {
            val n = SparseArray<Any?>()
            g_2.n(8230, n, -99999987, -99999985, Void::class.java)
            its.adCallback.apply(n)
        }
    }

    override fun onVideoReady(view: NativeExpressADView, duration: Long) {
    }

    override fun onVideoPageClose(view: NativeExpressADView) {
    }

    override fun onVideoPageOpen(view: NativeExpressADView) {
    }

    /**
     * On express video completion, code 8118 goes to adCallback.apply, and the event is skipped
     * when adCallback is null.
     */
    override fun onVideoComplete() {
        val its = (target as ExpressAdHolder)
        if (its.adCallback != null) {
            val n = SparseArray<Any?>()
            g_2.n(8118, n, -99999987, -99999985, Void::class.java)
            its.adCallback.apply(n)
        }
    }

    /**
     * Reports an express ad failure with the SDK's own code and message. When the SDK passes no
     * error object, it reports 80001 instead.
     */
    override fun onError(a: AdError?) {
        val its = (target as ExpressAdHolder)
        if (a != null) {
            its.adLoader.notifyAdFailed(a.errorCode, a.errorMsg)
        } else {
            its.adLoader.notifyAdFailed(80001, "error is null")
        }
    }

    /**
     * This callback is shared by the reward, interstitial and splash listeners, and kind picks
     * which loader type target is. Every branch sends code 1009 to that loader's mGMAd when one
     * exists. Only the log line differs between branches.
     */
    override fun onADClicked() {
        when (kind) {
            6 -> {
                val rewardLoader = (target as RewardVideoLoader)
                if (rewardLoader.mGMAd != null) {
                    val rewardParams = SparseArray<Any?>()
                    g_2.n(1009, rewardParams, -99999987, -99999985, Void::class.java)
                    rewardLoader.mGMAd.apply(rewardParams)
                }
            }
            8 -> {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADClicked")
                val its = (target as InterstitialLoader)
                if (its.mGMAd != null) {
                    val n = SparseArray<Any?>()
                    g_2.n(1009, n, -99999987, -99999985, Void::class.java)
                    its.mGMAd.apply(n)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtSplashLoader onADClicked")
                val splashLoader = (target as SplashLoader)
                if (splashLoader.mGMAd != null) {
                    val n = SparseArray<Any?>()
                    g_2.n(1009, n, -99999987, -99999985, Void::class.java)
                    splashLoader.mGMAd.apply(n)
                }
            }
        }
    }

    /**
     * Sends code 1014 on close. There is no splash branch here, so any kind other than 6 must
     * carry an InterstitialLoader.
     */
    override fun onADClosed() {
        when (kind) {
            6 -> {
                val rewardLoader = (target as RewardVideoLoader)
                if (rewardLoader.mGMAd != null) {
                    val rewardParams = SparseArray<Any?>()
                    g_2.n(1014, rewardParams, -99999987, -99999985, Void::class.java)
                    rewardLoader.mGMAd.apply(rewardParams)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADClosed")
                val its = (target as InterstitialLoader)
                if (its.mGMAd != null) {
                    val n = SparseArray<Any?>()
                    g_2.n(1014, n, -99999987, -99999985, Void::class.java)
                    its.mGMAd.apply(n)
                }
            }
        }
    }

    /**
     * Sends code 1015 on open, split the same way as onADClosed: kind 6 is the reward loader, and
     * every other kind is an interstitial.
     */
    override fun onADOpened() {
        when (kind) {
            6 -> {
                val rewardLoader = (target as RewardVideoLoader)
                if (rewardLoader.mGMAd != null) {
                    val rewardParams = SparseArray<Any?>()
                    g_2.n(1015, rewardParams, -99999987, -99999985, Void::class.java)
                    rewardLoader.mGMAd.apply(rewardParams)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADOpened")
                val its = (target as InterstitialLoader)
                if (its.mGMAd != null) {
                    val n = SparseArray<Any?>()
                    g_2.n(1015, n, -99999987, -99999985, Void::class.java)
                    its.mGMAd.apply(n)
                }
            }
        }
    }

    /**
     * For the reward loader, callbackHandled lets only the first of onADReceive and onNoAD report.
     * A later callback then neither reports twice nor replaces a success with a failure.
     */
    override fun onADReceive() {
        when (kind) {
            6 -> {
                val rewardLoader = (target as RewardVideoLoader)
                if (!rewardLoader.callbackHandled) {
                    rewardLoader.callbackHandled = true
                    if (rewardLoader.ad != null) {
                        if (rewardLoader.owner.adLoader.isClientBidding) {
                            val ecpm = rewardLoader.ad.ecpm
                            // Here, only an ecpm above 0 is used. Values of 0, -1 and any negative
                            // number all become 0.0, whereas the other loaders map only -1 to 0.0.
                            rewardLoader.setCpm(if (ecpm > 0) ecpm.toDouble() else 0.0)
                        } else if (rewardLoader.owner.adLoader.isMultiBidding) {
                            rewardLoader.setCpmLevel(rewardLoader.ad.ecpmLevel)
                        }
                    }
                    // Success is reported even when ad is null. In that case no price is set.
                    rewardLoader.owner.adLoader.notifyAdSuccess(rewardLoader, rewardLoader.mGMAd)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADReceive")
                val its = (target as InterstitialLoader)
                if (its.adLoader.isClientBidding) {
                    if (its.ad.ecpm != -1) {
                        its.setCpm(its.ad.ecpm.toDouble())
                    } else {
                        its.setCpm(0.0)
                    }
                    MediationApiLog.i("TMe", "GdtInterstitialLoader GDT_clientBidding 插屏 返回的 cpm价格：" + its.ad.ecpm)
                } else if (its.adLoader.isMultiBidding) {
                    its.setLevelTag(its.ad.ecpmLevel)
                    MediationApiLog.i("TMe", "GdtInterstitialLoader GDT_多阶底价 插屏 返回的价格标签：" + its.ad.ecpmLevel)
                }
                // An adPatternType of 2 selects image mode 5, and any other pattern selects image
                // mode 3. The mode is set before success is reported.
                its.setImageMode(if (its.ad.adPatternType == 2) 5 else 3)
                its.adLoader.notifyAdSuccess(its, its.mGMAd)
            }
        }
    }

    /**
     * Splash countdown ticks are only logged and are not forwarded.
     */
    override fun onADTick(millisUntilFinished: Long) {
        MediationApiLog.i("TMe", "GdtSplashLoader onADTick")
    }

    /**
     * Exposure follows the same three-way split as onADClicked. Each branch sends code 1008 to its
     * loader's mGMAd when one is present.
     */
    override fun onADExposure() {
        when (kind) {
            6 -> {
                val rewardLoader = (target as RewardVideoLoader)
                if (rewardLoader.mGMAd != null) {
                    val rewardParams = SparseArray<Any?>()
                    g_2.n(1008, rewardParams, -99999987, -99999985, Void::class.java)
                    rewardLoader.mGMAd.apply(rewardParams)
                }
            }
            8 -> {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADExposure")
                val its = (target as InterstitialLoader)
                if (its.mGMAd != null) {
                    val n = SparseArray<Any?>()
                    g_2.n(1008, n, -99999987, -99999985, Void::class.java)
                    its.mGMAd.apply(n)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtSplashLoader onADExposure")
                val splashLoader = (target as SplashLoader)
                if (splashLoader.mGMAd != null) {
                    val n = SparseArray<Any?>()
                    g_2.n(1008, n, -99999987, -99999985, Void::class.java)
                    splashLoader.mGMAd.apply(n)
                }
            }
        }
    }

    /**
     * Splash dismissal sends code 1011 to mGMAd, and it is skipped when mGMAd is null.
     */
    override fun onADDismissed() {
        MediationApiLog.i("TMe", "GdtSplashLoader onADDismissed")
        val splashLoader = (target as SplashLoader)
        if (splashLoader.mGMAd != null) {
            val n = SparseArray<Any?>()
            g_2.n(1011, n, -99999987, -99999985, Void::class.java)
            splashLoader.mGMAd.apply(n)
        }
    }

    /**
     * Sends code 1016 when the user leaves the app. With no splash branch, any kind other than 6
     * must be an InterstitialLoader.
     */
    override fun onADLeftApplication() {
        when (kind) {
            6 -> {
                val rewardLoader = (target as RewardVideoLoader)
                if (rewardLoader.mGMAd != null) {
                    val rewardParams = SparseArray<Any?>()
                    g_2.n(1016, rewardParams, -99999987, -99999985, Void::class.java)
                    rewardLoader.mGMAd.apply(rewardParams)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADLeftApplication")
                val its = (target as InterstitialLoader)
                if (its.mGMAd != null) {
                    val n = SparseArray<Any?>()
                    g_2.n(1016, n, -99999987, -99999985, Void::class.java)
                    its.mGMAd.apply(n)
                }
            }
        }
    }

    /**
     * expireTimestamp is compared with elapsedRealtime, so both must count on that same
     * boot-relative clock. For example, an expiry of 50000 read at 49500 leaves 500 ms. That is
     * not above 1000, so it is reported as failure 80001, as is a null ad.
     */
    override fun onADLoaded(expireTimestamp: Long) {
        MediationApiLog.i("TMe", "GdtSplashLoader onADLoaded")
        val adValidTime = expireTimestamp - SystemClock.elapsedRealtime()
        val splashLoader = (target as SplashLoader)
        if (splashLoader.ad != null && adValidTime > 1000) {
            if (splashLoader.adLoader.isClientBidding) {
                if (splashLoader.ad.ecpm != -1) {
                    splashLoader.setCpm(splashLoader.ad.ecpm.toDouble())
                } else {
                    splashLoader.setCpm(0.0)
                }
                MediationApiLog.i("TMe", "GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格：" + splashLoader.ad.ecpm)
            } else if (splashLoader.adLoader.isMultiBidding) {
                splashLoader.setLevelTag(splashLoader.ad.ecpmLevel)
                MediationApiLog.i("TMe", "GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签：" + splashLoader.ad.ecpmLevel)
            }
            splashLoader.adLoader.notifyAdSuccess(splashLoader, splashLoader.mGMAd)
        } else {
            splashLoader.adLoader.notifyAdFailed(80001, "暂无广告")
        }
    }

    /**
     * kind 5 is a native loader and kind 6 is the reward loader, which is guarded by
     * callbackHandled and falls back to -1. kind 8 is an interstitial, and every other kind is
     * treated as a splash loader.
     */
    override fun onNoAD(a: AdError?) {
        when (kind) {
            5 -> {
                val its = target as NativeAdLoader
                if (a != null) {
                    its.adLoader.notifyAdFailed(a.errorCode, a.errorMsg)
                } else {
                    its.adLoader.notifyAdFailed(80001, "error is null")
                }
            }
            6 -> {
                val rewardLoader = target as RewardVideoLoader
                if (!rewardLoader.callbackHandled) {
                    rewardLoader.callbackHandled = true
                    rewardLoader.owner.adLoader.notifyAdFailed(
                        a?.errorCode ?: -1,
                        a?.errorMsg ?: "位置错误"
                    )
                }
            }
            8 -> {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onNoAD")
                val interstitialLoader = target as InterstitialLoader
                if (a != null) {
                    interstitialLoader.adLoader.notifyAdFailed(a.errorCode, a.errorMsg)
                } else {
                    interstitialLoader.adLoader.notifyAdFailed(80001, "暂无广告")
                }
            }
            else -> {
                val splashLoader = target as SplashLoader
                if (a != null) {
                    MediationApiLog.i(
                        "TMe",
                        "GdtSplashLoader onNoAD err_code:" + a.errorCode + "  msg:" + a.errorMsg
                    )
                    // Splash errors 4004 and 4005 are not reported as load failures. They go to
                    // mGMAd.apply under code 1017, with the error code at key 8014 and the message
                    // at key 8015.
                    if (a.errorCode == 4004 || a.errorCode == 4005) {
                        val n = SparseArray<Any?>()
                        g_2.n(1017, n, -99999987, -99999985, Void::class.java)
                        n.put(8014, a.errorCode)
                        n.put(8015, a.errorMsg)
                        splashLoader.mGMAd.apply(n)
                    } else {
                        splashLoader.adLoader.notifyAdFailed(a.errorCode, a.errorMsg)
                    }
                } else {
                    MediationApiLog.i("TMe", "GdtSplashLoader onNoAD ")
                    splashLoader.adLoader.notifyAdFailed(80001, "暂无广告")
                }
            }
        }
    }

    /**
     * kind 3 sends video events to a NativeUnifiedLoader, and any other kind sends them to a
     * GdtNativeAd. A missing AdError is reported as 80004.
     */
    override fun onVideoError(view: NativeExpressADView, a: AdError?) {
        when (kind) {
            3 -> {
                val its = target as NativeUnifiedLoader
                if (a != null) {
                    its.notifyOnVideoError(a.errorCode, a.errorMsg)
                } else {
                    its.notifyOnVideoError(80004, "aderror is null")
                }
            }
            else -> {
                val gdtNativeAd = target as GdtNativeAd
                if (a != null) {
                    gdtNativeAd.notifyOnVideoError(a.errorCode, a.errorMsg)
                } else {
                    gdtNativeAd.notifyOnVideoError(80004, "aderror is null")
                }
            }
        }
    }

    override fun onVideoCached(view: NativeExpressADView) {
    }

    /**
     * Uses the same kind split as onVideoError. Pause carries no arguments onward.
     */
    override fun onVideoPause(view: NativeExpressADView) {
        when (kind) {
            3 -> {
                val its = target as NativeUnifiedLoader
                its.notifyOnVideoPause()
            }
            else -> {
                val gdtNativeAd = target as GdtNativeAd
                gdtNativeAd.notifyOnVideoPause()
            }
        }
    }

    /**
     * Uses the same kind split as onVideoError for video start.
     */
    override fun onVideoStart(view: NativeExpressADView) {
        when (kind) {
            3 -> {
                val its = target as NativeUnifiedLoader
                its.notifyOnVideoStart()
            }
            else -> {
                val gdtNativeAd = target as GdtNativeAd
                gdtNativeAd.notifyOnVideoStart()
            }
        }
    }

    /**
     * Uses the same kind split as onVideoError for video completion.
     */
    override fun onVideoComplete(view: NativeExpressADView) {
        when (kind) {
            3 -> {
                val its = target as NativeUnifiedLoader
                its.notifyOnVideoComplete()
            }
            else -> {
                val gdtNativeAd = target as GdtNativeAd
                gdtNativeAd.notifyOnVideoComplete()
            }
        }
    }

    /**
     * Only the first non-null entry is wrapped in a NativeAdItem and reported, because the return
     * leaves the loop at once. A null or empty list is reported as 80001. A non-empty list of
     * nothing but nulls reports neither success nor failure.
     */
    override fun onADLoaded(nativeADDataList: List<NativeUnifiedADData>?) {
        val its = (target as NativeAdLoader)
        if (nativeADDataList != null && nativeADDataList.size > 0) {
            for (nativeADData in nativeADDataList) {
                if (nativeADData == null) continue
                its.adLoader.notifyAdSuccess(NativeAdItem(its, nativeADData, its.adConfig, its.adCallback), its.adCallback)
                return
            }
        } else {
            its.adLoader.notifyAdFailed(80001, "load list is empty")
        }
    }

    /**
     * Passes the dialog button's callbackId to initConfig.initCallback under key 8095, together
     * with code 8212. Nothing is sent when initConfig or its callback is null.
     */
    override fun onButtonClick(callbackId: Int) {
        val its = (target as InitLoader)
        if (its.initConfig != null && its.initConfig.initCallback != null) {
            val n = SparseArray<Any?>()
            g_2.n(8212, n, -99999987, -99999985, Void::class.java)
            n.put(8095, callbackId)
            its.initConfig.initCallback.apply(n)
        }
    }

    /**
     * Ignores the ActivityResult, including its result code, and always shows the default
     * interstitial. requireContext throws if the fragment is no longer attached when the result
     * arrives.
     */
    override fun onActivityResult(result: ActivityResult) {
        val ctx = (target as Tab1Fragment).requireContext()
        AdDisplayHelper.showInterstitialAdDefault(ctx, null, null)
    }

    /**
     * For kind 17, target is a no-argument Constructor and every call creates a new instance.
     * Instantiation and invocation errors are rethrown as RuntimeException carrying the underlying
     * cause, and IllegalAccessException becomes AssertionError.
     */
    override fun construct(): Any {
        when (kind) {
            17 -> {
                val c = target as Constructor<*>
                try {
                    return c.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke $c with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(
                        "Failed to invoke $c with no args", e.targetException
                    )
                } catch (e: IllegalAccessException) {
                    throw AssertionError(e)
                }
            }
            else -> {
                val typeToken = target as Type
                if (typeToken !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + typeToken.toString())
                }
                // For EnumSet<Color>, the first type argument Color is a Class, so noneOf returns
                // an empty set of Color. A raw EnumSet type, or an argument that is not a Class
                // such as a wildcard, throws JsonIOException.
                val type = typeToken.actualTypeArguments[0]
                if (type !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + typeToken.toString())
                }
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(type as Class<Nothing>)
            }
        }
    }

    /**
     * Wraps the bitmap with the Resources held in target. Glide's lazy resource builds the
     * BitmapDrawable only when get is called, not while transcoding.
     */
    override fun transcode(toTranscode: Resource<Bitmap>, options: Options) =
        if (null == toTranscode) null else LazyBitmapDrawableResource.obtain(
            target as Resources,
            toTranscode
        )
}
