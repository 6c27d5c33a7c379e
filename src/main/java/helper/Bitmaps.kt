/*
 * decodeSampledBitmap reads only the image bounds first, then doubles the sample size while half
 * of the next step still meets both requested sizes, and decodes at that size. bitmapToBytes
 * compresses the bitmap into memory at quality 100.
 */
package helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

fun decodeSampledBitmap(reqWidth: Int, reqHeight: Int, path: String): Bitmap? {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    var sampleSize = 1
    // Example with a 4000x3000 file and a 1000x1000 request: step 2 gives 2000x1500, which passes;
    // step 4 gives 1000x750, which fails the height, so the sample size is 2.
    while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
        sampleSize *= 2
    }
    // inJustDecodeBounds must be reset, or the second decode would again return only bounds and no
    // bitmap.
    options.inJustDecodeBounds = false
    options.inSampleSize = sampleSize
    return BitmapFactory.decodeFile(path, options)
}

fun bitmapToBytes(bitmap: Bitmap, format: Bitmap.CompressFormat): ByteArray {
    val stream = ByteArrayOutputStream()
    bitmap.compress(format, 100, stream)
    return stream.toByteArray()
}
