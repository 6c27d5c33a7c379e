/*
 * Claims only unannotated Any and wraps the adapter Moshi would otherwise pick in a
 * NumberJsonAdapter; nextAdapter skips this factory.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ObjectAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
        return if (type == Any::class.java && annotations.isEmpty()) {
            NumberJsonAdapter(moshi.nextAdapter(this, Any::class.java, annotations))
        } else null
    }
}
