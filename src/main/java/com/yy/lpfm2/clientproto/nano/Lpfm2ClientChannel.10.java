package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

/**
 * Message classes for the channel text requests, responses and broadcasts. In each class, writeTo,
 * computeSerializedSize and the tag cases in mergeFrom must agree on every field number and type.
 */
public interface Lpfm2ClientChannel {
    /**
     * Carries only baseResp, as field 1. A null baseResp means the field is absent on the wire.
     */
    public static final class EnableGuestTextResp extends f {

        private static volatile EnableGuestTextResp[] _emptyArray;
        // 基本返回
        public Lpfm2ClientBase.BaseResp baseResp = null;

        /**
         * Lazily builds one shared zero-length array. The volatile field and the second null check
         * under the lock keep two threads from each publishing their own instance.
         */
        public static EnableGuestTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableGuestTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableGuestTextResp() {
            // Building through clear() keeps the defaults in one place, so a new message and a
            // cleared one always start out identical.
            clear();
        }

        public EnableGuestTextResp clear() {
            baseResp = null;
            // Resetting cachedSize drops any size computed from the old field values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a null baseResp is skipped. An empty but non-null one still produces a field-1
            // entry.
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This condition must stay identical to the one in writeTo, or the computed size will
            // disagree with the bytes actually written.
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .d(1, this.baseResp);
            }
            return size;
        }

