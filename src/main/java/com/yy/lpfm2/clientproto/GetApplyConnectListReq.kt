/*
 * GetApplyConnectListReq is an immutable proto3 request that carries a string sid under tag 1 and
 * an Int interconnectBzType under tag 2, plus the bytes of unrecognised tags. Both fields follow
 * proto3 identity rules. The ADAPTER skips "" and 0 when sizing and writing, and decode starts
 * from those same defaults, so an absent field and a default field read back as equal. A nested
 * Type enum maps three fixed numbers to named constants and has its own adapter. Changes go
 * through copy.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import java.io.IOException
import okio.ByteString
import kotlin.DeprecationLevel

class GetApplyConnectListReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val interconnectBzType: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetApplyConnectListReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Shouldn't be used in Kotlin"
  )
  /**
   * This method is hidden from Kotlin and always throws AssertionError. Use copy to get an
   * instance with changed values.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetApplyConnectListReq) return false
    // Unknown bytes are compared first, so two requests with equal fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (interconnectBzType != other.interconnectBzType) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The hash is computed as (unknownHash*37 + sid hash)*37 + interconnectBzType and cached in
      // the inherited field. A value of 0 means it has not been computed yet.
      result = result * 37 + sid.hashCode()
      result = result * 37 + interconnectBzType.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the response messages, this prints both fields even when they hold defaults. sid goes
    // through sanitize before it is embedded.
    result += """sid=${sanitize(sid)}"""
    result += """interconnectBzType=$interconnectBzType"""
    return result.joinToString(prefix = "GetApplyConnectListReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    sid: String = this.sid,
    interconnectBzType: Int = this.interconnectBzType,
    unknownFields: ByteString = this.unknownFields
  ): GetApplyConnectListReq = GetApplyConnectListReq(sid, interconnectBzType, unknownFields)

  /**
   * Type maps wire numbers to constants. fromValue(19) gives min, fromValue(1019) gives max and
   * fromValue(0) gives none, and any other number, such as 20, gives null.
   */
  enum class Type(
    override val value: Int
  ) : WireEnum {
    none(0),

    max(1019),

    min(19),
    ;

    companion object {
      /**
       * The enum adapter gets Type.none as its identity value and resolves numbers through the
       * companion fromValue below.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Type> = object : EnumAdapter<Type>(
        Type::class, 
        Syntax.PROTO_3, 
        Type.none
      ) {
        override fun fromValue(value: Int): Type? = Type.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Type? = when (value) {
        0 -> none
        1019 -> max
        19 -> min
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetApplyConnectListReq> = object : ProtoAdapter<GetApplyConnectListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetApplyConnectListReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetApplyConnectListReq", 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetApplyConnectListReq): Int {
        var size = value.unknownFields.size
        // Default values are omitted. With sid "" and interconnectBzType 0, the size is just the
        // unknown bytes, which is zero for a fresh instance. Setting interconnectBzType to 5 adds
        // 2 bytes: one for the tag key and one for the varint.
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.interconnectBzType)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GetApplyConnectListReq) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        // A negative interconnectBzType is still written, and as INT32 it takes a ten-byte varint
        // plus the key.
        if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.interconnectBzType)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetApplyConnectListReq {
        var sid: String = ""
        var interconnectBzType: Int = 0
        // Tags 1 and 2 overwrite the defaults, and the last occurrence wins. Any other tag is kept
        // in the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetApplyConnectListReq(
          sid = sid,
          interconnectBzType = interconnectBzType,
          unknownFields = unknownFields
        )
      }
      // Only the unknown bytes are cleared. sid and interconnectBzType are kept as they are.
      override fun redact(value: GetApplyConnectListReq): GetApplyConnectListReq = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
