/*
 * Reports the second string of the option at index to onSelected, then dismisses the popup.
 */
package app.click

import android.view.View
import android.widget.PopupWindow

class OptionSelectClickListener(
    private val onSelected: (String) -> Unit,
    private val options: List<Triple<String, String, Int>>,
    private val index: Int,
    private val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Throws if index is outside options.
        onSelected(options[index].second)
        popup.dismiss()
    }
}
