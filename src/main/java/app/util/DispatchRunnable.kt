package app.util

import android.view.View
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import app.ads.sdk.AppUtils
import app.embedded.scheduler.AdLoaderHolder
import app.search.SearchPanel
import app.search.SearchViewState
import app.sheet.SettleTask
import com.adsdk.core.AdSession
import com.adsdk.core.AdSessionHelper
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.FullscreenAdScheduler
import com.ixvivan.common.base.BaseActivityLifeCycle
import com.ixvivan.common.base.`BaseActivityLifeCycle$1`
import com.ixvivan.common.base.BaseTitleLayout

class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        val b = target

        when (type) {
            0 -> {
                (b as EmbeddedLoader).kind.tryLoad()
            }
            1 -> {
                val scheduler = b as AdLoaderHolder
                if (scheduler.loading) {
                    scheduler.loading = false
                    val adType: AdGlobalCallBack.AdType = scheduler.config.adType()
                    val id = scheduler.slot.id
                    AppUtils.log(
                        "EmbeddedAdScheduler(" + adType
                                + ""
                                + id
                    )
                    scheduler.onLoadFailed(-1, "load timeout")
                }
            }
            2 -> {
                val scheduler = b as FullscreenAdScheduler
                if (scheduler.loading) {
                    scheduler.loading = false
                    val adType: AdGlobalCallBack.AdType = scheduler.config.adType()
                    val id = scheduler.slot.id
                    AppUtils.log(
                        "FullscreenAdScheduler(" + adType
                                + ""
                                + id
                    )
                    scheduler.onLoadFailed(-1, "load timeout")
                }
            }
            3 -> {
                Carousel.a(b as Carousel)
            }
            4 -> {
                WindowAreaControllerImpl.b(b as WindowAreaPresentationSessionCallback)
            }
            5 -> {
                WindowAreaControllerImpl.a(b as WindowAreaSessionCallback)
            }
            6 -> {
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b(b as WindowAreaControllerImpl.RearDisplaySessionConsumer)
            }
            7 -> {
                ExtensionWindowBackendApi0.a(b as Consumer<*>)
            }
            8 -> {
                (b as View).requestLayout()
            }
            9 -> {
                (b as CarouselLayoutManager).s()
            }
            10 -> {
                val task = b as SettleTask
                task.pending = false
                val settle = task.sheet as SideSheetBehavior<*>
                val dragHelper = settle.i
                if (dragHelper != null &&
                    dragHelper.continueSettling(true)
                ) {
                    task.dispatch(task.targetState)
                } else if (settle.h == 2) {
                    (task.sheet as SideSheetBehavior<View>)
                        .f(task.targetState)
                }
            }
            11 -> {
                `BaseActivityLifeCycle$1`.dispatch(b as BaseActivityLifeCycle)
            }
            12 -> {
                BaseTitleLayout.updateLayout(b as BaseTitleLayout)
            }
            13 -> {
                b as com.google.android.material.motion.f
                b.a(true)
            }
            14 -> {
                AdSessionHelper.restart(b as AdSession)
            }
            15 -> {
                (b as SearchPanel).setExpanded(true)
            }
            16 -> {
                val state = b as SearchViewState
                val showing =
                    state.dropDown.isPopupShowing
                state.updatePopup(showing)
                state.popupShowing = showing
            }
            else -> {
                b as TextInputLayout
                b.d.requestLayout()
            }
        }
    }
}
