package com.bribeza.networklibrary.http.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * For Kotlin classes: a JSON null leaves the property at its default value instead of writing
 * null into a property that Kotlin holds non-null. Gson builds such an object through its no-arg
 * constructor (all properties with defaults) and sets only the keys the JSON has, so dropping the
 * null keys keeps the defaults.
 */
class KotlinJsonTypeAdapterFactory private constructor(private val keepDefaults: Boolean) : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!keepDefaults || !type.rawType.isAnnotationPresent(Metadata::class.java)) return null
        val delegate = gson.getDelegateAdapter(this, type)
        val elements = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                val tree = elements.read(reader)
                if (tree.isJsonObject) {
                    val members = tree.asJsonObject
                    members.entrySet().filter { it.value.isJsonNull }.map { it.key }.forEach { members.remove(it) }
                }
                return delegate.fromJsonTree(tree)
            }
        }.nullSafe()
    }

    companion object {
        fun create(keepDefaults: Boolean): KotlinJsonTypeAdapterFactory = KotlinJsonTypeAdapterFactory(keepDefaults)
    }
}
