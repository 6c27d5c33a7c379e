/*
 * Checks that PaletteBuilder() returns 189 entries, coded B01–B09 and then C01–C180, that the
 * first is black, and that no two share a colour.
 */
package com.galnolin.xinli.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaletteBuilderTest {
    @Test
    fun buildsNineGreysThenOneHundredEightyColours() {
        val colors = PaletteBuilder()
        assertEquals(189, colors.size)
        // %02d pads only up to two digits, so codes from C100 on have three.
        assertEquals((1..9).map { "B%02d".format(it) } + (1..180).map { "C%02d".format(it) }, colors.map { it.code })
        assertEquals(android.graphics.Color.BLACK, colors.first().color)
        assertEquals(189, colors.map { it.color }.toSet().size)
    }
}
