/*
 * Routes three kinds of framework callback to an untyped owner, and kind selects the behaviour.
 * Each path casts the owner to the type it needs, so an owner of the wrong type throws
 * ClassCastException. Every activity result, whatever the kind, is handled as a permission answer
 * for a PermissionFragment.
 */
package app.dispatch

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.ixvivan.common.base.ResultFragment
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory
import app.permission.PermissionFragment

class CallbackDispatcher(
    val owner: Any,
    val kind: Int
) : ActivityResultCallback<Any?>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    EventListener.Factory {

    override fun create(call: Call): EventListener {
        // The factory wraps the owner itself, so every call gets that same single EventListener.
        return (owner as EventListener).asFactory().create(call)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {
            // Only kind 4 reacts: the search bar is focusable in touch mode exactly while touch
            // exploration is on.
            4 -> (owner as SearchBar)
                .setFocusableInTouchMode(enabled)
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            else -> {
                // The result is read as permission names mapped to granted flags.
                val map = result as Map<String, Boolean>
                val fragment = owner as PermissionFragment
                val callback = fragment.callback
                if (callback != null) {
                    callback.invoke(map)
                }
                fragment.callback = null
                // The fragment is only a host for the request; drop it once the result is delivered.
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
    }
}
