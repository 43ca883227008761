/*
 * Builds Gson instances that write a Price as the bare number in its price field, and read such a
 * number back into a new Price, instead of Gson's default object form. createGson is the builder
 * with nothing else added. Callers that need more settings take createGsonBuilder and add to it
 * before calling create.
 */
package com.yy.common.util.price

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

object PriceGson {

    @JvmStatic
    fun createGson(): Gson {
        return createGsonBuilder().create()
    }

    @JvmStatic
    fun createGsonBuilder(): GsonBuilder {
        return GsonBuilder()
            .registerTypeAdapter(Price::class.java, object : JsonDeserializer<Price?>{
                override fun deserialize(
                    json: JsonElement?,
                    typeOfT: Type?,
                    context: JsonDeserializationContext?
                ): Price {
                    // A null element reference gives Price(0) rather than a null result.
                    val priceValue = json?.asLong ?: 0L
                    return Price(priceValue)
                }
            }).registerTypeAdapter(Price::class.java, object : JsonSerializer<Price?>{
                override fun serialize(
                    src: Price?,
                    typeOfSrc: Type?,
                    context: JsonSerializationContext?
                ): JsonElement = JsonPrimitive(src?.price)
            })
    }
}
