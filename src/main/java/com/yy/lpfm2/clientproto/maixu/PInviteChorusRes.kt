/*
 * Defines a proto3 reply message with five unsigned 32-bit fields: the four from PInviteChorus
 * plus res. Its companion ADAPTER sizes, writes, reads and redacts it. The tag numbers differ from
 * PInviteChorus: res takes tag 3, which moves mic_first to 4 and invitee to 5. Decoding one
 * message's bytes as the other therefore puts values into different fields. As in PInviteChorus,
 * zeros are never written and unrecognised tags are kept in unknownFields.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Each uint32 is stored in an Int, so wire values of 2^31 or more appear negative. Because of
 * OMIT_IDENTITY, a res of 0 and a res that was never sent decode to the same value.
 */
class PInviteChorusRes(
	@field:WireField(
			tag = 1,
			adapter = "com.squareup.wire.ProtoAdapter#UINT32",
			label = WireField.Label.OMIT_IDENTITY
	)
	val tid: Int = 0,
	@field:WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#UINT32",
			label = WireField.Label.OMIT_IDENTITY
	)
	val sid: Int = 0,
	@field:WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#UINT32",
			label = WireField.Label.OMIT_IDENTITY
	)
	val res: Int = 0,
	@field:WireField(
			tag = 4,
			adapter = "com.squareup.wire.ProtoAdapter#UINT32",
			label = WireField.Label.OMIT_IDENTITY,
			jsonName = "micFirst"
	)
	val mic_first: Int = 0,
	@field:WireField(
			tag = 5,
			adapter = "com.squareup.wire.ProtoAdapter#UINT32",
			label = WireField.Label.OMIT_IDENTITY
	)
	val invitee: Int = 0,
	unknownFields: ByteString = ByteString.EMPTY
) : Message<PInviteChorusRes, Nothing>(ADAPTER, unknownFields) {
	@Deprecated(
			message = "Shouldn't be used in Kotlin",
			level = DeprecationLevel.HIDDEN
	)
	/**
	 * Always throws and is hidden from Kotlin; use copy() to change values.
	 */
	override fun newBuilder(): Nothing = throw AssertionError()

	/**
	 * unknownFields takes part in equality, so replies that differ only in unrecognised bytes are
	 * unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is PInviteChorusRes) return false
		if (unknownFields != other.unknownFields) return false
		if (tid != other.tid) return false
		if (sid != other.sid) return false
		if (res != other.res) return false
		if (mic_first != other.mic_first) return false
		if (invitee != other.invitee) return false
		return true
	}

	/**
	 * The hash is cached after the first call, with 0 standing for "not computed". A real result
	 * of 0 is computed again on each call. Changing the field list means changing equals, hashCode
	 * and both encode methods together.
	 */
	override fun hashCode(): Int {
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + tid.hashCode()
			result = result * 37 + sid.hashCode()
			result = result * 37 + res.hashCode()
			result = result * 37 + mic_first.hashCode()
			result = result * 37 + invitee.hashCode()
			hashCode = result
		}
		return result
	}

	/**
	 * Zero fields are still printed, while unknownFields is not.
	 */
	override fun toString(): String {
		val result = mutableListOf<String>()
		result += """tid=$tid"""
		result += """sid=$sid"""
		result += """res=$res"""
		result += """mic_first=$mic_first"""
		result += """invitee=$invitee"""
		return result.joinToString(prefix = "PInviteChorusRes{", separator = ", ", postfix = "}")
	}

	/**
	 * Any argument that is omitted keeps the current value, unknownFields included.
	 */
	fun copy(
		tid: Int = this.tid,
		sid: Int = this.sid,
		res: Int = this.res,
		mic_first: Int = this.mic_first,
		invitee: Int = this.invitee,
		unknownFields: ByteString = this.unknownFields
	): PInviteChorusRes = PInviteChorusRes(tid, sid, res, mic_first, invitee, unknownFields)

	companion object {
		private const val serialVersionUID: Long = 0L

		// Exposed as a static field to Java. LENGTH_DELIMITED sets how the reply is framed when it
		// is embedded in another message.
		@JvmField
		val ADAPTER: ProtoAdapter<PInviteChorusRes> = object : ProtoAdapter<PInviteChorusRes>(
				FieldEncoding.LENGTH_DELIMITED,
				PInviteChorusRes::class,
				"type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PInviteChorusRes",
				Syntax.PROTO_3,
				null
		) {
			// This has to match encode() byte for byte. For example, res = 1 with the other fields
			// 0 and no unknown bytes gives 1 key byte plus 1 value byte, so 2. A negative Int is
			// sent as an unsigned varint of up to 5 bytes, so it costs up to 6 with its key.
			override fun encodedSize(value: PInviteChorusRes): Int {
				var size = value.unknownFields.size
				if (value.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.tid)
				if (value.sid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.sid)
				if (value.res != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.res)
				if (value.mic_first != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.mic_first)
				if (value.invitee != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.invitee)
				return size
			}

			// Non-zero fields are written in ascending tag order, 1 through 5.
			override fun encode(writer: ProtoWriter, value: PInviteChorusRes) {
				if (value.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tid)
				if (value.sid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.sid)
				if (value.res != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.res)
				if (value.mic_first != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mic_first)
				if (value.invitee != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.invitee)
				// Unrecognised bytes come last and are copied through unchanged.
				writer.writeBytes(value.unknownFields)
			}

			// Any tag that is absent leaves its field at 0. When a tag appears more than once, the
			// last value read is kept.
			override fun decode(reader: ProtoReader): PInviteChorusRes {
				var tid: Int = 0
				var sid: Int = 0
				var res: Int = 0
				var mic_first: Int = 0
				var invitee: Int = 0
				// forEachTag gathers each readUnknownField result into the ByteString it returns.
				val unknownFields = reader.forEachTag { token ->
					when (token) {
						1 -> tid = ProtoAdapter.UINT32.decode(reader)
						2 -> sid = ProtoAdapter.UINT32.decode(reader)
						3 -> res = ProtoAdapter.UINT32.decode(reader)
						4 -> mic_first = ProtoAdapter.UINT32.decode(reader)
						5 -> invitee = ProtoAdapter.UINT32.decode(reader)
						else -> reader.readUnknownField(token)
					}
				}
				return PInviteChorusRes(
					tid = tid,
					sid = sid,
					res = res,
					mic_first = mic_first,
					invitee = invitee,
					unknownFields = unknownFields
				)
			}
			// None of the five fields is marked as redacted, so redaction only clears
			// unknownFields.
			override fun redact(value: PInviteChorusRes): PInviteChorusRes = value.copy(
					unknownFields = ByteString.EMPTY
			)
		}
	}
}
