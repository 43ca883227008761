/*
 * Defines a proto3 request message with no declared fields, so everything it carries is kept as
 * raw unknown bytes. ADAPTER writes those bytes back unchanged and reads every incoming tag into
 * them. Equality, hashing and copy depend only on those bytes.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField

class GetUserCurrentChannelReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserCurrentChannelReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserCurrentChannelReq) return false
    return unknownFields == other.unknownFields
  }

  /**
   * The hash is computed from the unknown bytes on every call and does not use the base class's
   * cache.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "GetUserCurrentChannelReq{}"

  fun copy(unknownFields: ByteString = this.unknownFields): GetUserCurrentChannelReq =
      GetUserCurrentChannelReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserCurrentChannelReq> = object :
        ProtoAdapter<GetUserCurrentChannelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserCurrentChannelReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserCurrentChannelReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // The size is just the length of the unknown bytes, so a default instance encodes to zero
      // bytes.
      override fun encodedSize(value: GetUserCurrentChannelReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserCurrentChannelReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserCurrentChannelReq {
        // Every tag goes to readUnknownField, so all fields the sender includes are kept and
        // written out again on encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetUserCurrentChannelReq(
          unknownFields = unknownFields
        )
      }

      // With its unknown bytes cleared, the redacted value equals a default instance.
      override fun redact(value: GetUserCurrentChannelReq): GetUserCurrentChannelReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
