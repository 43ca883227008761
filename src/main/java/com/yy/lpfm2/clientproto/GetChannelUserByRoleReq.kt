/*
 * Holds a proto3 request with a list of sid strings (tag 1, one record per element) and a list of
 * roleId ints (tag 2, packed), and converts it to and from protobuf bytes through the companion
 * ADAPTER. The constructor copies both lists into immutable lists, so a caller that later changes
 * its own list does not change the message. decode collects elements in the order they arrive,
 * encode writes them back in list order, and unknown tags are kept as raw bytes for re-encoding.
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
import java.io.IOException
import kotlin.jvm.JvmField

class GetChannelUserByRoleReq(
  sid: List<String> = listOf(),
  roleId: List<Int> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChannelUserByRoleReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  /**
   * The message keeps its own copy of the list, so later changes to the argument list do not show
   * through.
   */
  val sid: List<String> = immutableCopyOf("sid", sid)

  /**
   * 权限id
   */
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.PACKED
  )
  /**
   * PACKED means every element goes into a single tag-2 record as a run of varints, instead of one
   * tag per element.
   */
  val roleId: List<Int> = immutableCopyOf("roleId", roleId)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChannelUserByRoleReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    // List equality checks each element in order, so the same roles in a different order are not
    // equal.
    if (roleId != other.roleId) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached the same way as in other messages, and a real result of 0 is recomputed
    // on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + roleId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out of the text entirely.
    if (sid.isNotEmpty()) result += """sid=${sanitize(sid)}"""
    if (roleId.isNotEmpty()) result += """roleId=$roleId"""
    return result.joinToString(prefix = "GetChannelUserByRoleReq{", separator = ", ", postfix =
        "}")
  }

  /**
   * Lists passed here are copied again by the constructor.
   */
  fun copy(
    sid: List<String> = this.sid,
    roleId: List<Int> = this.roleId,
    unknownFields: ByteString = this.unknownFields
  ): GetChannelUserByRoleReq = GetChannelUserByRoleReq(sid, roleId, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetChannelUserByRoleReq> = object : ProtoAdapter<GetChannelUserByRoleReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChannelUserByRoleReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetChannelUserByRoleReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetChannelUserByRoleReq): Int {
        var size = value.unknownFields.size
        // An empty list adds 0 bytes. For sid = ["a"] the size is 1 tag byte, 1 length byte and 1
        // content byte, 3 bytes in all.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.sid)
        // For roleId = [1, 2] the size is 1 tag byte, 1 length byte and two 1-byte varints, 4
        // bytes in all; a negative int32 takes 10 bytes per element.
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(2, value.roleId)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GetChannelUserByRoleReq) {
        // Each sid is written as its own tag-1 record, with nothing written for an empty list.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.sid)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.roleId)
        writer.writeBytes(value.unknownFields)
      }

      @Suppress("UNCHECKED_CAST")
      override fun decode(reader: ProtoReader): GetChannelUserByRoleReq {
        // Mutable lists are used only while decoding; the constructor turns them into immutable
        // copies.
        val sid = mutableListOf<String>()
        val roleId = mutableListOf<Int>()
        val unknownFields = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> sid.add(ProtoAdapter.STRING.decode(reader))
            // Each decode call reads a single int32 and appends it, keeping the order in which
            // values arrive.
            2 -> roleId.add(ProtoAdapter.INT32.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChannelUserByRoleReq(
          sid = sid,
          roleId = roleId,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
      // Only the unknown bytes are dropped, since neither list holds redacted content.
      override fun redact(value: GetChannelUserByRoleReq): GetChannelUserByRoleReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
