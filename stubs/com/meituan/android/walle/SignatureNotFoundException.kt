// Stand-in for Walle's SignatureNotFoundException (com.meituan.android:walle, not served): thrown when an APK has no signing block.
package com.meituan.android.walle

class SignatureNotFoundException(message: String) : Exception(message)
