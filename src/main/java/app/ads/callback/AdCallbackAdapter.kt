/*
 * Routes callbacks from several ad, window-insets, text-attribute, privacy and device-id
 * interfaces to whatever object sits in target. The integer type picks the cast and branch when
 * one callback name serves several ad formats. Ad callbacks share one pattern: cast target to the
 * loader for that format and return early if its bridge (or its ad's bridge) is null. They then
 * fill a SparseArray with a code such as 60000 under key -99999987, null or Void under -99999985
 * and any payload under further keys, and pass it to bridge.apply. Load callbacks create or ensure
 * the loader's ad before sending it, so later show, click and close callbacks can reach that ad's
 * own bridge. Callbacks that cast target throw ClassCastException when it does not match the type
 * chosen at construction.
 */
package app.ads.callback

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.byazt.grf.tp
import com.byazt.zf.ao
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.g_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.internal.ViewOverlayImpl
import com.google.android.material.shadow.ShadowViewDelegate
import com.hjq.shape.config.ITextViewAttribute
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.photoview.OnViewTapListener
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.galnolin.xinli.R
import com.qmuiteam.qmui.util.QMUIWindowInsetHelper.InsetHandler
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout
import com.qmuiteam.qmui.widget.QMUINotchConsumeLayout
import com.qmuiteam.qmui.widget.webview.QMUIWebView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.umeng.commonsdk.listener.OnGetOaidListener
import com.ixvivan.biz.ChannelHelper
import com.ixvivan.common.utils.PrefsStore
import gdt.GdtAdError
import gdt.GdtAdHandle
import gdt.GdtAdSession
import gdt.GdtExpressLoader
import gdt.GdtFeedAd
import gdt.GdtFeedAdListener
import gdt.GdtFeedLoader
import gdt.GdtFullScreenLoader
import gdt.GdtInterstitialLoader
import gdt.GdtNativeAd
import gdt.GdtNativeAdListener
import gdt.GdtRewardVideoLoader
import gdt.GdtSplashLoader
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellableContinuation
import app.ads.sdk.Logger2 as AdLog
import app.ads.sdk.Logger2 as CommonLog

/**
 * target holds the object each callback acts on. It is a var so getWindowAnimationStyle can
 * replace null with a built style. type is fixed at construction and selects branches in callbacks
 * shared by several formats, such as 23, 24 or the else branch in onADClicked.
 */
