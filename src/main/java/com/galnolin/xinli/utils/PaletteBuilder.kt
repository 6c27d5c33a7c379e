/*
 * Builds a fixed bead palette of 189 colours. It starts with 9 greys coded B01–B09, then adds 180
 * HSV colours coded C01–C180. Saturation is the outer loop, value the middle loop and hue the
 * inner loop, in 30° steps. For example, C13 is hue 0, saturation 0.35 and value 0.80.
 */
package com.galnolin.xinli.utils

import android.graphics.Color
import app.palette.PaletteColor

internal object PaletteBuilder : () -> List<PaletteColor> {
    override fun invoke(): List<PaletteColor> {
        val colors = mutableListOf<PaletteColor>()
        var index = 1

        // 灰阶 9 个
        val greys = intArrayOf(0, 32, 64, 96, 128, 160, 192, 224, 255)
        for (grey in greys) {
            val code = String.format("B%02d", index++)
            colors.add(PaletteColor(code, Color.rgb(grey, grey, grey)))
        }

        // 彩色 180 个：HSV 色相 360 分成 12 份 × 饱和度 3 级 × 明度 5 级
        val saturations = floatArrayOf(0.35f, 0.60f, 0.90f)
        val values = floatArrayOf(0.95f, 0.80f, 0.65f, 0.50f, 0.35f)
        var colorIndex = 1
        for (saturation in saturations) {
            for (value in values) {
                var hueStep = 0
                while (hueStep < 12) {
                    val hue = hueStep * 30f
                    // %02d only pads, so codes from 100 up have three digits, such as C180.
                    val code = String.format("C%02d", colorIndex++)
                    colors.add(PaletteColor(code, Color.HSVToColor(floatArrayOf(hue, saturation, value))))
                    hueStep += 1
                }
            }
        }
        return colors
    }
}
