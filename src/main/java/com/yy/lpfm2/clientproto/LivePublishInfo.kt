/*
 * Defines an immutable proto3 message for one published stream: a string `sid`, an optional nested
 * `UserInfo`, a `MediaType`, four `Int` fields, free-text `extend`, and the raw bytes of any
 * fields this class does not recognize. The companion `ADAPTER` turns instances into protobuf
 * bytes and back. `encodedSize` and `encode` skip every field that holds its default (empty
 * string, null, `MT_AV` or 0), so on the wire a default value and a missing field look the same.
 * `decode` starts from those same defaults and overwrites each field as its tag arrives. `equals`,
 * `hashCode`, `copy` and `redact` all work on the full set of fields plus `unknownFields`.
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
import com.yy.lpfm2.common.MediaType
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 直播间发布流信息
 */
class LivePublishInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.yy.lpfm2.clientproto.UserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val user: UserInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.yy.lpfm2.common.MediaType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val mediaType: MediaType = MediaType.MT_AV,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val liveBzType: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val extend: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val platform: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val streamAuthStatus: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val publishType: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LivePublishInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The builder is hidden from Kotlin and throws if it is reached; use `copy` with named arguments
   * to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * `unknownFields` takes part in equality, so two messages with the same known fields but
   * different leftover bytes from decoding are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LivePublishInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (sid != other.sid) return false
    if (user != other.user) return false
    if (mediaType != other.mediaType) return false
    if (liveBzType != other.liveBzType) return false
    if (extend != other.extend) return false
    if (platform != other.platform) return false
    if (streamAuthStatus != other.streamAuthStatus) return false
    if (publishType != other.publishType) return false
    return true
  }

  /**
   * The result is cached in the inherited `hashCode` field, where 0 means "not yet computed"; a
   * combination that really sums to 0 is recomputed on every call. Each field is folded in as
   * result*37 + fieldHash, so field order matters: adding a field means adding a line in the same
   * order as `equals`.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sid.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + mediaType.hashCode()
      result = result * 37 + liveBzType.hashCode()
      result = result * 37 + extend.hashCode()
      result = result * 37 + platform.hashCode()
      result = result * 37 + streamAuthStatus.hashCode()
      result = result * 37 + publishType.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings go through `sanitize` before printing; `user` is left out when null, while every other
   * field is printed even at its default, and `unknownFields` is never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sid=${sanitize(sid)}"""
    if (user != null) result += """user=$user"""
    result += """mediaType=$mediaType"""
    result += """liveBzType=$liveBzType"""
    result += """extend=${sanitize(extend)}"""
    result += """platform=$platform"""
    result += """streamAuthStatus=$streamAuthStatus"""
    result += """publishType=$publishType"""
    return result.joinToString(prefix = "LivePublishInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so callers name only the fields they change;
   * `unknownFields` is carried over unless replaced.
   */
  fun copy(
    sid: String = this.sid,
    user: UserInfo? = this.user,
    mediaType: MediaType = this.mediaType,
    liveBzType: Int = this.liveBzType,
    extend: String = this.extend,
    platform: Int = this.platform,
    streamAuthStatus: Int = this.streamAuthStatus,
    publishType: Int = this.publishType,
    unknownFields: ByteString = this.unknownFields
  ): LivePublishInfo = LivePublishInfo(sid, user, mediaType, liveBzType, extend, platform, streamAuthStatus, publishType, unknownFields)

  companion object {
    // Exposed as a static field for Java callers; the type URL and `PROTO_3` syntax identify this
    // message when it is packed inside other messages.
    @JvmField
    val ADAPTER: ProtoAdapter<LivePublishInfo> = object : ProtoAdapter<LivePublishInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      LivePublishInfo::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.LivePublishInfo",
      Syntax.PROTO_3,
      null
    ) {
      // Must add up to exactly the bytes `encode` writes, so its default checks mirror `encode`
      // one for one; changing a default in one place without the other gives a wrong length
      // prefix. Unknown bytes are counted first because `encode` writes them verbatim.
      override fun encodedSize(value: LivePublishInfo): Int {
        var size = value.unknownFields.size
        if (value.sid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
        if (value.user != null) size += UserInfo.ADAPTER.encodedSizeWithTag(2, value.user)
        if (value.mediaType != MediaType.MT_AV) size += MediaType.ADAPTER.encodedSizeWithTag(3, value.mediaType)
        if (value.liveBzType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.liveBzType)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.extend)
        if (value.platform != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.platform)
        if (value.streamAuthStatus != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.streamAuthStatus)
        if (value.publishType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.publishType)
        return size
      }

      // Fields are written in tag order and the preserved unknown bytes are appended last,
      // unchanged; a message with every field at its default and no unknown bytes encodes to zero
      // bytes.
      override fun encode(writer: ProtoWriter, value: LivePublishInfo) {
        if (value.sid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
        if (value.user != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, value.user)
        if (value.mediaType != MediaType.MT_AV) MediaType.ADAPTER.encodeWithTag(writer, 3, value.mediaType)
        if (value.liveBzType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.liveBzType)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.extend)
        if (value.platform != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.platform)
        if (value.streamAuthStatus != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.streamAuthStatus)
        if (value.publishType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.publishType)
        writer.writeBytes(value.unknownFields)
      }

      // The local defaults must match the constructor defaults and the skip checks in `encode`,
      // otherwise a round trip of a default-valued field would change its value.
      override fun decode(reader: ProtoReader): LivePublishInfo {
        var sid: String = ""
        var user: UserInfo? = null
        var mediaType: MediaType = MediaType.MT_AV
        var liveBzType: Int = 0
        var extend: String = ""
        var platform: Int = 0
        var streamAuthStatus: Int = 0
        var publishType: Int = 0
        // `forEachTag` runs the block once per tag read and returns the bytes that were handed to
        // `readUnknownField` or `addUnknownField`.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, each later occurrence overwrites the earlier value,
            // including the nested `user` at tag 2.
            1 -> sid = ProtoAdapter.STRING.decode(reader)
            2 -> user = UserInfo.ADAPTER.decode(reader)
            // An enum number this build does not know leaves `mediaType` at `MT_AV` and saves the
            // raw number as an unknown varint under tag 3, so re-encoding writes it back
            // unchanged.
            3 -> try {
              mediaType = MediaType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> liveBzType = ProtoAdapter.INT32.decode(reader)
            5 -> extend = ProtoAdapter.STRING.decode(reader)
            6 -> platform = ProtoAdapter.INT32.decode(reader)
            7 -> streamAuthStatus = ProtoAdapter.INT32.decode(reader)
            8 -> publishType = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LivePublishInfo(
          sid = sid,
          user = user,
          mediaType = mediaType,
          liveBzType = liveBzType,
          extend = extend,
          platform = platform,
          streamAuthStatus = streamAuthStatus,
          publishType = publishType,
          unknownFields = unknownFields
        )
      }

      // Only the nested `user` is redacted by its own adapter, and unknown bytes are dropped; all
      // the scalar fields are kept as they are.
      override fun redact(value: LivePublishInfo): LivePublishInfo = value.copy(
           user = value.user?.let(UserInfo.ADAPTER::redact),
           unknownFields = ByteString.EMPTY
        )
    }

    // Fixed serialization version for the Java serialization that `Message` supports.
    private const val serialVersionUID: Long = 0L
  }
}
