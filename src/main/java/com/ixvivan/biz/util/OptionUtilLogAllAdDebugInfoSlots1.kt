/*
 * Formats one ad type's debug info as an indented "type: info" line.
 */
package com.ixvivan.biz.util

internal object OptionUtilLogAllAdDebugInfoSlots1 : (String) -> String {
    override fun invoke(adType: String): String {
        return "  $adType: ${AdSwitchHelper.buildAdDebugInfo(adType)}"
    }
}
