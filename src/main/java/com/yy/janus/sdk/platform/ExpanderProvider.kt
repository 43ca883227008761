/*
 * Probes the context class loader once, when the file loads, for Optional and Jackson, and offers
 * expanders only for the types it finds.
 */
package com.yy.janus.sdk.platform

import com.yy.janus.sdk.Expander

// Whether Jackson can be loaded without initializing it
private val jacksonPresent = runCatching {
    Class.forName(
        "com.fasterxml.jackson.databind.JsonNode", false,
        Thread.currentThread().contextClassLoader
    )
}.isSuccess

private val optionalPresent = runCatching {
    Class.forName("java.util.Optional", false, Thread.currentThread().contextClassLoader)
}.isSuccess

fun isJacksonPresent() = jacksonPresent

fun isOptionalPresent() = optionalPresent

/**
 * The order is Optional, then JsonNode; the list is empty when neither class loads.
 */
fun expanders(): List<Expander> = sequence {
    if (isOptionalPresent()) {
        yield(OptionalExpander)
    }
    if (isJacksonPresent()) {
        yield(JsonNodeExpander)
    }
}.toList()
