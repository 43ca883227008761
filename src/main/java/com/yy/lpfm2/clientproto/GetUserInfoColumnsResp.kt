/*
 * Defines an immutable protobuf message holding an optional BaseResp in field 1 and a
 * string-to-string map in field 2, plus its Wire adapter. The adapter writes field 1 only when
 * baseResp is non-null, then writes each map entry as a field 2 record through a lazily built map
 * adapter, then appends the preserved unknown bytes. Decoding merges every field 2 record into one
 * map and keeps the last field 1 it sees. Redaction hands baseResp to BaseResp's own adapter and
 * drops the unknown bytes.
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
import java.io.IOException
import kotlin.DeprecationLevel
import okio.ByteString

class GetUserInfoColumnsResp(
  @field:WireField(
    tag = 1,
    adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val baseResp: BaseResp? = null,
  data_: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserInfoColumnsResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "data",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  /**
   * The map is copied into an immutable map so that later edits by the caller never reach this
   * message; declaredName keeps the wire name data while the Kotlin property is data_.
   */
  val data_: Map<String, String> = immutableCopyOf("data_", data_)

  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserInfoColumnsResp) return false
    // A null baseResp equals only another null one, so an absent field 1 and a present but default
    // BaseResp compare as different.
    return unknownFields == other.unknownFields
        && baseResp == other.baseResp
        && data_ == other.data_
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null baseResp contributes 0, and an empty map hashes to 0, so with unknown bytes hashing
      // to h0 the result is h0*37*37.
      result = result * 37 + (baseResp?.hashCode() ?: 0)
      result = result * 37 + data_.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each part is printed only when present, so a default instance prints
    // GetUserInfoColumnsResp{}.
    if (baseResp != null) result += """baseResp=$baseResp"""
    if (data_.isNotEmpty()) result += """data_=$data_"""
    return result.joinToString(prefix = "GetUserInfoColumnsResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    baseResp: BaseResp? = this.baseResp,
    data_: Map<String, String> = this.data_,
    unknownFields: ByteString = this.unknownFields
  ): GetUserInfoColumnsResp = GetUserInfoColumnsResp(baseResp, data_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserInfoColumnsResp> =
        object : ProtoAdapter<GetUserInfoColumnsResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserInfoColumnsResp::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.GetUserInfoColumnsResp", 
      Syntax.PROTO_3, 
      null 
    ) {
      // Built on first use and then reused by encodedSize, encode and decode; it treats each map
      // entry as a key and value pair nested under tag 2.
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      override fun encodedSize(`value`: GetUserInfoColumnsResp): Int {
        var size = value.unknownFields.size
        // A null baseResp adds nothing, matching encode; a non-null one is always sized and
        // written, even when its contents are defaults.
        if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
        size += mapAdapter.encodedSizeWithTag(2, value.data_)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetUserInfoColumnsResp) {
        if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
        // Each entry becomes its own tag 2 record, so an empty map writes nothing.
        mapAdapter.encodeWithTag(writer, 2, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserInfoColumnsResp {
        var baseResp: BaseResp? = null
        val data_ = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier value rather than merging with it.
            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
            // Each tag 2 record yields entries that are merged here, so when a key appears in
            // several records, the last one read wins.
            2 -> data_.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserInfoColumnsResp(
          baseResp = baseResp,
          data_ = data_,
          unknownFields = unknownFields
        )
      }
      // baseResp goes through its own adapter's redact, so BaseResp's redaction rules apply; the
      // map is kept, since its field carries no redaction mark.
      override fun redact(value: GetUserInfoColumnsResp): GetUserInfoColumnsResp = value.copy(
          baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
