/*
 * Holds a proto3 message with a status code, key and token strings, an expiration, a repeated list
 * of FileObj, a bucket, an endpoint and error fields, and converts it to and from the protobuf
 * wire format through the Wire library. Instances are immutable. The companion ADAPTER writes each
 * non-empty string under its tag and each list element under tag 6, and decodes by reading tags
 * into locals before building one instance. equals, hashCode and copy all cover the same ten
 * fields plus unknownFields, so tags this type does not know survive a decode and re-encode.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each string defaults to "" and is marked OMIT_IDENTITY, so an empty value is never written and
 * reads back as "". This means an empty field and a missing field cannot be told apart. The
 * constructor parameter fileObjs has no val, because the property is declared in the class body.
 */
class OssStsConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val statusCode: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val accessKeyId: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val accessKeySecret: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val securityToken: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val expiration: String = "",
    fileObjs: List<FileObj> = emptyList(),
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val bucket: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val endpoint: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val errorCode: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val errorMessage: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<OssStsConfig, Nothing>(ADAPTER, unknownFields) {
    // The tag numbers in these annotations must match the ones the ADAPTER uses in encode and
    // decode, or reflection-based tooling and the adapter will disagree.
    @field:WireField(
        tag = 6,
        adapter = "com.yy.lpfm2.clientproto.FileObj#ADAPTER",
        label = WireField.Label.REPEATED
    )
    // Stores an immutable copy of the list that was passed in, so later changes to a caller's
    // mutable list, such as the one decode builds, do not reach this message.
    val fileObjs: List<FileObj> = immutableCopyOf("fileObjs", fileObjs)

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OssStsConfig) return false
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (statusCode != other.statusCode) return false
        if (accessKeyId != other.accessKeyId) return false
        if (accessKeySecret != other.accessKeySecret) return false
        if (securityToken != other.securityToken) return false
        if (expiration != other.expiration) return false
        if (fileObjs != other.fileObjs) return false
        if (bucket != other.bucket) return false
        if (endpoint != other.endpoint) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        return true
    }

    // The result is cached in the inherited hashCode field, where 0 means not yet computed. If the
    // real hash comes out as 0, it is recomputed on every call, which is still correct. Each step
    // multiplies by 37 and then adds the next field's hash, in the same field order that equals
    // uses.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + statusCode.hashCode()
            result = result * 37 + accessKeyId.hashCode()
            result = result * 37 + accessKeySecret.hashCode()
            result = result * 37 + securityToken.hashCode()
            result = result * 37 + expiration.hashCode()
            result = result * 37 + fileObjs.hashCode()
            result = result * 37 + bucket.hashCode()
            result = result * 37 + endpoint.hashCode()
            result = result * 37 + errorCode.hashCode()
            result = result * 37 + errorMessage.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "statusCode=${sanitize(statusCode)}"
        result += "accessKeyId=${sanitize(accessKeyId)}"
        result += "accessKeySecret=${sanitize(accessKeySecret)}"
        result += "securityToken=${sanitize(securityToken)}"
        result += "expiration=${sanitize(expiration)}"
        // The list is printed only when it is non-empty, but every string field is printed even
        // when it is empty.
        if (fileObjs.isNotEmpty()) result += "fileObjs=$fileObjs"
        result += "bucket=${sanitize(bucket)}"
        result += "endpoint=${sanitize(endpoint)}"
        result += "errorCode=${sanitize(errorCode)}"
        result += "errorMessage=${sanitize(errorMessage)}"
        return result.joinToString(prefix = "OssStsConfig{", separator = ", ", postfix = "}")
    }

    // Builds a new instance rather than changing this one. Because the constructor copies the list
    // again, passing a mutable list here is also isolated from later changes.
    fun copy(
        statusCode: String = this.statusCode,
        accessKeyId: String = this.accessKeyId,
        accessKeySecret: String = this.accessKeySecret,
        securityToken: String = this.securityToken,
        expiration: String = this.expiration,
        fileObjs: List<FileObj> = this.fileObjs,
        bucket: String = this.bucket,
        endpoint: String = this.endpoint,
        errorCode: String = this.errorCode,
        errorMessage: String = this.errorMessage,
        unknownFields: ByteString = this.unknownFields
    ): OssStsConfig = OssStsConfig(
        statusCode, accessKeyId, accessKeySecret, securityToken, expiration, fileObjs, bucket,
        endpoint, errorCode, errorMessage, unknownFields
    )

    companion object {
        // Keeps the serialized form stable for Java serialization, which Message supports.
        private const val serialVersionUID = 0L

        // The single adapter that the constructor hands to Message. It uses the LENGTH_DELIMITED
        // encoding, so when this message is nested inside another, it is written with a length
        // prefix.
        @JvmField
        val ADAPTER: ProtoAdapter<OssStsConfig> = object : ProtoAdapter<OssStsConfig>(
            FieldEncoding.LENGTH_DELIMITED,
            OssStsConfig::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.OssStsConfig",
            Syntax.PROTO_3,
            null
        ) {
            // This must count exactly the bytes that encode writes, including the same
            // empty-string skips. Example: statusCode "ok" on tag 1 costs 1 tag byte, 1 length
            // byte and 2 data bytes, which is 4.
            override fun encodedSize(value: OssStsConfig): Int {
                var size = value.unknownFields.size
                if (value.statusCode != "") size += STRING.encodedSizeWithTag(1, value.statusCode)
                if (value.accessKeyId != "") size += STRING.encodedSizeWithTag(2, value.accessKeyId)
                if (value.accessKeySecret != "") size += STRING.encodedSizeWithTag(3, value.accessKeySecret)
                if (value.securityToken != "") size += STRING.encodedSizeWithTag(4, value.securityToken)
                if (value.expiration != "") size += STRING.encodedSizeWithTag(5, value.expiration)
                // An empty list adds 0 bytes. Otherwise each element is sized with its own tag and
                // length prefix, because message lists are not packed.
                size += FileObj.ADAPTER.asRepeated().encodedSizeWithTag(6, value.fileObjs)
                if (value.bucket != "") size += STRING.encodedSizeWithTag(7, value.bucket)
                if (value.endpoint != "") size += STRING.encodedSizeWithTag(8, value.endpoint)
                if (value.errorCode != "") size += STRING.encodedSizeWithTag(9, value.errorCode)
                if (value.errorMessage != "") size += STRING.encodedSizeWithTag(10, value.errorMessage)
                return size
            }

            override fun encode(writer: ProtoWriter, value: OssStsConfig) {
                if (value.statusCode != "") STRING.encodeWithTag(writer, 1, value.statusCode)
                if (value.accessKeyId != "") STRING.encodeWithTag(writer, 2, value.accessKeyId)
                if (value.accessKeySecret != "") STRING.encodeWithTag(writer, 3, value.accessKeySecret)
                if (value.securityToken != "") STRING.encodeWithTag(writer, 4, value.securityToken)
                if (value.expiration != "") STRING.encodeWithTag(writer, 5, value.expiration)
                // Writes one tag-6 record per element, in list order. Decode appends them in the
                // order they are read, so the order is kept.
                FileObj.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.fileObjs)
                if (value.bucket != "") STRING.encodeWithTag(writer, 7, value.bucket)
                if (value.endpoint != "") STRING.encodeWithTag(writer, 8, value.endpoint)
                if (value.errorCode != "") STRING.encodeWithTag(writer, 9, value.errorCode)
                if (value.errorMessage != "") STRING.encodeWithTag(writer, 10, value.errorMessage)
                // Unknown bytes come last, after all known fields, so any tags kept from an
                // earlier decode are written back out unchanged.
                writer.writeBytes(value.unknownFields)
            }

            // Starts every field at its proto3 default, so any tag missing from the input leaves
            // "" or an empty list in place.
            override fun decode(reader: ProtoReader): OssStsConfig {
                var statusCode = ""
                var accessKeyId = ""
                var accessKeySecret = ""
                var securityToken = ""
                var expiration = ""
                val fileObjs = mutableListOf<FileObj>()
                var bucket = ""
                var endpoint = ""
                var errorCode = ""
                var errorMessage = ""
                // The token from beginMessage must be passed to endMessageAndGetUnknownFields when
                // the loop ends, so that the reader's nesting and unknown-field capture are closed
                // correctly.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // A value of -1 means the end of this message's bytes has been reached.
                    if (tag == -1) break
                    when (tag) {
                        // If a string tag appears more than once, each later value overwrites the
                        // earlier one, so the last occurrence wins.
                        1 -> statusCode = STRING.decode(reader)
                        2 -> accessKeyId = STRING.decode(reader)
                        3 -> accessKeySecret = STRING.decode(reader)
                        4 -> securityToken = STRING.decode(reader)
                        5 -> expiration = STRING.decode(reader)
                        // Each tag-6 record decodes one FileObj and appends it, so repeated
                        // records build up the list rather than replacing it.
                        6 -> fileObjs += FileObj.ADAPTER.decode(reader)
                        7 -> bucket = STRING.decode(reader)
                        8 -> endpoint = STRING.decode(reader)
                        9 -> errorCode = STRING.decode(reader)
                        10 -> errorMessage = STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable list is passed to the constructor, which stores an immutable copy.
                // Unrecognised tags that were read in the else branch come back here as bytes.
                return OssStsConfig(
                    statusCode = statusCode,
                    accessKeyId = accessKeyId,
                    accessKeySecret = accessKeySecret,
                    securityToken = securityToken,
                    expiration = expiration,
                    fileObjs = fileObjs,
                    bucket = bucket,
                    endpoint = endpoint,
                    errorCode = errorCode,
                    errorMessage = errorMessage,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }
            override fun redact(value: OssStsConfig): OssStsConfig = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
