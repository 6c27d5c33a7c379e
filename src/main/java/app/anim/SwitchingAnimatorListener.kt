/*
 * Picks what happens at the end of an animation by the type code. Type 4 shows a View, type 6
 * resets a WebProgressView, and every other type keeps the adapter's default. Repeats always use
 * the default.
 */
package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.ixvivan.biz.widget.WebProgressView

// Shared by several owners; type selects what runs for the target
class SwitchingAnimatorListener(private val target: Any?, private val type: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            4 -> {
                // The nullable cast lets a null target do nothing, but a non-View target throws
                // ClassCastException.
                val target = target as View?
                target?.visibility = View.VISIBLE
            }
            6 -> {
                // This non-null cast throws if target is null.
                val webProgress = target as WebProgressView
                // The bar is hidden and reset only when state is 2 and progress is exactly 100.0,
                // with alpha restored to fully opaque.
                if (webProgress.state == 2 && webProgress.progress == 100.0f) {
                    webProgress.setVisibility(View.GONE)
                    webProgress.progress = 0.0f
                    webProgress.setAlpha(1.0f)
                }
                // Reset on every end of type 6, hidden or not.
                webProgress.state = 0
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            else -> super.onAnimationRepeat(animation)
        }
    }
}
