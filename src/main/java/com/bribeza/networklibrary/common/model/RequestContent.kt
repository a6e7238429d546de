package com.bribeza.networklibrary.common.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

/**
 * The params map of a request: the common params of NetworkParams, then the fields of the request
 * object, whose values win on a shared key. Null fields are left out, as the API maps can't hold
 * null.
 */
class RequestContent : HashMap<String, Any>() {

    companion object {
        private val gson = Gson()

        fun create(): RequestContent = RequestContent().apply { putAll(NetworkParams.params()) }

        fun create(params: Any): RequestContent = create().apply {
            gson.toJsonTree(params).takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (key, value) ->
                plain(value)?.let { put(key, it) }
            }
        }

        /** A JSON value as a plain value; objects and arrays stay JSON, which Gson writes back as is. */
        private fun plain(value: JsonElement): Any? = when {
            value.isJsonNull -> null
            value is JsonPrimitive && value.isBoolean -> value.asBoolean
            value is JsonPrimitive && value.isNumber -> value.asNumber
            value is JsonPrimitive -> value.asString
            else -> value
        }
    }
}
