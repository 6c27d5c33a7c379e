/*
 * Contract for a component that inflates a view binding and installs it as an activity's content.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

interface ActivityBinding<VB:ViewBinding> {

    val mViewBinding:VB
    /**
     * 设置页面
     */
    fun Activity.setContentViewWithBinding():View
}
