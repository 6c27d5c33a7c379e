package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.TreeSet

/**
 * Wraps the adapter for a plain List or Set so decoded values come back as the declared
 * collection: LinkedList or TreeSet when asked for, else ArrayList or LinkedHashSet.
 */
class CollectionJsonAdapter(private val delegate: JsonAdapter<Any>, private val collectionType: Int, private val rawType: Class<*>) : JsonAdapter<Any>() {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any? {
        // Any type code other than LIST is treated as a set.
        return when (collectionType) {
            LIST -> {
                // A JSON null, or a delegate result that is not a List, yields null instead of
                // throwing.
                val list = delegate.fromJson(reader) as? List<*>
                list?.let { if (rawType == LinkedList::class.java) LinkedList(it) else ArrayList(it) }
            }

            else -> {
                val list = delegate.fromJson(reader) as? Set<*>
                list?.let { if (rawType == TreeSet::class.java) TreeSet(it) else LinkedHashSet(it) }
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        when (collectionType) {
            LIST -> {
                // The cast fails with ClassCastException if a non-list value reaches a LIST
                // adapter.
                val list = value as List<*>?
                delegate.toJson(writer, list)
            }

            else -> {
                val list = value as Set<*>?
                delegate.toJson(writer, list)
            }
        }
    }


}
