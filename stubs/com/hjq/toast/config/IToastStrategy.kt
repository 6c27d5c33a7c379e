// Stand-in for Toaster's IToastStrategy (not served): how toasts are queued and shown; the app calls none of its members.
package com.hjq.toast.config

interface IToastStrategy
