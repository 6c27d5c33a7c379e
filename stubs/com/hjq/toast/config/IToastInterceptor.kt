// Stand-in for Toaster's IToastInterceptor (not served): a hook that sees each toast before it shows, under the name its implementer overrides.
package com.hjq.toast.config

import app.util.ToastRequest

interface IToastInterceptor {
    fun c(request: ToastRequest)
}
