/*
 * A clickable text span that opens a URL in the in-app web screen under the given title. It shows
 * no underline.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ixvivan.biz.fragment.XHVipHost

/** 点击跳转到应用内 WebFragment 的 ClickableSpan */
class UrlClickableSpan(
  private val textView: TextView,
  private val urlProvider: () -> String,
  private val title: String,
  private val host: XHVipHost<*>
) : ClickableSpan() {
  /**
   * The URL is fetched from urlProvider on each click, so a value that changes after the span is
   * built is still used.
   */
  override fun onClick(widget: View) {
    WebLauncher.open(textView.context, urlProvider(), title)
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.color = host.getSpanCount()
    ds.isUnderlineText = false
  }
}
