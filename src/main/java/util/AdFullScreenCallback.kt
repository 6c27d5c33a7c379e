package util

object AdFullScreenCallback {
    fun clamp(value: Float, min: Float, max: Float): Float = maxOf(min, minOf(value, max))
}
