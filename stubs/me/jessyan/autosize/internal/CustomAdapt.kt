// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize, not served): the per-page design size a screen declares.
package me.jessyan.autosize.internal

interface CustomAdapt {
    fun isBaseOnWidth(): Boolean

    fun getSizeInDp(): Float
}
