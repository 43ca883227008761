/*
 * Protobuf message that pairs a ChannelInfoField enum value (tag 1, declared as field) with a
 * string value (tag 2), keeping unrecognised input in unknownFields. Following proto3 rules,
 * encodedSize and encode skip any field equal to its default. That default is SID for the enum and
 * the empty string for value, so an all-default message encodes to just its unknown bytes. decode
 * starts from the same defaults, so omitted fields read back as SID and "". redact leaves both
 * known fields as they are and only clears unknown bytes.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.yy.lpfm2.common.ChannelInfoField
import kotlin.jvm.JvmField
import okio.ByteString

class UpdateInfo(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.common.ChannelInfoField#ADAPTER",
      declaredName = "field",
      label = WireField.Label.OMIT_IDENTITY
  )
  val field_: ChannelInfoField = ChannelInfoField.SID,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val value: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateInfo) return false
    return unknownFields == other.unknownFields
        && field_ == other.field_
        && value == other.value
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + field_.hashCode()
      result = result * 37 + value.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """field_=$field_"""
    // value goes through sanitize before printing, while field_ is printed with the enum's own
    // toString.
    result += """value=${sanitize(value)}"""
    return result.joinToString(prefix = "UpdateInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    field_: ChannelInfoField = this.field_,
    value: String = this.value,
    unknownFields: ByteString = this.unknownFields
  ): UpdateInfo = UpdateInfo(field_, value, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateInfo> = object : ProtoAdapter<UpdateInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateInfo::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpdateInfo", 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: UpdateInfo): Int {
        var size = value.unknownFields.size
        // These default checks match the ones in encode, so the reported size equals the number of
        // bytes encode writes.
        if (value.field_ != ChannelInfoField.SID) size += ChannelInfoField.ADAPTER.encodedSizeWithTag(1, value.field_)
        if (value.value != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateInfo) {
        // Because SID is skipped here and is also the decode default, sending SID cannot be told
        // apart from leaving field_ unset.
        if (value.field_ != ChannelInfoField.SID) ChannelInfoField.ADAPTER.encodeWithTag(writer, 1, value.field_)
        if (value.value != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateInfo {
        var field_: ChannelInfoField = ChannelInfoField.SID
        var value: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              field_ = ChannelInfoField.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A number with no matching ChannelInfoField constant is not an error. field_ keeps
              // its earlier value (SID if nothing came before), and the raw number is stored as a
              // varint unknown field, so it is written back out on re-encode.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag 2 replaces the earlier string.
            2 -> value = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateInfo(
          field_ = field_,
          value = value,
          unknownFields = unknownFields
        )
      }
      override fun redact(value: UpdateInfo): UpdateInfo = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
