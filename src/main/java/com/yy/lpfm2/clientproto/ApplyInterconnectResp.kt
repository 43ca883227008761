/*
 * An immutable protobuf (proto3) message that carries an optional BaseResp in tag 1, a repeated
 * list of ApplyInfo in tag 2 and an extend string in tag 3. It also keeps the bytes of any tags it
 * doesn't recognise. The companion ADAPTER turns the message into bytes and back, and reports the
 * encoded size. It also builds redacted copies by delegating to the adapters of BaseResp and
 * ApplyInfo. Equality and the cached hash cover the known fields and also those unknown bytes.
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
import kotlin.DeprecationLevel
import okio.ByteString
import com.squareup.wire.internal.redactElements

class ApplyInterconnectResp(
    @field:WireField(
        tag = 1,
        adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val baseResp: BaseResp? = null,
    applyInfoList: List<ApplyInfo> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val extend: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ApplyInterconnectResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.yy.lpfm2.clientproto.ApplyInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * Stores an immutable copy, so later changes to the list the caller passed in don't reach the
     * message.
     */
    val applyInfoList: List<ApplyInfo> = immutableCopyOf("applyInfoList", applyInfoList)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not offered, and calling this always throws AssertionError; Kotlin callers
     * change a field with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ApplyInterconnectResp) return false
        // Unknown bytes take part in equality, so two messages with the same known fields but
        // different unread tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (baseResp != other.baseResp) return false
        if (applyInfoList != other.applyInfoList) return false
        if (extend != other.extend) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the cached hash held by Message, where 0 means not yet computed; a result that
        // really is 0 is worked out again on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, and a null baseResp adds 0,
            // so the order of fields changes the result.
            result = result * 37 + (baseResp?.hashCode() ?: 0)
            result = result * 37 + applyInfoList.hashCode()
            result = result * 37 + extend.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (baseResp != null) result += """baseResp=$baseResp"""
        if (applyInfoList.isNotEmpty()) result += """applyInfoList=$applyInfoList"""
        // Unlike baseResp and the list, extend is printed even when it is empty, and it goes
        // through sanitize first.
        result += """extend=${sanitize(extend)}"""
        return result.joinToString(prefix = "ApplyInterconnectResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        baseResp: BaseResp? = this.baseResp,
        applyInfoList: List<ApplyInfo> = this.applyInfoList,
        extend: String = this.extend,
        unknownFields: ByteString = this.unknownFields
    ): ApplyInterconnectResp = ApplyInterconnectResp(baseResp, applyInfoList, extend, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ApplyInterconnectResp> = object : ProtoAdapter<ApplyInterconnectResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ApplyInterconnectResp::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.ApplyInterconnectResp", 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: ApplyInterconnectResp): Int {
                var size = value.unknownFields.size
                // encodedSize must follow exactly the same rules as encode: a null baseResp or an
                // empty extend adds nothing, and an empty list adds 0 through the repeated
                // adapter.
                if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1, value.baseResp)
                size += ApplyInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.applyInfoList)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ApplyInterconnectResp) {
                if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
                ApplyInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.applyInfoList)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend)
                // Unknown bytes are written after the known fields, so tags read but not
                // understood survive decoding and encoding again.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ApplyInterconnectResp {
                var baseResp: BaseResp? = null
                val applyInfoList = mutableListOf<ApplyInfo>()
                var extend: String = ""
                // forEachTag hands back the bytes gathered by readUnknownField for tags other than
                // 1–3. If tag 1 or 3 occurs more than once, the last value read is kept, while
                // each tag 2 entry is appended in order.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baseResp = BaseResp.ADAPTER.decode(reader)
                        2 -> applyInfoList.add(ApplyInfo.ADAPTER.decode(reader))
                        3 -> extend = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Fields missing from the input keep their defaults, e.g. an empty input gives
                // null, an empty list, "" and empty unknown bytes.
                return ApplyInterconnectResp(baseResp, applyInfoList, extend, unknownFields)
            }
            // Drops the unknown bytes and redacts baseResp and each list element through their own
            // adapters; extend is kept as it is.
            override fun redact(value: ApplyInterconnectResp): ApplyInterconnectResp = value.copy(
                baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
                applyInfoList = value.applyInfoList.redactElements(ApplyInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
