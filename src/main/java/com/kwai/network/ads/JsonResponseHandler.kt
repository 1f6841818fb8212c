/*
 * Turns server text into model objects by reflection and routes the outcome. handle parses with
 * parse and passes the result to the callback. onFailure, which subclasses extend, takes both
 * network failures and unreadable answers. For any type but String, parse fills a new instance
 * field by field, with convert recursing into lists and nested objects.
 */
package com.kwai.network.ads

import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

/** Turns a JSON response into a [type] and hands it to the callback. */
open class JsonResponseHandler<T>(val callback: ResponseCallback<T>, val type: Class<T>) {
    /** Parses the server's answer and hands it on; an unreadable answer goes to [onFailure], a failure is logged, not thrown. */
    fun handle(response: String) {
        // Any parse exception, including a value a field cannot take, becomes onFailure with code
        // -1, and the callback is then not called.
        val data = try {
            parse(response, type)
        } catch (e: Exception) {
            return onFailure(-1, "unreadable answer: $e")
        }
        // Kept apart from parsing so an exception thrown inside the callback is only logged, not
        // reported as a failed request.
        try {
            callback.onSuccess(data)
        } catch (e: Exception) {
            AdLogger.error("JsonResponseHandler", "handle ${type.simpleName} error", e)
        }
    }

    /** The request failed (code -1 when no HTTP answer came or it could not be read); logged. */
    open fun onFailure(code: Int, msg: String?) {
        AdLogger.warn("JsonResponseHandler", "request for ${type.simpleName} failed: $code $msg")
    }

    companion object {
        /** A String type takes the text as it is; any other model is filled from the JSON object. */
        @Suppress("UNCHECKED_CAST")
        fun <T> parse(text: String, type: Class<T>): T =
            if (type == String::class.java) text as T else fromJson(JSONObject(text), type) as T

        /** A new [type] whose public fields take the JSON values of the same names. */
        private fun fromJson(json: JSONObject, type: Class<*>): Any {
            // The type needs a no-argument constructor; isAccessible lets a private one be used.
            val model = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            // type.fields covers public fields only, inherited ones included; keys missing from
            // the JSON leave the field's default.
            for (field in type.fields) {
                if (!Modifier.isStatic(field.modifiers) && json.has(field.name)) {
                    // A JSON null converts to null and is skipped, so the field keeps its default.
                    convert(json.get(field.name), field.type, field.genericType)?.let { field.set(model, it) }
                }
            }
            return model
        }

        private fun convert(value: Any?, type: Class<*>, generic: Type?): Any? = when {
            value == null || value == JSONObject.NULL -> null
            // A List<String> field takes String as its item class from the type argument; without
            // a usable argument the items stay raw JSON values.
            value is JSONArray && List::class.java.isAssignableFrom(type) -> {
                val itemType = (generic as? ParameterizedType)?.actualTypeArguments?.get(0)
                val itemClass = (itemType as? Class<*>) ?: ((itemType as? ParameterizedType)?.rawType as? Class<*>) ?: Any::class.java
                (0 until value.length()).map { convert(value.get(it), itemClass, itemType) }
            }
            // A field typed Any keeps the JSONObject itself.
            value is JSONObject && type != Any::class.java -> fromJson(value, type)
            // org.json can return an Integer for a small number, so numbers are converted to the
            // exact type: a JSON 7 for a long field becomes 7L.
            type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (value as Number).toLong()
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as Number).toInt()
            type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as Number).toDouble()
            type == String::class.java -> value.toString()
            else -> value
        }
    }
}
