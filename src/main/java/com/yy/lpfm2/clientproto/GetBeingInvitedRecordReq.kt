/*
 * Models a request message with no declared fields, so its only content is whatever unknown fields
 * arrive on the wire. ADAPTER's decode sends every tag into the unknown-field buffer, and encode
 * writes that buffer back. equals, hashCode and copy all work on that buffer alone.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetBeingInvitedRecordReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetBeingInvitedRecordReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * There is no builder to return. The HIDDEN level keeps Kotlin callers from reaching this
     * method, and any other caller gets an AssertionError.
     */
    override fun newBuilder(): Nothing  = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetBeingInvitedRecordReq) return false
        // With no declared fields, two instances are equal exactly when their unknown-field bytes
        // match, so any two empty messages are equal.
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int {
        return unknownFields.hashCode()
    }

    override fun toString(): String {
        return "GetBeingInvitedRecordReq{}"
    }

    fun copy(unknownFields: ByteString = this.unknownFields): GetBeingInvitedRecordReq =
        GetBeingInvitedRecordReq(unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetBeingInvitedRecordReq> = object : ProtoAdapter<GetBeingInvitedRecordReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetBeingInvitedRecordReq::class,
            "type.googleapis.com/com.yy.lpfm2.clientproto.GetBeingInvitedRecordReq",
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: GetBeingInvitedRecordReq): Int {
                // The size is just the unknown-field byte count, which matches what encode writes;
                // for an empty message it is 0.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetBeingInvitedRecordReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetBeingInvitedRecordReq {
                val unknownFields = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // No tag is known here, so each tag, whatever its number, is kept as an
                    // unknown field rather than dropped.
                    when (tag) {
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetBeingInvitedRecordReq(
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }
            // Redaction clears the unknown fields, so the result is always an empty message.
            override fun redact(value: GetBeingInvitedRecordReq): GetBeingInvitedRecordReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
