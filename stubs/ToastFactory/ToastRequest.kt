// Stand-in for Toaster's toast strategy (not served): shows a text as a system toast built from the configured style, over the activity in front.
package ToastFactory

import android.app.Application
import android.widget.TextView
import android.widget.Toast

class ToastRequest {
    var application: Application? = null

    fun show(text: CharSequence) {
        val context = ToastActivityCallbacks.instance().foregroundActivity ?: application ?: return
        val view = ToastConfig.toastStyle?.createView(context)
        val duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        if (view == null) {
            Toast.makeText(context, text, duration).show()
            return
        }
        (view.findViewById(android.R.id.message) ?: view as? TextView)?.text = text
        Toast(context).apply {
            this.view = view
            this.duration = duration
        }.show()
    }
}
