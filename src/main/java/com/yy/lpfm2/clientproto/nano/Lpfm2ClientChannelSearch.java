/*
 * Message classes for a search of online users: a request carries a sid, search words, a page and
 * a page size, and a response carries a BaseResp plus a repeated list of OnlineUserInfo entries.
 * Each class follows the same cycle. clear() sets the defaults. writeTo and computeSerializedSize
 * skip the same default-valued fields, so the byte count always matches what is written. mergeFrom
 * reads tags until it reaches end of input or an unknown field that WireFormatNano declines to
 * skip. The response embeds OnlineUserInfo through length-delimited field 2, and the static
 * parseFrom helpers wrap construction plus mergeFrom.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientChannelSearch {

    final class SearchOnlineUserInfosReq extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray(); volatile so the double-checked
         * initialisation below publishes a fully built array to other threads.
         */
        private static volatile SearchOnlineUserInfosReq[] _emptyArray;

        public String sid;
        public String searchWords;
        public int page;
        public int pageSize;

        /**
         * The first check avoids taking the lock once the array exists; the second check inside
         * the lock stops two racing threads from each creating one.
         */
        public static SearchOnlineUserInfosReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchOnlineUserInfosReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchOnlineUserInfosReq() {
            clear();
        }

        /**
         * Resets every field to its wire default and marks cachedSize as unknown (-1), so a reused
         * instance does not report a stale size; returns this for chaining.
         */
        public SearchOnlineUserInfosReq clear() {
            sid = "";
            searchWords = "";
            page = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Strings equal to "" and zero numbers are not written at all, so a reader sees them
            // as absent and gets the defaults from clear().
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.searchWords.equals("")) {
                output.writeString(2, this.searchWords);
            }
            // A negative page would still be written, and as an int32 varint it takes ten bytes on
            // the wire.
            if (this.page != 0) {
                output.writeInt32(3, this.page);
            }
            if (this.pageSize != 0) {
                output.writeInt32(4, this.pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.searchWords.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.searchWords);
            }
            if (this.page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.page);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.pageSize);
            }
            return size;
        }

        @Override
        public SearchOnlineUserInfosReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag is field number shifted left by three, ORed with the wire type: 10 is field
            // 1 with type 2 (length-delimited), 18 is field 2 with type 2, 24 is field 3 and 32 is
            // field 4, both with type 0 (varint).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has no more bytes for this message.
                    case 0:
                        return this;
                    case 10: {
                        this.sid = input.readString();
                        break;
                    }
                    case 18: {
                        this.searchWords = input.readString();
                        break;
                    }
                    case 24: {
                        this.page = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.pageSize = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognised fields are skipped; a false return (such as an end-group
                        // tag) stops parsing of this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Fills a new instance from a complete byte array; malformed data surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static SearchOnlineUserInfosReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchOnlineUserInfosReq(), data);
        }

        public static SearchOnlineUserInfosReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchOnlineUserInfosReq().mergeFrom(input);
        }
    }




    final class SearchOnlineUserInfosResp extends MessageNano {
        private static volatile SearchOnlineUserInfosResp[] _emptyArray;

        /**
         * Null means absent; it stays null after clear() and is only created when tag 10 is read.
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * Never null after clear(), which points it at the shared empty array; parsing replaces it
         * with a longer copy instead of changing it in place.
         */
        public OnlineUserInfo[] onlineUserInfos;

        public static SearchOnlineUserInfosResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchOnlineUserInfosResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchOnlineUserInfosResp() {
            clear();
        }

        public SearchOnlineUserInfosResp clear() {
            baseResp = null;
            onlineUserInfos = OnlineUserInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            // Elements that are null in the array are silently left out here and again in
            // computeSerializedSize, so the two stay consistent.
            if (this.onlineUserInfos != null && this.onlineUserInfos.length > 0) {
                for (int i = 0; i < onlineUserInfos.length; ++i) {
                    OnlineUserInfo element = onlineUserInfos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.onlineUserInfos != null && this.onlineUserInfos.length > 0) {
                for (int i = 0; i < onlineUserInfos.length; ++i) {
                    OnlineUserInfo element = onlineUserInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SearchOnlineUserInfosResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // An existing BaseResp is reused, so a second occurrence of field 1 merges
                        // into the first one and does not replace it.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        // Counts how many field-2 entries follow back to back, starting at the
                        // current one, without moving the read position; the array is then grown
                        // once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New entries are appended after any already parsed. With 2 existing
                        // entries and a run of 3 on the wire, t has length 5 and the old two are
                        // copied into slots 0 and 1.
                        OnlineUserInfo[] t = new OnlineUserInfo[arrayLength
                                + (onlineUserInfos == null ? 0 : onlineUserInfos.length)];
                        if (onlineUserInfos != null) {
                            System.arraycopy(onlineUserInfos, 0, t, 0, onlineUserInfos.length);
                        }
                        // Every entry except the last is read and then its following tag is
                        // consumed, because the counted run guarantees that tag is another 18; in
                        // the example, slots 2 and 3 are filled this way.
                        for (int i = onlineUserInfos == null ? 0 : onlineUserInfos.length; i < t.length - 1; ++i) {
                            t[i] = new OnlineUserInfo();
                            input.readMessage(t[i]);
                            input.readTag();
                        }
                        // The last slot (index 4 in the example) is read without consuming a tag,
                        // so the outer loop's readTag sees whatever field comes next.
                        t[t.length - 1] = new OnlineUserInfo();
                        input.readMessage(t[t.length - 1]);
                        this.onlineUserInfos = t;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SearchOnlineUserInfosResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchOnlineUserInfosResp(), data);
        }

        public static SearchOnlineUserInfosResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchOnlineUserInfosResp().mergeFrom(input);
        }
    }

    final class OnlineUserInfo extends MessageNano {

        private static volatile OnlineUserInfo[] _emptyArray;

        /**
         * Both long fields use int64 encoding, so negative values take ten bytes on the wire and
         * zero is not written.
         */
        public long uid;
        public long yyNum;
        public String nickName;
        public String avatarUrl;

        public OnlineUserInfo() {
            clear();
        }

        public static OnlineUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OnlineUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OnlineUserInfo clear() {
            uid = 0L;
            yyNum = 0L;
            nickName = "";
            avatarUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero numbers and empty strings are skipped here, as in the request, so their
            // defaults are restored on the receiving side by clear().
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.yyNum != 0L) {
                output.writeInt64(2, this.yyNum);
            }
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(4, this.avatarUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.yyNum != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.yyNum);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.avatarUrl);
            }
            return size;
        }

        @Override
        public OnlineUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 and 16 is field 2 as varints; 26 and 34 are fields 3 and 4 as
                    // length-delimited strings.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.yyNum = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 34: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Used for a stand-alone OnlineUserInfo; inside a response, entries are parsed through
         * readMessage in SearchOnlineUserInfosResp.mergeFrom.
         */
        public static OnlineUserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OnlineUserInfo(), data);
        }

        public static OnlineUserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OnlineUserInfo().mergeFrom(input);
        }
    }



}
