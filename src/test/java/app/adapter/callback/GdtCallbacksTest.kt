/*
 * Each test routes every SparseArray the callbacks send into the sent list through record, then
 * checks keys of those arrays. The first test makes record both the RewardVideoLoader's mGMAd and
 * its owner loader's bridge. It fires opened and then cached on an AdCallbackHandler and expects
 * exactly two sends, in that order. The second test passes one loaded express view through the
 * listener, session and loader. It expects the last send to carry that view wrapped in a
 * GdtNativeAd.
 */
package app.adapter.callback

import android.util.SparseArray
import app.ads.task.GdtNativeAdListener
import app.ads.task.GdtNativeSession
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.pi.AdData
import gdt.ExpressAdHolder
import gdt.GdtAdLoader
import gdt.GdtNativeAd
import gdt.RewardVideoLoader
import java.util.function.Function
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The GDT adapter callbacks as the ad SDK calls them, each reaching the mediation layer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GdtCallbacksTest {
    private val sent = ArrayList<SparseArray<Any>>()
    /**
     * record returns null after adding, so each send gets the same answer regardless of content.
     */
    private val record = Function<SparseArray<Any>, Any?> { sent.add(it); null }

    @Test
    fun rewardVideoOpenedAndCachedReachItsOwnLoader() {
        val reward = RewardVideoLoader().apply {
            mGMAd = record
            owner = ExpressAdHolder().apply { adLoader = GdtAdLoader().apply { bridge = record } }
        }
        val handler = AdCallbackHandler(reward, 6)
        handler.onADOpened()
        handler.onVideoCached()
        // Key -99999987 of each sent array must hold 1015 and then 60003, which fixes both the
        // count and the order of the sends.
        assertEquals(listOf(1015, 60003), sent.map { it[-99999987] })
        // The cached send carries the loader's own mGMAd under key 50020, tying that event to this
        // loader.
        assertEquals(reward.mGMAd, sent[1][50020])
    }

    @Test
    fun loadedExpressViewsAreReportedAsTheirAds() {
        // A minimal AdData whose values only need to be enough to construct the view.
        val data = object : AdData {
            override fun getAdPatternType() = 1
            override fun getTitle() = "t"
            override fun getDesc() = "d"
            override fun getECPM() = 0
            override fun getECPMLevel() = ""
        }
        val view = NativeExpressADView(RuntimeEnvironment.getApplication(), data)
        GdtNativeAdListener(GdtNativeSession(GdtNativeLoader(record))).onADLoaded(listOf(view))
        // Key 50015 of the last send is read as a list that must hold exactly one ad.
        val ads = sent.last()[50015] as List<*>
        assertEquals(view, (ads.single() as GdtNativeAd).adView)
    }
}
