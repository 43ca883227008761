/*
 * An immutable proto3 message with two unsigned 32-bit numbers, uri and resCode, both stored in
 * signed Ints. Its companion ADAPTER writes only the nonzero fields and then any unknown bytes
 * kept from decoding. encodedSize has to apply the same zero checks as encode so the sizes agree.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import java.io.IOException
import okio.ByteString

public class PResultNotify(
    uri: Int = 0,
    resCode: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PResultNotify, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    /**
     * The value is uint32 on the wire, so values above 2147483647 read back as negative Ints; 0 is
     * never written.
     */
    public val uri: Int = uri

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    public val resCode: Int = resCode

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin, and calling it always throws; use copy instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Unknown bytes count in equality along with uri and resCode.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PResultNotify) return false
        if (unknownFields != other.unknownFields) return false
        if (uri != other.uri) return false
        if (resCode != other.resCode) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = super.hashCode
        // A hash of 0 is read as "not yet cached", so it is computed again on each call that sees
        // 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uri.hashCode()
            result = result * 37 + resCode.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Zero fields are printed; unknownFields never are.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """uri=$uri"""
        result += """resCode=$resCode"""
        return result.joinToString(
            prefix = "PResultNotify{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Any argument left out keeps the current value, including the unknown bytes.
     */
    public fun copy(
        uri: Int = this.uri,
        resCode: Int = this.resCode,
        unknownFields: ByteString = this.unknownFields
    ): PResultNotify = PResultNotify(uri, resCode, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PResultNotify> = object : ProtoAdapter<PResultNotify>(
            FieldEncoding.LENGTH_DELIMITED, 
            PResultNotify::class, 
            "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PResultNotify", 
            Syntax.PROTO_3, 
            null
        ) {
            // For example, uri = 5 and resCode = 0 give 1 key byte plus 1 varint byte, so the size
            // is 2, and resCode adds nothing.
            public override fun encodedSize(value: PResultNotify): Int {
                var size = value.unknownFields.size
                if (value.uri != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uri)
                if (value.resCode != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.resCode)
                return size
            }

            @Throws(IOException::class)
            public override fun encode(writer: ProtoWriter, value: PResultNotify) {
                if (value.uri != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uri)
                if (value.resCode != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.resCode)
                // Unknown bytes go after the known fields, so a decode followed by an encode keeps
                // them.
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): PResultNotify {
                var uri: Int = 0
                var resCode: Int = 0
                // Tags other than 1 and 2 are collected into the returned unknown bytes. For a
                // repeated tag, the last value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> uri = ProtoAdapter.UINT32.decode(reader)
                        2 -> resCode = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // A field missing from the input stays 0, just as if it had been left out because
                // it was zero.
                return PResultNotify(
                    uri = uri,
                    resCode = resCode,
                    unknownFields = unknownFields
                )
            }
      // Drops only the unknown bytes; uri and resCode are kept.
      override fun redact(value: PResultNotify): PResultNotify = value.copy(
          unknownFields = ByteString.EMPTY
      )
        }

        private const val serialVersionUID: Long = 0L
    }
}
