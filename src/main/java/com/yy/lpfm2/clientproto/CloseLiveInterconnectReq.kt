/*
 * Defines the protobuf message a client sends to close a live interconnect, along with the Wire
 * adapter that converts it to and from bytes. Encoding follows proto3 rules: a field whose value
 * equals its default (empty string, zero or LIET_MANUAL) is not written, and decoding fills those
 * same defaults back in. Tags the decoder does not know, including enum numbers with no matching
 * constant, are kept in unknownFields and written again after the known fields when the message is
 * encoded. The nested Type enum has its own adapter and lookup table.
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
import com.yy.lpfm2.common.LiveInterconnectEndType
import okio.ByteString

/**
 * Immutable value class whose constructor defaults match the identity values that the adapter
 * omits, so a default-built instance encodes to zero bytes.
 */
class CloseLiveInterconnectReq(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val sid: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY)
    val interconnectBzType: Int = 0,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY)
    val closeUid: Long = 0L,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val extend: String = "",
    @field:WireField(tag = 5, adapter = "com.yy.lpfm2.common.LiveInterconnectEndType#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    val endType: LiveInterconnectEndType = LiveInterconnectEndType.LIET_MANUAL,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    val connectId: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CloseLiveInterconnectReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin callers cannot see this method and it always throws; use copy to derive a changed
     * instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Two instances are equal only when their unknownFields bytes also match, so a message decoded
     * from bytes with extra tags does not equal one built with the same field values.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CloseLiveInterconnectReq) return false
        if (unknownFields != other.unknownFields) return false
        if (sid != other.sid) return false
        if (interconnectBzType != other.interconnectBzType) return false
        if (closeUid != other.closeUid) return false
        if (extend != other.extend) return false
        if (endType != other.endType) return false
        if (connectId != other.connectId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // A zero in the inherited cache means the hash has not been computed yet; if the combined
        // hash itself comes out as 0, it is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sid.hashCode()
            result = result * 37 + interconnectBzType.hashCode()
            result = result * 37 + closeUid.hashCode()
            result = result * 37 + extend.hashCode()
            result = result * 37 + endType.hashCode()
            result = result * 37 + connectId.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * String fields pass through sanitize while numeric and enum fields are printed as they are;
     * unknownFields is left out of the output.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sid=${sanitize(sid)}"""
        result += """interconnectBzType=$interconnectBzType"""
        result += """closeUid=$closeUid"""
        result += """extend=${sanitize(extend)}"""
        result += """endType=$endType"""
        result += """connectId=${sanitize(connectId)}"""
        return result.joinToString(prefix = "CloseLiveInterconnectReq{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, including the unknown-field bytes.
     */
    fun copy(
        sid: String = this.sid,
        interconnectBzType: Int = this.interconnectBzType,
        closeUid: Long = this.closeUid,
        extend: String = this.extend,
        endType: LiveInterconnectEndType = this.endType,
        connectId: String = this.connectId,
        unknownFields: ByteString = this.unknownFields
    ): CloseLiveInterconnectReq = CloseLiveInterconnectReq(sid, interconnectBzType, closeUid, extend, endType, connectId, unknownFields)

    /**
     * Maps the constants none, max and min to their wire numbers 0, 1019 and 15, with none acting
     * as the enum's proto3 default.
     */
    enum class Type(
        override val value: Int
    ) : WireEnum {
        none(0),

        max(1019),

        min(15);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Type> = object : EnumAdapter<Type>(
                Type::class,
                Syntax.PROTO_3,
                none
            ) {
                override fun fromValue(value: Int): Type? = Type.fromValue(value)
            }

            /**
             * Lookup used by ADAPTER; any number other than 0, 15 or 1019 returns null, and the
             * adapter treats null as an unknown constant.
             */
            @JvmStatic
            fun fromValue(value: Int): Type? = when (value) {
                0 -> none
                15 -> min
                1019 -> max
                else -> null
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Handles size, encode, decode and redact for this message under its type URL, using
         * length-delimited proto3 encoding.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CloseLiveInterconnectReq> = object : ProtoAdapter<CloseLiveInterconnectReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            CloseLiveInterconnectReq::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.CloseLiveInterconnectReq", 
            Syntax.PROTO_3, 
            null
        ) {
            // Must test exactly the same conditions as encode, otherwise the computed length will
            // not match the bytes written.
            override fun encodedSize(value: CloseLiveInterconnectReq): Int {
                var size = value.unknownFields.size
                if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.interconnectBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.interconnectBzType)
                // For example, closeUid = 7 with every other field at its default gives a one-byte
                // key for tag 3 plus a one-byte varint, so the total size is 2 plus the size of
                // unknownFields.
                if (value.closeUid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.closeUid)
                if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend)
                if (value.endType != LiveInterconnectEndType.LIET_MANUAL) size += LiveInterconnectEndType.ADAPTER.encodedSizeWithTag(5, value.endType)
                if (value.connectId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.connectId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CloseLiveInterconnectReq) {
                if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.interconnectBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interconnectBzType)
                if (value.closeUid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.closeUid)
                if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend)
                if (value.endType != LiveInterconnectEndType.LIET_MANUAL) LiveInterconnectEndType.ADAPTER.encodeWithTag(writer, 5, value.endType)
                if (value.connectId != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.connectId)
                // Unknown fields kept from an earlier decode are appended after all known tags.
                writer.writeBytes(value.unknownFields)
            }

            // Local variables start at the proto3 defaults, so tags that are absent leave the
            // defaults in place, and a tag that appears more than once keeps its last value.
            override fun decode(reader: ProtoReader): CloseLiveInterconnectReq {
                var sid: String = ""
                var interconnectBzType: Int = 0
                var closeUid: Long = 0L
                var extend: String = ""
                var endType: LiveInterconnectEndType = LiveInterconnectEndType.LIET_MANUAL
                var connectId: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sid = ProtoAdapter.STRING.decode(reader)
                        2 -> interconnectBzType = ProtoAdapter.INT32.decode(reader)
                        3 -> closeUid = ProtoAdapter.INT64.decode(reader)
                        4 -> extend = ProtoAdapter.STRING.decode(reader)
                        // An enum number with no known constant does not fail the decode: it is
                        // stored as a varint unknown field under tag 5, and endType stays
                        // LIET_MANUAL.
                        5 -> try { endType = LiveInterconnectEndType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        6 -> connectId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CloseLiveInterconnectReq(
                    sid = sid,
                    interconnectBzType = interconnectBzType,
                    closeUid = closeUid,
                    extend = extend,
                    endType = endType,
                    connectId = connectId,
                    unknownFields = unknownFields
                )
            }

            // No field here is marked for redaction, so redact only clears the unknown-field
            // bytes.
            override fun redact(value: CloseLiveInterconnectReq): CloseLiveInterconnectReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
