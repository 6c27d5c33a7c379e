// Stand-in for Toaster's IToast (com.github.getActivity:Toaster, not served): one toast on screen.
package com.hjq.toast.config

import android.view.View

interface IToast {
    fun show()

    fun cancel()

    fun setText(text: CharSequence?)

    fun setView(view: View?)

    fun setDuration(duration: Int)

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int)

    fun setMargin(horizontalMargin: Float, verticalMargin: Float)
}
