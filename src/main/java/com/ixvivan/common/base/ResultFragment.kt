/*
 * Runs one activity-for-result round trip from a headless fragment. setParams stores the intent
 * and callback before the fragment resumes, onResume launches the intent, and the result goes to
 * the callback before the fragment removes itself.
 */
package com.ixvivan.common.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class ResultFragment : Fragment() {

    private var intent: Intent? = null
    private var callback: ActivityResultCallback<ActivityResult>? = null
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because the Activity Result API requires launchers to
        // be registered before the fragment is started.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            callback?.onActivityResult(it)
            // This fragment only exists to receive one result, so it removes itself afterwards
            val fragmentManager = parentFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(this).commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        this.intent?.let {
            launcher?.launch(it)
        }
        // Clearing the intent after the first resume keeps later resumes, such as the one after
        // returning from the launched activity, from launching it again.
        intent = null
    }

    fun setParams(intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
        this.intent = intent
        this.callback = callback
    }
}
