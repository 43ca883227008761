/*
 * Defines a proto3 message of four unsigned 32-bit fields and the ProtoAdapter that turns it into
 * protobuf bytes and back. Callers build an instance with the constructor or copy(), and the
 * companion ADAPTER handles encodedSize, encode, decode and redact. Equality, hashing and copies
 * all include unknownFields, so bytes under tags this class does not know survive a decode and
 * re-encode. A field left at 0 is never written to the wire.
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
 * Each field is a uint32 held in a Kotlin Int, so wire values of 2^31 or more read back as
 * negative numbers. OMIT_IDENTITY means a 0 is left off the wire, so a field sent as 0 cannot be
 * told apart from one never sent.
 */
class PInviteChorus(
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
			label = WireField.Label.OMIT_IDENTITY,
			jsonName = "micFirst"
	)
	val mic_first: Int = 0,
	@field:WireField(
			tag = 4,
			adapter = "com.squareup.wire.ProtoAdapter#UINT32",
			label = WireField.Label.OMIT_IDENTITY
	)
	val invitee: Int = 0,
	unknownFields: ByteString = ByteString.EMPTY
) : Message<PInviteChorus, Nothing>(ADAPTER, unknownFields) {
	@Deprecated(
			message = "Shouldn't be used in Kotlin",
			level = DeprecationLevel.HIDDEN
	)
	/**
	 * Hidden from Kotlin and always throws; change a value with copy() instead.
	 */
	override fun newBuilder(): Nothing = throw AssertionError()

	/**
	 * unknownFields is compared first. Two messages with the same four values but different
	 * unrecognised bytes are therefore not equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is PInviteChorus) return false
		if (unknownFields != other.unknownFields) return false
		if (tid != other.tid) return false
		if (sid != other.sid) return false
		if (mic_first != other.mic_first) return false
		if (invitee != other.invitee) return false
		return true
	}

	/**
	 * The result is cached in the inherited hashCode field, where 0 means "not computed yet". A
	 * hash that works out to exactly 0 is recomputed on every call. Safe only because every
	 * property is a val.
	 */
	override fun hashCode(): Int {
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + tid.hashCode()
			result = result * 37 + sid.hashCode()
			result = result * 37 + mic_first.hashCode()
			result = result * 37 + invitee.hashCode()
			hashCode = result
		}
		return result
	}

	/**
	 * All four fields are printed even when 0, and unknownFields is left out.
	 */
	override fun toString(): String {
		val result = mutableListOf<String>()
		result += """tid=$tid"""
		result += """sid=$sid"""
		result += """mic_first=$mic_first"""
		result += """invitee=$invitee"""
		return result.joinToString(prefix = "PInviteChorus{", separator = ", ", postfix = "}")
	}

	/**
	 * Any argument left out keeps its current value, including unknownFields.
	 */
	fun copy(
		tid: Int = this.tid,
		sid: Int = this.sid,
		mic_first: Int = this.mic_first,
		invitee: Int = this.invitee,
		unknownFields: ByteString = this.unknownFields
	): PInviteChorus = PInviteChorus(tid, sid, mic_first, invitee, unknownFields)

	companion object {
		private const val serialVersionUID: Long = 0L

		// @JvmField makes Java see this as a plain static field. LENGTH_DELIMITED is how the
		// message is framed when it is nested inside another message.
		@JvmField
		val ADAPTER: ProtoAdapter<PInviteChorus> = object : ProtoAdapter<PInviteChorus>(
				FieldEncoding.LENGTH_DELIMITED,
				PInviteChorus::class,
				"type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PInviteChorus",
				Syntax.PROTO_3,
				null
		) {
			// This must count exactly the bytes that encode() writes, using the same zero checks.
			// For example, tid = 5 takes 1 key byte plus 1 varint byte, so 2 bytes. A value of 300
			// needs a 2-byte varint, so 3 bytes.
			override fun encodedSize(value: PInviteChorus): Int {
				var size = value.unknownFields.size
				if (value.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.tid)
				if (value.sid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.sid)
				if (value.mic_first != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.mic_first)
				if (value.invitee != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.invitee)
				return size
			}

			override fun encode(writer: ProtoWriter, value: PInviteChorus) {
				// Fields go out in ascending tag order, and only when they are non-zero.
				if (value.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tid)
				if (value.sid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.sid)
				if (value.mic_first != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.mic_first)
				if (value.invitee != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.invitee)
				// Unrecognised bytes are written last and unchanged, so data from a newer schema
				// is passed through.
				writer.writeBytes(value.unknownFields)
			}

			// Tags that never appear stay at 0. If a tag repeats, the last value read wins because
			// each read overwrites the variable.
			override fun decode(reader: ProtoReader): PInviteChorus {
				var tid: Int = 0
				var sid: Int = 0
				var mic_first: Int = 0
				var invitee: Int = 0
				// forEachTag collects every readUnknownField call into the ByteString it returns.
				val unknownFields = reader.forEachTag { token ->
					when (token) {
						1 -> tid = ProtoAdapter.UINT32.decode(reader)
						2 -> sid = ProtoAdapter.UINT32.decode(reader)
						3 -> mic_first = ProtoAdapter.UINT32.decode(reader)
						4 -> invitee = ProtoAdapter.UINT32.decode(reader)
						else -> reader.readUnknownField(token)
					}
				}
				return PInviteChorus(
					tid = tid,
					sid = sid,
					mic_first = mic_first,
					invitee = invitee,
					unknownFields = unknownFields
				)
			}
			// No field is marked as redacted, so only unknownFields is dropped and all four values
			// are kept.
			override fun redact(value: PInviteChorus): PInviteChorus = value.copy(
					unknownFields = ByteString.EMPTY
			)
		}
	}
}
