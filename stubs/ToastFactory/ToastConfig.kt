// Stand-in for Toaster's global settings (com.github.getActivity:Toaster, not served; the app names them ToastFactory.*): the application, the request that shows toasts and their style.
package ToastFactory

import android.app.Application
import com.hjq.toast.config.IToastStyle

object ToastConfig {
    var application: Application? = null
    var toastRequest: ToastRequest? = null
    var toastStyle: IToastStyle<*>? = null
}
