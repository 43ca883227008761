/*
 * Models a proto3 request with two string fields, path and fileName, and holds the Wire adapter
 * that serialises it. Both fields default to the empty string, which the adapter treats as absent:
 * encodedSize and encode skip an empty value, and decode starts from empty strings, so a missing
 * tag reads back as empty. Unrecognised tags are collected into unknownFields during decode and
 * written back after the known fields. equals, hashCode and toString cover both strings.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

@Suppress("NAME_SHADOWING")
public class GetOssStsReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val path: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val fileName: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetOssStsReq, Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    path: String = this.path,
    fileName: String = this.fileName,
    unknownFields: ByteString = this.unknownFields
  ): GetOssStsReq = GetOssStsReq(path, fileName, unknownFields)

  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetOssStsReq) return false
    // Unrecognised bytes count toward equality just as the two strings do.
    if (unknownFields != other.unknownFields) return false
    if (path != other.path) return false
    if (fileName != other.fileName) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached after the first call; a computed value of 0 is recomputed each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + path.hashCode()
      result = result * 37 + fileName.hashCode()
    hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are always printed, even when empty, and each goes through sanitize before
    // being joined into the text.
    result += """path=${sanitize(path)}"""
    result += """fileName=${sanitize(fileName)}"""
    return result.joinToString(prefix = "GetOssStsReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @kotlin.jvm.JvmField
    val ADAPTER: ProtoAdapter<GetOssStsReq> = object : ProtoAdapter<GetOssStsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetOssStsReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetOssStsReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetOssStsReq): Int {
        var size = value.unknownFields.size
        // encodedSize must apply the same empty-string test as encode, or the reported size would
        // not match the bytes written. For example, path "a" adds 3 bytes (1 tag byte, 1 length
        // byte, 1 data byte), and an empty fileName adds 0.
        if (value.path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.path)
        if (value.fileName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.fileName)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetOssStsReq) {
        if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.path)
        if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fileName)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetOssStsReq {
        var path: String = ""
        var fileName: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value rather than joining the two.
            1 -> path = ProtoAdapter.STRING.decode(reader)
            2 -> fileName = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetOssStsReq(
          path = path,
          fileName = fileName,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped; neither string is redacted, so path and fileName pass
      // through redaction unchanged.
      override fun redact(value: GetOssStsReq): GetOssStsReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