class AdCallbackAdapter(
    @JvmField var target: Any?,
    @JvmField val type: Int,
) :
    OnApplyWindowInsetsListener,
    com.byazt.aoy.b,
    ITextViewAttribute,
    IMediationPrivacyConfig,
    OnGetOaidListener,
    NativeADUnifiedListener,
    UnifiedInterstitialADListener,
    NativeExpressMediaListener,
    RewardVideoADListener,
    SplashADListener {

    /**
     * Leaves target null, so getWindowAnimationStyle builds its default style on first call; the
     * Boolean argument only picks this overload.
     */
    constructor(type: Int, flag: Boolean) : this(null, type)

    /**
     * Creates an empty collection as target: a HashMap for type 15, otherwise a LinkedList.
     * getInstance uses this overload with type 0, so the singleton holds a LinkedList.
     */
    constructor(type: Int) : this(
        when (type) {
            15 -> HashMap<Any?, Any?>()
            else -> LinkedList<Any?>()
        },
        type
    )

    /**
     * Shallow-copies the source's HashMap and wraps it read-only under type 16. Later writes to
     * the source map do not show here, and writes through this map throw
     * UnsupportedOperationException. A source whose target is not a HashMap fails with
     * ClassCastException.
     */
    constructor(source: AdCallbackAdapter) : this(
        Collections.unmodifiableMap(HashMap<Any?, Any?>(source.target as HashMap<*, *>)),
        16
    )

    /**
     * Stores the ViewGroup's overlay as target under type 21.
     */
    constructor(group: ViewGroup) : this(group.overlay, 21)

    companion object {
        // Volatile so the double-checked lock in getInstance cannot hand a partly built adapter to
        // another thread.
        @Volatile
        @JvmField
        var instance: AdCallbackAdapter? = null

        @JvmStatic
        fun getInstance(): AdCallbackAdapter {
            if (instance == null) {
                synchronized(AdCallbackAdapter::class.java) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating an adapter.
                    if (instance == null) {
                        instance = AdCallbackAdapter(0)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Takes the view and does nothing with it.
     */
    override fun b(view: View) {
    }

    /**
     * The TextView accessors here and below read straight from target, so they need an adapter
     * whose target is a TextView.
     */
    override fun c(): Int {
        return (target as TextView).gravity
    }

    /**
     * Both custom privacy lists come back new and empty on each call, so no apps or IMEIs are
     * supplied.
     */
    override fun getCustomAppList(): LinkedList<String> {
        return LinkedList()
    }

    override fun getCustomDevImeis(): LinkedList<String> {
        return LinkedList()
    }

    override fun getLayoutDirection(): Int {
        return (target as TextView).layoutDirection
    }

    override fun getPaddingLeft(): Int {
        return (target as TextView).paddingLeft
    }

    override fun getPaddingRight(): Int {
        return (target as TextView).paddingRight
    }

    /**
     * Builds the default picture window style on first use and stores it in target, so later calls
     * return the same instance. A non-null target that is not a PictureWindowAnimationStyle throws
     * ClassCastException.
     */
    fun getWindowAnimationStyle(): PictureWindowAnimationStyle {
        if (target == null) {
            val style = PictureWindowAnimationStyle()
            // Regular and preview screens share the same enter and exit animations.
            style.activityEnterAnimation = R.anim.ps_anim_enter
            style.activityExitAnimation = R.anim.ps_anim_exit
            style.activityPreviewEnterAnimation = R.anim.ps_anim_enter
            style.activityPreviewExitAnimation = R.anim.ps_anim_exit
            target = style
        }
        return target as PictureWindowAnimationStyle
    }

    /**
     * Returns nothing and has no effect.
     */
    override fun isCanUseOaid() {
    }

    /**
     * defaultValue is the Boolean true, so only the else branch runs: it reads the boolean
     * sp_personality_recommend, which is true when unset.
     */
    override fun isLimitPersonalAds(): Boolean {
        val defaultValue: Any = true
        val recommendEnabled: Boolean = when (defaultValue) {
            is String -> PrefsStore.getInstance().getString("sp_personality_recommend", defaultValue) as Boolean
            is Int -> PrefsStore.getInstance().getInt("sp_personality_recommend", defaultValue) as Boolean
            is Long -> PrefsStore.getInstance().getLong("sp_personality_recommend", defaultValue) as Boolean
            is Float -> PrefsStore.getInstance().getFloat("sp_personality_recommend", defaultValue) as Boolean
            is Double -> PrefsStore.getInstance().getDouble("sp_personality_recommend", defaultValue) as Boolean
            else -> PrefsStore.getInstance().getBoolean("sp_personality_recommend", true)
        }
        // Inverse of isProgrammaticRecommend, which reads the same preference: unset or stored
        // true gives false here, stored false gives true.
        return !recommendEnabled
    }

    override fun isProgrammaticRecommend(): Boolean {
        val defaultValue: Any = true
        val recommendEnabled: Boolean = when (defaultValue) {
            is String -> PrefsStore.getInstance().getString("sp_personality_recommend", defaultValue) as Boolean
            is Int -> PrefsStore.getInstance().getInt("sp_personality_recommend", defaultValue) as Boolean
            is Long -> PrefsStore.getInstance().getLong("sp_personality_recommend", defaultValue) as Boolean
            is Float -> PrefsStore.getInstance().getFloat("sp_personality_recommend", defaultValue) as Boolean
            is Double -> PrefsStore.getInstance().getDouble("sp_personality_recommend", defaultValue) as Boolean
            else -> PrefsStore.getInstance().getBoolean("sp_personality_recommend", true)
        }
        // Example: a preference never written reads as true, so programmatic recommendation is
        // reported as on.
        return recommendEnabled
    }

    /**
     * The reward-video event callbacks (onADClick, onADClose, onADShow, onReward, onVideoComplete)
     * read the loader's ad and skip silently while it or its bridge is null.
     */
    override fun onADClick() {
        AdLog.debug("adn onADClick")
        val ad = (target as GdtRewardVideoLoader).ad
        if (ad != null && ad.bridge != null) {
            val array = SparseArray<Any?>()
            // g_2.n receives code 60004 together with the array and both header keys. The array is
            // then applied on the ad's own bridge, not the loader's.
            g_2.n(60004, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    /**
     * Type 23 targets a GdtFullScreenLoader, 24 a GdtInterstitialLoader, and any other type a
     * GdtSplashLoader; all three branches send code 60004.
     */
    override fun onADClicked() {
        when (type) {
            23 -> {
                AdLog.debug("onADClicked")
                val ad = (target as GdtFullScreenLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60004, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            24 -> {
                AdLog.debug("onADClicked")
                val ad = (target as GdtInterstitialLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60004, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                AdLog.debug("onADClicked")
                val ad = (target as GdtSplashLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60004, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
        }
    }

    /**
     * The reward-video close sends code 60006 through the same helper call as the click.
     */
    override fun onADClose() {
        AdLog.debug("adn onADClose")
        val ad = (target as GdtRewardVideoLoader).ad
        if (ad != null && ad.bridge != null) {
            val array = SparseArray<Any?>()
            g_2.n(60006, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    /**
     * Only type 23 is special-cased; every other type, including a splash adapter, is cast to
     * GdtInterstitialLoader here.
     */
    override fun onADClosed() {
        when (type) {
            23 -> {
                AdLog.debug("onADClose")
                val ad = (target as GdtFullScreenLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60006, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                AdLog.debug("onADClose")
                val ad = (target as GdtInterstitialLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60006, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
        }
    }

    /**
     * Sends 60013 and casts to GdtSplashLoader without checking type, so only a splash adapter may
     * receive this callback.
     */
    override fun onADDismissed() {
        AdLog.debug("onADDismissed")
        val ad = (target as GdtSplashLoader).ad
        if (ad != null && ad.bridge != null) {
            val array = SparseArray<Any?>()
            g_2.n(60013, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    override fun onADExpose() {
    }

    /**
     * Code 60009 goes out for each format, with the same branch split as onADClicked.
     */
    override fun onADExposure() {
        when (type) {
            23 -> {
                AdLog.debug("onADExposure")
                val ad = (target as GdtFullScreenLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60009, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            24 -> {
                AdLog.debug("onADExposure")
                val ad = (target as GdtInterstitialLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60009, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                AdLog.debug("onADExposure")
                val ad = (target as GdtSplashLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60009, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
        }
    }

    /**
     * Type 23 does nothing here; other types send 60012 through the interstitial ad's bridge.
     */
    override fun onADLeftApplication() {
        when (type) {
            23 -> {
            }
            else -> {
                AdLog.debug("onADLeftApplication")
                val ad = (target as GdtInterstitialLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60012, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
        }
    }

    /**
     * Load results go through the loader's bridge rather than the ad's. They carry the ad itself
     * under key 50005 with 60000 under -99999987, written directly instead of through g_2.n.
     */
    override fun onADLoad() {
        AdLog.debug("adn onADLoad")
        val loader = target as GdtRewardVideoLoader
        if (loader.bridge != null) {
            // ensureAd runs before the array is built, so the value put under 50005 is read after
            // it.
            loader.ensureAd()
            val array = SparseArray<Any?>()
            array.put(-99999987, 60000)
            array.put(-99999985, null)
            array.put(50005, loader.ad)
            loader.bridge.apply(array)
        }
    }

    /**
     * The SplashAD is wrapped in a GdtAdHandle(1) only when the loader has no ad yet; repeated
     * loads reuse the existing handle.
     */
    override fun onADLoaded(expireTimestamp: Long) {
        AdLog.debug("onADLoaded expireTimestamp = $expireTimestamp")
        val loader = target as GdtSplashLoader
        if (loader.bridge != null) {
            if (loader.ad == null) {
                val splashAd: SplashAD = loader.splashAd
                val handle = GdtAdHandle(1)
                handle.source = splashAd
                handle.owner = loader
                loader.ad = handle
            }
            val array = SparseArray<Any?>()
            array.put(-99999987, 60000)
            array.put(-99999985, null)
            array.put(50005, loader.ad)
            // The expiry timestamp from the callback travels under key 50012, alongside the ad
            // under 50005.
            array.put(50012, expireTimestamp)
            loader.bridge.apply(array)
        }
    }

    /**
     * Type 23 does nothing here; other types send 60011 through the interstitial ad's bridge.
     */
    override fun onADOpened() {
        when (type) {
            23 -> {
            }
            else -> {
                AdLog.debug("onADOpened")
                val ad = (target as GdtInterstitialLoader).ad
                if (ad != null && ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    g_2.n(60011, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
        }
    }

    override fun onADPresent() {
    }

    /**
     * Both branches report 60008 with the ad under 50005. The full-screen branch calls ensureAd,
     * while the interstitial branch builds a GdtAdSession(1) around the UnifiedInterstitialAD only
     * when none exists yet.
     */
    override fun onADReceive() {
        when (type) {
            23 -> {
                AdLog.debug("adn onADReceive")
                val loader = target as GdtFullScreenLoader
                if (loader.bridge != null) {
                    loader.ensureAd()
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60008)
                    array.put(-99999985, null)
                    array.put(50005, loader.ad)
                    loader.bridge.apply(array)
                }
            }
            else -> {
                AdLog.debug("adn onADReceive")
                val loader = target as GdtInterstitialLoader
                if (loader.bridge != null) {
                    if (loader.ad == null) {
                        val interstitialAd: UnifiedInterstitialAD = loader.interstitialAd
                        val session = GdtAdSession(1)
                        session.source = interstitialAd
                        // Unlike the splash handle, the session gets no owner assigned.
                        loader.ad = session
                    }
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60008)
                    array.put(-99999985, null)
                    array.put(50005, loader.ad)
                    loader.bridge.apply(array)
                }
            }
        }
    }

    /**
     * The reward-video show sends 60002 on the ad's bridge.
     */
    override fun onADShow() {
        AdLog.debug("adn onADShow")
        val ad = (target as GdtRewardVideoLoader).ad
        if (ad != null && ad.bridge != null) {
            val array = SparseArray<Any?>()
            g_2.n(60002, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    override fun onADTick(millisUntilFinished: Long) {
    }

    /**
     * The default branch consumes the system window insets so children do not see them again;
     * type 2 passes them on unchanged.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // Type 2 expects a QMUINotchConsumeLayout target; every other type expects a
        // ScrimInsetsFrameLayout.
        return when (type) {
            2 -> {
                (target as QMUINotchConsumeLayout).notifyInsetMaybeChanged()
                compat
            }
            else -> {
                val layout = target as ScrimInsetsFrameLayout
                // The redraw is posted for the next animation frame instead of being drawn inside
                // the insets dispatch.
                ViewCompat.postInvalidateOnAnimation(layout)
                compat.consumeSystemWindowInsets()
            }
        }
    }

    /**
     * A reward-video load failure wraps the AdError, which may be null, in GdtAdError under key
     * 50006 and sends code 60001 on the loader's bridge.
     */
    override fun onError(adError: AdError?) {
        AdLog.debug("adnOnError adError = $adError")
        val loader = target as GdtRewardVideoLoader
        if (loader.bridge != null) {
            val array = SparseArray<Any?>()
            array.put(-99999987, 60001)
            array.put(-99999985, null)
            array.put(50006, GdtAdError(adError))
            loader.bridge.apply(array)
        }
    }

    /**
     * The id is logged, checked, saved when valid, and then delivered to the waiting coroutine
     * held in target.
     */
    override fun onGetOaid(oaid: String?) {
        CommonLog.info("XHLib \u53cb\u76df\u83b7\u53d6oaID: $oaid")
        val empty = ""
        // A null id is treated like an empty one and fails the check.
        val value = oaid ?: ""
        var valid = false
        // An id made only of '0' and '-' is a placeholder, not a real OAID
        if (value.length != 0) {
            // Example: "0000-0000" contains no other character and stays invalid; "a0-1" stops at
            // 'a' and is valid.
            for (ch in value) {
                if (ch != '0' && ch != '-') {
                    valid = true
                    break
                }
            }
        }
        // Only valid ids are cached in ChannelHelper and persisted under sp_oaid, so a placeholder
        // never overwrites an id stored earlier.
        if (valid) {
            ChannelHelper.cachedOaid = value
            PrefsStore.getInstance().putString("sp_oaid", value)
        }
        val continuation = target as CancellableContinuation<String>
        // isActive keeps the code from resuming a continuation that has already completed or been
        // cancelled; resuming twice would throw.
        if (continuation.isActive) {
            // The caller always gets a string: the id when valid, otherwise the empty value.
            continuation.resumeWith(Result.success(if (valid) value else empty))
        }
    }

    /**
     * Types 22, 23, 24 and the splash fallback send 60001 with GdtAdError under 50006. Type 26
     * instead passes the raw error to GdtFeedLoader.notifyError, and type 22 targets a
     * GdtAdHandle.
     */
    override fun onNoAD(adError: AdError?) {
        when (type) {
            22 -> {
                AdLog.debug("onNoAD adError = $adError")
                val handle = target as GdtAdHandle
                if (handle.bridge != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, GdtAdError(adError))
                    handle.bridge.apply(array)
                }
            }
            23 -> {
                AdLog.debug("adnOnError adError = $adError")
                val loader = target as GdtFullScreenLoader
                if (loader.bridge != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, GdtAdError(adError))
                    loader.bridge.apply(array)
                }
            }
            24 -> {
                AdLog.debug("adnOnError adError = $adError")
                val loader = target as GdtInterstitialLoader
                if (loader.bridge != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, GdtAdError(adError))
                    loader.bridge.apply(array)
                }
            }
            26 -> {
                AdLog.debug("onNoAD adError = $adError")
                GdtFeedLoader.notifyError(target as GdtFeedLoader, adError)
            }
            else -> {
                AdLog.debug("onNoAD adError = $adError")
                val loader = target as GdtSplashLoader
                if (loader.bridge != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, GdtAdError(adError))
                    loader.bridge.apply(array)
                }
            }
        }
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    /**
     * The reward map, which may be null, goes under key 50010 after the helper call with code
     * 60007.
     */
    override fun onReward(map: MutableMap<String, Any>?) {
        g_2.x("adn onReward map = ", map)
        val ad = (target as GdtRewardVideoLoader).ad
        if (ad != null && ad.bridge != null) {
            val array = SparseArray<Any?>()
            g_2.n(60007, array, -99999987, -99999985, Void::class.java)
            array.put(50010, map)
            ad.bridge.apply(array)
        }
    }

    /**
     * Type 23 and the default reward-video branch both send 60003 with the ad after ensureAd; type
     * 24 does nothing.
     */
    override fun onVideoCached() {
        when (type) {
            23 -> {
                AdLog.debug("adn onVideoCached")
                val loader = target as GdtFullScreenLoader
                if (loader.bridge != null) {
                    loader.ensureAd()
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60003)
                    array.put(-99999985, null)
                    array.put(50005, loader.ad)
                    loader.bridge.apply(array)
                }
            }
            24 -> {
            }
            else -> {
                AdLog.debug("adn onVideoCached")
                val loader = target as GdtRewardVideoLoader
                if (loader.bridge != null) {
                    loader.ensureAd()
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60003)
                    array.put(-99999985, null)
                    array.put(50005, loader.ad)
                    loader.bridge.apply(array)
                }
            }
        }
    }

    /**
     * Sends 60005 on the reward ad's bridge.
     */
    override fun onVideoComplete() {
        AdLog.debug("adn onVideoComplete")
        val ad = (target as GdtRewardVideoLoader).ad
        if (ad != null && ad.bridge != null) {
            val array = SparseArray<Any?>()
            g_2.n(60005, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    /**
     * The express video error sends code 60010 and puts Void::class.java, not null, under
     * -99999985, with the wrapped error under 50006.
     */
    override fun onVideoError(view: NativeExpressADView?, adError: AdError?) {
        AdLog.debug("onVideoError nativeExpressADView = $view adError = $adError")
        val loader = target as GdtExpressLoader
        if (loader.bridge != null) {
            val array = SparseArray<Any?>()
            array.put(-99999987, 60010)
            array.put(-99999985, Void::class.java)
            array.put(50006, GdtAdError(adError))
            loader.bridge.apply(array)
        }
    }

    override fun onVideoInit(view: NativeExpressADView?) {
    }

    override fun onVideoLoading(view: NativeExpressADView?) {
    }

    override fun onVideoPageClose(view: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(view: NativeExpressADView?) {
    }

    override fun onVideoPause(view: NativeExpressADView?) {
    }

    override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {
    }

    override fun onVideoStart(view: NativeExpressADView?) {
    }

    /**
     * Type 17 appends whatever target holds as the fragment label; other types use the default
     * Object text.
     */
    override fun toString(): String {
        return when (type) {
            17 -> super.toString() + "{fragment=" + target + "}"
            else -> super.toString()
        }
    }

    /**
     * Casts target to TTNativePageActivity and acts only when it has an intent, finishing the
     * activity in both branches.
     */
    override fun b(i: Int) {
        val activity = target as TTNativePageActivity
        val intent = activity.intent
        if (intent != null) {
            // When the intent sets is_replace_dialog and Q still holds an object, that object gets
            // two b calls and Q is cleared to null. Otherwise the intent's extras are moved into a
            // new web page intent.
            if (intent.getBooleanExtra("is_replace_dialog", false) && TTNativePageActivity.Q?.get() != null) {
                (TTNativePageActivity.Q.get() as ao).b(false)
                (TTNativePageActivity.Q.get() as ao).b(tp.i(activity.dk_2), false)
                TTNativePageActivity.Q = null
            } else {
                val webIntent: Intent
                // The video web page activity is chosen only when both checks on dk_2 pass;
                // otherwise the plain web page activity is used.
                if (com.byazt.fd.e.u(activity.dk_2) && tp.uc(activity.dk_2)) {
                    webIntent = Intent(activity, TTVideoWebPageActivity::class.java)
                } else {
                    webIntent = Intent(activity, TTWebPageActivity::class.java)
                }
                // Copying every extra passes the original page's data on to the web page
                // unchanged.
                webIntent.putExtras(intent)
                // A failed start is caught and logged under the TTNativePageActivity tag, so the
                // activity still finishes afterwards.
                try {
                    com.byazt.wn.g_2.b(activity.x_3, webIntent, null)
                } catch (e: Throwable) {
                    com.byazt.wn.m_2.g("TTNativePageActivity", e)
                }
            }
            activity.finish()
        }
    }

    /**
     * Type 22 builds GdtNativeAd items on a GdtAdHandle; other types build GdtFeedAd items on a
     * GdtFeedLoader. A null list sends nothing at all.
     */
    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        when (type) {
            22 -> {
                AdLog.debug("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val handle = target as GdtAdHandle
                if (handle.bridge != null && list != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60000)
                    array.put(-99999985, null)
                    // Each item gets a fresh wrapper marked not released, with a listener bound to
                    // that wrapper. The result keeps the input order and size, so an empty list
                    // sends an empty list under 50015.
                    val items = ArrayList<GdtNativeAd>(list.size)
                    for (data in list) {
                        val item = GdtNativeAd()
                        item.released = false
                        item.listener = GdtNativeAdListener(item)
                        item.adData = data
                        items.add(item)
                    }
                    array.put(50015, items)
                    handle.bridge.apply(array)
                }
            }
            else -> {
                AdLog.debug("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val loader = target as GdtFeedLoader
                if (loader.bridge != null && list != null) {
                    val array = SparseArray<Any?>()
                    val items = ArrayList<GdtFeedAd>(list.size)
                    for (data in list) {
                        val item = GdtFeedAd()
                        item.released = false
                        item.listener = GdtFeedAdListener(item)
                        item.adData = data
                        items.add(item)
                    }
                    // Same keys as the native branch, put in another order; SparseArray looks
                    // entries up by key, so the order does not matter.
                    array.put(50015, items)
                    array.put(-99999987, 60000)
                    array.put(-99999985, null)
                    loader.bridge.apply(array)
                }
            }
        }
    }

    override fun onVideoCached(view: NativeExpressADView?) {
    }

    /**
     * Express video completion sends 60005 on the loader's bridge, the same code the reward-video
     * onVideoComplete sends.
     */
    override fun onVideoComplete(view: NativeExpressADView?) {
        AdLog.debug("onVideoComplete nativeExpressADView = $view")
        val loader = target as GdtExpressLoader
        if (loader.bridge != null) {
            val array = SparseArray<Any?>()
            g_2.n(60005, array, -99999987, -99999985, Void::class.java)
            loader.bridge.apply(array)
        }
    }

}
