/*
 * A protobuf lite message with seven fields: five strings, an error code kept as its raw enum
 * number, and an int server time. Callers get instances from the static parse methods or from the
 * nested Builder. The instance setters are private, so the Builder's copy-on-write calls are the
 * only way to change a message. The runtime drives parsing, merging, parser creation and freezing
 * through dynamicMethod. writeTo and getSerializedSize must test the same default values, because
 * a field holding its default is left off the wire.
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

public final class BindMobileRsp extends GeneratedMessageLite<BindMobileRsp, BindMobileRsp.Builder> implements BindMobileRspOrBuilder {
    /**
     * Wire field numbers. Numbers 6 and 7 are not used, so input that carries them goes to the
     * default branch of the stream reader and is skipped.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    public static final int DYN_VER_FIELD_NUMBER = 4;
    /**
     * DEFAULT_INSTANCE is initialized before the static block further down runs, so that block can
     * freeze it. It serves as the prototype for every parse, builder and clear call.
     */
    private static final BindMobileRsp DEFAULT_INSTANCE = new BindMobileRsp();
    public static final int ERRCODE_FIELD_NUMBER = 2;
    public static final int EXT_FIELD_NUMBER = 9;
    /**
     * Created lazily under GET_PARSER. The field is volatile so a thread that sees it non-null
     * also sees a fully built parser.
     */
    private static volatile Parser<BindMobileRsp> PARSER = null;
    public static final int SERVER_TIME_FIELD_NUMBER = 8;
    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    /**
     * Holds the raw enum number rather than a ClientRegisterErr. A number the enum does not define
     * therefore survives parsing and reserialization unchanged.
     */
    private int errcode_;
    private int serverTime_;
    /**
     * Strings start empty, which is the proto3 default. The setters reject null, so these fields
     * are never null and the isEmpty checks in writeTo cannot throw.
     */
    private String context_ = "";
    private String description_ = "";
    private String dynVer_ = "";
    private String sessiondata_ = "";
    private String ext_ = "";

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BindMobileRsp();
            // A non-null result tells the runtime the message is initialized. No field here is
            // required, so the answer never depends on content.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There are no repeated or nested message fields to freeze, so there is nothing to do.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this field by field. Each visit call receives, for both sides,
            // whether the value differs from its default; the visitor uses those flags to decide
            // which value to keep.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                BindMobileRsp other = (BindMobileRsp) arg1;
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                this.errcode_ = visitor.visitInt(this.errcode_ != 0, this.errcode_, other.errcode_ != 0, other.errcode_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_,
                        !other.description_.isEmpty(), other.description_);
                this.dynVer_ = visitor.visitString(!this.dynVer_.isEmpty(), this.dynVer_, !other.dynVer_.isEmpty(), other.dynVer_);
                this.sessiondata_ = visitor.visitString(!this.sessiondata_.isEmpty(), this.sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                this.serverTime_ = visitor.visitInt(this.serverTime_ != 0, this.serverTime_, other.serverTime_ != 0,
                        other.serverTime_);
                this.ext_ = visitor.visitString(!this.ext_.isEmpty(), this.ext_, !other.ext_.isEmpty(), other.ext_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Tag 0 marks the end of input; unknown fields are skipped until skipping fails.
                while (!done) {
                    try {
                        // A tag packs the field number and wire type as (number << 3) | type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = (1 << 3) | 2, meaning field 1 encoded as a length-delimited
                            // string. Tags 26, 34, 42 and 74 follow the same rule for fields 3, 4,
                            // 5 and 9.
                            case 10:
                                this.context_ = input.readStringRequireUtf8();
                                break;
                            // 16 = (2 << 3) | 0, a varint. readEnum stores whatever number
                            // arrives, including ones the enum lacks.
                            case 16:
                                this.errcode_ = input.readEnum();
                                break;
                            case 26:
                                this.description_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.dynVer_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.sessiondata_ = input.readStringRequireUtf8();
                                break;
                            // 64 = (8 << 3) | 0, field 8 as a varint.
                            case 64:
                                this.serverTime_ = input.readInt32();
                                break;
                            case 74:
                                this.ext_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // skipField returns false on an end-group tag; in that case
                                // parsing stops as if the input had ended.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception before wrapping it,
                        // so the fields read so far travel with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Breaks to the final return, which yields DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the first check avoids taking the lock once the parser
                // exists, and the second stops two threads that both saw null from each creating
                // one.
                if (PARSER == null) {
                    synchronized (BindMobileRsp.class) {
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
        // Freezes the shared default so the builders and parse calls that start from it cannot
        // alter it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private BindMobileRsp() {
    }

    public static BindMobileRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BindMobileRsp> parser() {
        // Returns the same lazily created PARSER that GET_PARSER hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static BindMobileRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BindMobileRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BindMobileRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BindMobileRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BindMobileRsp parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BindMobileRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static BindMobileRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BindMobileRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BindMobileRsp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BindMobileRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the empty default; the builder copies it before the first change.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BindMobileRsp prototype) {
        // Only fields of prototype that differ from their defaults are merged into the fresh
        // builder.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public String getContext() {
        return this.context_;
    }

    @Override
    public ByteString getContextBytes() {
        // Encodes on every call; nothing is cached, so repeated calls re-encode the string.
        return ByteString.copyFromUtf8(this.context_);
    }

    /**
     * Null is rejected with NullPointerException because empty, not null, stands for the absent
     * value.
     */
    private void setContext(String value) {
        if (value != null) {
            this.context_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearContext() {
        // Resets the field to the default instance's value, which is the empty string, so writeTo
        // will leave it off the wire.
        this.context_ = getDefaultInstance().getContext();
    }

    private void setContextBytes(ByteString value) {
        if (value != null) {
            // Rejects bytes that are not valid UTF-8 before decoding, so the stored String always
            // round-trips to the same bytes.
            checkByteStringIsUtf8(value);
            this.context_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public int getErrcodeValue() {
        return this.errcode_;
    }

    @Override
    public ClientRegisterErr getErrcode() {
        // Maps a number the enum does not define to UNRECOGNIZED. getErrcodeValue still returns
        // the raw number.
        ClientRegisterErr result = ClientRegisterErr.forNumber(this.errcode_);
        return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
    }

    /**
     * Accepts any int, including numbers the enum lacks; getErrcode then reports them as
     * UNRECOGNIZED.
     */
    private void setErrcodeValue(int value) {
        this.errcode_ = value;
    }

    private void setErrcode(ClientRegisterErr value) {
        if (value != null) {
            this.errcode_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearErrcode() {
        this.errcode_ = 0;
    }

    @Override
    public String getDescription() {
        return this.description_;
    }

    @Override
    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    private void setDescription(String value) {
        if (value != null) {
            this.description_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDescription() {
        this.description_ = getDefaultInstance().getDescription();
    }

    private void setDescriptionBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.description_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public String getDynVer() {
        return this.dynVer_;
    }

    @Override
    public ByteString getDynVerBytes() {
        return ByteString.copyFromUtf8(this.dynVer_);
    }

    private void setDynVer(String value) {
        if (value != null) {
            this.dynVer_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDynVer() {
        this.dynVer_ = getDefaultInstance().getDynVer();
    }

    private void setDynVerBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.dynVer_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public String getSessiondata() {
        return this.sessiondata_;
    }

    @Override
    public ByteString getSessiondataBytes() {
        return ByteString.copyFromUtf8(this.sessiondata_);
    }

    private void setSessiondata(String value) {
        if (value != null) {
            this.sessiondata_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSessiondata() {
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void setSessiondataBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.sessiondata_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public int getServerTime() {
        return this.serverTime_;
    }

    private void setServerTime(int value) {
        this.serverTime_ = value;
    }

    private void clearServerTime() {
        this.serverTime_ = 0;
    }

    @Override
    public String getExt() {
        return this.ext_;
    }

    @Override
    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    private void setExt(String value) {
        if (value != null) {
            this.ext_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    private void setExtBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.ext_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // CSUCCESS's number serves as the default here, so an error code equal to it is not
        // written. A reader that finds no field 2 keeps errcode_ at 0.
        if (this.errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
            output.writeEnum(2, this.errcode_);
        }
        if (!this.description_.isEmpty()) {
            output.writeString(3, getDescription());
        }
        if (!this.dynVer_.isEmpty()) {
            output.writeString(4, getDynVer());
        }
        if (!this.sessiondata_.isEmpty()) {
            output.writeString(5, getSessiondata());
        }
        // Zero is the default and is omitted. A negative time is written as a 10-byte varint.
        if (this.serverTime_ != 0) {
            output.writeInt32(8, this.serverTime_);
        }
        if (!this.ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // The value -1 means the size has not been computed yet. Otherwise the stored value is
        // returned without walking the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.context_.isEmpty()) {
            // Each string costs one tag byte, a length varint and its UTF-8 bytes. For example,
            // context "ab" gives 1 + 1 + 2 = 4.
            size = 0 + CodedOutputStream.computeStringSize(1, getContext());
        }
        if (this.errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.errcode_);
        }
        if (!this.description_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getDescription());
        }
        if (!this.dynVer_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDynVer());
        }
        if (!this.sessiondata_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getSessiondata());
        }
        if (this.serverTime_ != 0) {
            size += CodedOutputStream.computeInt32Size(8, this.serverTime_);
        }
        if (!this.ext_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getExt());
        }
        // Caches the total. Mutation goes through the builder's copyOnWrite, which is expected to
        // give the builder its own instance before any change, so a message whose size is cached
        // here is not expected to change afterwards.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Wraps an instance shared with messages already built from it. Each setter and clear calls
     * copyOnWrite first, so those messages keep their values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<BindMobileRsp, Builder> implements BindMobileRspOrBuilder {
        private Builder() {
            super(BindMobileRsp.DEFAULT_INSTANCE);
        }

        public Builder clearContext() {
            // Without this copy the change would also show up in any message previously returned
            // by build.
            copyOnWrite();
            ((BindMobileRsp) instance).clearContext();
            return this;
        }

        public Builder clearDescription() {
            copyOnWrite();
            ((BindMobileRsp) instance).clearDescription();
            return this;
        }

        public Builder clearDynVer() {
            copyOnWrite();
            ((BindMobileRsp) instance).clearDynVer();
            return this;
        }

        public Builder clearErrcode() {
            copyOnWrite();
            ((BindMobileRsp) instance).clearErrcode();
            return this;
        }

        public Builder clearExt() {
            copyOnWrite();
            ((BindMobileRsp) instance).clearExt();
            return this;
        }

        public Builder clearServerTime() {
            copyOnWrite();
            ((BindMobileRsp) instance).clearServerTime();
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((BindMobileRsp) instance).clearSessiondata();
            return this;
        }

        /**
         * The getters read the current instance directly and never copy it.
         */
        @Override
        public String getContext() {
            return ((BindMobileRsp) instance).getContext();
        }

        @Override
        public ByteString getContextBytes() {
            return ((BindMobileRsp) instance).getContextBytes();
        }

        @Override
        public String getDescription() {
            return ((BindMobileRsp) instance).getDescription();
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ((BindMobileRsp) instance).getDescriptionBytes();
        }

        @Override
        public String getDynVer() {
            return ((BindMobileRsp) instance).getDynVer();
        }

        @Override
        public ByteString getDynVerBytes() {
            return ((BindMobileRsp) instance).getDynVerBytes();
        }

        @Override
        public ClientRegisterErr getErrcode() {
            return ((BindMobileRsp) instance).getErrcode();
        }

        @Override
        public int getErrcodeValue() {
            return ((BindMobileRsp) instance).getErrcodeValue();
        }

        @Override
        public String getExt() {
            return ((BindMobileRsp) instance).getExt();
        }

        @Override
        public ByteString getExtBytes() {
            return ((BindMobileRsp) instance).getExtBytes();
        }

        @Override
        public int getServerTime() {
            return ((BindMobileRsp) instance).getServerTime();
        }

        @Override
        public String getSessiondata() {
            return ((BindMobileRsp) instance).getSessiondata();
        }

        @Override
        public ByteString getSessiondataBytes() {
            return ((BindMobileRsp) instance).getSessiondataBytes();
        }

        /**
         * A null value throws from the private setter after copyOnWrite has already run, so the
         * builder's contents are left as they were.
         */
        public Builder setContext(String value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setContext(value);
            return this;
        }

        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setContextBytes(value);
            return this;
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setDescription(value);
            return this;
        }

        public Builder setDescriptionBytes(ByteString value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setDescriptionBytes(value);
            return this;
        }

        public Builder setDynVer(String value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setDynVer(value);
            return this;
        }

        public Builder setDynVerBytes(ByteString value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setDynVerBytes(value);
            return this;
        }

        public Builder setErrcode(ClientRegisterErr value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setErrcode(value);
            return this;
        }

        /**
         * Lets callers store an enum number that ClientRegisterErr does not define.
         */
        public Builder setErrcodeValue(int value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setErrcodeValue(value);
            return this;
        }

        public Builder setExt(String value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setExt(value);
            return this;
        }

        public Builder setExtBytes(ByteString value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setExtBytes(value);
            return this;
        }

        /**
         * Any int is accepted; zero clears the field on the wire.
         */
        public Builder setServerTime(int value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setServerTime(value);
            return this;
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setSessiondata(value);
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            ((BindMobileRsp) instance).setSessiondataBytes(value);
            return this;
        }
    }
}
