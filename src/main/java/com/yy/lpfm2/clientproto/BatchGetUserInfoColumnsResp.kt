/*
 * Holds a protobuf 3 response with an optional BaseResp, a map from strings to int32 values and a
 * list of StringList entries. The companion ADAPTER converts it to and from the wire format.
 * Encoding writes tags 1, 2 and 3 in that order and then appends any unknown fields kept from
 * decoding. encodedSize adds up the same parts, so the two must stay in step. Decoding gathers
 * fields into local mutable holders and builds an instance once the reader reports the end of the
 * message; instances are compared, hashed and printed by value and changed only by making copies.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import com.squareup.wire.internal.redactElements

class BatchGetUserInfoColumnsResp(
  @field:WireField(
      tag = 1,
      adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  keyIndex: Map<String, Int> = emptyMap(),
  dataSet: List<StringList> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetUserInfoColumnsResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  /**
   * The map handed to the constructor is kept as an immutable copy, so later changes to the
   * caller's map do not reach this message.
   */
  val keyIndex: Map<String, Int> = immutableCopyOf("keyIndex", keyIndex)

  @field:WireField(
      tag = 3,
      adapter = "com.yy.lpfm2.clientproto.StringList#ADAPTER",
      label = WireField.Label.REPEATED
  )
  val dataSet: List<StringList> = immutableCopyOf("dataSet", dataSet)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin and always throws; copy is the way to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetUserInfoColumnsResp) return false
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved extra bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (baseResp != other.baseResp) return false
    if (keyIndex != other.keyIndex) return false
    if (dataSet != other.dataSet) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, with 0 meaning not yet computed; a message whose
    // hash really comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + keyIndex.hashCode()
      result = result * 37 + dataSet.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null or empty fields are left out, so a message with nothing set prints as
    // BatchGetUserInfoColumnsResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (keyIndex.isNotEmpty()) result += """keyIndex=$keyIndex"""
    if (dataSet.isNotEmpty()) result += """dataSet=$dataSet"""
    return result.joinToString(prefix = "BatchGetUserInfoColumnsResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    keyIndex: Map<String, Int> = this.keyIndex,
    dataSet: List<StringList> = this.dataSet,
    unknownFields: ByteString = this.unknownFields
  ): BatchGetUserInfoColumnsResp = BatchGetUserInfoColumnsResp(baseResp, keyIndex, dataSet,
      unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<BatchGetUserInfoColumnsResp> = object :
        ProtoAdapter<BatchGetUserInfoColumnsResp>(
        FieldEncoding.LENGTH_DELIMITED, 
        BatchGetUserInfoColumnsResp::class, 
        "type.googleapis.com/com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsResp", 
        Syntax.PROTO_3, 
        null
    ) {
      // Map fields travel as repeated entry messages with a string key and an int32 value; this
      // adapter is built on first use and then reused.
      private val keyIndexAdapter: ProtoAdapter<Map<String, Int>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32) }

      override fun encodedSize(value: BatchGetUserInfoColumnsResp): Int {
        var size = value.unknownFields.size
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        // An empty map writes no entries and adds nothing to the size.
        size += keyIndexAdapter.encodedSizeWithTag(2, value.keyIndex)
        size += StringList.ADAPTER.asRepeated().encodedSizeWithTag(3, value.dataSet)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BatchGetUserInfoColumnsResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        keyIndexAdapter.encodeWithTag(writer, 2, value.keyIndex)
        StringList.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.dataSet)
        // Unknown fields go last, after all known tags, which matches the size counted in
        // encodedSize.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BatchGetUserInfoColumnsResp {
        var baseResp: BaseResp? = null
        val keyIndex = mutableMapOf<String, Int>()
        val dataSet = mutableListOf<StringList>()
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A repeated tag 1 replaces the earlier BaseResp rather than merging with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag 2 carries one entry; putAll adds it, and a key seen again overwrites the
            // earlier value.
            2 -> keyIndex.putAll(keyIndexAdapter.decode(reader))
            // Tag 3 appends, so StringList items keep their wire order.
            3 -> dataSet.add(StringList.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetUserInfoColumnsResp(
          baseResp = baseResp,
          keyIndex = keyIndex,
          dataSet = dataSet,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }
      // Passes baseResp and each dataSet element through their own adapters and drops unknown
      // fields; keyIndex holds only strings and numbers and is kept unchanged.
      override fun redact(value: BatchGetUserInfoColumnsResp): BatchGetUserInfoColumnsResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          dataSet = value.dataSet.redactElements(StringList.ADAPTER),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
