// Stand-in for BackgroundLibrary's TextViewGradientColor (com.noober.background, not served): the start and end colour of a text gradient.
package com.noober.background.drawable

class TextViewGradientColor {
    @JvmField
    var startColor = 0

    @JvmField
    var endColor = 0
}
