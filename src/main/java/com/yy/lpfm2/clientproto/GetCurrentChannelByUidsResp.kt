/*
 * Models a response holding an optional BaseResp and a list of UserCurrentChannelInfo entries, and
 * converts it to and from protobuf bytes through the companion ADAPTER. decode gathers fields into
 * locals and then calls the constructor. encode writes tag 1, then tag 2, then the saved unknown
 * bytes, and encodedSize must mirror it byte for byte. Instances are immutable, so copy is how a
 * changed version is made.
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
import com.squareup.wire.internal.redactElements
import java.io.IOException
import okio.ByteString

/**
 * A null baseResp is the identity value and is never written, while unknownFields keeps the raw
 * bytes of tags this class does not read.
 */
class GetCurrentChannelByUidsResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    infos: List<UserCurrentChannelInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCurrentChannelByUidsResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.UserCurrentChannelInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * The constructor argument goes through immutableCopyOf, so the exposed list is read-only even
     * though decode passes in its own mutable list.
     */
    val infos: List<UserCurrentChannelInfo> = immutableCopyOf("infos", infos)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin, where copy takes the place of a
     * builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetCurrentChannelByUidsResp) return false
        // Unknown bytes take part in equality, so two messages with the same baseResp and infos
        // but different unrecognised fields are not equal.
        return unknownFields == other.unknownFields
                && baseResp == other.baseResp
                && infos == other.infos
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks the hash as not yet computed, so a hash that really is zero is recomputed on
        // every call. Each field folds in as result * 37 + field hash, and a null baseResp
        // contributes 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + baseResp.hashCode()
            result = result * 37 + infos.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (infos.isNotEmpty()) result += """infos=$infos"""
        return result.joinToString(prefix = "GetCurrentChannelByUidsResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        infos: List<UserCurrentChannelInfo> = this.infos,
        unknownFields: ByteString = this.unknownFields
    ): GetCurrentChannelByUidsResp = GetCurrentChannelByUidsResp(baseResp, infos, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetCurrentChannelByUidsResp> =
            object : ProtoAdapter<GetCurrentChannelByUidsResp>(
                FieldEncoding.LENGTH_DELIMITED,
                GetCurrentChannelByUidsResp::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.GetCurrentChannelByUidsResp",
                Syntax.PROTO_3,
                null
            ) {
                @Throws(IOException::class)
                override fun decode(reader: ProtoReader): GetCurrentChannelByUidsResp {
                    var baseResp: BaseResp? = null
                    val infos = mutableListOf<UserCurrentChannelInfo>()
                    // forEachTag visits every field and returns the bytes collected by
                    // readUnknownField. A repeated tag 1 replaces the earlier baseResp, while each
                    // tag 2 appends one entry in wire order.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                            2 -> infos += UserCurrentChannelInfo.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return GetCurrentChannelByUidsResp(
                        baseResp = baseResp,
                        infos = infos,
                        unknownFields = unknownFields
                    )
                }

                @Throws(IOException::class)
                override fun encode(writer: ProtoWriter, value: GetCurrentChannelByUidsResp) {
                    // encodedSize must count exactly these bytes, because an enclosing message
                    // uses it for its length prefix. An empty infos list writes nothing for tag 2.
                    if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                    UserCurrentChannelInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.infos)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encodedSize(value: GetCurrentChannelByUidsResp): Int {
                    var size = value.unknownFields.size
                    if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                    size += UserCurrentChannelInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.infos)
                    return size
                }

                // Redaction recurses into baseResp and into every infos element, and drops all
                // unknown bytes.
                override fun redact(value: GetCurrentChannelByUidsResp): GetCurrentChannelByUidsResp = value.copy(
                    baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                    infos = value.infos.redactElements(UserCurrentChannelInfo.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }
        private const val serialVersionUID: Long = 0L
    }
}
