package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.z_2
import com.google.android.material.motion.g_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.ixvivan.biz.widget.WebProgressView
import progress.CircularIndeterminateDelegate
import progress.LinearContiguousDelegate
import progress.LinearDisjointDelegate
import search.SearchViewState

// Shared by several owners; type selects what runs for the target
class SwitchingAnimatorListener(private val target: Any?, private val type: Int) : AnimatorListenerAdapter() {
    /**
     * Each type casts target to a different class, so a listener must be built with the type that
     * matches its target or the cast throws.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                val behavior = target as HideBottomViewOnScrollBehavior<*>
                behavior.i = null
            }
            1 -> {
                val behavior =target as BottomSheetBehavior<*>
                behavior.t(BottomSheetBehavior.STATE_HIDDEN)
                // The weak reference may already be cleared, so it is checked before asking for a
                // new layout.
                if (behavior.U != null && behavior.U.get() != null) {
                    behavior.U.get().requestLayout()
                }
            }
            2 -> {
                val behavior =target as z_2
                // Clears the field only if it still holds this animator, so a newer animation that
                // replaced it is kept.
                if (behavior.b === animation) {
                    behavior.b = null
                }
            }
            3 -> {
                val behavior =target as g_2
                behavior.b.setTranslationY(0.0f)
                behavior.c(0.0f)
            }
            4 -> {
                val target = target as View?
                target?.visibility = View.VISIBLE
            }
            5 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.f(SideSheetBehavior.STATE_HIDDEN)
                if (behavior.p != null && behavior.p.get() != null) {
                    behavior.p.get().requestLayout()
                }
            }
            6 -> {
                val webProgress = target as WebProgressView
                // Hides and resets only after a finished load reaching 100; any other end just
                // returns the state to 0.
                if (webProgress.state == 2 && webProgress.progress == 100.0f) {
                    webProgress.setVisibility(View.GONE)
                    webProgress.progress = 0.0f
                    webProgress.setAlpha(1.0f)
                }
                webProgress.state = 0
            }
            10 -> {
                val searchViewState = target as SearchViewState
                searchViewState.prepareAnimation()
                searchViewState.animator.start()
            }
            11 -> {
                val behavior = target as ExpandableTransformationBehavior<*>
                behavior.b_4 = null
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            7 -> {
                super.onAnimationRepeat(animation)
                val searchProgressDrawable = target as CircularIndeterminateDelegate
                val numberOfSteps = searchProgressDrawable.spec.indicatorColors.size
                // Steps four colours per repeat, wrapping by the list size; with 6 colours index 3
                // becomes 1. An empty list divides by zero.
                searchProgressDrawable.colorIndex = (searchProgressDrawable.colorIndex + 4) % numberOfSteps
            }
            8 -> {
                super.onAnimationRepeat(animation)
                val drawable = target as LinearContiguousDelegate
                // Moves one colour per repeat and marks the colour for recompute; with 3 colours
                // index 2 wraps to 0.
                drawable.colorIndex = (drawable.colorIndex + 1) % drawable.spec.indicatorColors.size
                drawable.colorDirty = true
            }
            9 -> {
                super.onAnimationRepeat(animation)
                val drawable = target as LinearDisjointDelegate
                val numberOfSteps = drawable.spec.indicatorColors.size

                drawable.colorIndex = (drawable.colorIndex + 1) % numberOfSteps
                drawable.colorDirty = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }
}
