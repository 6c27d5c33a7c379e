// Stand-in for Toaster's toast parameters (not served; the shrinker put the class in app.util): the text a toast shows.
package app.util

class ToastRequest {
    @JvmField
    var message: CharSequence? = null
}
