/*
 * Carries two strings (sid, reason) and two 64-bit integers (operatorUid, timestamp) as an
 * immutable proto3 message, and converts it to and from wire bytes through ADAPTER. encodedSize
 * and encode skip any field that holds its default, an empty string or 0. decode starts each local
 * at that same default, so an omitted field and a default field read back the same. Unrecognised
 * tags are kept as unknownFields and written after the known ones, and equals, hashCode and copy
 * cover all four fields plus those bytes.
 */
package com.yy.lpfm2.clientproto

import okio.ByteString

/**
 * Fields take tags 1 to 4 in declaration order; the two Longs get no unit or range check here, and
 * any value, negative included, is encoded.
 */
class DisableGuestTextBroadcast(
	@field:com.squareup.wire.WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", label=com.squareup.wire.WireField.Label.OMIT_IDENTITY, tag=1) val sid:kotlin.String = "", 
	@field:com.squareup.wire.WireField(adapter="com.squareup.wire.ProtoAdapter#INT64", label=com.squareup.wire.WireField.Label.OMIT_IDENTITY, tag=2) val operatorUid:kotlin.Long = 0L, 
	@field:com.squareup.wire.WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", label=com.squareup.wire.WireField.Label.OMIT_IDENTITY, tag=3) val reason:kotlin.String = "", 
	@field:com.squareup.wire.WireField(adapter="com.squareup.wire.ProtoAdapter#INT64", label=com.squareup.wire.WireField.Label.OMIT_IDENTITY, tag=4) val timestamp:kotlin.Long = 0L, 
	unknownFields:okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<DisableGuestTextBroadcast, kotlin.Nothing>(ADAPTER, unknownFields) {
	/**
	 * Calling this always throws AssertionError; use copy to get a changed instance.
	 */
	@kotlin.Deprecated(message="Shouldn't be used in Kotlin", level=kotlin.DeprecationLevel.HIDDEN) override fun newBuilder():kotlin.Nothing = throw AssertionError()

	override fun equals(other:kotlin.Any?):kotlin.Boolean {
		if (other === this) {
			return true
		}
		if (other !is DisableGuestTextBroadcast) {
			return false
		}
		// Differing retained unknown bytes alone make two otherwise equal messages unequal.
		if (unknownFields != other.unknownFields) {
			return false
		}
		if (sid != other.sid) {
			return false
		}
		if (operatorUid != other.operatorUid) {
			return false
		}
		if (reason != other.reason) {
			return false
		}
		if (timestamp != other.timestamp) {
			return false
		}
		return true
	}

	override fun hashCode():kotlin.Int {
		// A stored value of 0 means the hash has not been computed yet, so the fold below runs at
		// most once unless its result is itself 0.
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + sid.hashCode()
			result = result * 37 + operatorUid.hashCode()
			result = result * 37 + reason.hashCode()
			result = result * 37 + timestamp.hashCode()
			super.hashCode = result
		}
		return result
	}

	override fun toString():kotlin.String {
		val result = mutableListOf<kotlin.String>()
		// Both strings pass through Wire's sanitize before printing, while the Longs print as they
		// are; every field is listed even at its default.
		result += """sid=${com.squareup.wire.internal.sanitize(sid)}"""
		result += """operatorUid=$operatorUid"""
		result += """reason=${com.squareup.wire.internal.sanitize(reason)}"""
		result += """timestamp=$timestamp"""
		return result.joinToString(prefix="DisableGuestTextBroadcast{", separator=", ", postfix="}")
	}

	fun copy(sid:kotlin.String = this.sid, operatorUid:kotlin.Long = this.operatorUid, reason:kotlin.String = this.reason, timestamp:kotlin.Long = this.timestamp, unknownFields:okio.ByteString = this.unknownFields):DisableGuestTextBroadcast = DisableGuestTextBroadcast(sid=sid, operatorUid=operatorUid, reason=reason, timestamp=timestamp, unknownFields=unknownFields)
	companion object {
		@JvmField val ADAPTER:com.squareup.wire.ProtoAdapter<DisableGuestTextBroadcast> = object :com.squareup.wire.ProtoAdapter<DisableGuestTextBroadcast>(
			com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
			DisableGuestTextBroadcast::class, 
			"type.googleapis.com/com.yy.lpfm2.clientproto.DisableGuestTextBroadcast", 
			com.squareup.wire.Syntax.PROTO_3, 
			null
		) {
			override fun encodedSize(value:DisableGuestTextBroadcast):kotlin.Int {
				var size = value.unknownFields.size
				if (value.sid != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, 
					value.sid)
				// INT64 is a plain varint, so operatorUid 300 costs 1 key byte plus 2 value bytes,
				// 3 in all, while any negative value costs 1 plus 10, 11 in all.
				if (value.operatorUid != 0L) size += com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(2, 
					value.operatorUid)
				if (value.reason != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, 
					value.reason)
				if (value.timestamp != 0L) size += com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(4, 
					value.timestamp)
				return size
			}

			@Throws(java.io.IOException::class)
			override fun encode(writer:com.squareup.wire.ProtoWriter, value:DisableGuestTextBroadcast) {
				// Fields are written in tag order, and each check must match the one in
				// encodedSize or the declared size and the written bytes disagree.
				if (value.sid != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, 
					value.sid)
				if (value.operatorUid != 0L) com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 2, 
					value.operatorUid)
				if (value.reason != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, 
					value.reason)
				if (value.timestamp != 0L) com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 4, 
					value.timestamp)
				writer.writeBytes(value.unknownFields)
			}

			override fun decode(reader:com.squareup.wire.ProtoReader):DisableGuestTextBroadcast {
				// The token from beginMessage must be passed to endMessageAndGetUnknownFields to
				// close this message and collect the skipped bytes.
				val token = reader.beginMessage()
				var sid:kotlin.String = ""
				var reason:kotlin.String = ""
				var operatorUid:kotlin.Long = 0L
				var timestamp:kotlin.Long = 0L
				while (true) {
					val tag = reader.nextTag()
					if (tag == -1) break
					when (tag) {
						// A tag seen twice overwrites the earlier value, so the last occurrence
						// wins.
						1 -> sid = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
						2 -> operatorUid = com.squareup.wire.ProtoAdapter.INT64.decode(reader)
						3 -> reason = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
						4 -> timestamp = com.squareup.wire.ProtoAdapter.INT64.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				val unknownFields = reader.endMessageAndGetUnknownFields(token)
				return DisableGuestTextBroadcast(sid=sid,operatorUid=operatorUid,reason=reason,timestamp=timestamp, unknownFields=unknownFields)
			}
			// No field is masked: sid, reason and both numbers stay as they are, and only the
			// unknown bytes are dropped.
			override fun redact(value: DisableGuestTextBroadcast): DisableGuestTextBroadcast = value.copy(
					unknownFields = ByteString.EMPTY
			)
		}

		private const val serialVersionUID:kotlin.Long = 0L
	}
}
