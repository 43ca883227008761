package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

public interface Lpfm2ClientChannel {

    final class GetChannelListReq extends f {
        private static volatile GetChannelListReq[] _emptyArray;
        public String[] sid;

        public static GetChannelListReq[] emptyArray() {
            // Double-checked lazy creation. The field is volatile, so a thread that sees it
            // non-null also sees the finished array. All callers share the one zero-length
            // instance.
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelListReq() {
            // The constructor goes through clear(), so a new message and a cleared one start from
            // the same defaults.
            clear();
        }

        public GetChannelListReq clear() {
            this.sid = i.f;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // fields were reset.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null array and null elements are both skipped, so neither fails the write. Only
            // non-null entries reach the output.
            if (this.sid != null && this.sid.length > 0) {
                for (String element : this.sid) {
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sid != null && this.sid.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (String element : this.sid) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.b(element);
                    }
                }
                // Each non-null sid adds one key byte, because tag 10 fits in a single varint
                // byte. Null elements are skipped exactly as in writeTo, so this size matches the
                // bytes written. Example: three non-null sids add 3 key bytes plus their own
                // encoded sizes.
                return size + dataSize + (dataCount * 1);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.f
        public GetChannelListReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                // A tag of 0 ends the merge and returns the message as built so far.
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10.
                if (tag != 10) {
                    if (!i.a(input, tag)) {
                        return this;
                    }
                } else {
                    int arrayLength = i.b(input, 10);
                    int i = this.sid == null ? 0 : this.sid.length;
                    String[] newArray = new String[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.sid, 0, newArray, 0, i);
                    }
                    // Same pattern for sid: the last element skips the trailing tag read because
                    // the outer loop performs it. New entries are appended after any sid values
                    // already held.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.k();
                        input.a();
                        i++;
                    }
                    newArray[i] = input.k();
                    this.sid = newArray;
                }
            }
        }

        public static GetChannelListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses into a fresh instance, so nothing carries over from an earlier message.
            return (GetChannelListReq) f.mergeFrom(new GetChannelListReq(), data);
        }

        public static GetChannelListReq parseFrom(a input) throws IOException {
            return new GetChannelListReq().mergeFrom(input);
        }
    }

    final class GetChannelListResp extends f {
        private static volatile GetChannelListResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo[] channelInfo;

        public static GetChannelListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelListResp() {
            clear();
        }

        public GetChannelListResp clear() {
            this.baseResp = null;
            // channelInfo starts as the shared empty array, not null. baseResp starts null and is
            // written only once set.
            this.channelInfo = ChannelInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (this.channelInfo != null && this.channelInfo.length > 0) {
                for (ChannelInfo element : this.channelInfo) {
                    if (element != null) {
                        output.b(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            if (this.channelInfo != null && this.channelInfo.length > 0) {
                for (ChannelInfo element : this.channelInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.d(2, element);
                    }
                }
                return size;
            }
            return size;
        }

        @Override // com.google.protobuf.nano.f
        public GetChannelListResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    // Tag 18 is field 2 with wire type 2 ((2 << 3) | 2). Each occurrence adds
                    // ChannelInfo entries to those already held.
                    if (tag != 18) {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                    } else {
                        int arrayLength = i.b(input, 18);
                        int i = this.channelInfo == null ? 0 : this.channelInfo.length;
                        ChannelInfo[] newArray = new ChannelInfo[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.channelInfo, 0, newArray, 0, i);
                        }
                        // Each entry except the last is followed by a tag read. The last is left
                        // for the outer loop. New ChannelInfo entries are appended after existing
                        // ones, never replacing them.
                        while (i < newArray.length - 1) {
                            newArray[i] = new ChannelInfo();
                            input.a(newArray[i]);
                            input.a();
                            i++;
                        }
                        newArray[i] = new ChannelInfo();
                        input.a(newArray[i]);
                        this.channelInfo = newArray;
                    }
                } else {
                    // baseResp is merged into the existing instance when one is present. A
                    // repeated field 1 therefore combines with earlier data instead of replacing
                    // it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                }
            }
        }

        public static GetChannelListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetChannelListResp) f.mergeFrom(new GetChannelListResp(), data);
        }

        public static GetChannelListResp parseFrom(a input) throws IOException {
            return new GetChannelListResp().mergeFrom(input);
        }
    }

    final class GetChannelReq extends f {
        private static volatile GetChannelReq[] _emptyArray;
        public String sid;

        public static GetChannelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelReq() {
            clear();
        }

        public GetChannelReq clear() {
            this.sid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sid must not be null here. clear() starts it at "". An empty sid is not written, so
            // on the wire it looks the same as an unset one.
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return !this.sid.equals("") ? size + CodedOutputByteBufferNano.b(1, this.sid) : size;
        }

        @Override // com.google.protobuf.nano.f
        public GetChannelReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!i.a(input, tag)) {
                        return this;
                    }
                } else {
                    // A later tag 10 overwrites sid, so the last value on the wire wins.
                    this.sid = input.k();
                }
            }
        }

        public static GetChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetChannelReq) f.mergeFrom(new GetChannelReq(), data);
        }

        public static GetChannelReq parseFrom(a input) throws IOException {
            return new GetChannelReq().mergeFrom(input);
        }
    }

    final class GetChannelResp extends f {
        private static volatile GetChannelResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo channelInfo;

        public static GetChannelResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChannelResp() {
            clear();
        }

        public GetChannelResp clear() {
            this.baseResp = null;
            // Both nested messages reset to null, so neither is written until assigned again.
            this.channelInfo = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (this.channelInfo != null) {
                output.b(2, this.channelInfo);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(1, this.baseResp);
            }
            return this.channelInfo != null ? size + CodedOutputByteBufferNano.d(2, this.channelInfo) : size;
        }

        @Override // com.google.protobuf.nano.f
        public GetChannelResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                    } else {
                        // channelInfo follows the same merge-into-existing rule. Only the first
                        // occurrence allocates.
                        if (this.channelInfo == null) {
                            this.channelInfo = new ChannelInfo();
                        }
                        input.a(this.channelInfo);
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                }
            }
        }

        public static GetChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetChannelResp) f.mergeFrom(new GetChannelResp(), data);
        }

        public static GetChannelResp parseFrom(a input) throws IOException {
            return new GetChannelResp().mergeFrom(input);
        }
    }

    final class GetUserCurrentChannelReq extends f {
        private static volatile GetUserCurrentChannelReq[] _emptyArray;

        public static GetUserCurrentChannelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserCurrentChannelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserCurrentChannelReq() {
            clear();
        }

        public GetUserCurrentChannelReq clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.f
        public GetUserCurrentChannelReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                // This message declares no fields. Every nonzero tag goes to i.a, and merging
                // stops early when that call returns false.
                if (!i.a(input, tag)) {
                    return this;
                }
            }
        }

        public static GetUserCurrentChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetUserCurrentChannelReq) f.mergeFrom(new GetUserCurrentChannelReq(), data);
        }

        public static GetUserCurrentChannelReq parseFrom(a input) throws IOException {
            return new GetUserCurrentChannelReq().mergeFrom(input);
        }
    }

    final class CancelKickUserReq extends f {
        private static volatile CancelKickUserReq[] _emptyArray;
        public String reason;
        public String sid;
        public long[] uid;

        public static CancelKickUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelKickUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelKickUserReq() {
            clear();
        }

        public CancelKickUserReq clear() {
            // Strings start as "" rather than null, because writeTo and computeSerializedSize call
            // equals on them without a null check.
            this.sid = "";
            this.uid = i.b;
            this.reason = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                // Every uid is written, zeros included. Unlike the single scalar fields, a
                // repeated element is never dropped for holding a default value.
                for (long element : this.uid) {
                    output.b(2, element);
                }
            }
            if (!this.reason.equals("")) {
                output.a(3, this.reason);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.g(element);
                }
                // One key byte per uid, since tag 16 is below 128. writeTo emits every element
                // under its own tag rather than packed.
                size = size + dataSize + (this.uid.length * 1);
            }
            return !this.reason.equals("") ? size + CodedOutputByteBufferNano.b(3, this.reason) : size;
        }

        @Override // com.google.protobuf.nano.f
        public CancelKickUserReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                // Tags handled here: 10 sid, 16 a single uid, 18 packed uids, 26 reason ((3 << 3)
                // | 2).
                if (tag != 10) {
                    if (tag == 16) {
                        int arrayLength = i.b(input, 16);
                        int i = this.uid == null ? 0 : this.uid.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a tag read, the same call
                        // that fetches tag at the loop head. The last element is read without one,
                        // so the outer loop picks up the next field's tag. Repeated tags append to
                        // the existing uid array, so merging concatenates lists. Example: 2
                        // existing uids plus arrayLength 3 gives a 5-slot array with the old
                        // values in slots 0 and 1.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.f();
                            input.a();
                            i++;
                        }
                        newArray[i] = input.f();
                        this.uid = newArray;
                    } else if (tag == 18) {
                        // Tag 18 is field 2 with wire type 2, the packed form of uid. It is
                        // accepted alongside the unpacked tag 16, although writeTo only ever emits
                        // tag 16. The payload is walked twice: first to count the values, then
                        // again from pos to fill an array sized to the existing entries plus
                        // dataCount.
                        int length = input.d(input.s());
                        int dataCount = 0;
                        int pos = input.y();
                        while (input.w() > 0) {
                            input.f();
                            dataCount++;
                        }
                        // Rewinding to pos is required. Without it, the second pass would start
                        // after the values it is meant to read.
                        input.f(pos);
                        int i3 = this.uid == null ? 0 : this.uid.length;
                        long[] newArray2 = new long[(i3 + dataCount)];
                        if (i3 != 0) {
                            System.arraycopy(this.uid, 0, newArray2, 0, i3);
                        }
                        // Packed values carry no tag of their own. Unlike the tag-16 branch, this
                        // loop therefore fills every slot with no tag read between values.
                        while (i3 < newArray2.length) {
                            newArray2[i3] = input.f();
                            i3++;
                        }
                        this.uid = newArray2;
                        input.e(length);
                    } else if (tag != 26) {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                    } else {
                        this.reason = input.k();
                    }
                } else {
                    this.sid = input.k();
                }
            }
        }

        public static CancelKickUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CancelKickUserReq) f.mergeFrom(new CancelKickUserReq(), data);
        }

        public static CancelKickUserReq parseFrom(a input) throws IOException {
            return new CancelKickUserReq().mergeFrom(input);
        }
    }

    final class CancelKickUserResp extends f {
        private static volatile CancelKickUserResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;

        public static CancelKickUserResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelKickUserResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelKickUserResp() {
            clear();
        }

        public CancelKickUserResp clear() {
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return this.baseResp != null ? size + CodedOutputByteBufferNano.d(1, this.baseResp) : size;
        }

        @Override // com.google.protobuf.nano.f
        public CancelKickUserResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!i.a(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                }
            }
        }

        public static CancelKickUserResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CancelKickUserResp) f.mergeFrom(new CancelKickUserResp(), data);
        }

        public static CancelKickUserResp parseFrom(a input) throws IOException {
            return new CancelKickUserResp().mergeFrom(input);
        }
    }

    final class UserKickedBroadcast extends f {
        private static volatile UserKickedBroadcast[] _emptyArray;
        public boolean allUserKicked;
        public String extend;
        public int kickOutType;
        public Lpfm2ClientAudit.PunishNotice punishNotice;
        public String reason;
        public String sid;
        public long timestamp;
        public long[] uid;

        public static UserKickedBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserKickedBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserKickedBroadcast() {
            clear();
        }

        public UserKickedBroadcast clear() {
            this.sid = "";
            this.uid = i.b;
            this.allUserKicked = false;
            this.extend = "";
            this.kickOutType = 0;
            this.punishNotice = null;
            this.reason = "";
            // writeTo skips timestamp 0, kickOutType 0, allUserKicked false and empty strings. On
            // the wire these defaults cannot be told apart from unset fields.
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.f
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                for (long element : this.uid) {
                    output.b(2, element);
                }
            }
            if (this.allUserKicked) {
                output.a(3, this.allUserKicked);
            }
            if (!this.extend.equals("")) {
                output.a(4, this.extend);
            }
            if (this.kickOutType != 0) {
                output.a(5, this.kickOutType);
            }
            if (this.punishNotice != null) {
                output.b(6, this.punishNotice);
            }
            if (!this.reason.equals("")) {
                output.a(7, this.reason);
            }
            if (this.timestamp != 0) {
                output.b(8, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.f
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (long element : this.uid) {
                    dataSize += CodedOutputByteBufferNano.g(element);
                }
                // One key byte per uid, matching the unpacked tag-16 form that writeTo emits for
                // every element.
                size = size + dataSize + (this.uid.length * 1);
            }
            if (this.allUserKicked) {
                size += CodedOutputByteBufferNano.b(3, this.allUserKicked);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.b(4, this.extend);
            }
            if (this.kickOutType != 0) {
                size += CodedOutputByteBufferNano.g(5, this.kickOutType);
            }
            if (this.punishNotice != null) {
                size += CodedOutputByteBufferNano.d(6, this.punishNotice);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.b(7, this.reason);
            }
            // This must skip exactly the same default values as writeTo. A field counted here but
            // not written, or written but not counted, leaves the cached size wrong.
            return this.timestamp != 0 ? size + CodedOutputByteBufferNano.g(8, this.timestamp) : size;
        }

        @Override // com.google.protobuf.nano.f
        public UserKickedBroadcast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                // Tags in this chain, by field: 10 sid, 16 and 18 uid (unpacked and packed), 24
                // allUserKicked, 34 extend, 40 kickOutType, 50 punishNotice, 58 reason, 64
                // timestamp. Each tag is (field << 3) | wire type, e.g. 64 = (8 << 3) | 0.
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag == 18) {
                            int length = input.d(input.s());
                            int dataCount = 0;
                            int pos = input.y();
                            while (input.w() > 0) {
                                input.f();
                                dataCount++;
                            }
                            input.f(pos);
                            int i = this.uid == null ? 0 : this.uid.length;
                            long[] newArray = new long[(i + dataCount)];
                            if (i != 0) {
                                System.arraycopy(this.uid, 0, newArray, 0, i);
                            }
                            while (i < newArray.length) {
                                newArray[i] = input.f();
                                i++;
                            }
                            this.uid = newArray;
                            input.e(length);
                        } else if (tag != 24) {
                            if (tag != 34) {
                                if (tag != 40) {
                                    if (tag != 50) {
                                        if (tag != 58) {
                                            if (tag == 64) {
                                                this.timestamp = input.f();
                                            } else if (!i.a(input, tag)) {
                                                return this;
                                            }
                                        } else {
                                            this.reason = input.k();
                                        }
                                    } else {
                                        // punishNotice is merged into any instance already
                                        // present, not replaced. Only the first occurrence
                                        // allocates.
                                        if (this.punishNotice == null) {
                                            this.punishNotice = new Lpfm2ClientAudit.PunishNotice();
                                        }
                                        input.a(this.punishNotice);
                                    }
                                } else {
                                    // kickOutType only takes 0 through 6. Any other value read
                                    // here is dropped and the field keeps what it held before,
                                    // because the switch has no default and the loop continues
                                    // either way.
                                    int value = input.g();
                                    switch (value) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                            this.kickOutType = value;
                                            continue;
                                    }
                                }
                            } else {
                                this.extend = input.k();
                            }
                        } else {
                            this.allUserKicked = input.j();
                        }
                    } else {
                        int arrayLength = i.b(input, 16);
                        int i2 = this.uid == null ? 0 : this.uid.length;
                        long[] newArray2 = new long[(i2 + arrayLength)];
                        if (i2 != 0) {
                            System.arraycopy(this.uid, 0, newArray2, 0, i2);
                        }
                        // Same unpacked pattern as in CancelKickUserReq: one tag read between
                        // values, none after the last, and entries appended to the existing uid
                        // array.
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.f();
                            input.a();
                            i2++;
                        }
                        newArray2[i2] = input.f();
                        this.uid = newArray2;
                    }
                } else {
                    this.sid = input.k();
                }
            }
        }

        public static UserKickedBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UserKickedBroadcast) f.mergeFrom(new UserKickedBroadcast(), data);
        }

        public static UserKickedBroadcast parseFrom(a input) throws IOException {
            return new UserKickedBroadcast().mergeFrom(input);
        }
    }
}
