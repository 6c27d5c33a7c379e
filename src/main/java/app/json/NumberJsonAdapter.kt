/*
 * Decodes untyped JSON so that numbers keep an integer form instead of Moshi's default Double.
 * Other tokens, and all writing, pass to the wrapped adapter.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.math.BigDecimal

class NumberJsonAdapter(private val delegate: JsonAdapter<Any>) : JsonAdapter<Any>() {

    companion object {
        val FACTORY = ObjectAdapterFactory()
    }

    // Whole numbers become Int or Long when they fit, everything else Double
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any? {
        if (reader.peek() != JsonReader.Token.NUMBER) {
            return delegate.fromJson(reader)
        }
        // The string form keeps full precision. A positive scale, as in 2.0, marks a fraction,
        // while 1E+3 has scale -3 and becomes the Int 1000.
        val value = BigDecimal(reader.nextString())
        if (value.scale() > 0) {
            return value.toDouble()
        }
        // For example, 3000000000 overflows Int and ends as a Long.
        try {
            return value.intValueExact()
        } catch (e: ArithmeticException) {
        }
        try {
            return value.longValueExact()
        } catch (e: ArithmeticException) {
        }
        return value.toDouble()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        delegate.toJson(writer, value)
    }
}
