/*
 * Encodes and decodes a family of request, response and push messages in the protobuf wire format,
 * each as a protobuf nano message class that owns its fields and its own encoding. Every class
 * runs the same cycle. The constructor calls clear() to set defaults. writeTo() emits only
 * non-default fields in ascending field-number order, and computeSerializedSize() adds up exactly
 * the bytes writeTo() would emit. mergeFrom() loops over tags until tag 0 and dispatches each one
 * to a field. Nested messages are written and read recursively through these same methods, and the
 * only shared state is one lazily built zero-length array per class, created under
 * InternalNano.LAZY_INIT_LOCK.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace: every message is a static final nested class with its own fields and
 * codec, and the interface itself declares no methods, so adding a message never touches the
 * others.
 */
public interface Lpfm2ClientLiveinterconnect {
    /**
     * Fields are declared alphabetically, but their wire numbers come from writeTo: inviterSid 1,
     * inviteeUid 2, inviteeSid 3, inviteType 4, isCancelInvite 5, cancelType 6, interconnectBzType
     * 7, extend 8, mediaType 9. Keep writeTo, computeSerializedSize and mergeFrom in step with
     * that numbering; the declaration order has no effect on the bytes.
     */
    public static final class InviteLiveInterconnectReq extends MessageNano {
        /**
         * Volatile so that the double-checked test in emptyArray() sees a fully constructed array
         * once another thread has published it; without volatile the first unsynchronized read
         * could observe a stale null and fall into the lock needlessly, or worse, see a partially
         * published reference.
         */
        private static volatile InviteLiveInterconnectReq[] _emptyArray;
        public int cancelType;
        public String extend;
        public int interconnectBzType;
        public int inviteType;
        public String inviteeSid;
        public long inviteeUid;
        public String inviterSid;
        public boolean isCancelInvite;
        public int mediaType;

        /**
         * Double-checked lazy creation: the outer null test avoids taking the lock on every call,
         * and the inner test stops two threads that both saw null from each building an array. The
         * lock object is InternalNano.LAZY_INIT_LOCK, shared by every class here, so first calls
         * on different classes serialize briefly. Every caller receives the same zero-length
         * instance, which is harmless to share because it has no slots to modify.
         */
        public static InviteLiveInterconnectReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here is what makes the string fields start as "" rather than null;
         * writeTo and computeSerializedSize call equals on them, so string fields must stay
         * non-null for encoding to work.
         */
        public InviteLiveInterconnectReq() {
            clear();
        }