        @Override
        public EnableGuestTextResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // Protobuf never uses tag 0, so it ends the loop and the message is returned
                    // with whatever was read.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (1 × 8 + 2 = 10), the length-delimited
                    // form used for a nested message.
                    case 10:
                        // An existing baseResp is reused, so a second field-1 entry merges into it
                        // rather than replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    default:
                        // When this call returns false, parsing stops early and keeps the fields
                        // read so far. Otherwise the loop moves on to the next tag.
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Always parses into a fresh instance, so no earlier field values leak into the result.
         */
        public static EnableGuestTextResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new EnableGuestTextResp(), data);
        }

        /**
         * Reads from an already open input until the loop in mergeFrom ends.
         */
        public static EnableGuestTextResp parseFrom(a input) throws IOException {
            return new EnableGuestTextResp().mergeFrom(input);
        }
    }

    /**
     * Request with sid as field 1 and reason as field 2, both strings.
     */
    public static final class EnableGuestTextReq extends f {

        private static volatile EnableGuestTextReq[] _emptyArray;
        public String sid = "";
        public String reason = "";

        public static EnableGuestTextReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableGuestTextReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableGuestTextReq() {
            clear();
        }

        /**
         * sid and reason must never be null. writeTo and computeSerializedSize call equals on them
         * and would throw.
         */
        public EnableGuestTextReq clear() {
            sid = "";
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string is the default and is never written, so a receiver cannot tell ""
            // from an absent field.
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (!this.reason.equals("")) {
                output.a(2, this.reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.b(
                        2, this.reason);
            }
            return size;
        }

        /**
         * Merging into an existing object keeps any field the input does not carry. Call clear()
         * first for a clean parse.
         */
        @Override
        public EnableGuestTextReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // If field 1 appears twice, the last value read wins.
                    case 10:
                        this.sid = input.k();
                        break;
                    // Tag 18 is field 2 with wire type 2 (2 × 8 + 2 = 18).
                    case 18:
                        this.reason = input.k();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnableGuestTextReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new EnableGuestTextReq(), data);
        }

        public static EnableGuestTextReq parseFrom(a input) throws IOException {
            return new EnableGuestTextReq().mergeFrom(input);
        }
    }

    /**
     * Request with sid as its only field, field 1. An empty sid sends an empty message.
     */
    public static final class IsChannelTextDisabledReq extends f {

        private static volatile IsChannelTextDisabledReq[] _emptyArray;
        // 频道名称
        public String sid = "";

        public static IsChannelTextDisabledReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsChannelTextDisabledReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsChannelTextDisabledReq() {
            clear();
        }

        public IsChannelTextDisabledReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null sid would throw here. Empty is the only value that is left out.
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            return size;
        }

        @Override
        public IsChannelTextDisabledReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.k();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static IsChannelTextDisabledReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new IsChannelTextDisabledReq(), data);
        }

        public static IsChannelTextDisabledReq parseFrom(a input) throws IOException {
            return new IsChannelTextDisabledReq().mergeFrom(input);
        }
    }

    /**
     * Response with baseResp as field 1 and isDisabled as field 2.
     */
    public static final class IsChannelTextDisabledResp extends f {

        private static volatile IsChannelTextDisabledResp[] _emptyArray;
        // 基本返回
        public Lpfm2ClientBase.BaseResp baseResp = null;
        // 是否关闭了公屏
        public boolean isDisabled = false;

        public static IsChannelTextDisabledResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsChannelTextDisabledResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsChannelTextDisabledResp() {
            clear();
        }

        public IsChannelTextDisabledResp clear() {
            baseResp = null;
            isDisabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            // false is the default and is not written, so a false isDisabled and a missing field
            // read back the same.
            if (this.isDisabled != false) {
                output.a(2, this.isDisabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .d(1, this.baseResp);
            }
            // Must match the check in writeTo, so that a false value adds nothing to the size.
            if (this.isDisabled != false) {
                size += CodedOutputByteBufferNano
                        .b(2, this.isDisabled);
            }
            return size;
        }

        @Override
        public IsChannelTextDisabledResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reuses an existing baseResp so that repeated field-1 entries merge
                        // together.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    // Tag 16 is field 2 with wire type 0 (2 × 8 + 0 = 16), the varint form used
                    // for a boolean.
                    case 16:
                        this.isDisabled = input.j();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static IsChannelTextDisabledResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new IsChannelTextDisabledResp(), data);
        }

        public static IsChannelTextDisabledResp parseFrom(a input) throws IOException {
            return new IsChannelTextDisabledResp().mergeFrom(input);
        }
    }

    /**
     * Request with the same layout as EnableGuestTextReq: sid at field 1 and reason at field 2.
     */
    public static final class EnableChannelTextReq extends f {

        private static volatile EnableChannelTextReq[] _emptyArray;
        // 频道名称
        public String sid = "";
        // 打开原因
        public String reason = "";

        public static EnableChannelTextReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableChannelTextReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableChannelTextReq() {
            clear();
        }

        /**
         * Both strings go back to "", which writeTo treats as unset.
         */
        public EnableChannelTextReq clear() {
            sid = "";
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (!this.reason.equals("")) {
                output.a(2, this.reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.b(
                        2, this.reason);
            }
            return size;
        }

        /**
         * Fields that are absent from the input keep their current values. A fresh instance from
         * parseFrom starts with both empty.
         */
        @Override
        public EnableChannelTextReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.k();
                        break;
                    case 18:
                        this.reason = input.k();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnableChannelTextReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new EnableChannelTextReq(), data);
        }

        public static EnableChannelTextReq parseFrom(a input) throws IOException {
            return new EnableChannelTextReq().mergeFrom(input);
        }
    }

    /**
     * Response carrying only baseResp, as field 1.
     */
    public static final class EnableChannelTextResp extends f {

        private static volatile EnableChannelTextResp[] _emptyArray;
        // 基本返回
        public Lpfm2ClientBase.BaseResp baseResp = null;

        public static EnableChannelTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableChannelTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableChannelTextResp() {
            clear();
        }

        public EnableChannelTextResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .d(1, this.baseResp);
            }
            return size;
        }

        @Override
        public EnableChannelTextResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A repeated field 1 merges into the same baseResp object.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnableChannelTextResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new EnableChannelTextResp(), data);
        }

        public static EnableChannelTextResp parseFrom(a input) throws IOException {
            return new EnableChannelTextResp().mergeFrom(input);
        }
    }

    /**
     * Request with sid at field 1 and reason at field 2. Empty values are not sent.
     */
    public static final class DisableGuestTextReq extends f {

        private static volatile DisableGuestTextReq[] _emptyArray;
        // 频道名称
        public String sid = "";
        // 关闭原因
        public String reason = "";

        public static DisableGuestTextReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableGuestTextReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableGuestTextReq() {
            clear();
        }

        /**
         * Resets both strings to "", which keeps them non-null as writeTo requires.
         */
        public DisableGuestTextReq clear() {
            sid = "";
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (!this.reason.equals("")) {
                output.a(2, this.reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.b(
                        2, this.reason);
            }
            return size;
        }

        @Override
        public DisableGuestTextReq mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.k();
                        break;
                    // Tag 18 is field 2, length-delimited (2 × 8 + 2 = 18).
                    case 18:
                        this.reason = input.k();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DisableGuestTextReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DisableGuestTextReq(), data);
        }

        public static DisableGuestTextReq parseFrom(a input) throws IOException {
            return new DisableGuestTextReq().mergeFrom(input);
        }
    }

    /**
     * Response carrying only baseResp, as field 1.
     */
    public static final class DisableGuestTextResp extends f {

        private static volatile DisableGuestTextResp[] _emptyArray;
        // 基本返回
        public Lpfm2ClientBase.BaseResp baseResp = null;

        public static DisableGuestTextResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableGuestTextResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableGuestTextResp() {
            clear();
        }

        public DisableGuestTextResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .d(1, this.baseResp);
            }
            return size;
        }

        @Override
        public DisableGuestTextResp mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reusing the existing object gives merge semantics for repeated field-1
                        // entries.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(this.baseResp);
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DisableGuestTextResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DisableGuestTextResp(), data);
        }

        public static DisableGuestTextResp parseFrom(a input) throws IOException {
            return new DisableGuestTextResp().mergeFrom(input);
        }
    }

    /**
     * Broadcast with strings at fields 1 and 3 and longs at fields 2 and 4.
     */
    public static final class DisableGuestTextBroadcast extends f {

        private static volatile DisableGuestTextBroadcast[] _emptyArray;
        // 频道ID
        public String sid = "";
        // 操作者
        public long operatorUid = 0L;
        // 原因
        public String reason = "";
        // 关闭时间
        public long timestamp = 0L;

        public static DisableGuestTextBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisableGuestTextBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisableGuestTextBroadcast() {
            clear();
        }

        /**
         * All four fields return to their unset defaults: "" for strings and 0 for longs.
         */
        public DisableGuestTextBroadcast clear() {
            sid = "";
            operatorUid = 0L;
            reason = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            // A zero operatorUid or timestamp is not written, so the receiver cannot tell zero
            // from an unset value.
            if (this.operatorUid != 0L) {
                output.b(2, this.operatorUid);
            }
            if (!this.reason.equals("")) {
                output.a(3, this.reason);
            }
            if (this.timestamp != 0L) {
                output.b(4, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            // Each size term must use the same condition as its write in writeTo, field by field.
            if (this.operatorUid != 0L) {
                size += CodedOutputByteBufferNano
                        .g(2, this.operatorUid);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.b(
                        3, this.reason);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .g(4, this.timestamp);
            }
            return size;
        }

        @Override
        public DisableGuestTextBroadcast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.k();
                        break;
                    // Tag 16 is field 2 as a varint (2 × 8 + 0 = 16). Tag 26 is field 3,
                    // length-delimited (3 × 8 + 2 = 26). Tag 32 is field 4 as a varint (4 × 8 + 0
                    // = 32).
                    case 16:
                        // operatorUid and timestamp are read the same way, so they share one
                        // encoding.
                        this.operatorUid = input.f();
                        break;
                    case 26:
                        this.reason = input.k();
                        break;
                    case 32:
                        this.timestamp = input.f();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DisableGuestTextBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new DisableGuestTextBroadcast(), data);
        }

        public static DisableGuestTextBroadcast parseFrom(a input) throws IOException {
            return new DisableGuestTextBroadcast().mergeFrom(input);
        }
    }

    /**
     * Broadcast with the same layout as DisableGuestTextBroadcast, but with extend at field 3
     * where that class has reason.
     */
    public static final class EnableChannelTextBroadcast extends f {

        private static volatile EnableChannelTextBroadcast[] _emptyArray;
        // 频道ID
        public String sid = "";
        // 操作者
        public long operatorUid = 0L;
        // 扩展字段
        public String extend = "";
        // 时间
        public long timestamp = 0L;

        public static EnableChannelTextBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnableChannelTextBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnableChannelTextBroadcast() {
            clear();
        }

        /**
         * extend must stay non-null, like sid, because writeTo calls equals on it.
         */
        public EnableChannelTextBroadcast clear() {
            sid = "";
            operatorUid = 0L;
            extend = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            if (this.operatorUid != 0L) {
                output.b(2, this.operatorUid);
            }
            // An empty extend is treated as unset and is not sent.
            if (!this.extend.equals("")) {
                output.a(3, this.extend);
            }
            if (this.timestamp != 0L) {
                output.b(4, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.b(1, this.sid);
            }
            if (this.operatorUid != 0L) {
                size += CodedOutputByteBufferNano
                        .g(2, this.operatorUid);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.b(
                        3, this.extend);
            }
            // Skipping a zero timestamp keeps this term in step with the write above.
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .g(4, this.timestamp);
            }
            return size;
        }

        @Override
        public EnableChannelTextBroadcast mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.k();
                        break;
                    case 16:
                        this.operatorUid = input.f();
                        break;
                    // Tag 26 is field 3, length-delimited. A repeated entry overwrites the earlier
                    // value.
                    case 26:
                        this.extend = input.k();
                        break;
                    case 32:
                        this.timestamp = input.f();
                        break;
                    default:
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnableChannelTextBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return f.mergeFrom(new EnableChannelTextBroadcast(), data);
        }

        public static EnableChannelTextBroadcast parseFrom(a input) throws IOException {
            return new EnableChannelTextBroadcast().mergeFrom(input);
        }
    }

}
