/*
 * Defines an immutable proto3 response holding an optional base response and a channel broadcast
 * ID string, serialized with Wire. The companion ADAPTER encodes fields 1 and 2 only when they
 * differ from their defaults (null, empty string) and then appends any retained unknown bytes.
 * Decoding fills locals from the tags it reads and builds a new instance. Equality, hashing and
 * copy all include the unknown fields.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class SendChannelBroadcastResp(
		/**
		 *  基础响应
		 */
		@field:WireField(
				tag = 1,
				adapter = "com.yy.lpfm2.clientproto.BaseResp#ADAPTER",
				label = WireField.Label.OMIT_IDENTITY
		)
		val baseResp: BaseResp? = null,
		/**
		 *  频道消息ID
		 */
		@field:WireField(
				tag = 2,
				adapter = "com.squareup.wire.ProtoAdapter#STRING",
				label = WireField.Label.OMIT_IDENTITY
		)
		val channelBroadcastId: String = "",
		unknownFields: ByteString = ByteString.EMPTY
) : Message<SendChannelBroadcastResp, Nothing>(ADAPTER, unknownFields) {

	@Deprecated(
			message = "Shouldn't be used in Kotlin",
			level = DeprecationLevel.HIDDEN
	)
	/**
	 * Always throws, and is hidden from Kotlin callers, who use copy to derive modified instances.
	 */
	override fun newBuilder(): Nothing = throw AssertionError()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is SendChannelBroadcastResp) return false
		// Unknown fields count toward equality, so two messages with identical known fields but
		// different retained unknown bytes are unequal.
		if (unknownFields != other.unknownFields) return false
		if (baseResp != other.baseResp) return false
		if (channelBroadcastId != other.channelBroadcastId) return false
		return true
	}

	override fun hashCode(): Int {
		// The cached hash lives in the inherited field, and 0 means not yet computed, so a hash
		// that truly computes to 0 is recomputed on every call.
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (baseResp?.hashCode() ?: 0)
			result = result * 37 + channelBroadcastId.hashCode()
			hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		if (baseResp != null) result += """baseResp=$baseResp"""
		// The ID is always listed, even when empty, while baseResp appears only when present.
		result += """channelBroadcastId=${sanitize(channelBroadcastId)}"""
		return result.joinToString(
				prefix = "SendChannelBroadcastResp{",
				separator = ", ",
				postfix = "}"
		)
	}

	fun copy(
			baseResp: BaseResp? = this.baseResp,
			channelBroadcastId: String = this.channelBroadcastId,
			unknownFields: ByteString = this.unknownFields
	): SendChannelBroadcastResp = SendChannelBroadcastResp(baseResp, channelBroadcastId, unknownFields)

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<SendChannelBroadcastResp> = object : ProtoAdapter<SendChannelBroadcastResp>(
				FieldEncoding.LENGTH_DELIMITED,
				SendChannelBroadcastResp::class,
				"type.googleapis.com/com.yy.lpfm2.clientproto.SendChannelBroadcastResp",
				Syntax.PROTO_3,
				null
		) {
			override fun encodedSize(value: SendChannelBroadcastResp): Int {
				var size = value.unknownFields.size
				// The conditions here must match those in encode, or the precomputed size would
				// disagree with the bytes written.
				if (value.baseResp != null) size += BaseResp.ADAPTER.encodedSizeWithTag(1,value.baseResp)
				if (value.channelBroadcastId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.channelBroadcastId)
				return size
			}

			override fun encode(writer: ProtoWriter, value: SendChannelBroadcastResp) {
				if (value.baseResp != null) BaseResp.ADAPTER.encodeWithTag(writer, 1, value.baseResp)
				if (value.channelBroadcastId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channelBroadcastId)
				// Unknown bytes are written after the known fields, so fields this version does
				// not recognize survive a decode and re-encode round trip.
				writer.writeBytes(value.unknownFields)
			}

			override fun decode(reader: ProtoReader): SendChannelBroadcastResp {
				var baseResp: BaseResp? = null
				var channelBroadcastId: String = ""
				// If a tag repeats, the later value overwrites the earlier one.
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						1 -> baseResp = BaseResp.ADAPTER.decode(reader)
						2 -> channelBroadcastId = ProtoAdapter.STRING.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				return SendChannelBroadcastResp(
						baseResp = baseResp,
						channelBroadcastId = channelBroadcastId,
						unknownFields = unknownFields
				)
			}
			// Redaction recurses into baseResp and drops the unknown bytes, but keeps
			// channelBroadcastId unchanged.
			override fun redact(value: SendChannelBroadcastResp): SendChannelBroadcastResp = value.copy(
					baseResp = value.baseResp?.let(BaseResp.ADAPTER::redact),
					unknownFields = ByteString.EMPTY
			)
		}

		private const val serialVersionUID: Long = 0L
	}
}
