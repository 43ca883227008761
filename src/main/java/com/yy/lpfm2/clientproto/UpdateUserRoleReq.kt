/*
 * Models a proto3 request that holds a string sid, a 64-bit uid and two lists of int role ids, one
 * to add and one to remove, and turns it into protobuf bytes and back. The constructor stores
 * immutable copies of both lists. The companion ADAPTER handles all reading and writing:
 * encodedSize and encode skip default scalars and empty lists, and decode rebuilds an instance one
 * field at a time. Tags it does not recognise are kept in unknownFields, so they survive a decode
 * and re-encode, and equals, hashCode and copy treat those bytes as part of the value.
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

class UpdateUserRoleReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val uid: Long = 0L,
  addedRoleId: List<Int> = emptyList(),
  removedRoleId: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateUserRoleReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
  )
  /**
   * The list is copied at construction, so the caller's list can change without affecting this
   * message. The PACKED label means the ints go out as one length-delimited run under tag 3, not
   * one tag per element.
   */
  public val addedRoleId: List<Int> = immutableCopyOf("addedRoleId", addedRoleId)

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED
  )
  public val removedRoleId: List<Int> = immutableCopyOf("removedRoleId", removedRoleId)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * This builder hook always throws AssertionError and is hidden from Kotlin source, so Kotlin
   * callers make changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateUserRoleReq) return false
    // Unknown bytes are compared too, so two requests with the same sid, uid and role lists are
    // still unequal if they were decoded with different unrecognised fields.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (uid != other.uid) return false
    if (addedRoleId != other.addedRoleId) return false
    if (removedRoleId != other.removedRoleId) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means "not computed yet", so a message
    // whose real hash is 0 is recomputed on every call. Each field is folded in as result*37+h;
    // with unknown-field hash u and sid hash s, the first two steps give u*37+s.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + addedRoleId.hashCode()
      result = result * 37 + removedRoleId.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    result += """uid=$uid"""
    // sid and uid are always printed, even at their defaults, while each role list is printed only
    // when it has elements, so an empty request shows just sid and uid.
    if (addedRoleId.isNotEmpty()) result += """addedRoleId=$addedRoleId"""
    if (removedRoleId.isNotEmpty()) result += """removedRoleId=$removedRoleId"""
    return result.joinToString(
      prefix = "UpdateUserRoleReq{",
      separator = ", ",
      postfix = "}"
    )
  }

  /**
   * Lists passed here go through the constructor again, so they are copied once more and any list
   * the caller passes is not shared.
   */
  public fun copy(
    sid: String = this.sid,
    uid: Long = this.uid,
    addedRoleId: List<Int> = this.addedRoleId,
    removedRoleId: List<Int> = this.removedRoleId,
    unknownFields: ByteString = this.unknownFields
  ): UpdateUserRoleReq = UpdateUserRoleReq(sid, uid, addedRoleId, removedRoleId, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpdateUserRoleReq> = object :
        ProtoAdapter<UpdateUserRoleReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateUserRoleReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpdateUserRoleReq", 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(value: UpdateUserRoleReq): Int {
        // This must agree byte for byte with encode, because the size is used to write length
        // prefixes. An empty sid or a uid of 0 adds nothing, which matches the proto3 rule that
        // defaults are not written.
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        // The packed adapter adds nothing for an empty list, so a request with no role changes
        // costs only its scalar fields.
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(3, value.addedRoleId)
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(4, value.removedRoleId)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: UpdateUserRoleReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 3, value.addedRoleId)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 4, value.removedRoleId)
        // Unknown fields are written after all known fields, so a re-encoded message keeps their
        // bytes but may move them relative to where they were in the input.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): UpdateUserRoleReq {
        var sid: String = ""
        var uid: Long = 0L
        val addedRoleId: MutableList<Int> = mutableListOf()
        val removedRoleId: MutableList<Int> = mutableListOf()
        val unknownFields = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // If a scalar tag appears more than once, each read overwrites the one before, so the
            // last value wins.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            // The reader returns tag 3 once per element whether the sender wrote a packed run or
            // one tag per value. Each call therefore adds a single int, and both forms decode to
            // the same list.
            3 -> addedRoleId.add(ProtoAdapter.INT32.decode(reader))
            4 -> removedRoleId.add(ProtoAdapter.INT32.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateUserRoleReq(
          sid = sid,
          uid = uid,
          addedRoleId = addedRoleId,
          removedRoleId = removedRoleId,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // No field here is marked as redacted, so redaction only drops the unknown bytes and leaves
      // sid, uid and both role lists as they are.
      public override fun redact(value: UpdateUserRoleReq): UpdateUserRoleReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
