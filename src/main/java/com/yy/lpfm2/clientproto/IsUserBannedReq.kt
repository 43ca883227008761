/*
 * Defines an immutable proto3 request message holding a string sid and a list of 64-bit uid
 * values, plus its ProtoAdapter. The list is written as one packed field under tag 2 and read back
 * one element at a time into a mutable list. The constructor then passes that list through
 * immutableCopyOf before storing it. Unknown tags are kept for re-encoding, and redact only clears
 * them.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

// request
class IsUserBannedReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sid: String = "",
  uid: List<Long> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<IsUserBannedReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * uid is declared in the class body rather than in the constructor, so the argument can go
   * through immutableCopyOf before it is stored. equals and hashCode compare the list element by
   * element.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED
  )
  public val uid: List<Long> = com.squareup.wire.internal.immutableCopyOf("uid", uid)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IsUserBannedReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${com.squareup.wire.internal.sanitize(sid)}"""
    // The list is shown only when it is non-empty, while sid is always shown after being run
    // through sanitize.
    if (uid.isNotEmpty()) result += """uid=$uid"""
    return result.joinToString(prefix = "IsUserBannedReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    sid: String = this.sid,
    uid: List<Long> = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): IsUserBannedReq = IsUserBannedReq(sid, uid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IsUserBannedReq> = object : ProtoAdapter<IsUserBannedReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      IsUserBannedReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.IsUserBannedReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: IsUserBannedReq): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        // Unlike sid, there is no default check here, because the packed adapter adds nothing for
        // an empty list. Otherwise it counts one key byte, a length varint and each value as a
        // varint, so uid = [1, 2] adds 1 + 1 + 2 = 4 bytes.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: IsUserBannedReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): IsUserBannedReq {
        var sid: String = ""
        val uid = mutableListOf<Long>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            // One value is appended each time tag 2 is visited, so elements accumulate in arrival
            // order instead of replacing each other.
            2 -> uid.add(ProtoAdapter.INT64.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return IsUserBannedReq(
          sid = sid,
          uid = uid,
          unknownFields = unknownFields
        )
      }
      override fun redact(value: IsUserBannedReq): IsUserBannedReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
