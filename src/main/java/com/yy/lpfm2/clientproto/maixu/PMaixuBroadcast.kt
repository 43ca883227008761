/*
 * Holds one queue-related push message as an immutable Wire protobuf value: three scalar header
 * fields (serial and two channel ids) plus seventeen nested message fields, of which at most one
 * may be set. The constructor enforces that limit whenever an instance is built. The companion
 * ADAPTER defines the wire format: encodedSize and encode walk the same fields in tag order with
 * the same zero and null skips, decode rebuilds an instance through the constructor, and redact
 * clears nested payloads field by field. equals and hashCode cover every field plus the unknown
 * bytes, hashCode caches its result in the base Message, and copy takes the place of a builder.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 *
 * 排麦相关推送消息，包括结束排麦、用户加入、用户打断、禁用排麦、取消禁用排麦、踢所有人、单个踢人、调整排麦时长、添加合唱成员、邀请合唱成员应答
 * （同意/拒绝）、调整麦序、设置当前上麦用户、调整选中用户排麦时间
 * 上述字段至多存在一个
 *
 */
class PMaixuBroadcast(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  val serial: Long = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val topSid: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val subSid: Int = 0,
  /**
   * 禁用排麦
   */
  @field:WireField(
    tag = 4,
    adapter = "com.yy.lpfm2.clientproto.maixu.PDisableQueue#ADAPTER"
  )
  val disableQueue: com.yy.lpfm2.clientproto.maixu.PDisableQueue? = null,
  /**
   * 调整排麦时长
   */
  @field:WireField(
    tag = 5,
    adapter = "com.yy.lpfm2.clientproto.maixu.PDoubleTimeQueue#ADAPTER"
  )
  val doubleTime: PDoubleTimeQueue? = null,
  /**
   * 用户加入
   */
  @field:WireField(
    tag = 6,
    adapter = "com.yy.lpfm2.clientproto.maixu.PJoinQueueRes#ADAPTER"
  )
  val joinQueueRes: PJoinQueueRes? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.yy.lpfm2.clientproto.maixu.PKickAllQueue#ADAPTER"
  )
  val kickAllQueue: PKickAllQueue? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.yy.lpfm2.clientproto.maixu.PKickOffQueue#ADAPTER"
  )
  val kickOffQueue: PKickOffQueue? = null,
  /**
   * 结束排麦
   */
  @field:WireField(
    tag = 9,
    adapter = "com.yy.lpfm2.clientproto.maixu.PLeaveQueue#ADAPTER"
  )
  val leaveQueue: PLeaveQueue? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.yy.lpfm2.clientproto.maixu.PMoveQueue#ADAPTER"
  )
  val moveQueue: PMoveQueue? = null,
  /**
   * 排麦上麦状态
   */
  @field:WireField(
    tag = 11,
    adapter = "com.yy.lpfm2.clientproto.maixu.PMuteQueue#ADAPTER"
  )
  val muteQueue: PMuteQueue? = null,
  /**
   * 调整排麦时间
   */
  @field:WireField(
    tag = 12,
    adapter = "com.yy.lpfm2.clientproto.maixu.PTurnQueue#ADAPTER"
  )
  val turnQueue: PTurnQueue? = null,
  /**
   * 添加合唱成员
   */
  @field:WireField(
    tag = 13,
    adapter = "com.yy.lpfm2.clientproto.maixu.PAddChorus#ADAPTER"
  )
  val addChorus: PAddChorus? = null,
  /**
   * 合唱应答(同意/拒绝)
   */
  @field:WireField(
    tag = 14,
    adapter = "com.yy.lpfm2.clientproto.maixu.PInviteChorusRes#ADAPTER"
  )
  val inviteChorusRes: PInviteChorusRes? = null,
  /**
   * 移除合唱成员
   */
  @field:WireField(
    tag = 15,
    adapter = "com.yy.lpfm2.clientproto.maixu.PRemoveChorus#ADAPTER"
  )
  val removeChorus: PRemoveChorus? = null,
  /**
   * 加入麦序第一位
   */
  @field:WireField(
    tag = 16,
    adapter = "com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueue#ADAPTER"
  )
  val setTopFirstQueue: PSetTopFirstQueue? = null,
  /**
   * queue timer of first user
   */
  @field:WireField(
    tag = 17,
    adapter = "com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueueTime#ADAPTER"
  )
  val setTopFirstQueueTime: PSetTopFirstQueueTime? = null,
  /**
   * 设置当前上麦用户
   */
  @field:WireField(
    tag = 18,
    adapter = "com.yy.lpfm2.clientproto.maixu.PTopQueue#ADAPTER"
  )
  val topQueue: PTopQueue? = null,
  /**
   * 用户拖排麦
   */
  @field:WireField(
    tag = 19,
    adapter = "com.yy.lpfm2.clientproto.maixu.PTuoRenQueue#ADAPTER"
  )
  val tuoRenQueue: PTuoRenQueue? = null,
  /**
   * 当前用户超时下麦
   */
  @field:WireField(
    tag = 20,
    adapter = "com.yy.lpfm2.clientproto.maixu.PTimeOutQueue#ADAPTER"
  )
  val timeOutQueue: PTimeOutQueue? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PMaixuBroadcast, Nothing>(ADAPTER, unknownFields) {
  // Runs on every construction path, including copy, redact and decode, so no instance can hold
  // two payloads. A caller that sets a second payload through copy must also null the first, or
  // this throws IllegalArgumentException.
  init {
    // countNonNull counts the non-null arguments. The three scalar fields are left out because
    // they are not part of this either-or group. Example: with both leaveQueue and topQueue set,
    // the count is 2, which fails the check with the message below.
    require(countNonNull(disableQueue, doubleTime, joinQueueRes, kickAllQueue,
        kickOffQueue, leaveQueue, moveQueue, muteQueue, turnQueue, addChorus, inviteChorusRes,
        removeChorus, setTopFirstQueue, setTopFirstQueueTime, topQueue, tuoRenQueue, timeOutQueue)
        <= 1) {
      "At most one of disableQueue, doubleTime, joinQueueRes, kickAllQueue, kickOffQueue, leaveQueue, moveQueue, muteQueue, turnQueue, addChorus, inviteChorusRes, removeChorus, setTopFirstQueue, setTopFirstQueueTime, topQueue, tuoRenQueue, timeOutQueue may be non-null"
    }
  }

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  // Always throws AssertionError. The HIDDEN level removes it from Kotlin callers, who change
  // values through copy instead.
  override fun newBuilder(): Nothing = throw AssertionError()

  // Two instances are equal only when all three scalars, all seventeen nested fields and the raw
  // unknown bytes match. Nested fields compare through their own equals, and null is equal only to
  // null.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PMaixuBroadcast) return false
    // Unknown fields count here. Two messages whose known fields agree but which were decoded from
    // bytes with different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (serial != other.serial) return false
    if (topSid != other.topSid) return false
    if (subSid != other.subSid) return false
    if (disableQueue != other.disableQueue) return false
    if (doubleTime != other.doubleTime) return false
    if (joinQueueRes != other.joinQueueRes) return false
    if (kickAllQueue != other.kickAllQueue) return false
    if (kickOffQueue != other.kickOffQueue) return false
    if (leaveQueue != other.leaveQueue) return false
    if (moveQueue != other.moveQueue) return false
    if (muteQueue != other.muteQueue) return false
    if (turnQueue != other.turnQueue) return false
    if (addChorus != other.addChorus) return false
    if (inviteChorusRes != other.inviteChorusRes) return false
    if (removeChorus != other.removeChorus) return false
    if (setTopFirstQueue != other.setTopFirstQueue) return false
    if (setTopFirstQueueTime != other.setTopFirstQueueTime) return false
    if (topQueue != other.topQueue) return false
    if (tuoRenQueue != other.tuoRenQueue) return false
    if (timeOutQueue != other.timeOutQueue) return false
    return true
  }

  // Folds each field into result by multiplying by 37 and adding the field's hash, in declaration
  // order. A null nested field adds 0, and Int arithmetic wraps on overflow.
  override fun hashCode(): Int {
    // super.hashCode is the cache kept by the Message base class, and 0 there means not yet
    // computed.
    var result = super.hashCode
    // A hash that really works out to 0 is never cached, so it is recomputed on every call. The
    // result stays the same each time because all fields are immutable vals.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Example: with unknownFields hashing to 1 and serial 5, this step gives 1 * 37 + 5 = 42.
      // The next step gives 42 * 37 plus topSid's hash.
      result = result * 37 + serial.hashCode()
      result = result * 37 + topSid.hashCode()
      result = result * 37 + subSid.hashCode()
      result = result * 37 + (disableQueue?.hashCode() ?: 0)
      result = result * 37 + (doubleTime?.hashCode() ?: 0)
      result = result * 37 + (joinQueueRes?.hashCode() ?: 0)
      result = result * 37 + (kickAllQueue?.hashCode() ?: 0)
      result = result * 37 + (kickOffQueue?.hashCode() ?: 0)
      result = result * 37 + (leaveQueue?.hashCode() ?: 0)
      result = result * 37 + (moveQueue?.hashCode() ?: 0)
      result = result * 37 + (muteQueue?.hashCode() ?: 0)
      result = result * 37 + (turnQueue?.hashCode() ?: 0)
      result = result * 37 + (addChorus?.hashCode() ?: 0)
      result = result * 37 + (inviteChorusRes?.hashCode() ?: 0)
      result = result * 37 + (removeChorus?.hashCode() ?: 0)
      result = result * 37 + (setTopFirstQueue?.hashCode() ?: 0)
      result = result * 37 + (setTopFirstQueueTime?.hashCode() ?: 0)
      result = result * 37 + (topQueue?.hashCode() ?: 0)
      result = result * 37 + (tuoRenQueue?.hashCode() ?: 0)
      result = result * 37 + (timeOutQueue?.hashCode() ?: 0)
      // Stored only after every field has been folded in, so a partial value is never cached.
      super.hashCode = result
    }
    return result
  }

  // Scalars are always listed, even when 0. A nested field appears only when non-null, and unknown
  // fields are never shown. Example: serial 5 with only leaveQueue set prints
  // PMaixuBroadcast{serial=5, topSid=0, subSid=0, leaveQueue=...}, with the nested message's own
  // toString in place of the dots.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """serial=$serial"""
    result += """topSid=$topSid"""
    result += """subSid=$subSid"""
    if (disableQueue != null) result += """disableQueue=$disableQueue"""
    if (doubleTime != null) result += """doubleTime=$doubleTime"""
    if (joinQueueRes != null) result += """joinQueueRes=$joinQueueRes"""
    if (kickAllQueue != null) result += """kickAllQueue=$kickAllQueue"""
    if (kickOffQueue != null) result += """kickOffQueue=$kickOffQueue"""
    if (leaveQueue != null) result += """leaveQueue=$leaveQueue"""
    if (moveQueue != null) result += """moveQueue=$moveQueue"""
    if (muteQueue != null) result += """muteQueue=$muteQueue"""
    if (turnQueue != null) result += """turnQueue=$turnQueue"""
    if (addChorus != null) result += """addChorus=$addChorus"""
    if (inviteChorusRes != null) result += """inviteChorusRes=$inviteChorusRes"""
    if (removeChorus != null) result += """removeChorus=$removeChorus"""
    if (setTopFirstQueue != null) result += """setTopFirstQueue=$setTopFirstQueue"""
    if (setTopFirstQueueTime != null) result += """setTopFirstQueueTime=$setTopFirstQueueTime"""
    if (topQueue != null) result += """topQueue=$topQueue"""
    if (tuoRenQueue != null) result += """tuoRenQueue=$tuoRenQueue"""
    if (timeOutQueue != null) result += """timeOutQueue=$timeOutQueue"""
    return result.joinToString(prefix = "PMaixuBroadcast{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so callers name only what changes. The result
  // passes through the constructor again, so the at-most-one rule still applies. To switch
  // payloads, pass null for the old one, for example copy(leaveQueue = null, topQueue = t).
  fun copy(
    serial: Long = this.serial,
    topSid: Int = this.topSid,
    subSid: Int = this.subSid,
    disableQueue: PDisableQueue? = this.disableQueue,
    doubleTime: PDoubleTimeQueue? = this.doubleTime,
    joinQueueRes: PJoinQueueRes? = this.joinQueueRes,
    kickAllQueue: PKickAllQueue? = this.kickAllQueue,
    kickOffQueue: PKickOffQueue? = this.kickOffQueue,
    leaveQueue: PLeaveQueue? = this.leaveQueue,
    moveQueue: PMoveQueue? = this.moveQueue,
    muteQueue: PMuteQueue? = this.muteQueue,
    turnQueue: PTurnQueue? = this.turnQueue,
    addChorus: PAddChorus? = this.addChorus,
    inviteChorusRes: PInviteChorusRes? = this.inviteChorusRes,
    removeChorus: PRemoveChorus? = this.removeChorus,
    setTopFirstQueue: PSetTopFirstQueue? = this.setTopFirstQueue,
    setTopFirstQueueTime: PSetTopFirstQueueTime? = this.setTopFirstQueueTime,
    topQueue: PTopQueue? = this.topQueue,
    tuoRenQueue: PTuoRenQueue? = this.tuoRenQueue,
    timeOutQueue: PTimeOutQueue? = this.timeOutQueue,
    unknownFields: ByteString = this.unknownFields
  ): PMaixuBroadcast = PMaixuBroadcast(serial, topSid, subSid, disableQueue, doubleTime,
      joinQueueRes, kickAllQueue, kickOffQueue, leaveQueue, moveQueue, muteQueue, turnQueue,
      addChorus, inviteChorusRes, removeChorus, setTopFirstQueue, setTopFirstQueueTime, topQueue,
      tuoRenQueue, timeOutQueue, unknownFields)

  companion object {
    // Fixes the version identifier used when this message goes through Java serialization.
    private const val serialVersionUID: Long = 0L

    // @JvmField exposes ADAPTER to Java as a static field. The WireField annotations above find
    // each nested adapter by the same Type#ADAPTER name. LENGTH_DELIMITED matches how an embedded
    // message is written, as length-prefixed bytes. The type URL and PROTO_3 describe the schema,
    // and the final null is the source file argument.
    @JvmField
    val ADAPTER: ProtoAdapter<PMaixuBroadcast> = object : ProtoAdapter<PMaixuBroadcast>(
      FieldEncoding.LENGTH_DELIMITED, 
      PMaixuBroadcast::class, 
      "type.googleapis.com/com.yy.lpfm2.clientproto.maixu.PMaixuBroadcast", 
      Syntax.PROTO_3, 
      null
    ) {
      // Must add up exactly the bytes that encode writes, under the same conditions, since this
      // size becomes the length prefix when the message is embedded. It starts from the size of
      // the unknown bytes because encode writes them back verbatim.
      override fun encodedSize(value: PMaixuBroadcast): Int {
        var size = value.unknownFields.size
        // Zero scalars are skipped here and in encode, following proto3's omit-identity rule, and
        // decode restores them as 0. Example: serial 300 costs 1 byte of key (field 1, varint
        // type) plus 2 bytes of varint, so 3 bytes.
        if (value.serial != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.serial)
        // topSid is a UINT32 held in an Int. A negative Int is written as its unsigned 32-bit
        // value, which takes 5 varint bytes.
        if (value.topSid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.topSid)
        if (value.subSid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.subSid)
        // A null nested field adds 0 through encodedSizeWithTag, so at most one of these lines
        // contributes. A set field adds its key, its length prefix and its body.
        size += PDisableQueue.ADAPTER.encodedSizeWithTag(4, value.disableQueue)
        size += PDoubleTimeQueue.ADAPTER.encodedSizeWithTag(5, value.doubleTime)
        size += PJoinQueueRes.ADAPTER.encodedSizeWithTag(6, value.joinQueueRes)
        size += PKickAllQueue.ADAPTER.encodedSizeWithTag(7, value.kickAllQueue)
        size += PKickOffQueue.ADAPTER.encodedSizeWithTag(8, value.kickOffQueue)
        size += PLeaveQueue.ADAPTER.encodedSizeWithTag(9, value.leaveQueue)
        size += PMoveQueue.ADAPTER.encodedSizeWithTag(10, value.moveQueue)
        size += PMuteQueue.ADAPTER.encodedSizeWithTag(11, value.muteQueue)
        size += PTurnQueue.ADAPTER.encodedSizeWithTag(12, value.turnQueue)
        size += PAddChorus.ADAPTER.encodedSizeWithTag(13, value.addChorus)
        size += PInviteChorusRes.ADAPTER.encodedSizeWithTag(14, value.inviteChorusRes)
        size += PRemoveChorus.ADAPTER.encodedSizeWithTag(15, value.removeChorus)
        // From tag 16 on, the field key no longer fits in one byte. Tag 16 with the
        // length-delimited wire type gives 16 * 8 + 2 = 130, which needs a two-byte varint. Tags 4
        // to 15 give keys up to 122, which fit in one byte.
        size += PSetTopFirstQueue.ADAPTER.encodedSizeWithTag(16, value.setTopFirstQueue)
        size += PSetTopFirstQueueTime.ADAPTER.encodedSizeWithTag(17, value.setTopFirstQueueTime)
        size += PTopQueue.ADAPTER.encodedSizeWithTag(18, value.topQueue)
        size += PTuoRenQueue.ADAPTER.encodedSizeWithTag(19, value.tuoRenQueue)
        size += PTimeOutQueue.ADAPTER.encodedSizeWithTag(20, value.timeOutQueue)
        return size
      }

      // Writes the fields in ascending tag order, then appends the preserved unknown bytes
      // unchanged. Tags this class does not know therefore survive a decode and re-encode round
      // trip.
      override fun encode(writer: ProtoWriter, value: PMaixuBroadcast) {
        // serial is a UINT64 kept in a signed Long. Values above Long.MAX_VALUE appear negative in
        // Kotlin but still encode as the original unsigned varint.
        if (value.serial != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.serial)
        if (value.topSid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.topSid)
        if (value.subSid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.subSid)
        PDisableQueue.ADAPTER.encodeWithTag(writer, 4, value.disableQueue)
        PDoubleTimeQueue.ADAPTER.encodeWithTag(writer, 5, value.doubleTime)
        PJoinQueueRes.ADAPTER.encodeWithTag(writer, 6, value.joinQueueRes)
        PKickAllQueue.ADAPTER.encodeWithTag(writer, 7, value.kickAllQueue)
        PKickOffQueue.ADAPTER.encodeWithTag(writer, 8, value.kickOffQueue)
        PLeaveQueue.ADAPTER.encodeWithTag(writer, 9, value.leaveQueue)
        PMoveQueue.ADAPTER.encodeWithTag(writer, 10, value.moveQueue)
        PMuteQueue.ADAPTER.encodeWithTag(writer, 11, value.muteQueue)
        PTurnQueue.ADAPTER.encodeWithTag(writer, 12, value.turnQueue)
        PAddChorus.ADAPTER.encodeWithTag(writer, 13, value.addChorus)
        PInviteChorusRes.ADAPTER.encodeWithTag(writer, 14, value.inviteChorusRes)
        PRemoveChorus.ADAPTER.encodeWithTag(writer, 15, value.removeChorus)
        PSetTopFirstQueue.ADAPTER.encodeWithTag(writer, 16, value.setTopFirstQueue)
        PSetTopFirstQueueTime.ADAPTER.encodeWithTag(writer, 17, value.setTopFirstQueueTime)
        PTopQueue.ADAPTER.encodeWithTag(writer, 18, value.topQueue)
        PTuoRenQueue.ADAPTER.encodeWithTag(writer, 19, value.tuoRenQueue)
        PTimeOutQueue.ADAPTER.encodeWithTag(writer, 20, value.timeOutQueue)
        writer.writeBytes(value.unknownFields)
      }

      // Starts every field at its proto3 default and overwrites it as tags arrive. If a tag
      // repeats, the later value replaces the earlier one, for scalars and nested messages alike.
      override fun decode(reader: ProtoReader): PMaixuBroadcast {
        var serial: Long = 0
        var topSid: Int = 0
        var subSid: Int = 0
        var disableQueue: PDisableQueue? = null
        var doubleTime: PDoubleTimeQueue? = null
        var joinQueueRes: PJoinQueueRes? = null
        var kickAllQueue: PKickAllQueue? = null
        var kickOffQueue: PKickOffQueue? = null
        var leaveQueue: PLeaveQueue? = null
        var moveQueue: PMoveQueue? = null
        var muteQueue: PMuteQueue? = null
        var turnQueue: PTurnQueue? = null
        var addChorus: PAddChorus? = null
        var inviteChorusRes: PInviteChorusRes? = null
        var removeChorus: PRemoveChorus? = null
        var setTopFirstQueue: PSetTopFirstQueue? = null
        var setTopFirstQueueTime: PSetTopFirstQueueTime? = null
        var topQueue: PTopQueue? = null
        var tuoRenQueue: PTuoRenQueue? = null
        var timeOutQueue: PTimeOutQueue? = null
        // The token from beginMessage must be handed back to endMessageAndGetUnknownFields below.
        // That call closes this message's byte range and returns the unknown fields gathered in
        // between.
        val token = reader.beginMessage()
        loop@ while (true) {
          // nextTag returns -1 once this message's bytes are used up. Any tag outside 1 to 20 goes
          // to readUnknownField, which keeps its bytes for re-encoding instead of failing.
          when (val tag = reader.nextTag()) {
            -1 -> break@loop
            1 -> serial = ProtoAdapter.UINT64.decode(reader)
            2 -> topSid = ProtoAdapter.UINT32.decode(reader)
            3 -> subSid = ProtoAdapter.UINT32.decode(reader)
            4 -> disableQueue = PDisableQueue.ADAPTER.decode(reader)
            5 -> doubleTime = PDoubleTimeQueue.ADAPTER.decode(reader)
            6 -> joinQueueRes = PJoinQueueRes.ADAPTER.decode(reader)
            7 -> kickAllQueue = PKickAllQueue.ADAPTER.decode(reader)
            8 -> kickOffQueue = PKickOffQueue.ADAPTER.decode(reader)
            9 -> leaveQueue = PLeaveQueue.ADAPTER.decode(reader)
            10 -> moveQueue = PMoveQueue.ADAPTER.decode(reader)
            11 -> muteQueue = PMuteQueue.ADAPTER.decode(reader)
            12 -> turnQueue = PTurnQueue.ADAPTER.decode(reader)
            13 -> addChorus = PAddChorus.ADAPTER.decode(reader)
            14 -> inviteChorusRes = PInviteChorusRes.ADAPTER.decode(reader)
            15 -> removeChorus = PRemoveChorus.ADAPTER.decode(reader)
            16 -> setTopFirstQueue = PSetTopFirstQueue.ADAPTER.decode(reader)
            17 -> setTopFirstQueueTime = PSetTopFirstQueueTime.ADAPTER.decode(reader)
            18 -> topQueue = PTopQueue.ADAPTER.decode(reader)
            19 -> tuoRenQueue = PTuoRenQueue.ADAPTER.decode(reader)
            20 -> timeOutQueue = PTimeOutQueue.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        // The constructor runs the at-most-one check, so bytes that carry two of tags 4 to 20 make
        // decode throw IllegalArgumentException instead of returning a message.
        return PMaixuBroadcast(
          serial = serial,
          topSid = topSid,
          subSid = subSid,
          disableQueue = disableQueue,
          doubleTime = doubleTime,
          joinQueueRes = joinQueueRes,
          kickAllQueue = kickAllQueue,
          kickOffQueue = kickOffQueue,
          leaveQueue = leaveQueue,
          moveQueue = moveQueue,
          muteQueue = muteQueue,
          turnQueue = turnQueue,
          addChorus = addChorus,
          inviteChorusRes = inviteChorusRes,
          removeChorus = removeChorus,
          setTopFirstQueue = setTopFirstQueue,
          setTopFirstQueueTime = setTopFirstQueueTime,
          topQueue = topQueue,
          tuoRenQueue = tuoRenQueue,
          timeOutQueue = timeOutQueue,
          unknownFields = unknownFields
        )
      }
      // Returns a copy in which each present nested message is passed through its own adapter's
      // redact and the unknown fields are dropped. The three scalars are carried over unchanged
      // and null nested fields stay null, so the at-most-one rule still holds when copy rebuilds
      // the value.
      override fun redact(value: PMaixuBroadcast): PMaixuBroadcast = value.copy(
          disableQueue = value.disableQueue?.let(PDisableQueue.ADAPTER::redact),
          doubleTime = value.doubleTime?.let(PDoubleTimeQueue.ADAPTER::redact),
          joinQueueRes = value.joinQueueRes?.let(PJoinQueueRes.ADAPTER::redact),
          kickAllQueue = value.kickAllQueue?.let(PKickAllQueue.ADAPTER::redact),
          kickOffQueue = value.kickOffQueue?.let(PKickOffQueue.ADAPTER::redact),
          leaveQueue = value.leaveQueue?.let(PLeaveQueue.ADAPTER::redact),
          moveQueue = value.moveQueue?.let(PMoveQueue.ADAPTER::redact),
          muteQueue = value.muteQueue?.let(PMuteQueue.ADAPTER::redact),
          turnQueue = value.turnQueue?.let(PTurnQueue.ADAPTER::redact),
          addChorus = value.addChorus?.let(PAddChorus.ADAPTER::redact),
          inviteChorusRes = value.inviteChorusRes?.let(PInviteChorusRes.ADAPTER::redact),
          removeChorus = value.removeChorus?.let(PRemoveChorus.ADAPTER::redact),
          setTopFirstQueue = value.setTopFirstQueue?.let(PSetTopFirstQueue.ADAPTER::redact),
          setTopFirstQueueTime = value.setTopFirstQueueTime?.let(PSetTopFirstQueueTime.ADAPTER::redact),
          topQueue = value.topQueue?.let(PTopQueue.ADAPTER::redact),
          tuoRenQueue = value.tuoRenQueue?.let(PTuoRenQueue.ADAPTER::redact),
          timeOutQueue = value.timeOutQueue?.let(PTimeOutQueue.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }
  }
}
