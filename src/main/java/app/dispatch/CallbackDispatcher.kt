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
import okhttp3.internal.Util
import app.permission.PermissionFragment
import textfield.SearchViewState
import util.ViewUtils

/**
 * One class implements several single-method callbacks; kind selects the branch where a method
 * serves more than one owner type, and owner is cast to whatever type that branch expects, so a
 * mismatched owner throws ClassCastException.
 */
class CallbackDispatcher(
    val owner: Any,
    val kind: Int
) : ActivityResultCallback<Any?>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    AccessibilityViewCommand,
    EventListener.Factory,
    InputConnectionCompat.OnCommitContentListener,
    Interpolator {

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a((owner as View), inputContentInfo, flags, opts)
    }

    override fun getInterpolation(input: Float): Float {
        return Transition.d((owner as String), input)
    }

    override fun create(call: Call): EventListener {
        return Util.b((owner as EventListener), call)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return (owner as BottomSheetDragHandleView).e()
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {
            // When touch exploration is on, the bar becomes focusable in touch mode so it can take
            // accessibility focus.
            4 -> (owner as SearchBar)
                .setFocusableInTouchMode(enabled)
            else -> {
                val state = owner as SearchViewState
                val textView = state.autoCompleteTextView
                // The icon is only hidden from accessibility services while exploring, and only
                // when the text field exists but is not editable.
                if (textView != null && !ViewUtils.isEditable(textView)) {
                    ViewCompat.setImportantForAccessibility(
                        state.iconView,
                        if (enabled) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                        else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    )
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 5 delivers an ActivityResult; every other kind expects the permission-request
            // result map.
            5 -> ResultFragment.handleActivityResult((owner as ResultFragment), (result as ActivityResult))
            else -> {
                val map = result as Map<String, Boolean>
                val fragment = owner as PermissionFragment
                // The callback is cleared after one delivery, so a repeated result never invokes
                // it twice.
                val callback = fragment.resultCallback
                if (callback != null) {
                    callback.invoke(map)
                }
                fragment.resultCallback = null
                // The fragment is only a host for the request; drop it once the result is delivered.
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
    }
}
