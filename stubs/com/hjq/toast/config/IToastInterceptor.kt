// Stand-in for Toaster's IToastInterceptor (not served): a hook that may hold a toast back; no member of it is called yet.
package com.hjq.toast.config

interface IToastInterceptor
