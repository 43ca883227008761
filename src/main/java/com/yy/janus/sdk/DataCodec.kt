/*
 * Extension shorthands forwarding to Data.from, storing the receiver side unconverted.
 */
package com.yy.janus.sdk

fun ByteArray.encodeToData(format: DataFormat): Data {
    return Data.from(this, format)
}

fun String.decodeToData(format: DataFormat): Data {
    return Data.from(this, format)
}
