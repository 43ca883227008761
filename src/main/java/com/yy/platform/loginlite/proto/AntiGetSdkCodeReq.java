/*
 * Lite protobuf message for a request with four fields: bizName (1, string), uid (2, int64), ip
 * (3, int32) and clientVer (4, string). One bit of bitField0_ (1, 2, 4, 8) tracks the presence of
 * each field: setters set the bit, clear methods drop it and reset the value, and writeTo and
 * getSerializedSize emit only fields whose bit is set. Builder edits its instance through
 * copyOnWrite and delegates every accessor to it. dynamicMethod supplies the hooks
 * GeneratedMessageLite calls for construction, initialization checks, merging, stream parsing and
 * parser creation. bizName, uid and ip are required, and clientVer is not checked.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings({"SpellCheckingInspection", "unused", "NullableProblems"})
public final class AntiGetSdkCodeReq extends GeneratedMessageLite<AntiGetSdkCodeReq, AntiGetSdkCodeReq.Builder> implements AntiGetSdkCodeReqOrBuilder {
    public static final int BIZ_NAME_FIELD_NUMBER = 1;
    // Shared empty message created in the static block; the parse, builder and parser paths all
    // start from it.
    private static final AntiGetSdkCodeReq DEFAULT_INSTANCE;
    public static final int IP_FIELD_NUMBER = 3;
    // Created lazily under a class lock in GET_PARSER; volatile so other threads see the fully
    // built parser after the unlocked check.
    private static volatile Parser<AntiGetSdkCodeReq> PARSER = null;
    public static final int UID_FIELD_NUMBER = 2;
    private int ip_;
    private long uid_;
    public static final int CLIENT_VER_FIELD_NUMBER = 4;
    // Presence bits: 1 bizName, 2 uid, 4 ip, 8 clientVer. A set bit means the field was explicitly
    // set or parsed, even to a default value.
    private int bitField0_;
    private String bizName_;
    private String clientVer_;
    // Cached result of the required-field check: -1 not yet computed, 0 missing a required field,
    // 1 complete.
    private byte memoizedIsInitialized;

    public static final class Builder extends GeneratedMessageLite.Builder<AntiGetSdkCodeReq, AntiGetSdkCodeReq.Builder> implements AntiGetSdkCodeReqOrBuilder {
        private Builder() {
            super(AntiGetSdkCodeReq.DEFAULT_INSTANCE);
        }

        public String getBizName() {
            return ((AntiGetSdkCodeReq) this.instance).getBizName();
        }

        public ByteString getBizNameBytes() {
            return ((AntiGetSdkCodeReq) this.instance).getBizNameBytes();
        }

        public boolean hasBizName() {
            return ((AntiGetSdkCodeReq) this.instance).hasBizName();
        }

        public Builder setBizName(String value) {
            // copyOnWrite comes before every mutation so a message already returned by build() is
            // not changed by later setter calls.
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).setBizName(value);
            return this;
        }

        public Builder setBizNameBytes(ByteString value) {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).setBizNameBytes(value);
            return this;
        }

        public Builder clearBizName() {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).clearBizName();
            return this;
        }

        public long getUid() {
            return ((AntiGetSdkCodeReq) this.instance).getUid();
        }

        public boolean hasUid() {
            return ((AntiGetSdkCodeReq) this.instance).hasUid();
        }

        public Builder setUid(long value) {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).setUid(value);
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).clearUid();
            return this;
        }

        public int getIp() {
            return ((AntiGetSdkCodeReq) this.instance).getIp();
        }

        public boolean hasIp() {
            return ((AntiGetSdkCodeReq) this.instance).hasIp();
        }

        public Builder setIp(int value) {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).setIp(value);
            return this;
        }

        public Builder clearIp() {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).clearIp();
            return this;
        }

        public String getClientVer() {
            return ((AntiGetSdkCodeReq) this.instance).getClientVer();
        }

        public ByteString getClientVerBytes() {
            return ((AntiGetSdkCodeReq) this.instance).getClientVerBytes();
        }

        public boolean hasClientVer() {
            return ((AntiGetSdkCodeReq) this.instance).hasClientVer();
        }

        public Builder setClientVer(String value) {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).setClientVer(value);
            return this;
        }

        public Builder setClientVerBytes(ByteString value) {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).setClientVerBytes(value);
            return this;
        }

        public Builder clearClientVer() {
            copyOnWrite();
            ((AntiGetSdkCodeReq) this.instance).clearClientVer();
            return this;
        }
    }

    public static AntiGetSdkCodeReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AntiGetSdkCodeReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Strings start empty rather than null, so getters never return null for unset fields; -1
    // marks the initialization check as not yet run.
    private AntiGetSdkCodeReq() {
        this.memoizedIsInitialized = (byte) -1;
        this.bizName_ = "";
        this.clientVer_ = "";
    }

    public String getBizName() {
        return this.bizName_;
    }

    // Encodes the stored String to UTF-8 on each call; no bytes are cached.
    public ByteString getBizNameBytes() {
        return ByteString.copyFromUtf8(this.bizName_);
    }

    public boolean hasBizName() {
        // Tests the bit rather than the value, so an explicitly set empty string still counts as
        // present.
        return (this.bitField0_ & 1) == 1;
    }

    // Null is rejected with NullPointerException, and both the bit and the old value stay
    // unchanged.
    private void setBizName(String value) {
        if (value != null) {
            this.bitField0_ |= 1;
            this.bizName_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBizNameBytes(ByteString value) {
        if (value != null) {
            this.bitField0_ |= 1;
            this.bizName_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearBizName() {
        // -2 is ~1, so only bit 1 is cleared; the value is reset to the default instance's empty
        // string.
        this.bitField0_ &= -2;
        this.bizName_ = getDefaultInstance().getBizName();
    }

    public long getUid() {
        return this.uid_;
    }

    public boolean hasUid() {
        return (this.bitField0_ & 2) == 2;
    }

    private void setUid(long value) {
        this.bitField0_ |= 2;
        this.uid_ = value;
    }

    private void clearUid() {
        // -3 is ~2 and clears only the uid bit; likewise -5 and -9 below clear bits 4 and 8.
        this.bitField0_ &= -3;
        this.uid_ = 0;
    }

    public int getIp() {
        return this.ip_;
    }

    public boolean hasIp() {
        return (this.bitField0_ & 4) == 4;
    }

    private void setIp(int value) {
        this.bitField0_ |= 4;
        this.ip_ = value;
    }

    private void clearIp() {
        this.bitField0_ &= -5;
        this.ip_ = 0;
    }

    public String getClientVer() {
        return this.clientVer_;
    }

    public ByteString getClientVerBytes() {
        return ByteString.copyFromUtf8(this.clientVer_);
    }

    public boolean hasClientVer() {
        return (this.bitField0_ & 8) == 8;
    }

    private void setClientVer(String value) {
        if (value != null) {
            this.bitField0_ |= 8;
            this.clientVer_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setClientVerBytes(ByteString value) {
        if (value != null) {
            this.bitField0_ |= 8;
            this.clientVer_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearClientVer() {
        this.bitField0_ &= -9;
        this.clientVer_ = getDefaultInstance().getClientVer();
    }

    // Fields are written in field-number order and only when their presence bit is set. Unknown
    // fields kept from parsing follow, so they survive a round trip.
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) == 1) {
            output.writeString(1, getBizName());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt64(2, this.uid_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.ip_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeString(4, getClientVer());
        }
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // A stored size is reused without recomputing; -1 means none has been stored yet.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: bizName "ab" costs 1 tag byte, 1 length byte and 2 data bytes, so 4 bytes
            // in all.
            size = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, getBizName());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, this.uid_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // int64 and int32 are varints; a negative ip is sign-extended and takes 10 bytes plus
            // the tag.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, this.ip_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getClientVer());
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    // Every parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite, which parses
    // through MERGE_FROM_STREAM. The required-field check then makes a message lacking bizName,
    // uid or ip fail with InvalidProtocolBufferException.
    public static AntiGetSdkCodeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AntiGetSdkCodeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AntiGetSdkCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AntiGetSdkCodeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AntiGetSdkCodeReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AntiGetSdkCodeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AntiGetSdkCodeReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AntiGetSdkCodeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    // Reads a varint length prefix first and parses only that many bytes; a stream already at its
    // end returns null.
    public static AntiGetSdkCodeReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AntiGetSdkCodeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AntiGetSdkCodeReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder());
    }

    public static Builder newBuilder(AntiGetSdkCodeReq prototype) {
        // Copies the set fields of prototype into a fresh builder through the VISIT merge path.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    // Single dispatch point GeneratedMessageLite calls for each lifecycle operation; cases that
    // break out fall through to returning DEFAULT_INSTANCE at the end.
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AntiGetSdkCodeReq();
            case IS_INITIALIZED:
                // A non-null return means initialized and null means not; a cached 1 or 0 answers
                // without re-checking.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == (byte) 0) {
                    return null;
                }
                // arg0 says whether the result may be cached in memoizedIsInitialized.
                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                if (!hasBizName()) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                } else if (!hasUid()) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                } else if (hasIp()) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 1;
                    }
                    return DEFAULT_INSTANCE;
                } else {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                }
            case MAKE_IMMUTABLE:
                // There are no repeated or nested fields, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                AntiGetSdkCodeReq other = (AntiGetSdkCodeReq) arg1;
                // Each visit call gets both presence flags; with MergeFromVisitor a field set in
                // other replaces this one, and an unset one leaves it alone.
                this.bizName_ = visitor.visitString(hasBizName(), this.bizName_, other.hasBizName(), other.bizName_);
                this.uid_ = visitor.visitLong(hasUid(), this.uid_, other.hasUid(), other.uid_);
                this.ip_ = visitor.visitInt(hasIp(), this.ip_, other.hasIp(), other.ip_);
                this.clientVer_ = visitor.visitString(hasClientVer(), this.clientVer_, other.hasClientVer(), other.clientVer_);
                // Presence bits are merged only for the merge visitor, so other visitors leave
                // this message's bits as they were.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left 3 plus the wire type: 10 is field
                        // 1 length-delimited, 16 is field 2 varint, 24 is field 3 varint and 34 is
                        // field 4 length-delimited; 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // The string is read fully before the bit is set, so a read failure
                            // leaves presence unchanged.
                            String bizName = input.readString();
                            this.bitField0_ |= 1;
                            this.bizName_ = bizName;
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.uid_ = input.readInt64();
                        } else if (tag == 24) {
                            this.bitField0_ |= 4;
                            this.ip_ = input.readInt32();
                        } else if (tag == 34) {
                            String clientVer = input.readString();
                            this.bitField0_ |= 8;
                            this.clientVer_ = clientVer;
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in RuntimeException to pass through
                        // dynamicMethod, carrying the partly filled message; GeneratedMessageLite
                        // unwraps them back into InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException
                        // with the same message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked check skips the lock once the parser
                // exists, and the locked check keeps two threads from building two parsers.
                if (PARSER == null) {
                    synchronized (AntiGetSdkCodeReq.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Built once when the class loads and frozen with makeImmutable before anything can use
        // it.
        AntiGetSdkCodeReq defaultInstance = new AntiGetSdkCodeReq();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
