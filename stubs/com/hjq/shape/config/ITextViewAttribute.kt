// Stand-in for ShapeView's ITextViewAttribute (com.github.getActivity:ShapeView, not served): the text view whose text a shape styles, under the names its implementer overrides.
package com.hjq.shape.config

import android.view.View

interface ITextViewAttribute {
    fun b(view: View)
    fun c(): Int
    fun getLayoutDirection(): Int
    fun getPaddingLeft(): Int
    fun getPaddingRight(): Int
}
