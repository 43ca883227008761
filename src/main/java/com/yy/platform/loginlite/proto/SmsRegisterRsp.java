/*
 * Models an immutable protobuf lite response message with nine fields: six UTF-8 strings, an error
 * code stored as its raw enum number, an optional nested ProtoUserData and an int server time.
 * Readers use the public getters. Every change goes through the nested Builder, which copies the
 * instance before it calls the private setters. Bytes become an instance through the static
 * parseFrom overloads, which pass the shared DEFAULT_INSTANCE to GeneratedMessageLite; that base
 * class then calls dynamicMethod to create a mutable instance and run the MERGE_FROM_STREAM loop.
 * writeTo and getSerializedSize walk the fields in the same order and skip the same default
 * values, so the computed size matches the bytes written.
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

/**
 * Both the message and its Builder implement SmsRegisterRspOrBuilder, so code that only reads
 * fields can accept either one.
 */
public final class SmsRegisterRsp extends
        GeneratedMessageLite<SmsRegisterRsp, SmsRegisterRsp.Builder> implements
        SmsRegisterRspOrBuilder {
    /**
     * Field numbers match the tags in the MERGE_FROM_STREAM switch. Each tag is the field number
     * shifted left three bits plus the wire type, so field 1 with the length-delimited type 2
     * gives 1 * 8 + 2 = 10.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    /**
     * String fields start as the empty string and are never null, because every setter rejects
     * null. Empty also means the field is left off the wire.
     */
    private String context_ = "";
    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Kept as the raw int, so numbers that ClientRegisterErr lacks survive parsing and are written
     * back unchanged.
     */
    private int errcode_;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_ = "";
    public static final int DYN_VER_FIELD_NUMBER = 4;
    private String dynVer_ = "";
    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    private String sessiondata_ = "";
    public static final int URL_FIELD_NUMBER = 6;
    private String url_ = "";
    public static final int USERDATA_FIELD_NUMBER = 7;
    /**
     * Null means absent. Unlike the scalar fields, this field tracks presence, and hasUserData
     * reports it.
     */
    private ProtoUserData userData_;
    public static final int SERVER_TIME_FIELD_NUMBER = 8;
    /**
     * Zero is the default and is neither written nor counted in the size.
     */
    private int serverTime_;
    public static final int EXT_FIELD_NUMBER = 9;
    private String ext_ = "";
    /**
     * Shared, frozen empty message built in the static block. Parsing, newBuilder and the clear
     * methods all start from it or read it.
     */
    private static final SmsRegisterRsp DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER case. It is volatile so that the double-checked lock there
     * publishes a fully built parser.
     */
    private static volatile Parser<SmsRegisterRsp> PARSER;

    /**
     * Private, so instances come only from dynamicMethod's NEW_MUTABLE_INSTANCE case or from the
     * static block.
     */
    private SmsRegisterRsp() {
    }

    /**
     * Returns the stored String itself, which is never null.
     */
    public String getContext() {
        return this.context_;
    }

    public ByteString getContextBytes() {
        // Encodes again on each call and returns a fresh ByteString. For "é" the result is two
        // bytes, though the String length is one.
        return ByteString.copyFromUtf8(this.context_);
    }

    /**
     * Reached only through Builder.setContext, after copyOnWrite. A null argument throws
     * NullPointerException instead of clearing the field; clearContext does that.
     */
    private void setContext(String context) {
        if (context == null) {
            throw new NullPointerException();
        }
        this.context_ = context;
    }

    private void clearContext() {
        // The default instance is never changed after construction, so this resets the field to
        // the empty string.
        this.context_ = getDefaultInstance().getContext();
    }

    private void setContextBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws IllegalArgumentException for bytes that are not valid UTF-8 and leaves the field
        // as it was.
        checkByteStringIsUtf8(value);
        this.context_ = value.toStringUtf8();
    }

    public int getErrcodeValue() {
        return this.errcode_;
    }

    public ClientRegisterErr getErrcode() {
        // forNumber returns null for numbers the enum does not define. Such a value maps to
        // UNRECOGNIZED here, while getErrcodeValue still returns the stored number.
        ClientRegisterErr errcode = ClientRegisterErr.forNumber(this.errcode_);
        return errcode == null ? ClientRegisterErr.UNRECOGNIZED : errcode;
    }

    /**
     * Accepts any int, including numbers that getErrcode will then report as UNRECOGNIZED.
     */
    private void setErrcodeValue(int errcodeValue) {
        this.errcode_ = errcodeValue;
    }

    private void setErrcode(ClientRegisterErr errcode) {
        if (errcode == null) {
            throw new NullPointerException();
        }
        // Stores only the enum's number; the enum object itself is not kept.
        this.errcode_ = errcode.getNumber();
    }

    private void clearErrcode() {
        // Zero is also the value the VISIT case treats as unset.
        this.errcode_ = 0;
    }

    public String getDescription() {
        return this.description_;
    }

    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    private void setDescription(String description) {
        if (description == null) {
            throw new NullPointerException();
        }
        this.description_ = description;
    }

    private void clearDescription() {
        this.description_ = getDefaultInstance().getDescription();
    }

    /**
     * Same UTF-8 check as setContextBytes; the other Bytes setters below follow the same pattern.
     */
    private void setDescriptionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.description_ = value.toStringUtf8();
    }

    public String getDynVer() {
        return this.dynVer_;
    }

    public ByteString getDynVerBytes() {
        return ByteString.copyFromUtf8(this.dynVer_);
    }

    private void setDynVer(String dynVer) {
        if (dynVer == null) {
            throw new NullPointerException();
        }
        this.dynVer_ = dynVer;
    }

    private void clearDynVer() {
        this.dynVer_ = getDefaultInstance().getDynVer();
    }

    private void setDynVerBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.dynVer_ = value.toStringUtf8();
    }

    public String getSessiondata() {
        return this.sessiondata_;
    }

    public ByteString getSessiondataBytes() {
        return ByteString.copyFromUtf8(this.sessiondata_);
    }

    private void setSessiondata(String sessiondata) {
        if (sessiondata == null) {
            throw new NullPointerException();
        }
        this.sessiondata_ = sessiondata;
    }

    private void clearSessiondata() {
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void setSessiondataBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.sessiondata_ = value.toStringUtf8();
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String url) {
        if (url == null) {
            throw new NullPointerException();
        }
        this.url_ = url;
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    public boolean hasUserData() {
        // Presence comes only from the null check, so a set but empty ProtoUserData still counts
        // as present and is still written as field 7.
        return this.userData_ != null;
    }

    public ProtoUserData getUserData() {
        // Never returns null. Absent user data reads as ProtoUserData's default instance, so
        // callers must use hasUserData to tell absent from empty.
        return this.userData_ == null ? ProtoUserData.getDefaultInstance() : this.userData_;
    }

    private void setUserData(ProtoUserData userData) {
        if (userData == null) {
            throw new NullPointerException();
        }
        this.userData_ = userData;
    }

    private void setUserData(ProtoUserData.Builder builderForValue) {
        // The builder is built at this moment, so later changes to it do not reach this message. A
        // null builder throws NullPointerException from the build call.
        this.userData_ = builderForValue.build();
    }

    private void mergeUserData(ProtoUserData value) {
        // When nothing real is stored, value simply replaces the field. Otherwise a fresh builder
        // over the stored data merges value in: set scalars overwrite, repeated fields append and
        // nested messages merge. buildPartial skips the required-field check.
        if (this.userData_ != null && this.userData_ != ProtoUserData.getDefaultInstance()) {
            this.userData_ =
                    ProtoUserData.newBuilder(this.userData_).mergeFrom(value).buildPartial();
        } else {
            this.userData_ = value;
        }
    }

    private void clearUserData() {
        // Back to absent, so hasUserData turns false and field 7 is no longer written.
        this.userData_ = null;
    }

    public int getServerTime() {
        return this.serverTime_;
    }

    private void setServerTime(int serverTime) {
        this.serverTime_ = serverTime;
    }

    private void clearServerTime() {
        this.serverTime_ = 0;
    }

    public String getExt() {
        return this.ext_;
    }

    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    private void setExt(String ext) {
        if (ext == null) {
            throw new NullPointerException();
        }
        this.ext_ = ext;
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    private void setExtBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.ext_ = value.toStringUtf8();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Each field is written only when it differs from its default, in field-number order, so
        // an all-default message writes zero bytes.
        if (!this.context_.isEmpty()) {
            output.writeString(1, this.getContext());
        }

        // CSUCCESS's number counts as the default error code and costs no bytes.
        if (this.errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
            output.writeEnum(2, this.errcode_);
        }

        if (!this.description_.isEmpty()) {
            output.writeString(3, this.getDescription());
        }

        if (!this.dynVer_.isEmpty()) {
            output.writeString(4, this.getDynVer());
        }

        if (!this.sessiondata_.isEmpty()) {
            output.writeString(5, this.getSessiondata());
        }

        if (!this.url_.isEmpty()) {
            output.writeString(6, this.getUrl());
        }

        // Unlike the strings, user data is written whenever it is present, even if all of its own
        // fields are default, and it is length-prefixed as a nested message.
        if (this.userData_ != null) {
            output.writeMessage(7, this.getUserData());
        }

        if (this.serverTime_ != 0) {
            // writeInt32 sign-extends negatives, so a negative server time takes ten bytes plus
            // the one-byte tag. A value such as 1000 takes two bytes plus the tag.
            output.writeInt32(8, this.serverTime_);
        }

        if (!this.ext_.isEmpty()) {
            output.writeString(9, this.getExt());
        }

    }

    public int getSerializedSize() {
        // memoizedSerializedSize comes from the base class and holds -1 until it is computed. The
        // cache holds because a message handed out is not changed afterwards: the Builder copies
        // it before any write.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.context_.isEmpty()) {
                // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For
                // context "abc" that is 1 + 1 + 3 = 5.
                size += CodedOutputStream.computeStringSize(1, this.getContext());
            }

            if (this.errcode_ != ClientRegisterErr.CSUCCESS.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.errcode_);
            }

            if (!this.description_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.getDescription());
            }

            if (!this.dynVer_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.getDynVer());
            }

            if (!this.sessiondata_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, this.getSessiondata());
            }

            if (!this.url_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, this.getUrl());
            }

            if (this.userData_ != null) {
                // computeMessageSize asks ProtoUserData for its own size and adds the tag and the
                // length prefix.
                size += CodedOutputStream.computeMessageSize(7, this.getUserData());
            }

            if (this.serverTime_ != 0) {
                size += CodedOutputStream.computeInt32Size(8, this.serverTime_);
            }

            if (!this.ext_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, this.getExt());
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static SmsRegisterRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parseFrom overload hands the shared default instance to GeneratedMessageLite's
        // static helpers. These use it as the prototype for a new mutable message and throw
        // InvalidProtocolBufferException on malformed input.
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmsRegisterRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmsRegisterRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmsRegisterRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmsRegisterRsp parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsRegisterRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmsRegisterRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length first and then exactly that many bytes, so several messages can be
        // read one after another from one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsRegisterRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmsRegisterRsp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsRegisterRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance gives a Builder over an empty message.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SmsRegisterRsp prototype) {
        // Starts empty and merges the prototype in, so the builder begins with the prototype's set
        // fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static SmsRegisterRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SmsRegisterRsp> parser() {
        // Goes through dynamicMethod's GET_PARSER case, so all callers share one parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * GeneratedMessageLite calls this dispatch point for work it cannot do generically. Cases that
     * end with break fall to the final return of DEFAULT_INSTANCE.
     */
    protected final Object dynamicMethod(MethodToInvoke method,
                                         Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SmsRegisterRsp();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: the fields are strings, ints and an already built message.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                SmsRegisterRsp other = (SmsRegisterRsp) arg1;
                // Each string or int is passed along with flags saying whether this message and
                // other hold non-default values. The visitor picks the resulting value from those
                // flags and values.
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                this.errcode_ = visitor.visitInt(this.errcode_ != 0, this.errcode_, other.errcode_ != 0, other.errcode_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.dynVer_ = visitor.visitString(!this.dynVer_.isEmpty(), this.dynVer_, !other.dynVer_.isEmpty(), other.dynVer_);
                this.sessiondata_ = visitor.visitString(!this.sessiondata_.isEmpty(), this.sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                // Messages need no flags. The visitor receives both references, and either one may
                // be null.
                this.userData_ = (ProtoUserData) visitor.visitMessage(this.userData_, other.userData_);
                this.serverTime_ = visitor.visitInt(this.serverTime_ != 0, this.serverTime_, other.serverTime_ != 0, other.serverTime_);
                this.ext_ = visitor.visitString(!this.ext_.isEmpty(), this.ext_, !other.ext_.isEmpty(), other.ext_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                // Reads tag after tag until the input ends, merging each field into this instance.
                // A field seen twice keeps its last value, except user data, which is merged.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // tag 0 marks the end of the input
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1 with wire type 2, length-delimited.
                            case 10:
                                // Invalid UTF-8 raises InvalidProtocolBufferException, which the
                                // catch below wraps.
                                this.context_ = input.readStringRequireUtf8();
                                break;
                            // 16 is field 2 as a varint. readEnum keeps the raw number without
                            // checking it against ClientRegisterErr.
                            case 16:
                                this.errcode_ = input.readEnum();
                                break;
                            // 26, 34, 42 and 50 are fields 3 to 6, each length-delimited like
                            // field 1.
                            case 26:
                                this.description_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.dynVer_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.sessiondata_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.url_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                // merge into any user data already read
                                ProtoUserData.Builder subBuilder = null;
                                if (this.userData_ != null) {
                                    // Taken before the read so the earlier value can be merged
                                    // with the new one. Repeated occurrences of a message field
                                    // merge rather than replace.
                                    subBuilder = this.userData_.toBuilder();
                                }

                                this.userData_ = (ProtoUserData) input.readMessage(ProtoUserData.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.userData_);
                                    this.userData_ = subBuilder.buildPartial();
                                }
                                break;
                            // 64 is field 8 as a varint.
                            case 64:
                                this.serverTime_ = input.readInt32();
                                break;
                            // 74 is field 9, length-delimited.
                            case 74:
                                this.ext_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and dropped. skipField returns false
                                // only for an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception. The
                        // RuntimeException wrapper lets it leave dynamicMethod, which declares no
                        // checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException first,
                        // so one exception type sits inside the wrapper.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // The stream case falls through to here after its loop and, like this case, ends at
            // the final return of DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The unlocked read keeps the common path free of locking. The second check inside
                // the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (SmsRegisterRsp.class) {
                        if (PARSER == null) {
                            // DefaultInstanceBasedParser creates each new message from
                            // DEFAULT_INSTANCE.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                // Any other MethodToInvoke value is not supported by this message.
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new SmsRegisterRsp();
        // Freezes the shared empty message before anything else can use it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front for one SmsRegisterRsp held in the inherited instance field. Setters copy that
     * instance first, so a message already built never changes.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<SmsRegisterRsp, SmsRegisterRsp.Builder> implements
            SmsRegisterRspOrBuilder {
        private Builder() {
            // Starts from the default instance. The first write copies it, so the shared default
            // is never modified.
            super(SmsRegisterRsp.DEFAULT_INSTANCE);
        }

        public String getContext() {
            // Getters read the current instance directly and need no copy.
            return ((SmsRegisterRsp) this.instance).getContext();
        }

        public ByteString getContextBytes() {
            return ((SmsRegisterRsp) this.instance).getContextBytes();
        }

        public Builder setContext(String value) {
            // copyOnWrite must run before the private setter. Without it, a message already
            // returned by build, or the default instance, would change under whoever holds it.
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setContext(value);
            return this;
        }

        public Builder clearContext() {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearContext();
            return this;
        }

        public Builder setContextBytes(ByteString value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setContextBytes(value);
            return this;
        }

        public int getErrcodeValue() {
            return ((SmsRegisterRsp) this.instance).getErrcodeValue();
        }

        public ClientRegisterErr getErrcode() {
            return ((SmsRegisterRsp) this.instance).getErrcode();
        }

        public Builder setErrcodeValue(int value) {
            // Any int is accepted, so the builder can hold numbers that ClientRegisterErr lacks.
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setErrcodeValue(value);
            return this;
        }

        public Builder setErrcode(ClientRegisterErr value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setErrcode(value);
            return this;
        }

        public Builder clearErrcode() {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearErrcode();
            return this;
        }

        public String getDescription() {
            return ((SmsRegisterRsp) this.instance).getDescription();
        }

        public ByteString getDescriptionBytes() {
            return ((SmsRegisterRsp) this.instance).getDescriptionBytes();
        }

        public Builder setDescription(String value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setDescription(value);
            return this;
        }

        public Builder clearDescription() {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearDescription();
            return this;
        }

        public Builder setDescriptionBytes(ByteString value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setDescriptionBytes(value);
            return this;
        }

        public String getDynVer() {
            return ((SmsRegisterRsp) this.instance).getDynVer();
        }

        public ByteString getDynVerBytes() {
            return ((SmsRegisterRsp) this.instance).getDynVerBytes();
        }

        public Builder setDynVer(String value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setDynVer(value);
            return this;
        }

        public Builder clearDynVer() {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearDynVer();
            return this;
        }

        public Builder setDynVerBytes(ByteString value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setDynVerBytes(value);
            return this;
        }

        public String getSessiondata() {
            return ((SmsRegisterRsp) this.instance).getSessiondata();
        }

        public ByteString getSessiondataBytes() {
            return ((SmsRegisterRsp) this.instance).getSessiondataBytes();
        }

        public Builder setSessiondata(String value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setSessiondata(value);
            return this;
        }

        public Builder clearSessiondata() {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearSessiondata();
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setSessiondataBytes(value);
            return this;
        }

        public String getUrl() {
            return ((SmsRegisterRsp) this.instance).getUrl();
        }

        public ByteString getUrlBytes() {
            return ((SmsRegisterRsp) this.instance).getUrlBytes();
        }

        public Builder setUrl(String value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearUrl();
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setUrlBytes(value);
            return this;
        }

        public boolean hasUserData() {
            return ((SmsRegisterRsp) this.instance).hasUserData();
        }

        public ProtoUserData getUserData() {
            return ((SmsRegisterRsp) this.instance).getUserData();
        }

        public Builder setUserData(ProtoUserData value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setUserData(value);
            return this;
        }

        public Builder setUserData(ProtoUserData.Builder builderForValue) {
            // The given builder is built at this point, so edits made to it afterwards are not
            // seen.
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setUserData(builderForValue);
            return this;
        }

        public Builder mergeUserData(ProtoUserData value) {
            // Combines value with existing user data as the message's mergeUserData does, instead
            // of replacing it.
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).mergeUserData(value);
            return this;
        }

        public Builder clearUserData() {
            // Afterwards hasUserData returns false and getUserData returns ProtoUserData's default
            // instance.
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearUserData();
            return this;
        }

        public int getServerTime() {
            return ((SmsRegisterRsp) this.instance).getServerTime();
        }

        public Builder setServerTime(int value) {
            // A negative value is allowed but costs ten bytes on the wire.
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setServerTime(value);
            return this;
        }

        public Builder clearServerTime() {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearServerTime();
            return this;
        }

        public String getExt() {
            return ((SmsRegisterRsp) this.instance).getExt();
        }

        public ByteString getExtBytes() {
            return ((SmsRegisterRsp) this.instance).getExtBytes();
        }

        public Builder setExt(String value) {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setExt(value);
            return this;
        }

        public Builder clearExt() {
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).clearExt();
            return this;
        }

        public Builder setExtBytes(ByteString value) {
            // Invalid UTF-8 throws IllegalArgumentException after copyOnWrite has already run, but
            // the field keeps its old value.
            this.copyOnWrite();
            ((SmsRegisterRsp) this.instance).setExtBytes(value);
            return this;
        }
    }
}
