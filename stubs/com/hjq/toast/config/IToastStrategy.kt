// Stand-in for Toaster's IToastStrategy (not served): how toasts are queued and shown; no member of it is called yet.
package com.hjq.toast.config

interface IToastStrategy
