// Stand-in for Walle's signing-block pair (com.meituan.android:walle, not served): the APK Signing Block and its offset in the file.
package apk

import java.nio.ByteBuffer

class ApkSigningBlock(val block: ByteBuffer, val offset: Long)
