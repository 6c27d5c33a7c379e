// Stand-in for BackgroundLibrary's BLEditText (com.noober.background, not served): a plain EditText; the library's bl_* drawing attributes are not applied.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class BLEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)
