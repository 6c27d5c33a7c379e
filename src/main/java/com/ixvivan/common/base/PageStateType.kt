/*
 * Closed set of four singleton page states, parcelable so that a PageState holding one can also be
 * parceled.
 */
package com.ixvivan.common.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PageStateType : Parcelable {
    @Parcelize
    object NORMAL : PageStateType()

    @Parcelize
    object EMPTY : PageStateType()

    @Parcelize
    object LOADING : PageStateType()

    @Parcelize
    object ERROR : PageStateType()
}
