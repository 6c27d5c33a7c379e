package com.ixvivan.common.net.exception

/**
 * A failed request: the server's code and message, or -1 (unreadable answer) / -2 (any other
 * failure) with a text of the app's.
 */
class CommonException(val code: Int, val errorMessage: String?) : Exception(errorMessage)
