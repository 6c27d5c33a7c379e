/*
 * Connects Moshi to Retrofit. Each request body is written with an adapter chosen by the
 * parameter's type and its JSON qualifier annotations. Each response body goes to
 * JsonBodyConverter, along with the Moshi instance, the declared type, the optional unwrapper and
 * a flag taken from the method annotations.
 */
package app.json

import app.ads.reward2.JsonBodyConverter
import com.squareup.moshi.Moshi
import com.ixvivan.common.net.convert.ResponseUnwrapper
import com.ixvivan.common.net.convert.WithoutStepParse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashSet
import com.squareup.moshi.JsonQualifier

class MoshiConverterFactory(
        private val moshi: Moshi,
        private val unwrapper: ResponseUnwrapper?,
) : Converter.Factory() {
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation?>, methodAnnotations: Array<out Annotation?>, retrofit: Retrofit): Converter<*, RequestBody>? {
        // Only annotations whose own class carries @JsonQualifier are kept, in declaration order.
        // The set stays null until one is found, so a parameter without qualifiers asks Moshi with
        // an empty set.
        var jsonAnnotations: MutableSet<Annotation>? = null
        for (parameterAnnotation in parameterAnnotations) {
            if (parameterAnnotation!!.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java)) {
                jsonAnnotations = jsonAnnotations ?: LinkedHashSet()
                jsonAnnotations.add(parameterAnnotation)
            }
        }
        val adapter = moshi.adapter<Any>(type, if (jsonAnnotations != null) Collections.unmodifiableSet(jsonAnnotations) else emptySet())
        return RequestBodyConverter(adapter)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation?>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // This is set when any method annotation is WithoutStepParse, and it is passed to
        // JsonBodyConverter unchanged.
        var withoutStepParse = false
        for (annotation in annotations) {
            if (annotation is WithoutStepParse) {
                withoutStepParse = true
            }
        }
        val adapter = moshi.adapter<Any?>(type)
        return JsonBodyConverter(adapter, moshi, type,unwrapper, withoutStepParse)
    }


}
