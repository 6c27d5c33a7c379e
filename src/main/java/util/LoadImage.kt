/*
 * Glide.with(this) binds the load to the view's host lifecycle, and into(this) replaces any
 * earlier Glide request on this view.
 */
package util

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(model: Any?) {
    Glide.with(this).load(model).into(this)
}
