/*
 * Lets Moshi read and write concrete collection classes. ArrayList and LinkedList go through the
 * adapter for a List, and LinkedHashSet, HashSet and TreeSet go through the adapter for a Set.
 * That adapter is wrapped in a CollectionJsonAdapter, which rebuilds the concrete class.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.TreeSet

/**
 * These are the tags that CollectionJsonAdapter switches on, and it treats any value other than
 * LIST as a set.
 */
const val LIST = 0
const val SET = 1

class CollectionAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        val collectionType: Int
        val elementType = when {
            rawType == ArrayList::class.java || rawType == LinkedList::class.java -> {
                collectionType = LIST
                List::class.java
            }
            rawType == LinkedHashSet::class.java || rawType == HashSet::class.java || rawType == TreeSet::class.java -> {
                collectionType = SET
                MutableSet::class.java
            }

            else -> {
                return null
            }
        }
        // Type arguments carry over, so ArrayList<String> becomes List<String>, while a raw
        // ArrayList maps to an untyped List.
        var itemType: Type = elementType
        if (type is ParameterizedType) {
            val arrayTypes = type.actualTypeArguments
            itemType = Types.newParameterizedType(elementType, *arrayTypes)
        }

        // The requested raw type is now List or Set, which the checks above do not match, so this
        // lookup skips this factory instead of looping back into it.
        val delegate = moshi.adapter<Any>(itemType)
        return when (collectionType) {
            LIST -> {
                CollectionJsonAdapter(delegate, LIST, rawType)
            }

            else -> {
                CollectionJsonAdapter(delegate, SET, rawType)
            }
        }
    }
}
