/*
 * Inflates the binding type given by the class's generic argument, makes its root the activity's
 * content view and exposes it through mViewBinding.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import com.ixvivan.common.utils.ViewBindingUtil

class ActivityBindingDelegate<VB:ViewBinding>: ActivityBinding<VB> {
    private lateinit var _binding:VB
    /**
     * Reading this before setContentViewWithBinding has run throws, because the lateinit backing
     * field is still unset.
     */
    override val mViewBinding: VB
        get() = _binding

    override fun Activity.setContentViewWithBinding(): View {
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(_binding.root)
        return _binding.root
    }

}
