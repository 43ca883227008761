/*
 * Defines a protocol-buffer message that describes one channel, with string identifiers, numeric
 * limits, timestamps and a set of boolean switches, using the Wire runtime. Values are built
 * directly, or by decode in the companion adapter, which reads tags from a ProtoReader into locals
 * and passes them to the constructor. The adapter's encode and encodedSize skip any field still at
 * its proto3 default and then append the preserved unknown bytes, and the two methods must agree
 * byte for byte. Instances are immutable, so copy is how changed values are made, and hashCode
 * caches its result in the base Message.
 */
package com.yy.lpfm2.clientproto

/**
 * Immutable proto3 value with 26 scalar fields on tags 1 to 26 in declaration order. Each
 * constructor default equals the proto3 identity for its type, and OMIT_IDENTITY tells Wire not to
 * write a field holding that value. As a result, an absent field and one set to "", 0, 0L or false
 * decode to the same object. unknownFields keeps the raw bytes of tags this class does not know,
 * so they survive a decode and re-encode round trip.
 */
class ChannelInfo(
    @field:com.squareup.wire.WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val sid: String = "",
    @field:com.squareup.wire.WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val asid: String = "",
    @field:com.squareup.wire.WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val uid: Long = 0L,
    @field:com.squareup.wire.WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val name: String = "",
    @field:com.squareup.wire.WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val userLimit: Int = 0,
    @field:com.squareup.wire.WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val logoIdx: Int = 0,
    @field:com.squareup.wire.WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val logoUrl: String = "",
    @field:com.squareup.wire.WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val tid: String = "",
    @field:com.squareup.wire.WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val pid: String = "",
    @field:com.squareup.wire.WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val createTime: Long = 0L,
    @field:com.squareup.wire.WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val hasPassword: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val style: Int = 0,
    @field:com.squareup.wire.WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val microTime: Int = 0,
    @field:com.squareup.wire.WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val isChannelTextDisabled: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val sendUrlTxt: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val memberSendUrlTxt: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val isTxtLimit: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val txtLimitTime: Int = 0,
    @field:com.squareup.wire.WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val guestLimit: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val guestVoice: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 21,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val guestJoinMaixu: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val guestWaitTime: Int = 0,
    @field:com.squareup.wire.WireField(
        tag = 23,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val guestMaxTxtLen: Int = 0,
    @field:com.squareup.wire.WireField(
        tag = 24,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val guestTxtSpeed: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 25,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val guestAccessLimit: Boolean = false,
    @field:com.squareup.wire.WireField(
        tag = 26,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = com.squareup.wire.WireField.Label.OMIT_IDENTITY
    )
    val sort: Int = 0,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ChannelInfo, Nothing>(ADAPTER, unknownFields) {
    // Hidden from Kotlin callers entirely; with the builder type parameter set to Nothing there is
    // no builder, and copy is the way to derive a changed message.
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Declared only to satisfy the Message contract; any call throws AssertionError, so Java code
    // must not rely on a builder either.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): kotlin.Boolean {
        // Identity shortcut: the same instance is equal without comparing 27 values.
        if (other === this) return true
        // ChannelInfo is final, so this check admits only ChannelInfo instances, and the smart
        // cast makes other's properties reachable below.
        if (other !is ChannelInfo) return false
        // unknownFields takes part in equality, so two messages with identical known fields but
        // different preserved unknown bytes compare unequal; hashCode mixes in the same 27 values
        // in the same order, keeping equal objects on equal hashes.
        return unknownFields == other.unknownFields
            && sid == other.sid
            && asid == other.asid
            && uid == other.uid
            && name == other.name
            && userLimit == other.userLimit
            && logoIdx == other.logoIdx
            && logoUrl == other.logoUrl
            && tid == other.tid
            && pid == other.pid
            && createTime == other.createTime
            && hasPassword == other.hasPassword
            && style == other.style
            && microTime == other.microTime
            && isChannelTextDisabled == other.isChannelTextDisabled
            && sendUrlTxt == other.sendUrlTxt
            && memberSendUrlTxt == other.memberSendUrlTxt
            && isTxtLimit == other.isTxtLimit
            && txtLimitTime == other.txtLimitTime
            && guestLimit == other.guestLimit
            && guestVoice == other.guestVoice
            && guestJoinMaixu == other.guestJoinMaixu
            && guestWaitTime == other.guestWaitTime
            && guestMaxTxtLen == other.guestMaxTxtLen
            && guestTxtSpeed == other.guestTxtSpeed
            && guestAccessLimit == other.guestAccessLimit
            && sort == other.sort
    }

    // Folds the unknown bytes and all 26 fields into one Int with the classic
    // multiply-by-37-and-add scheme; arithmetic wraps silently on Int overflow, which is fine for
    // a hash.
    override fun hashCode(): kotlin.Int {
        // Computed once and cached in the message's hashCode field.
        var result = super.hashCode
        // Zero marks "not yet computed". A message whose combined hash really comes out as 0 fails
        // this check on every call and recomputes each time, still returning the same value.
        if (result == 0) {
            // Seeding with the unknown bytes' hash matches equals, which also compares them.
            result = unknownFields.hashCode()
            // Each step shifts the running value before adding the next field, so field order
            // matters: swapping the values of sid and asid normally yields a different hash,
            // because the first term is multiplied by 37 once more than the second.
            result = result * 37 + sid.hashCode()
            result = result * 37 + asid.hashCode()
            // Long.hashCode folds the high and low 32 bits together with xor, so uid values that
            // differ only in the upper half still change the hash.
            result = result * 37 + uid.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + userLimit.hashCode()
            result = result * 37 + logoIdx.hashCode()
            result = result * 37 + logoUrl.hashCode()
            result = result * 37 + tid.hashCode()
            result = result * 37 + pid.hashCode()
            result = result * 37 + createTime.hashCode()
            // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so false fields
            // still contribute a nonzero term.
            result = result * 37 + hasPassword.hashCode()
            result = result * 37 + style.hashCode()
            result = result * 37 + microTime.hashCode()
            result = result * 37 + isChannelTextDisabled.hashCode()
            result = result * 37 + sendUrlTxt.hashCode()
            result = result * 37 + memberSendUrlTxt.hashCode()
            result = result * 37 + isTxtLimit.hashCode()
            result = result * 37 + txtLimitTime.hashCode()
            result = result * 37 + guestLimit.hashCode()
            result = result * 37 + guestVoice.hashCode()
            result = result * 37 + guestJoinMaixu.hashCode()
            result = result * 37 + guestWaitTime.hashCode()
            result = result * 37 + guestMaxTxtLen.hashCode()
            result = result * 37 + guestTxtSpeed.hashCode()
            result = result * 37 + guestAccessLimit.hashCode()
            result = result * 37 + sort.hashCode()
            // Stored in the base Message's cache field; safe because every property is a val, so
            // the hash cannot go stale.
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Unlike encode, this prints every field, including those at their defaults, in tag order;
        // the unknown bytes are not printed.
        val result = mutableListOf<String>()
        // String fields go through Wire's sanitize helper before interpolation, while numeric and
        // boolean fields further down are interpolated as they are.
        result += """sid=${com.squareup.wire.internal.sanitize(sid)}"""
        result += """asid=${com.squareup.wire.internal.sanitize(asid)}"""
        result += """uid=$uid"""
        result += """name=${com.squareup.wire.internal.sanitize(name)}"""
        result += """userLimit=$userLimit"""
        result += """logoIdx=$logoIdx"""
        result += """logoUrl=${com.squareup.wire.internal.sanitize(logoUrl)}"""
        result += """tid=${com.squareup.wire.internal.sanitize(tid)}"""
        result += """pid=${com.squareup.wire.internal.sanitize(pid)}"""
        result += """createTime=$createTime"""
        result += """hasPassword=$hasPassword"""
        result += """style=$style"""
        result += """microTime=$microTime"""
        result += """isChannelTextDisabled=$isChannelTextDisabled"""
        result += """sendUrlTxt=$sendUrlTxt"""
        result += """memberSendUrlTxt=$memberSendUrlTxt"""
        result += """isTxtLimit=$isTxtLimit"""
        result += """txtLimitTime=$txtLimitTime"""
        result += """guestLimit=$guestLimit"""
        result += """guestVoice=$guestVoice"""
        result += """guestJoinMaixu=$guestJoinMaixu"""
        result += """guestWaitTime=$guestWaitTime"""
        result += """guestMaxTxtLen=$guestMaxTxtLen"""
        result += """guestTxtSpeed=$guestTxtSpeed"""
        result += """guestAccessLimit=$guestAccessLimit"""
        result += """sort=$sort"""
        // Produces "ChannelInfo{sid=..., asid=..., ..., sort=...}", with ", " between the 26
        // entries.
        return result.joinToString(prefix = "ChannelInfo{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so copy(name = "x") changes one field and
    // keeps the rest, including unknownFields; pass okio.ByteString.EMPTY explicitly to drop the
    // preserved unknown bytes.
    fun copy(
        sid: String = this.sid,
        asid: String = this.asid,
        uid: Long = this.uid,
        name: String = this.name,
        userLimit: Int = this.userLimit,
        logoIdx: Int = this.logoIdx,
        logoUrl: String = this.logoUrl,
        tid: String = this.tid,
        pid: String = this.pid,
        createTime: Long = this.createTime,
        hasPassword: Boolean = this.hasPassword,
        style: Int = this.style,
        microTime: Int = this.microTime,
        isChannelTextDisabled: Boolean = this.isChannelTextDisabled,
        sendUrlTxt: Boolean = this.sendUrlTxt,
        memberSendUrlTxt: Boolean = this.memberSendUrlTxt,
        isTxtLimit: Boolean = this.isTxtLimit,
        txtLimitTime: Int = this.txtLimitTime,
        guestLimit: Boolean = this.guestLimit,
        guestVoice: Boolean = this.guestVoice,
        guestJoinMaixu: Boolean = this.guestJoinMaixu,
        guestWaitTime: Int = this.guestWaitTime,
        guestMaxTxtLen: Int = this.guestMaxTxtLen,
        guestTxtSpeed: Boolean = this.guestTxtSpeed,
        guestAccessLimit: Boolean = this.guestAccessLimit,
        sort: Int = this.sort,
        unknownFields: okio.ByteString = this.unknownFields
    ): ChannelInfo = ChannelInfo(sid, asid, uid, name, userLimit, logoIdx, logoUrl, tid, pid,
        createTime, hasPassword, style, microTime, isChannelTextDisabled, sendUrlTxt,
        memberSendUrlTxt, isTxtLimit, txtLimitTime, guestLimit, guestVoice, guestJoinMaixu,
        guestWaitTime, guestMaxTxtLen, guestTxtSpeed, guestAccessLimit, sort, unknownFields)

    // Holds the single adapter that serializes, sizes and parses this message, and Wire's Message
    // base receives it through the constructor.
    companion object {
        // JvmField exposes ADAPTER as a plain static field to Java callers rather than through a
        // getter. The adapter is registered with LENGTH_DELIMITED encoding because an embedded
        // message is written as a length prefix plus bytes, with the type URL used when the
        // message is packed into an Any, and with proto3 syntax.
        @kotlin.jvm.JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ChannelInfo> = object :
            com.squareup.wire.ProtoAdapter<ChannelInfo>(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                ChannelInfo::class,
                "type.googleapis.com/com.yy.lpfm2.clientproto.ChannelInfo",
                com.squareup.wire.Syntax.PROTO_3,
                null
            ) {
            // Must return exactly the number of bytes encode will write, since a parent message
            // uses it to write this message's length prefix. Each field adds key bytes plus value
            // bytes, and only when it differs from its default, using the same conditions as
            // encode. Example: a message with only sid = "ab" and uid = 5 takes 4 bytes for sid
            // (key 10, length 2, two chars) plus 2 for uid (key 24, value 5), 6 in total.
            override fun encodedSize(value: ChannelInfo): kotlin.Int {
                // Starts from the preserved unknown bytes, which encode writes out verbatim at the
                // end.
                var size = value.unknownFields.size
                // A string's size is its key varint, a length varint and the UTF-8 byte count, so
                // non-ASCII text costs more than its character count.
                if (value.sid != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.sid)
                if (value.asid != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.asid)
                if (value.uid != 0L) size += com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(3, value.uid)
                if (value.name != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(4, value.name)
                if (value.userLimit != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(5,
                    value.userLimit)
                if (value.logoIdx != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(6,
                    value.logoIdx)
                if (value.logoUrl != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(7,
                    value.logoUrl)
                if (value.tid != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(8, value.tid)
                if (value.pid != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(9, value.pid)
                if (value.createTime != 0L) size += com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(10,
                    value.createTime)
                // For booleans only true is written, costing 2 bytes here: key 88 and value 1.
                if (value.hasPassword != false) size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(11,
                    value.hasPassword)
                if (value.style != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(12, value.style)
                if (value.microTime != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(13,
                    value.microTime)
                if (value.isChannelTextDisabled != false) size +=
                    com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(14, value.isChannelTextDisabled)
                if (value.sendUrlTxt != false) size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(15,
                    value.sendUrlTxt)
                // From tag 16 up, the key is 128 or more and needs a 2-byte varint, so a true
                // memberSendUrlTxt costs 3 bytes instead of 2.
                if (value.memberSendUrlTxt != false) size +=
                    com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(16, value.memberSendUrlTxt)
                if (value.isTxtLimit != false) size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(17,
                    value.isTxtLimit)
                if (value.txtLimitTime != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(18,
                    value.txtLimitTime)
                if (value.guestLimit != false) size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(19,
                    value.guestLimit)
                if (value.guestVoice != false) size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(20,
                    value.guestVoice)
                if (value.guestJoinMaixu != false) size +=
                    com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(21, value.guestJoinMaixu)
                if (value.guestWaitTime != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(22,
                    value.guestWaitTime)
                if (value.guestMaxTxtLen != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(23,
                    value.guestMaxTxtLen)
                if (value.guestTxtSpeed != false) size +=
                    com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(24, value.guestTxtSpeed)
                if (value.guestAccessLimit != false) size +=
                    com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(25, value.guestAccessLimit)
                // INT32 follows the protobuf rule that a negative value is sign-extended to a
                // 10-byte varint, so sort = -1 costs 2 key bytes plus 10 value bytes, 12 in all,
                // while sort = 1 costs 3.
                if (value.sort != 0) size += com.squareup.wire.ProtoAdapter.INT32.encodedSizeWithTag(26, value.sort)
                return size
            }

            // Writes fields in ascending tag order and skips every field equal to its default,
            // using the same tests as encodedSize. Any change to a condition here must be made
            // there too, or the length prefix a parent writes will disagree with the bytes that
            // follow.
            override fun encode(writer: com.squareup.wire.ProtoWriter, value: ChannelInfo) {
                // Comparing with "" by value means an empty sid is simply absent from the output;
                // a reader cannot tell it was ever set.
                if (value.sid != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sid)
                if (value.asid != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.asid)
                if (value.uid != 0L) com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 3, value.uid)
                if (value.name != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                if (value.userLimit != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 5,
                    value.userLimit)
                if (value.logoIdx != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 6,
                    value.logoIdx)
                if (value.logoUrl != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 7,
                    value.logoUrl)
                if (value.tid != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 8, value.tid)
                if (value.pid != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 9, value.pid)
                if (value.createTime != 0L) com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 10,
                    value.createTime)
                // A false flag writes nothing, so a receiver falls back to its own default of
                // false.
                if (value.hasPassword != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 11,
                    value.hasPassword)
                if (value.style != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 12, value.style)
                if (value.microTime != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 13,
                    value.microTime)
                if (value.isChannelTextDisabled != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer,
                    14, value.isChannelTextDisabled)
                if (value.sendUrlTxt != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 15,
                    value.sendUrlTxt)
                if (value.memberSendUrlTxt != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 16,
                    value.memberSendUrlTxt)
                if (value.isTxtLimit != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 17,
                    value.isTxtLimit)
                if (value.txtLimitTime != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 18,
                    value.txtLimitTime)
                if (value.guestLimit != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 19,
                    value.guestLimit)
                if (value.guestVoice != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 20,
                    value.guestVoice)
                if (value.guestJoinMaixu != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 21,
                    value.guestJoinMaixu)
                if (value.guestWaitTime != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 22,
                    value.guestWaitTime)
                if (value.guestMaxTxtLen != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 23,
                    value.guestMaxTxtLen)
                if (value.guestTxtSpeed != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 24,
                    value.guestTxtSpeed)
                if (value.guestAccessLimit != false) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 25,
                    value.guestAccessLimit)
                if (value.sort != 0) com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 26, value.sort)
                // Unknown bytes go last, after all known tags, so if they were interleaved with
                // known fields in the input, the re-encoded order can differ even though the
                // content is kept.
                writer.writeBytes(value.unknownFields)
            }

            // Each local starts at the proto3 default, so any tag missing from the input leaves
            // that field at "", 0, 0L or false.
            override fun decode(reader: com.squareup.wire.ProtoReader): ChannelInfo {
                var sid: kotlin.String = ""
                var asid: kotlin.String = ""
                var uid: kotlin.Long = 0L
                var name: kotlin.String = ""
                var userLimit: kotlin.Int = 0
                var logoIdx: kotlin.Int = 0
                var logoUrl: kotlin.String = ""
                var tid: kotlin.String = ""
                var pid: kotlin.String = ""
                var createTime: kotlin.Long = 0L
                var hasPassword: kotlin.Boolean = false
                var style: kotlin.Int = 0
                var microTime: kotlin.Int = 0
                var isChannelTextDisabled: kotlin.Boolean = false
                var sendUrlTxt: kotlin.Boolean = false
                var memberSendUrlTxt: kotlin.Boolean = false
                var isTxtLimit: kotlin.Boolean = false
                var txtLimitTime: kotlin.Int = 0
                var guestLimit: kotlin.Boolean = false
                var guestVoice: kotlin.Boolean = false
                var guestJoinMaixu: kotlin.Boolean = false
                var guestWaitTime: kotlin.Int = 0
                var guestMaxTxtLen: kotlin.Int = 0
                var guestTxtSpeed: kotlin.Boolean = false
                var guestAccessLimit: kotlin.Boolean = false
                var sort: kotlin.Int = 0
                // forEachTag loops over every tag up to the end of this message's bytes and
                // returns, as a ByteString, whatever readUnknownField collected. A malformed or
                // truncated input surfaces as an exception from the reader, and then no
                // ChannelInfo is built.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If the same tag appears more than once, each occurrence overwrites the
                        // local, so the last value read wins, as proto3 requires for scalar
                        // fields.
                        1 -> sid = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                        2 -> asid = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                        3 -> uid = com.squareup.wire.ProtoAdapter.INT64.decode(reader)
                        4 -> name = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                        5 -> userLimit = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        6 -> logoIdx = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        7 -> logoUrl = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                        8 -> tid = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                        9 -> pid = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                        // Values are read strictly by tag number, not position, so fields may
                        // arrive in any order.
                        10 -> createTime = com.squareup.wire.ProtoAdapter.INT64.decode(reader)
                        11 -> hasPassword = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        12 -> style = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        13 -> microTime = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        14 -> isChannelTextDisabled = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        15 -> sendUrlTxt = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        16 -> memberSendUrlTxt = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        17 -> isTxtLimit = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        18 -> txtLimitTime = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        19 -> guestLimit = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        20 -> guestVoice = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        21 -> guestJoinMaixu = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        22 -> guestWaitTime = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        23 -> guestMaxTxtLen = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        24 -> guestTxtSpeed = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        25 -> guestAccessLimit = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                        // Anything outside 1 to 26 falls through to readUnknownField, which
                        // records it for unknownFields instead of failing, so input from a schema
                        // with extra fields still decodes.
                        26 -> sort = com.squareup.wire.ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments bind each local to its property, so reordering the constructor
                // parameters would not silently swap values here.
                return ChannelInfo(
                    sid = sid,
                    asid = asid,
                    uid = uid,
                    name = name,
                    userLimit = userLimit,
                    logoIdx = logoIdx,
                    logoUrl = logoUrl,
                    tid = tid,
                    pid = pid,
                    createTime = createTime,
                    hasPassword = hasPassword,
                    style = style,
                    microTime = microTime,
                    isChannelTextDisabled = isChannelTextDisabled,
                    sendUrlTxt = sendUrlTxt,
                    memberSendUrlTxt = memberSendUrlTxt,
                    isTxtLimit = isTxtLimit,
                    txtLimitTime = txtLimitTime,
                    guestLimit = guestLimit,
                    guestVoice = guestVoice,
                    guestJoinMaixu = guestJoinMaixu,
                    guestWaitTime = guestWaitTime,
                    guestMaxTxtLen = guestMaxTxtLen,
                    guestTxtSpeed = guestTxtSpeed,
                    guestAccessLimit = guestAccessLimit,
                    sort = sort,
                    unknownFields = unknownFields
                )
            }

            // No field is marked redacted, so redaction returns the message itself, unknownFields
            // included.
            override fun redact(value: ChannelInfo): ChannelInfo = value
        }

        // Fixes the serial version used when the message goes through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
