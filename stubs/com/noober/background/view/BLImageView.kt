// Stand-in for BackgroundLibrary's BLImageView (com.noober.background, not served): a plain ImageView; the library's bl_* drawing attributes are not applied.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class BLImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
