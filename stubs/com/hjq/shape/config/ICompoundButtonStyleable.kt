// Stand-in for ShapeView's ICompoundButtonStyleable (com.github.getActivity:ShapeView, not served): the style attribute indices of a compound button's drawable, under the names its implementers override.
package com.hjq.shape.config

interface ICompoundButtonStyleable {
    fun c0(): Int
    fun i0(): Int
    fun p(): Int
}
