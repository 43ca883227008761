/*
 * Defines an immutable proto3 message with four scalar fields (sid, status, operatorUid,
 * timestamp) and the Wire ProtoAdapter that turns it into bytes and back. All encoding goes
 * through ADAPTER. encodedSize and encode skip any field equal to its default and then append the
 * unknown bytes. decode rebuilds an instance from the tags it finds and uses the default for any
 * field that is absent. equals and hashCode cover all four fields plus the unknown bytes, so a
 * decoded copy of an encoded value compares equal. Changed instances come from copy, because
 * newBuilder is disabled.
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
import okio.ByteString

class GuestTextStatusBroadcast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val status: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val operatorUid: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GuestTextStatusBroadcast, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder type is Nothing, so there is no builder to return and callers change values with
   * copy instead. The hidden deprecation keeps Kotlin code from calling this.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GuestTextStatusBroadcast) return false
    // Unknown fields take part in equality. Two messages with the same four values but different
    // unrecognised bytes from the wire are therefore not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (status != other.status) return false
    if (operatorUid != other.operatorUid) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed. A message whose
    // hash really works out to 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + operatorUid.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the string field goes through sanitize; the other values are printed as they are, and
    // unknown fields never appear in the text.
    result += """sid=${sanitize(sid)}"""
    result += """status=$status"""
    result += """operatorUid=$operatorUid"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "GuestTextStatusBroadcast{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    sid: String = this.sid,
    status: Boolean = this.status,
    operatorUid: Long = this.operatorUid,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): GuestTextStatusBroadcast = GuestTextStatusBroadcast(sid, status, operatorUid, timestamp,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GuestTextStatusBroadcast> = object :
        ProtoAdapter<GuestTextStatusBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      GuestTextStatusBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GuestTextStatusBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      // This must use the same skip-if-default tests as encode, or a length prefix computed from
      // it would not match the bytes written. For example, sid "ab" alone costs 1 key byte + 1
      // length byte + 2 bytes of text = 4 bytes, and status true costs 2.
      override fun encodedSize(value: GuestTextStatusBroadcast): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.status != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.status)
        if (value.operatorUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.operatorUid)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GuestTextStatusBroadcast) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.status != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.status)
        if (value.operatorUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.operatorUid)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
        // Unknown fields are written last, after the known tags in order 1 to 4. This lets fields
        // this class does not recognise survive a decode followed by a re-encode.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GuestTextStatusBroadcast {
        var sid: String = ""
        var status: Boolean = false
        var operatorUid: Long = 0L
        var timestamp: Long = 0L
        // forEachTag returns the bytes of every tag passed to readUnknownField. If a tag repeats,
        // the later value overwrites the earlier one. A field that never appears keeps the default
        // set above, which matches what encode leaves out.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> status = ProtoAdapter.BOOL.decode(reader)
            3 -> operatorUid = ProtoAdapter.INT64.decode(reader)
            4 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GuestTextStatusBroadcast(
          sid = sid,
          status = status,
          operatorUid = operatorUid,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }
      // No field is marked redacted, so all four values are kept and only the unknown bytes are
      // dropped.
      override fun redact(value: GuestTextStatusBroadcast): GuestTextStatusBroadcast = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
