/*
 * Holds a proto3 response whose only known field is an optional nested BaseResp under tag 1, and
 * converts it to and from the wire through ADAPTER. The nested value is sized, written, read and
 * redacted by BaseResp.ADAPTER, so this class only decides whether tag 1 is present and keeps the
 * unknown-field bytes that follow it.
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
import okio.ByteString

class UnbanUserResp(
    @field:WireField(
        tag = 1, adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY)
    val baseResp: BaseResp? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UnbanUserResp, Nothing>(ADAPTER, unknownFields) {

    /**
     * newBuilder is hidden from Kotlin and throws; use copy to derive a changed instance.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UnbanUserResp) return false
        if (unknownFields != other.unknownFields) return false
        return baseResp == other.baseResp
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // A null baseResp contributes 0, so with unknown bytes hashing to 3 and no baseResp
            // the result is 3 * 37 + 0 = 111, cached for later calls.
            result = unknownFields.hashCode() * 37 + (baseResp?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        // A null baseResp is left out, printing UnbanUserResp{}.
        if (baseResp != null) parts.add("baseResp=$baseResp")
        return parts.joinToString(", ", "UnbanUserResp{", "}")
    }

    fun copy(baseResp: BaseResp? = this.baseResp, unknownFields: ByteString = this.unknownFields): UnbanUserResp =
        UnbanUserResp(baseResp, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<UnbanUserResp> = object : ProtoAdapter<UnbanUserResp>(
            FieldEncoding.LENGTH_DELIMITED,
            UnbanUserResp::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.UnbanUserResp",
            Syntax.PROTO_3,
            null
        ) {
            // A null baseResp costs no bytes because encode writes nothing for it; the two methods
            // must stay in step.
            override fun encodedSize(value: UnbanUserResp): Int =
                (if (value.baseResp != null) BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp) else 0) +
                    value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: UnbanUserResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UnbanUserResp {
                var baseResp: BaseResp? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A repeated tag 1 replaces the earlier BaseResp instead of merging into
                        // it.
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UnbanUserResp(baseResp, reader.endMessageAndGetUnknownFields(token))
            }
            // Redaction also runs the nested BaseResp through its own adapter's redact, keeps null
            // as null, and clears the unknown fields.
            override fun redact(value: UnbanUserResp): UnbanUserResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