        /**
         * Resets every field to its proto default (0, false, "", null) and returns this so calls
         * can be chained. A cleared instance encodes to zero bytes, because writeTo skips every
         * field that holds its default.
         */
        public InviteLiveInterconnectReq clear() {
            this.inviterSid = "";
            this.inviteeUid = 0;
            this.inviteeSid = "";
            this.inviteType = 0;
            this.isCancelInvite = false;
            this.cancelType = 0;
            this.interconnectBzType = 0;
            this.extend = "";
            this.mediaType = 0;
            // -1 is the MessageNano marker for "size not computed yet", so any size cached before
            // the reset is not reused after the fields change back to defaults.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each field is written only when it differs from its default, so a receiver cannot tell
         * an explicit 0, false or "" from a field that was never set; both decode to the default.
         * Fields go out in ascending field-number order, although mergeFrom accepts them in any
         * order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.inviterSid.equals("")) {
                output.writeString(1, this.inviterSid);
            }
            // Tag 2 with varint wire type gives tag byte 16 (2 << 3 | 0). A value such as 300
            // costs two varint bytes, so three bytes in all, while a negative uid is sign-extended
            // to the full ten-byte varint.
            if (this.inviteeUid != 0) {
                output.writeInt64(2, this.inviteeUid);
            }
            if (!this.inviteeSid.equals("")) {
                output.writeString(3, this.inviteeSid);
            }
            if (this.inviteType != 0) {
                output.writeInt32(4, this.inviteType);
            }
            // A bool is written only when true, as tag byte 40 (5 << 3 | 0) followed by the byte
            // 1, two bytes in all; false is never put on the wire.
            if (this.isCancelInvite) {
                output.writeBool(5, this.isCancelInvite);
            }
            if (this.cancelType != 0) {
                output.writeInt32(6, this.cancelType);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(7, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(8, this.extend);
            }
            if (this.mediaType != 0) {
                output.writeInt32(9, this.mediaType);
            }
            // The base-class call comes last, after every field of this message has been written.
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo exactly: the same default tests, field numbers and encodings. If the
         * two disagree, an enclosing message that prefixes this one with its length writes a wrong
         * length and the reader mis-parses everything that follows. Example: inviterSid "ab" adds
         * 1 tag byte, 1 length byte and 2 UTF-8 bytes, 4 in all.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.inviterSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.inviterSid);
            }
            if (this.inviteeUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.inviteeUid);
            }
            if (!this.inviteeSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.inviteeSid);
            }
            if (this.inviteType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.inviteType);
            }
            if (this.isCancelInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isCancelInvite);
            }
            if (this.cancelType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.cancelType);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.extend);
            }
            if (this.mediaType != 0) {
                // The highest-numbered field returns directly instead of adding; a new field
                // numbered above 9 would have to change this return into an addition so its own
                // size can follow.
                return size + CodedOutputByteBufferNano.computeInt32Size(9, this.mediaType);
            }
            return size;
        }

        /**
         * Reads tags until readTag() returns 0, which marks the end of the input or of the current
         * nested message's limit. Each tag is field number << 3 | wire type. Values are merged
         * into the current object: a field present in the input overwrites its value, and a field
         * absent from the input keeps whatever value the object already held, so call clear()
         * first when reusing an instance.
         */
        public InviteLiveInterconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 with wire type 2 (length-delimited), the encoding used for
                    // strings and nested messages.
                    case 10:
                        this.inviterSid = input.readString();
                        break;
                    case 16:
                        this.inviteeUid = input.readInt64();
                        break;
                    case 26:
                        this.inviteeSid = input.readString();
                        break;
                    case 32:
                        // Only 0, 1 and 2 are accepted for inviteType; any other number is read
                        // and discarded, so the field keeps its previous value. Example: on a
                        // fresh object a wire value of 5 leaves inviteType at 0, and the varint is
                        // still consumed, so parsing stays aligned with the bytes that follow.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.inviteType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 40:
                        this.isCancelInvite = input.readBool();
                        break;
                    case 48:
                        // The local value from the inviteType case is reused here; cancelType
                        // accepts 0 to 3 and drops anything else the same way.
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.cancelType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 56:
                        // Unlike inviteType, cancelType and mediaType, interconnectBzType is
                        // stored without any range check, so any int32 from the wire ends up in
                        // the field.
                        this.interconnectBzType = input.readInt32();
                        break;
                    case 66:
                        this.extend = input.readString();
                        break;
                    case 72:
                        // mediaType, field 9, tag 72 = 9 << 3, accepts 0 to 3; for example 4 is
                        // consumed and ignored.
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.mediaType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        // Tags not listed go to WireFormatNano.parseUnknownField. When it returns false, parsing stops and
                        // returns this with the fields read so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Builds a fresh, already cleared instance and lets MessageNano.mergeFrom feed the whole
         * array through mergeFrom(CodedInputByteBufferNano); malformed input surfaces as the
         * declared InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static InviteLiveInterconnectReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InviteLiveInterconnectReq(), data);
        }

        /**
         * Reads from the caller's stream until tag 0, so the caller must bound the stream, for
         * example with a length limit, or the parse runs on into whatever bytes follow this
         * message.
         */
        public static InviteLiveInterconnectReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteLiveInterconnectReq().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: baseResp 1, waitSeconds 2, extend 3, connectId 4. baseResp is a nested message
     * and the other three are scalars or strings.
     */
    public static final class InviteLiveInterconnectResp extends MessageNano {
        private static volatile InviteLiveInterconnectResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String connectId;
        public String extend;
        public int waitSeconds;

        public static InviteLiveInterconnectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteLiveInterconnectResp() {
            clear();
        }

        public InviteLiveInterconnectResp clear() {
            // A null nested message means "absent": writeTo and computeSerializedSize skip it, and
            // mergeFrom creates it only when tag 10 arrives.
            this.baseResp = null;
            this.waitSeconds = 0;
            this.extend = "";
            this.connectId = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                // Written as tag byte 10, then the nested message's length as a varint, then its
                // body; a non-null but empty BaseResp still costs two bytes (tag and zero length),
                // which lets a reader tell it apart from null.
                output.writeMessage(1, this.baseResp);
            }
            if (this.waitSeconds != 0) {
                output.writeInt32(2, this.waitSeconds);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            if (!this.connectId.equals("")) {
                output.writeString(4, this.connectId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.waitSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.waitSeconds);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }
            // The test is inverted here so that the last field can return directly; the effect is
            // the same as in writeTo, where an empty connectId is skipped.
            if (this.connectId.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.connectId);
        }

        /**
         * Tags 10, 16, 26 and 34 map to fields 1 to 4. Anything else is handed to WireFormatNano.parseUnknownField.
         */
        public InviteLiveInterconnectResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Reusing an existing baseResp instead of creating a new one means that a
                    // second tag 10 in the same input merges into the first rather than replacing
                    // it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 16) {
                    // waitSeconds is stored as read, with no range check; a negative value would
                    // have been sent as a ten-byte varint and still decodes correctly here.
                    this.waitSeconds = input.readInt32();
                } else if (tag == 26) {
                    this.extend = input.readString();
                } else if (tag == 34) {
                    this.connectId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static InviteLiveInterconnectResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InviteLiveInterconnectResp(), data);
        }

        public static InviteLiveInterconnectResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteLiveInterconnectResp().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: timestamp 1, inviterUserInfo 2, inviterSid 3, isCancelInvite 4,
     * interconnectBzType 5, inviteType 6, timeoutSeconds 7, extend 8, liveBzType 9, mediaType 10,
     * inviteId 11, cancelType 12, connectId 13. Several fields share names with
     * InviteLiveInterconnectReq but carry different numbers, so the two messages cannot be parsed
     * from each other's bytes.
     */
    public static final class InviteLiveInterconnectUnicast extends MessageNano {
        private static volatile InviteLiveInterconnectUnicast[] _emptyArray;
        public int cancelType;
        public String connectId;
        public String extend;
        public int interconnectBzType;
        public long inviteId;
        public int inviteType;
        public String inviterSid;
        public Lpfm2ClientUser.UserInfo inviterUserInfo;
        public boolean isCancelInvite;
        public int liveBzType;
        public int mediaType;
        public int timeoutSeconds;
        public long timestamp;

        public static InviteLiveInterconnectUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterconnectUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteLiveInterconnectUnicast() {
            clear();
        }

        /**
         * Resets fields in field-number order; inviterUserInfo goes back to null, so a reused
         * instance drops the previous nested user info entirely instead of merging into it.
         */
        public InviteLiveInterconnectUnicast clear() {
            this.timestamp = 0;
            this.inviterUserInfo = null;
            this.inviterSid = "";
            this.isCancelInvite = false;
            this.interconnectBzType = 0;
            this.inviteType = 0;
            this.timeoutSeconds = 0;
            this.extend = "";
            this.liveBzType = 0;
            this.mediaType = 0;
            this.inviteId = 0;
            this.cancelType = 0;
            this.connectId = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // timestamp is written as a signed int64 varint and only when non-zero, so a zero
            // timestamp is indistinguishable from one that was never set.
            if (this.timestamp != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.inviterUserInfo != null) {
                output.writeMessage(2, this.inviterUserInfo);
            }
            if (!this.inviterSid.equals("")) {
                output.writeString(3, this.inviterSid);
            }
            if (this.isCancelInvite) {
                output.writeBool(4, this.isCancelInvite);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(5, this.interconnectBzType);
            }
            if (this.inviteType != 0) {
                output.writeInt32(6, this.inviteType);
            }
            if (this.timeoutSeconds != 0) {
                output.writeInt32(7, this.timeoutSeconds);
            }
            if (!this.extend.equals("")) {
                output.writeString(8, this.extend);
            }
            if (this.liveBzType != 0) {
                output.writeInt32(9, this.liveBzType);
            }
            if (this.mediaType != 0) {
                output.writeInt32(10, this.mediaType);
            }
            if (this.inviteId != 0) {
                // Field 11 with varint wire type gives tag 88 (11 << 3 | 0); inviteId is the value
                // that ReportReceiveInviteLiveInterconnectUnicastReq carries back, there as field
                // 1.
                output.writeInt64(11, this.inviteId);
            }
            if (this.cancelType != 0) {
                output.writeInt32(12, this.cancelType);
            }
            if (!this.connectId.equals("")) {
                // Field 13 is length-delimited, so its tag is 106 (13 << 3 | 2); that still fits
                // in one tag byte because every tag below 128 does.
                output.writeString(13, this.connectId);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo's thirteen tests one for one; the nested inviterUserInfo adds its own
         * size plus a tag byte and a length varint through computeMessageSize.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.inviterUserInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.inviterUserInfo);
            }
            if (!this.inviterSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.inviterSid);
            }
            if (this.isCancelInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isCancelInvite);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.interconnectBzType);
            }
            if (this.inviteType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.inviteType);
            }
            if (this.timeoutSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.timeoutSeconds);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.extend);
            }
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.liveBzType);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.mediaType);
            }
            if (this.inviteId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.inviteId);
            }
            if (this.cancelType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.cancelType);
            }
            if (this.connectId.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(13, this.connectId);
        }

        /**
         * Dispatches on the full tag, so a field arriving with an unexpected wire type, for
         * example field 1 as tag 9 instead of 8, is not matched and goes to parseUnknownField like
         * any unknown field.
         */
        public InviteLiveInterconnectUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.timestamp = input.readInt64();
                        break;
                    case 18:
                        // Created lazily and then reused, so repeated tag 18 records merge into
                        // one UserInfo; fields set by the first record survive unless a later
                        // record overwrites them.
                        if (this.inviterUserInfo == null) {
                            this.inviterUserInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.inviterUserInfo);
                        break;
                    case 26:
                        this.inviterSid = input.readString();
                        break;
                    case 32:
                        this.isCancelInvite = input.readBool();
                        break;
                    case 40:
                        this.interconnectBzType = input.readInt32();
                        break;
                    case 48:
                        // Same 0..2 filter as InviteLiveInterconnectReq.inviteType, but here the
                        // field is number 6 (tag 48), not 4.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.inviteType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 56:
                        this.timeoutSeconds = input.readInt32();
                        break;
                    case 66:
                        this.extend = input.readString();
                        break;
                    case 72:
                        // liveBzType is stored with no range check, like interconnectBzType.
                        this.liveBzType = input.readInt32();
                        break;
                    case 80:
                        // mediaType, field 10 (tag 80), keeps only 0..3; other values are consumed
                        // and dropped.
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.mediaType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 88:
                        this.inviteId = input.readInt64();
                        break;
                    case 96:
                        // cancelType, field 12 (tag 96), keeps only 0..3, the same range as in
                        // InviteLiveInterconnectReq.
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.cancelType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 106:
                        this.connectId = input.readString();
                        break;
                    default:
                        // parseUnknownField skips the bytes of a field this class does not know,
                        // so unknown fields are dropped and do not reappear if the message is
                        // written again.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static InviteLiveInterconnectUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InviteLiveInterconnectUnicast(), data);
        }

        public static InviteLiveInterconnectUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteLiveInterconnectUnicast().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: timestamp 1, isAccept 2, inviteeUserInfo 3, inviteeSid 4, interconnectBzType
     * 5, extend 6, connectingInfo 7, connectId 8, liveAuthToken 9, refuseType 10, inviteType 11.
     * Two fields are nested messages: inviteeUserInfo and connectingInfo, which in turn holds an
     * array of LiveInterconnectInfo.
     */
    public static final class InviteLiveInterconnectResultUnicast extends MessageNano {
        private static volatile InviteLiveInterconnectResultUnicast[] _emptyArray;
        public String connectId;
        public LiveInterconnectingInfo connectingInfo;
        public String extend;
        public int interconnectBzType;
        public int inviteType;
        public String inviteeSid;
        public Lpfm2ClientUser.UserInfo inviteeUserInfo;
        public boolean isAccept;
        public String liveAuthToken;
        public int refuseType;
        public long timestamp;

        public static InviteLiveInterconnectResultUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterconnectResultUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteLiveInterconnectResultUnicast() {
            clear();
        }

        /**
         * Both nested messages go back to null here, so after clear() they are neither written nor
         * sized until they are assigned again or a parse creates them.
         */
        public InviteLiveInterconnectResultUnicast clear() {
            this.timestamp = 0;
            this.isAccept = false;
            this.inviteeUserInfo = null;
            this.inviteeSid = "";
            this.interconnectBzType = 0;
            this.extend = "";
            this.connectingInfo = null;
            this.connectId = "";
            this.liveAuthToken = "";
            this.refuseType = 0;
            this.inviteType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.isAccept) {
                output.writeBool(2, this.isAccept);
            }
            if (this.inviteeUserInfo != null) {
                output.writeMessage(3, this.inviteeUserInfo);
            }
            if (!this.inviteeSid.equals("")) {
                output.writeString(4, this.inviteeSid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(5, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(6, this.extend);
            }
            if (this.connectingInfo != null) {
                // connectingInfo is written whole through its own writeTo, so its element list is
                // encoded inside this record's length-delimited body as field 1 of the nested
                // message.
                output.writeMessage(7, this.connectingInfo);
            }
            if (!this.connectId.equals("")) {
                output.writeString(8, this.connectId);
            }
            if (!this.liveAuthToken.equals("")) {
                output.writeString(9, this.liveAuthToken);
            }
            if (this.refuseType != 0) {
                output.writeInt32(10, this.refuseType);
            }
            if (this.inviteType != 0) {
                output.writeInt32(11, this.inviteType);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; each nested message contributes its own computed size plus one tag byte
         * and a length varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.isAccept) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isAccept);
            }
            if (this.inviteeUserInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.inviteeUserInfo);
            }
            if (!this.inviteeSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.inviteeSid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.extend);
            }
            if (this.connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.connectingInfo);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.connectId);
            }
            if (!this.liveAuthToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.liveAuthToken);
            }
            if (this.refuseType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.refuseType);
            }
            if (this.inviteType != 0) {
                // inviteType is the highest field number here, so it is the one returned directly
                // rather than added.
                return size + CodedOutputByteBufferNano.computeInt32Size(11, this.inviteType);
            }
            return size;
        }

        public InviteLiveInterconnectResultUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.timestamp = input.readInt64();
                        break;
                    case 16:
                        this.isAccept = input.readBool();
                        break;
                    case 26:
                        if (this.inviteeUserInfo == null) {
                            this.inviteeUserInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.inviteeUserInfo);
                        break;
                    case 34:
                        this.inviteeSid = input.readString();
                        break;
                    case 40:
                        this.interconnectBzType = input.readInt32();
                        break;
                    case 50:
                        this.extend = input.readString();
                        break;
                    case 58:
                        // Like the other nested fields, connectingInfo is created only on first
                        // sight and then merged into. A second tag 58 therefore appends the new
                        // record's connectInfos to those already read, because
                        // LiveInterconnectingInfo.mergeFrom grows its array instead of replacing
                        // it.
                        if (this.connectingInfo == null) {
                            this.connectingInfo = new LiveInterconnectingInfo();
                        }
                        input.readMessage(this.connectingInfo);
                        break;
                    case 66:
                        this.connectId = input.readString();
                        break;
                    case 74:
                        this.liveAuthToken = input.readString();
                        break;
                    case 80:
                        // refuseType accepts 0 to 5, a wider range than the other filtered fields;
                        // for example 6 is consumed and ignored.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.refuseType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 88:
                        // inviteType, field 11 (tag 88), uses the same 0..2 filter as the invite
                        // messages.
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.inviteType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static InviteLiveInterconnectResultUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InviteLiveInterconnectResultUnicast(), data);
        }

        public static InviteLiveInterconnectResultUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteLiveInterconnectResultUnicast().mergeFrom(input);
        }
    }

    /**
     * Single-field message: inviteId as field 1 (int64, tag 8). With inviteId 0 nothing is written
     * and the whole message encodes to zero bytes.
     */
    public static final class ReportReceiveInviteLiveInterconnectUnicastReq extends MessageNano {
        private static volatile ReportReceiveInviteLiveInterconnectUnicastReq[] _emptyArray;
        public long inviteId;

        public static ReportReceiveInviteLiveInterconnectUnicastReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportReceiveInviteLiveInterconnectUnicastReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReportReceiveInviteLiveInterconnectUnicastReq() {
            clear();
        }

        public ReportReceiveInviteLiveInterconnectUnicastReq clear() {
            this.inviteId = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.inviteId != 0) {
                output.writeInt64(1, this.inviteId);
            }
            super.writeTo(output);
        }

        /**
         * Example: inviteId 1 takes one tag byte and one varint byte, 2 in all; inviteId 0 returns
         * the base size unchanged.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.inviteId != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(1, this.inviteId);
            }
            return size;
        }

        /**
         * Only tag 8 is recognised; any other tag goes to WireFormatNano.parseUnknownField.
         */
        public ReportReceiveInviteLiveInterconnectUnicastReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Any int64 is accepted; a negative id arrives as a ten-byte varint and
                    // decodes back to the same negative value.
                    this.inviteId = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ReportReceiveInviteLiveInterconnectUnicastReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportReceiveInviteLiveInterconnectUnicastReq(), data);
        }

        public static ReportReceiveInviteLiveInterconnectUnicastReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportReceiveInviteLiveInterconnectUnicastReq().mergeFrom(input);
        }
    }

    /**
     * Carries only the nested baseResp as field 1.
     */
    public static final class ReportReceiveInviteLiveInterconnectUnicastResp extends MessageNano {
        private static volatile ReportReceiveInviteLiveInterconnectUnicastResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static ReportReceiveInviteLiveInterconnectUnicastResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportReceiveInviteLiveInterconnectUnicastResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReportReceiveInviteLiveInterconnectUnicastResp() {
            clear();
        }

        public ReportReceiveInviteLiveInterconnectUnicastResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        /**
         * A message with no recognised tags still parses: unknown fields are skipped and baseResp
         * stays null, so a caller must check for null before reading it.
         */
        public ReportReceiveInviteLiveInterconnectUnicastResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ReportReceiveInviteLiveInterconnectUnicastResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportReceiveInviteLiveInterconnectUnicastResp(), data);
        }

        public static ReportReceiveInviteLiveInterconnectUnicastResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportReceiveInviteLiveInterconnectUnicastResp().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: isAccept 1, inviteeSid 2, inviterUid 3, inviterSid 4, interconnectBzType 5,
     * refuseType 6, mediaType 7, extend 8, connectId 9.
     */
    public static final class ReplyInviteLiveInterconnectReq extends MessageNano {
        private static volatile ReplyInviteLiveInterconnectReq[] _emptyArray;
        public String connectId;
        public String extend;
        public int interconnectBzType;
        public String inviteeSid;
        public String inviterSid;
        public long inviterUid;
        public boolean isAccept;
        public int mediaType;
        public int refuseType;

        public static ReplyInviteLiveInterconnectReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReplyInviteLiveInterconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReplyInviteLiveInterconnectReq() {
            clear();
        }

        /**
         * After clear() isAccept is false, and because false is never written, a reply built from
         * a reused instance must set isAccept explicitly each time.
         */
        public ReplyInviteLiveInterconnectReq clear() {
            this.isAccept = false;
            this.inviteeSid = "";
            this.inviterUid = 0;
            this.inviterSid = "";
            this.interconnectBzType = 0;
            this.refuseType = 0;
            this.mediaType = 0;
            this.extend = "";
            this.connectId = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.isAccept) {
                // isAccept is field 1 and only a true value reaches the wire, as tag 8 followed by
                // the byte 1.
                output.writeBool(1, this.isAccept);
            }
            if (!this.inviteeSid.equals("")) {
                output.writeString(2, this.inviteeSid);
            }
            if (this.inviterUid != 0) {
                output.writeInt64(3, this.inviterUid);
            }
            if (!this.inviterSid.equals("")) {
                output.writeString(4, this.inviterSid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(5, this.interconnectBzType);
            }
            if (this.refuseType != 0) {
                output.writeInt32(6, this.refuseType);
            }
            if (this.mediaType != 0) {
                output.writeInt32(7, this.mediaType);
            }
            if (!this.extend.equals("")) {
                output.writeString(8, this.extend);
            }
            if (!this.connectId.equals("")) {
                output.writeString(9, this.connectId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isAccept) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isAccept);
            }
            if (!this.inviteeSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.inviteeSid);
            }
            if (this.inviterUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.inviterUid);
            }
            if (!this.inviterSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.inviterSid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.interconnectBzType);
            }
            if (this.refuseType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.refuseType);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.mediaType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.extend);
            }
            // Same pattern as writeTo: connectId is the last field and is skipped when empty.
            if (this.connectId.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(9, this.connectId);
        }

        public ReplyInviteLiveInterconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.isAccept = input.readBool();
                        break;
                    case 18:
                        this.inviteeSid = input.readString();
                        break;
                    case 24:
                        this.inviterUid = input.readInt64();
                        break;
                    case 34:
                        this.inviterSid = input.readString();
                        break;
                    case 40:
                        this.interconnectBzType = input.readInt32();
                        break;
                    case 48:
                        // refuseType, field 6 (tag 48), keeps only 0 to 5; other values are
                        // consumed and dropped, leaving the previous value.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.refuseType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 56:
                        // mediaType, field 7 (tag 56), keeps only 0 to 3.
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.mediaType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 66:
                        this.extend = input.readString();
                        break;
                    case 74:
                        this.connectId = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static ReplyInviteLiveInterconnectReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReplyInviteLiveInterconnectReq(), data);
        }

        public static ReplyInviteLiveInterconnectReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReplyInviteLiveInterconnectReq().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: baseResp 1, extend 2, liveInterconnectInfos 3 (repeated LiveInterconnectInfo),
     * liveAuthToken 4.
     */
    public static final class ReplyInviteLiveInterconnectResp extends MessageNano {
        private static volatile ReplyInviteLiveInterconnectResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;
        public String liveAuthToken;
        public LiveInterconnectInfo[] liveInterconnectInfos;

        public static ReplyInviteLiveInterconnectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReplyInviteLiveInterconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReplyInviteLiveInterconnectResp() {
            clear();
        }

        public ReplyInviteLiveInterconnectResp clear() {
            this.baseResp = null;
            this.extend = "";
            // Starts as the shared empty array rather than null, so callers can read .length
            // without a null check; writeTo and computeSerializedSize nonetheless tolerate null as
            // well.
            this.liveInterconnectInfos = LiveInterconnectInfo.emptyArray();
            this.liveAuthToken = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.extend.equals("")) {
                output.writeString(2, this.extend);
            }
            // A repeated message field has no wrapper on the wire: each non-null element is
            // written as its own tag-3 record. Null slots are skipped, so [a, null, b] becomes two
            // records and decodes back as a two-element array.
            if (this.liveInterconnectInfos != null && this.liveInterconnectInfos.length > 0) {
                for (int i = 0; i < this.liveInterconnectInfos.length; i++) {
                    LiveInterconnectInfo element = this.liveInterconnectInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!this.liveAuthToken.equals("")) {
                output.writeString(4, this.liveAuthToken);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.extend);
            }
            // Skips null elements exactly as writeTo does; any difference here would make the size
            // disagree with the bytes written.
            if (this.liveInterconnectInfos != null && this.liveInterconnectInfos.length > 0) {
                for (int i = 0; i < this.liveInterconnectInfos.length; i++) {
                    LiveInterconnectInfo element = this.liveInterconnectInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.liveAuthToken.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.liveAuthToken);
        }

        public ReplyInviteLiveInterconnectResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    this.extend = input.readString();
                } else if (tag == 26) {
                    // Peeks ahead and counts how many consecutive tag-26 records start here, this
                    // one included, then rewinds so that nothing is consumed. Records of the same
                    // field separated by another field are counted in separate batches, each batch
                    // appending to the array.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // Merging appends instead of replacing. Example: with 2 existing elements and
                    // 3 consecutive records, newArray has 5 slots and the old 2 are copied into
                    // slots 0 and 1. The loop fills slots 2 and 3, and the code after the loop
                    // fills slot 4.
                    int length = this.liveInterconnectInfos == null ? 0 : this.liveInterconnectInfos.length;
                    LiveInterconnectInfo[] newArray = new LiveInterconnectInfo[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.liveInterconnectInfos, 0, newArray, 0, length);
                    }
                    // Each pass reads one element and then calls input.readTag(), the same call that
                    // yields tag at the loop head. The last element is read after the loop without
                    // that call, because the outer loop makes it next.
                    for (; length < newArray.length - 1; length++) {
                        newArray[length] = new LiveInterconnectInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                    }
                    // Reads the last counted element; the loop's condition stops one short so that
                    // no tag is read after this element, because the outer loop will read it next.
                    newArray[length] = new LiveInterconnectInfo();
                    input.readMessage(newArray[length]);
                    this.liveInterconnectInfos = newArray;
                } else if (tag == 34) {
                    this.liveAuthToken = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ReplyInviteLiveInterconnectResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReplyInviteLiveInterconnectResp(), data);
        }

        public static ReplyInviteLiveInterconnectResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReplyInviteLiveInterconnectResp().mergeFrom(input);
        }
    }

    /**
     * The element type for the repeated fields of ReplyInviteLiveInterconnectResp and
     * LiveInterconnectingInfo. Wire numbers: sid 1, user 2, interconnectBzType 3, extend 4.
     */
    public static final class LiveInterconnectInfo extends MessageNano {
        private static volatile LiveInterconnectInfo[] _emptyArray;
        public String extend;
        public int interconnectBzType;
        public String sid;
        public Lpfm2ClientUser.UserInfo user;

        public static LiveInterconnectInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectInfo() {
            clear();
        }

        /**
         * user goes back to null; arrays created in the repeated-field merges hold elements
         * freshly built by the constructor, so each starts from these defaults.
         */
        public LiveInterconnectInfo clear() {
            this.sid = "";
            this.user = null;
            this.interconnectBzType = 0;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.user != null) {
                output.writeMessage(2, this.user);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(4, this.extend);
            }
            super.writeTo(output);
        }

        /**
         * Example: sid "x" (3 bytes), interconnectBzType 1 (2 bytes) and nothing else gives 5; an
         * enclosing message adds a tag byte and a 1-byte length, 7 in all.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            if (this.extend.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.extend);
        }

        /**
         * interconnectBzType is read without a range check; user is created only when tag 18
         * arrives, so it stays null when absent.
         */
        public LiveInterconnectInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 18) {
                    if (this.user == null) {
                        this.user = new Lpfm2ClientUser.UserInfo();
                    }
                    input.readMessage(this.user);
                } else if (tag == 24) {
                    this.interconnectBzType = input.readInt32();
                } else if (tag == 34) {
                    this.extend = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LiveInterconnectInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterconnectInfo(), data);
        }

        public static LiveInterconnectInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveInterconnectInfo().mergeFrom(input);
        }
    }

    /**
     * A wrapper whose only content is the repeated connectInfos, field 1. With an empty array it
     * encodes to zero bytes, yet an enclosing message that holds a non-null instance still writes
     * its tag and a zero length, so present-but-empty is distinct from null.
     */
    public static final class LiveInterconnectingInfo extends MessageNano {
        private static volatile LiveInterconnectingInfo[] _emptyArray;
        public LiveInterconnectInfo[] connectInfos;

        public static LiveInterconnectingInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectingInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectingInfo() {
            clear();
        }

        public LiveInterconnectingInfo clear() {
            this.connectInfos = LiveInterconnectInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each non-null element as a separate tag-1 record; the null test on the array
            // itself is needed only if a caller assigns null, since clear() never does.
            if (this.connectInfos != null && this.connectInfos.length > 0) {
                for (int i = 0; i < this.connectInfos.length; i++) {
                    LiveInterconnectInfo element = this.connectInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.connectInfos != null && this.connectInfos.length > 0) {
                for (int i = 0; i < this.connectInfos.length; i++) {
                    LiveInterconnectInfo element = this.connectInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public LiveInterconnectingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Same batched append as ReplyInviteLiveInterconnectResp, here for tag 10. A
                    // single record gives count 1: the loop body does not run, and the element
                    // goes straight into the last slot.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int length = this.connectInfos == null ? 0 : this.connectInfos.length;
                    LiveInterconnectInfo[] newArray = new LiveInterconnectInfo[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.connectInfos, 0, newArray, 0, length);
                    }
                    for (; length < newArray.length - 1; length++) {
                        newArray[length] = new LiveInterconnectInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                    }
                    newArray[length] = new LiveInterconnectInfo();
                    input.readMessage(newArray[length]);
                    this.connectInfos = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LiveInterconnectingInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterconnectingInfo(), data);
        }

        public static LiveInterconnectingInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveInterconnectingInfo().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: timestamp 1, connectingInfo 2, updateInfos 3 (repeated
     * LiveInterconnectUpdateInfo), connectId 4, interconnectBzType 5, operateUid 6.
     * LiveInterconnectUpdateBroadcast has the same numbers and types, so the same bytes parse into
     * either class.
     */
    public static final class LiveInterconnectUpdateUnicast extends MessageNano {
        private static volatile LiveInterconnectUpdateUnicast[] _emptyArray;
        public String connectId;
        public LiveInterconnectingInfo connectingInfo;
        public int interconnectBzType;
        public long operateUid;
        public long timestamp;
        public LiveInterconnectUpdateInfo[] updateInfos;

        public static LiveInterconnectUpdateUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectUpdateUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectUpdateUnicast() {
            clear();
        }

        public LiveInterconnectUpdateUnicast clear() {
            this.timestamp = 0;
            this.connectingInfo = null;
            this.updateInfos = LiveInterconnectUpdateInfo.emptyArray();
            this.connectId = "";
            this.interconnectBzType = 0;
            this.operateUid = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.connectingInfo != null) {
                output.writeMessage(2, this.connectingInfo);
            }
            // Each non-null element of updateInfos becomes its own tag-3 record, in array order;
            // null slots are left out.
            if (this.updateInfos != null && this.updateInfos.length > 0) {
                for (int i = 0; i < this.updateInfos.length; i++) {
                    LiveInterconnectUpdateInfo element = this.updateInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!this.connectId.equals("")) {
                output.writeString(4, this.connectId);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(5, this.interconnectBzType);
            }
            if (this.operateUid != 0) {
                output.writeInt64(6, this.operateUid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.connectingInfo);
            }
            if (this.updateInfos != null && this.updateInfos.length > 0) {
                for (int i = 0; i < this.updateInfos.length; i++) {
                    LiveInterconnectUpdateInfo element = this.updateInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.connectId);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.interconnectBzType);
            }
            if (this.operateUid != 0) {
                // operateUid is the highest-numbered field, so it returns directly; any new field
                // above 6 must be added before this return.
                return size + CodedOutputByteBufferNano.computeInt64Size(6, this.operateUid);
            }
            return size;
        }

        public LiveInterconnectUpdateUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // The tag-8 test is inverted: every other tag is checked in the chain below, and
                // tag 8 itself is handled in the final else, which reads the timestamp.
                if (tag != 8) {
                    if (tag == 18) {
                        if (this.connectingInfo == null) {
                            this.connectingInfo = new LiveInterconnectingInfo();
                        }
                        input.readMessage(this.connectingInfo);
                    } else if (tag == 26) {
                        // Batched append for updateInfos, as in the other repeated fields:
                        // existing elements are kept and the newly counted records are appended
                        // after them.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int length = this.updateInfos == null ? 0 : this.updateInfos.length;
                        LiveInterconnectUpdateInfo[] newArray = new LiveInterconnectUpdateInfo[(count + length)];
                        if (length != 0) {
                            System.arraycopy(this.updateInfos, 0, newArray, 0, length);
                        }
                        for (; length < newArray.length - 1; length++) {
                            newArray[length] = new LiveInterconnectUpdateInfo();
                            input.readMessage(newArray[length]);
                            input.readTag();
                        }
                        newArray[length] = new LiveInterconnectUpdateInfo();
                        input.readMessage(newArray[length]);
                        this.updateInfos = newArray;
                    } else if (tag == 34) {
                        this.connectId = input.readString();
                    } else if (tag == 40) {
                        this.interconnectBzType = input.readInt32();
                    } else if (tag == 48) {
                        this.operateUid = input.readInt64();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = input.readInt64();
                }
            }
        }

        public static LiveInterconnectUpdateUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterconnectUpdateUnicast(), data);
        }

        public static LiveInterconnectUpdateUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveInterconnectUpdateUnicast().mergeFrom(input);
        }
    }

    /**
     * Field for field the same layout as LiveInterconnectUpdateUnicast (timestamp 1,
     * connectingInfo 2, updateInfos 3, connectId 4, interconnectBzType 5, operateUid 6); any
     * change to one class's numbering should be weighed against the other, since today their bytes
     * are interchangeable.
     */
    public static final class LiveInterconnectUpdateBroadcast extends MessageNano {
        private static volatile LiveInterconnectUpdateBroadcast[] _emptyArray;
        public String connectId;
        public LiveInterconnectingInfo connectingInfo;
        public int interconnectBzType;
        public long operateUid;
        public long timestamp;
        public LiveInterconnectUpdateInfo[] updateInfos;

        public static LiveInterconnectUpdateBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectUpdateBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectUpdateBroadcast() {
            clear();
        }

        public LiveInterconnectUpdateBroadcast clear() {
            this.timestamp = 0;
            this.connectingInfo = null;
            this.updateInfos = LiveInterconnectUpdateInfo.emptyArray();
            this.connectId = "";
            this.interconnectBzType = 0;
            this.operateUid = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.connectingInfo != null) {
                output.writeMessage(2, this.connectingInfo);
            }
            if (this.updateInfos != null && this.updateInfos.length > 0) {
                for (int i = 0; i < this.updateInfos.length; i++) {
                    LiveInterconnectUpdateInfo element = this.updateInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!this.connectId.equals("")) {
                output.writeString(4, this.connectId);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(5, this.interconnectBzType);
            }
            if (this.operateUid != 0) {
                output.writeInt64(6, this.operateUid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.connectingInfo);
            }
            if (this.updateInfos != null && this.updateInfos.length > 0) {
                for (int i = 0; i < this.updateInfos.length; i++) {
                    LiveInterconnectUpdateInfo element = this.updateInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.connectId);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.interconnectBzType);
            }
            if (this.operateUid != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(6, this.operateUid);
            }
            return size;
        }

        public LiveInterconnectUpdateBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Same inverted dispatch as the unicast variant: the non-8 tags go through the
                // chain, and the else branch stores the timestamp.
                if (tag != 8) {
                    if (tag == 18) {
                        if (this.connectingInfo == null) {
                            this.connectingInfo = new LiveInterconnectingInfo();
                        }
                        input.readMessage(this.connectingInfo);
                    } else if (tag == 26) {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int length = this.updateInfos == null ? 0 : this.updateInfos.length;
                        LiveInterconnectUpdateInfo[] newArray = new LiveInterconnectUpdateInfo[(count + length)];
                        if (length != 0) {
                            System.arraycopy(this.updateInfos, 0, newArray, 0, length);
                        }
                        for (; length < newArray.length - 1; length++) {
                            newArray[length] = new LiveInterconnectUpdateInfo();
                            input.readMessage(newArray[length]);
                            input.readTag();
                        }
                        newArray[length] = new LiveInterconnectUpdateInfo();
                        input.readMessage(newArray[length]);
                        this.updateInfos = newArray;
                    } else if (tag == 34) {
                        this.connectId = input.readString();
                    } else if (tag == 40) {
                        this.interconnectBzType = input.readInt32();
                    } else if (tag == 48) {
                        this.operateUid = input.readInt64();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = input.readInt64();
                }
            }
        }

        public static LiveInterconnectUpdateBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterconnectUpdateBroadcast(), data);
        }

        public static LiveInterconnectUpdateBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveInterconnectUpdateBroadcast().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: sid 1, uid 2, interconnectBzType 3, connectStatus 4, endType 5. It is the
     * element type of the updateInfos arrays in both update messages.
     */
    public static final class LiveInterconnectUpdateInfo extends MessageNano {
        private static volatile LiveInterconnectUpdateInfo[] _emptyArray;
        public int connectStatus;
        public int endType;
        public int interconnectBzType;
        public String sid;
        public long uid;

        public static LiveInterconnectUpdateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectUpdateInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectUpdateInfo() {
            clear();
        }

        public LiveInterconnectUpdateInfo clear() {
            this.sid = "";
            this.uid = 0;
            this.interconnectBzType = 0;
            this.connectStatus = 0;
            this.endType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.uid != 0) {
                output.writeInt64(2, this.uid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            // connectStatus is written whenever non-zero; unlike endType, mergeFrom places no
            // range on it.
            if (this.connectStatus != 0) {
                output.writeInt32(4, this.connectStatus);
            }
            if (this.endType != 0) {
                output.writeInt32(5, this.endType);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            if (this.connectStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.connectStatus);
            }
            if (this.endType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(5, this.endType);
            }
            return size;
        }

        public LiveInterconnectUpdateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.uid = input.readInt64();
                } else if (tag == 24) {
                    this.interconnectBzType = input.readInt32();
                } else if (tag == 32) {
                    this.connectStatus = input.readInt32();
                } else if (tag == 40) {
                    // endType accepts only 0, 1, 6, 8, 9 and 10, with gaps between them. Example:
                    // a wire value of 7 is consumed and ignored, so the field keeps its earlier
                    // value, 0 on a fresh element.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                            this.endType = value;
                            break;
                        default:
                            break;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LiveInterconnectUpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterconnectUpdateInfo(), data);
        }

        public static LiveInterconnectUpdateInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveInterconnectUpdateInfo().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: sid 1, interconnectBzType 2, closeUid 3, extend 4, endType 5, connectId 6.
     * endType is filtered to the same set of values as LiveInterconnectUpdateInfo.endType.
     */
    public static final class CloseLiveInterconnectReq extends MessageNano {
        private static volatile CloseLiveInterconnectReq[] _emptyArray;
        public long closeUid;
        public String connectId;
        public int endType;
        public String extend;
        public int interconnectBzType;
        public String sid;

        /**
         * Declares no members, so it places no constraint on any field; the accepted values are
         * enforced only by the switch in mergeFrom.
         */
        public interface Type {}

        public static CloseLiveInterconnectReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseLiveInterconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloseLiveInterconnectReq() {
            clear();
        }

        public CloseLiveInterconnectReq clear() {
            this.sid = "";
            this.interconnectBzType = 0;
            this.closeUid = 0;
            this.extend = "";
            this.endType = 0;
            this.connectId = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }
            if (this.closeUid != 0) {
                output.writeInt64(3, this.closeUid);
            }
            if (!this.extend.equals("")) {
                output.writeString(4, this.extend);
            }
            if (this.endType != 0) {
                output.writeInt32(5, this.endType);
            }
            if (!this.connectId.equals("")) {
                output.writeString(6, this.connectId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }
            if (this.closeUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.closeUid);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.extend);
            }
            if (this.endType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.endType);
            }
            if (this.connectId.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(6, this.connectId);
        }

        public CloseLiveInterconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.interconnectBzType = input.readInt32();
                } else if (tag == 24) {
                    this.closeUid = input.readInt64();
                } else if (tag == 34) {
                    this.extend = input.readString();
                } else if (tag == 40) {
                    // Same accepted set as in LiveInterconnectUpdateInfo: 0, 1, 6, 8, 9, 10. Any
                    // other value is read and dropped.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                            this.endType = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 50) {
                    this.connectId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CloseLiveInterconnectReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloseLiveInterconnectReq(), data);
        }

        public static CloseLiveInterconnectReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CloseLiveInterconnectReq().mergeFrom(input);
        }
    }

    /**
     * Carries only the nested baseResp as field 1, like the other bare response messages in this
     * file.
     */
    public static final class CloseLiveInterconnectResp extends MessageNano {
        private static volatile CloseLiveInterconnectResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static CloseLiveInterconnectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseLiveInterconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloseLiveInterconnectResp() {
            clear();
        }

        public CloseLiveInterconnectResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        public CloseLiveInterconnectResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CloseLiveInterconnectResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloseLiveInterconnectResp(), data);
        }

        public static CloseLiveInterconnectResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CloseLiveInterconnectResp().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: sid 1, interconnectBzType 2, connectId 3. With all three at their defaults the
     * request encodes to zero bytes.
     */
    public static final class LiveInterconnectHeartbeatReq extends MessageNano {
        private static volatile LiveInterconnectHeartbeatReq[] _emptyArray;
        public String connectId;
        public int interconnectBzType;
        public String sid;

        public static LiveInterconnectHeartbeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectHeartbeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectHeartbeatReq() {
            clear();
        }

        public LiveInterconnectHeartbeatReq clear() {
            this.sid = "";
            this.interconnectBzType = 0;
            this.connectId = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }
            if (!this.connectId.equals("")) {
                output.writeString(3, this.connectId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }
            if (this.connectId.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.connectId);
        }

        public LiveInterconnectHeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.interconnectBzType = input.readInt32();
                } else if (tag == 26) {
                    this.connectId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LiveInterconnectHeartbeatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterconnectHeartbeatReq(), data);
        }

        public static LiveInterconnectHeartbeatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveInterconnectHeartbeatReq().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: baseResp 1, connectStatus 2, interconnectBzType 3, connectingInfo 4.
     * connectStatus here is read without a range check, as in LiveInterconnectUpdateInfo.
     */
    public static final class LiveInterconnectHeartbeatResp extends MessageNano {
        private static volatile LiveInterconnectHeartbeatResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public int connectStatus;
        public LiveInterconnectingInfo connectingInfo;
        public int interconnectBzType;

        public static LiveInterconnectHeartbeatResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectHeartbeatResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectHeartbeatResp() {
            clear();
        }

        public LiveInterconnectHeartbeatResp clear() {
            this.baseResp = null;
            this.connectStatus = 0;
            this.interconnectBzType = 0;
            this.connectingInfo = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.connectStatus != 0) {
                output.writeInt32(2, this.connectStatus);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            if (this.connectingInfo != null) {
                output.writeMessage(4, this.connectingInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.connectStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.connectStatus);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            if (this.connectingInfo != null) {
                // connectingInfo, field 4, is the last field and returns directly; when it is null
                // the base size plus the first three fields is returned.
                return size + CodedOutputByteBufferNano.computeMessageSize(4, this.connectingInfo);
            }
            return size;
        }

        public LiveInterconnectHeartbeatResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 16) {
                    this.connectStatus = input.readInt32();
                } else if (tag == 24) {
                    this.interconnectBzType = input.readInt32();
                } else if (tag == 34) {
                    // Created on first tag 34 and then merged into, so repeated records grow its
                    // connectInfos array rather than replacing it.
                    if (this.connectingInfo == null) {
                        this.connectingInfo = new LiveInterconnectingInfo();
                    }
                    input.readMessage(this.connectingInfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LiveInterconnectHeartbeatResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterconnectHeartbeatResp(), data);
        }

        public static LiveInterconnectHeartbeatResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveInterconnectHeartbeatResp().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: sid 1, interconnectBzType 2. GetApplyConnectListReq uses the same two numbers
     * and types.
     */
    public static final class ReconnectReq extends MessageNano {
        private static volatile ReconnectReq[] _emptyArray;
        public int interconnectBzType;
        public String sid;

        public static ReconnectReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReconnectReq() {
            clear();
        }

        public ReconnectReq clear() {
            this.sid = "";
            this.interconnectBzType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.interconnectBzType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }
            return size;
        }

        public ReconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.interconnectBzType = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ReconnectReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReconnectReq(), data);
        }

        public static ReconnectReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReconnectReq().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: baseResp 1, connectingInfo 2, liveAuthToken 3. Both nested messages stay null
     * unless their tags arrive, so callers must check for null before reading them.
     */
    public static final class ReconnectResp extends MessageNano {
        private static volatile ReconnectResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public LiveInterconnectingInfo connectingInfo;
        public String liveAuthToken;

        public static ReconnectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReconnectResp() {
            clear();
        }

        public ReconnectResp clear() {
            this.baseResp = null;
            this.connectingInfo = null;
            this.liveAuthToken = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.connectingInfo != null) {
                output.writeMessage(2, this.connectingInfo);
            }
            if (!this.liveAuthToken.equals("")) {
                output.writeString(3, this.liveAuthToken);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.connectingInfo);
            }
            if (this.liveAuthToken.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.liveAuthToken);
        }

        public ReconnectResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.connectingInfo == null) {
                        this.connectingInfo = new LiveInterconnectingInfo();
                    }
                    input.readMessage(this.connectingInfo);
                } else if (tag == 26) {
                    this.liveAuthToken = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ReconnectResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReconnectResp(), data);
        }

        public static ReconnectResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReconnectResp().mergeFrom(input);
        }
    }

    /**
     * Same wire layout as ReconnectReq (sid 1, interconnectBzType 2); which type is meant can only
     * be told from outside the bytes.
     */
    public static final class GetApplyConnectListReq extends MessageNano {
        private static volatile GetApplyConnectListReq[] _emptyArray;
        public int interconnectBzType;
        public String sid;

        /**
         * An empty nested interface; it adds nothing to encoding or parsing.
         */
        public interface Type {}

        public static GetApplyConnectListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetApplyConnectListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetApplyConnectListReq() {
            clear();
        }

        public GetApplyConnectListReq clear() {
            this.sid = "";
            this.interconnectBzType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.interconnectBzType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }
            return size;
        }

        public GetApplyConnectListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.interconnectBzType = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetApplyConnectListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetApplyConnectListReq(), data);
        }

        public static GetApplyConnectListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetApplyConnectListReq().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: baseResp 1, applyInfoList 2 (repeated ApplyInfo). An empty list writes
     * nothing, so a reader cannot tell an empty list from one that was never set.
     */
    public static final class GetApplyConnectListResp extends MessageNano {
        private static volatile GetApplyConnectListResp[] _emptyArray;
        public ApplyInfo[] applyInfoList;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static GetApplyConnectListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetApplyConnectListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetApplyConnectListResp() {
            clear();
        }

        public GetApplyConnectListResp clear() {
            this.baseResp = null;
            this.applyInfoList = ApplyInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.applyInfoList != null && this.applyInfoList.length > 0) {
                for (int i = 0; i < this.applyInfoList.length; i++) {
                    ApplyInfo element = this.applyInfoList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.applyInfoList != null && this.applyInfoList.length > 0) {
                for (int i = 0; i < this.applyInfoList.length; i++) {
                    ApplyInfo element = this.applyInfoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public GetApplyConnectListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Tag 18 is field 2, length-delimited; consecutive tag-18 records are counted
                    // together and appended after any elements already present.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int length = this.applyInfoList == null ? 0 : this.applyInfoList.length;
                    ApplyInfo[] newArray = new ApplyInfo[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.applyInfoList, 0, newArray, 0, length);
                    }
                    for (; length < newArray.length - 1; length++) {
                        newArray[length] = new ApplyInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                    }
                    newArray[length] = new ApplyInfo();
                    input.readMessage(newArray[length]);
                    this.applyInfoList = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetApplyConnectListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetApplyConnectListResp(), data);
        }

        public static GetApplyConnectListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetApplyConnectListResp().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: user 1, extend 2. It is the element type of applyInfoList in three messages
     * below.
     */
    public static final class ApplyInfo extends MessageNano {
        private static volatile ApplyInfo[] _emptyArray;
        public String extend;
        public Lpfm2ClientUser.UserInfo user;

        public static ApplyInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplyInfo() {
            clear();
        }

        public ApplyInfo clear() {
            this.user = null;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (!this.extend.equals("")) {
                output.writeString(2, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.extend.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.extend);
        }

        public ApplyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.user == null) {
                        this.user = new Lpfm2ClientUser.UserInfo();
                    }
                    input.readMessage(this.user);
                } else if (tag == 18) {
                    this.extend = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ApplyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApplyInfo(), data);
        }

        public static ApplyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplyInfo().mergeFrom(input);
        }
    }

    /**
     * Shares field 1 (baseResp) and field 2 (applyInfoList) with GetApplyConnectListResp and adds
     * extend as field 3, so bytes from that response parse here with extend left as "".
     */
    public static final class ApplyInterconnectResp extends MessageNano {
        private static volatile ApplyInterconnectResp[] _emptyArray;
        public ApplyInfo[] applyInfoList;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;

        public static ApplyInterconnectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyInterconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplyInterconnectResp() {
            clear();
        }

        public ApplyInterconnectResp clear() {
            this.baseResp = null;
            this.applyInfoList = ApplyInfo.emptyArray();
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.applyInfoList != null && this.applyInfoList.length > 0) {
                for (int i = 0; i < this.applyInfoList.length; i++) {
                    ApplyInfo element = this.applyInfoList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.applyInfoList != null && this.applyInfoList.length > 0) {
                for (int i = 0; i < this.applyInfoList.length; i++) {
                    ApplyInfo element = this.applyInfoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.extend.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.extend);
        }

        public ApplyInterconnectResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Batched append for applyInfoList, identical in shape to
                    // GetApplyConnectListResp; only the target array and the surrounding tags
                    // differ.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int length = this.applyInfoList == null ? 0 : this.applyInfoList.length;
                    ApplyInfo[] newArray = new ApplyInfo[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.applyInfoList, 0, newArray, 0, length);
                    }
                    for (; length < newArray.length - 1; length++) {
                        newArray[length] = new ApplyInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                    }
                    newArray[length] = new ApplyInfo();
                    input.readMessage(newArray[length]);
                    this.applyInfoList = newArray;
                } else if (tag == 26) {
                    this.extend = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ApplyInterconnectResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApplyInterconnectResp(), data);
        }

        public static ApplyInterconnectResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplyInterconnectResp().mergeFrom(input);
        }
    }

    /**
     * Wire numbers: sid 1, appliedUid 2, interconnectBzType 3, opType 4, extend 5.
     */
    public static final class ApplyInterconnectReq extends MessageNano {
        private static volatile ApplyInterconnectReq[] _emptyArray;
        public long appliedUid;
        public String extend;
        public int interconnectBzType;
        public int opType;
        public String sid;

        public static ApplyInterconnectReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyInterconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplyInterconnectReq() {
            clear();
        }

        public ApplyInterconnectReq clear() {
            this.sid = "";
            this.appliedUid = 0;
            this.interconnectBzType = 0;
            this.opType = 0;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (this.appliedUid != 0) {
                output.writeInt64(2, this.appliedUid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            if (this.opType != 0) {
                output.writeInt32(4, this.opType);
            }
            if (!this.extend.equals("")) {
                output.writeString(5, this.extend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (this.appliedUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.appliedUid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            if (this.opType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.opType);
            }
            if (this.extend.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(5, this.extend);
        }

        public ApplyInterconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 16) {
                    this.appliedUid = input.readInt64();
                } else if (tag == 24) {
                    this.interconnectBzType = input.readInt32();
                } else if (tag == 32) {
                    // opType accepts only 0 or 1; for example a wire value of 2 is consumed and
                    // leaves opType unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.opType = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 42) {
                    this.extend = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ApplyInterconnectReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApplyInterconnectReq(), data);
        }

        public static ApplyInterconnectReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplyInterconnectReq().mergeFrom(input);
        }
    }

    /**
     * Carries only applyInfoList as field 1. An empty array encodes to zero bytes, which decodes
     * back to the shared empty array.
     */
    public static final class ApplyInterconnectUpdateUnicast extends MessageNano {
        private static volatile ApplyInterconnectUpdateUnicast[] _emptyArray;
        public ApplyInfo[] applyInfoList;

        public static ApplyInterconnectUpdateUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyInterconnectUpdateUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplyInterconnectUpdateUnicast() {
            clear();
        }

        public ApplyInterconnectUpdateUnicast clear() {
            this.applyInfoList = ApplyInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.applyInfoList != null && this.applyInfoList.length > 0) {
                for (int i = 0; i < this.applyInfoList.length; i++) {
                    ApplyInfo element = this.applyInfoList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.applyInfoList != null && this.applyInfoList.length > 0) {
                for (int i = 0; i < this.applyInfoList.length; i++) {
                    ApplyInfo element = this.applyInfoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public ApplyInterconnectUpdateUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Tag 10 here is field 1 of a repeated message; the count covers consecutive
                    // tag-10 records only, so one interrupted by another field is appended in a
                    // second batch.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int length = this.applyInfoList == null ? 0 : this.applyInfoList.length;
                    ApplyInfo[] newArray = new ApplyInfo[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.applyInfoList, 0, newArray, 0, length);
                    }
                    for (; length < newArray.length - 1; length++) {
                        newArray[length] = new ApplyInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                    }
                    newArray[length] = new ApplyInfo();
                    input.readMessage(newArray[length]);
                    this.applyInfoList = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ApplyInterconnectUpdateUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApplyInterconnectUpdateUnicast(), data);
        }

        public static ApplyInterconnectUpdateUnicast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplyInterconnectUpdateUnicast().mergeFrom(input);
        }
    }

    /**
     * These package-private interfaces declare no constants and no methods; nothing in them limits
     * the int fields. The accepted values live only in the switch statements inside each
     * mergeFrom.
     */
    interface ApplyConnectRetCode {}

    interface ApplyOpType {}

    interface ReconnectRetCode {}

    interface InterconnectHeartbeatRetCode {}

    interface LiveInterconnectEndType {}

    interface CloseLiveInterconnectRetCode {}

    interface RefuseType {}

    interface ReplyInviteRetCode {}

    interface CancelType {}

    interface InviteRetCode {}

    interface InviteType {}
}
