/*
 * Holds a uid and a string-to-string map named props, and serializes them as a proto3 message
 * through the companion ADAPTER. The constructor stores an immutable copy of the map. The adapter
 * writes uid only when it is non-zero, and writes props as map entries using a string/string map
 * adapter that is built lazily on first use. Decoding merges each entry into a mutable map and
 * then passes it to the constructor, keeping unrecognised tags in unknownFields for equality and
 * re-encoding.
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
import okio.ByteString

class UpsertUserInfoColumnsReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val uid: Long = 0L,
  props: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpsertUserInfoColumnsReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  /**
   * The map has no OMIT_IDENTITY label because map fields are never written as a whole. Each entry
   * is encoded separately under tag 2, and an empty map writes nothing.
   */
  public val props: Map<String, String> = immutableCopyOf("props", props)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpsertUserInfoColumnsReq) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (props != other.props) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + props.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    if (props.isNotEmpty()) result += """props=$props"""
    return result.joinToString(
      prefix = "UpsertUserInfoColumnsReq{",
      separator = ", ",
      postfix = "}"
    )
  }

  public fun copy(
    uid: Long = this.uid,
    props: Map<String, String> = this.props,
    unknownFields: ByteString = this.unknownFields
  ): UpsertUserInfoColumnsReq = UpsertUserInfoColumnsReq(uid, props, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpsertUserInfoColumnsReq> = object :
        ProtoAdapter<UpsertUserInfoColumnsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpsertUserInfoColumnsReq::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.UpsertUserInfoColumnsReq", 
      Syntax.PROTO_3, 
      null
    ) {
      // The map adapter is built once, on the first encode, decode or size call, and reused after
      // that; propsAdapter is the only way in.
      private val lazyPropsAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
            ProtoAdapter.STRING) }
      public override fun encodedSize(value: UpsertUserInfoColumnsReq): Int {
        var size = value.unknownFields.size
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        // This must match what encode writes, since the total is used for length prefixes. Every
        // entry adds its own tag-2 record, so the size grows with the number of entries.
        size += propsAdapter().encodedSizeWithTag(2, value.props)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: UpsertUserInfoColumnsReq) {
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        propsAdapter().encodeWithTag(writer, 2, value.props)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): UpsertUserInfoColumnsReq {
        var uid: Long = 0L
        val props: MutableMap<String, String> = mutableMapOf()
        val unknownFields = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            // Each tag-2 record holds one key/value entry, and putAll merges it in. A repeated key
            // keeps its last value, so entries a→1 and then a→2 decode to {a=2}.
            2 -> props.putAll(propsAdapter().decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UpsertUserInfoColumnsReq(
          uid = uid,
          props = props,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // No field is marked as redacted, so only the unknown bytes are cleared; uid and every props
      // entry stay visible.
      public override fun redact(value: UpsertUserInfoColumnsReq): UpsertUserInfoColumnsReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )

      // Reading through this accessor keeps every use on the one lazily built adapter instead of
      // building a new map adapter per message.
      private fun propsAdapter() = lazyPropsAdapter
    }

    private const val serialVersionUID: Long = 0L
  }
}
