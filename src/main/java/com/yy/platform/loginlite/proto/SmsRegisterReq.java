/*
 * Defines an immutable protobuf lite message with two nested message fields (ProtoHeader at field
 * 1, ProtoAntiCode at field 7) and seven string fields (fields 2 to 6, 8 and 9). A caller fills it
 * through Builder: each Builder mutator first calls copyOnWrite and then the matching private
 * setter on its own instance. writeTo and getSerializedSize walk the fields in field-number order
 * and skip absent messages and empty strings, and getSerializedSize caches its total. Parsing goes
 * through the static parseFrom methods into GeneratedMessageLite, which calls back into
 * dynamicMethod's MERGE_FROM_STREAM branch to decode tags one by one.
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
 * Every setter, merge and clear method on the message is private, so outside code can only read an
 * instance and must go through Builder to get one with different field values.
 */
public final class SmsRegisterReq extends
        GeneratedMessageLite<SmsRegisterReq, SmsRegisterReq.Builder> implements
        SmsRegisterReqOrBuilder {
    /**
     * Each field-number constant is the protobuf field number used on the wire; with wire type 2
     * (length-delimited) the tag byte is number * 8 + 2, so field 1 is tag 10 and field 9 is tag
     * 74.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * Null means the header is absent; hasPrheader and writeTo test this reference, not the
     * header's contents.
     */
    private ProtoHeader prheader_;

    public boolean hasPrheader() {
        return this.prheader_ != null;
    }

    /**
     * Never returns null: an absent header reads as the shared default instance, so callers must
     * use hasPrheader to tell "unset" from "set to an empty header".
     */
    public ProtoHeader getPrheader() {
        return this.prheader_ == null ? ProtoHeader.getDefaultInstance() : this.prheader_;
    }

    /**
     * Rejects null with NullPointerException; to remove the header, use clearPrheader instead.
     */
    private void setPrheader(ProtoHeader value) {
        if (value != null) {
            this.prheader_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Calls build() on the supplied builder and stores that result, so later changes to the
     * builder do not reach this field.
     */
    private void setPrheader(ProtoHeader.Builder builderForValue) {
        this.prheader_ = (ProtoHeader) builderForValue.build();
    }

    /**
     * With no header, or only the default one, the incoming value is stored by reference.
     * Otherwise the two are combined field by field, the incoming header's set fields winning, and
     * buildPartial() skips the initialization check. If there is no current header, a null value
     * is stored as is and the header stays absent.
     */
    private void mergePrheader(ProtoHeader value) {
        if (this.prheader_ == null || this.prheader_ == ProtoHeader.getDefaultInstance()) {
            this.prheader_ = value;
        } else {
            this.prheader_ = (ProtoHeader) ((ProtoHeader.Builder) ProtoHeader.newBuilder(this.prheader_).mergeFrom(value)).buildPartial();
        }
    }

    /**
     * Back to null, so hasPrheader returns false and writeTo omits field 1 entirely.
     */
    private void clearPrheader() {
        this.prheader_ = null;
    }

    public static final int CONTEXT_FIELD_NUMBER = 2;
    /**
     * Holds a non-null string at all times: it starts empty, both setters reject null, and the
     * stream parser assigns only strings it has read.
     */
    private String context_ = "";

    public String getContext() {
        return this.context_;
    }

    /**
     * Encodes the string to UTF-8 on every call and returns a new ByteString each time; nothing is
     * cached.
     */
    public ByteString getContextBytes() {
        return ByteString.copyFromUtf8(this.context_);
    }

    private void setContext(String value) {
        if (value != null) {
            this.context_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * checkByteStringIsUtf8 rejects byte sequences that are not valid UTF-8 before they are
     * decoded, so the field never holds a lossy decoding.
     */
    private void setContextBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.context_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Resets to the default instance's value, the field's initial value, which makes writeTo and
     * getSerializedSize skip field 2.
     */
    private void clearContext() {
        this.context_ = getDefaultInstance().getContext();
    }

    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    private String sessiondata_ = "";

    public String getSessiondata() {
        return this.sessiondata_;
    }

    /**
     * The result's length counts UTF-8 bytes, not characters: a value holding a single "é" gives a
     * two-byte ByteString.
     */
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

    private void setSessiondataBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.sessiondata_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Once cleared, the field is indistinguishable from one never set, because presence for
     * strings is judged only by emptiness.
     */
    private void clearSessiondata() {
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    public static final int DYN_CODE_FIELD_NUMBER = 4;
    private String dynCode_ = "";

    public String getDynCode() {
        return this.dynCode_;
    }

    public ByteString getDynCodeBytes() {
        return ByteString.copyFromUtf8(this.dynCode_);
    }

    private void setDynCode(String value) {
        if (value != null) {
            this.dynCode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Same contract as the other byte setters: null throws NullPointerException and invalid UTF-8
     * is rejected before anything is stored.
     */
    private void setDynCodeBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.dynCode_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearDynCode() {
        this.dynCode_ = getDefaultInstance().getDynCode();
    }

    public static final int USER_FIELD_NUMBER = 5;
    private String user_ = "";

    public String getUser() {
        return this.user_;
    }

    public ByteString getUserBytes() {
        return ByteString.copyFromUtf8(this.user_);
    }

    private void setUser(String value) {
        if (value != null) {
            this.user_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The null check comes first, so a null argument fails before checkByteStringIsUtf8 is
     * reached.
     */
    private void setUserBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.user_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearUser() {
        this.user_ = getDefaultInstance().getUser();
    }

    public static final int SMSCODE_FIELD_NUMBER = 6;
    private String smscode_ = "";

    public String getSmscode() {
        return this.smscode_;
    }

    public ByteString getSmscodeBytes() {
        return ByteString.copyFromUtf8(this.smscode_);
    }

    private void setSmscode(String value) {
        if (value != null) {
            this.smscode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSmscodeBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.smscode_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearSmscode() {
        this.smscode_ = getDefaultInstance().getSmscode();
    }

    public static final int PRANTICODE_FIELD_NUMBER = 7;
    /**
     * Follows the same presence rule as prheader_: null means absent and getPranticode substitutes
     * the default instance.
     */
    private ProtoAntiCode pranticode_;

    public boolean hasPranticode() {
        return this.pranticode_ != null;
    }

    public ProtoAntiCode getPranticode() {
        return this.pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : this.pranticode_;
    }

    private void setPranticode(ProtoAntiCode value) {
        if (value != null) {
            this.pranticode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Stores the builder's build() result, so later changes to the builder do not reach this
     * field.
     */
    private void setPranticode(ProtoAntiCode.Builder builderForValue) {
        this.pranticode_ = (ProtoAntiCode) builderForValue.build();
    }

    /**
     * Same merge rule as mergePrheader: a missing or default current value is replaced by the
     * argument, otherwise the two are merged with the argument's set fields taking precedence.
     */
    private void mergePranticode(ProtoAntiCode value) {
        if (this.pranticode_ == null || this.pranticode_ == ProtoAntiCode.getDefaultInstance()) {
            this.pranticode_ = value;
        } else {
            this.pranticode_ = (ProtoAntiCode) ((ProtoAntiCode.Builder) ProtoAntiCode.newBuilder(this.pranticode_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearPranticode() {
        this.pranticode_ = null;
    }

    public static final int SHA1PWD_FIELD_NUMBER = 8;
    private String sha1Pwd_ = "";

    public String getSha1Pwd() {
        return this.sha1Pwd_;
    }

    public ByteString getSha1PwdBytes() {
        return ByteString.copyFromUtf8(this.sha1Pwd_);
    }

    private void setSha1Pwd(String value) {
        if (value != null) {
            this.sha1Pwd_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSha1PwdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.sha1Pwd_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Resets to the default instance's value, so writeTo no longer emits field 8.
     */
    private void clearSha1Pwd() {
        this.sha1Pwd_ = getDefaultInstance().getSha1Pwd();
    }

    public static final int EXT_FIELD_NUMBER = 9;
    private String ext_ = "";

    public String getExt() {
        return this.ext_;
    }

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

    private void setExtBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.ext_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    /**
     * Writes fields in ascending field-number order and leaves out default values, so an empty
     * string and an unset string produce identical bytes. For example, a message whose only
     * non-empty field is context "ab" writes 4 bytes: tag 18, length 2, then the two characters.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Presence is judged by the reference: a header set to the default instance is still
        // written, as tag 10 with length 0.
        if (this.prheader_ != null) {
            output.writeMessage(1, getPrheader());
        }
        if (!this.context_.isEmpty()) {
            output.writeString(2, getContext());
        }
        if (!this.sessiondata_.isEmpty()) {
            output.writeString(3, getSessiondata());
        }
        if (!this.dynCode_.isEmpty()) {
            output.writeString(4, getDynCode());
        }
        if (!this.user_.isEmpty()) {
            output.writeString(5, getUser());
        }
        if (!this.smscode_.isEmpty()) {
            output.writeString(6, getSmscode());
        }
        if (this.pranticode_ != null) {
            output.writeMessage(7, getPranticode());
        }
        if (!this.sha1Pwd_.isEmpty()) {
            output.writeString(8, getSha1Pwd());
        }
        if (!this.ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    /**
     * The total is cached in memoizedSerializedSize, where -1 means "not yet computed". After the
     * first call the cached figure is returned, so the fields must not change afterwards on this
     * same instance.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.prheader_ != null) {
            // Each computeXxxSize call counts the tag, the length prefix and the payload; for a
            // 3-byte string in field 5 that is 1 + 1 + 3 = 5 bytes.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getPrheader());
        }
        if (!this.context_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getContext());
        }
        if (!this.sessiondata_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getSessiondata());
        }
        if (!this.dynCode_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getDynCode());
        }
        if (!this.user_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(5, getUser());
        }
        if (!this.smscode_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getSmscode());
        }
        // Mirrors writeTo's test exactly; if the two conditions ever differed, the computed size
        // would disagree with the bytes written.
        if (this.pranticode_ != null) {
            size2 += CodedOutputStream.computeMessageSize(7, getPranticode());
        }
        if (!this.sha1Pwd_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getSha1Pwd());
        }
        if (!this.ext_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getExt());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * All parseFrom overloads hand the default instance to GeneratedMessageLite as the prototype,
     * and that prototype supplies the parser that ends up in dynamicMethod's MERGE_FROM_STREAM
     * branch.
     */
    public static SmsRegisterReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmsRegisterReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmsRegisterReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmsRegisterReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmsRegisterReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsRegisterReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then only that many bytes, so several messages written with
     * a length prefix can be read one after another from one stream.
     */
    public static SmsRegisterReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsRegisterReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmsRegisterReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmsRegisterReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SmsRegisterReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the default instance, with every field at its initial value.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's values into a fresh builder through mergeFrom, so the prototype
     * itself is left unchanged.
     */
    public static Builder newBuilder(SmsRegisterReq prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * A single dispatch point through which GeneratedMessageLite asks for visiting, stream
     * merging, the parser, new instances and builders; any other request throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                SmsRegisterReq other = (SmsRegisterReq) arg1;
                // The visitor picks each field's result from this message and other. Message
                // fields are passed as possibly-null references, and string fields carry
                // "non-empty" as their presence flag.
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_, !other.dynCode_.isEmpty(), other.dynCode_);
                user_ = visitor.visitString(!user_.isEmpty(), user_, !other.user_.isEmpty(), other.user_);
                smscode_ = visitor.visitString(!smscode_.isEmpty(), smscode_, !other.smscode_.isEmpty(), other.smscode_);
                pranticode_ = visitor.visitMessage(pranticode_, other.pranticode_);
                sha1Pwd_ = visitor.visitString(!sha1Pwd_.isEmpty(), sha1Pwd_, !other.sha1Pwd_.isEmpty(), other.sha1Pwd_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_, !other.ext_.isEmpty(), other.ext_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // The loop runs until the input ends or an end-group tag is met; each pass reads
                // exactly one field.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs the field number and wire type: tag 34 is 4 * 8 + 2, meaning
                        // field 4 (dynCode_) as a length-delimited value.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                GeneratedMessageLite.Builder subBuilder = null;
                                // If field 1 already appeared earlier in the stream, the old
                                // header is kept in a builder, and the newly read header is merged
                                // into it instead of replacing it.
                                if (this.prheader_ != null) {
                                    subBuilder = this.prheader_.toBuilder();
                                }
                                this.prheader_ = (ProtoHeader) input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.prheader_);
                                    this.prheader_ = (ProtoHeader) subBuilder.buildPartial();
                                }
                            } else if (tag == 18) {
                                // A repeated occurrence of a string field simply overwrites the
                                // value, so the last one in the stream wins; readStringRequireUtf8
                                // rejects invalid UTF-8.
                                this.context_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.sessiondata_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.dynCode_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                this.user_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                this.smscode_ = input.readStringRequireUtf8();
                            } else if (tag == 58) {
                                GeneratedMessageLite.Builder subBuilder2 = null;
                                // Same repeated-occurrence merge as for field 1, applied to field
                                // 7.
                                if (this.pranticode_ != null) {
                                    subBuilder2 = this.pranticode_.toBuilder();
                                }
                                this.pranticode_ = (ProtoAntiCode) input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.pranticode_);
                                    this.pranticode_ = (ProtoAntiCode) subBuilder2.buildPartial();
                                }
                            } else if (tag == 66) {
                                this.sha1Pwd_ = input.readStringRequireUtf8();
                            } else if (tag == 74) {
                                this.ext_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            // readTag returns 0 at end of input, which is the normal way this loop
                            // finishes.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException, carrying whatever part of this message was
                        // already filled in.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first turned into InvalidProtocolBufferException
                        // with the same text, so callers see one kind of exception in both cases.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            // Breaks out of the switch and reaches the final return of DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking creates the parser at most once, even under concurrent
                // calls; the second null check inside the lock stops two threads from both
                // building one.
                if (PARSER == null) {
                    synchronized (SmsRegisterReq.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                // A fresh instance whose fields are at their initial values: empty strings and
                // null messages.
                return new SmsRegisterReq();
            case NEW_BUILDER:
                return new Builder();
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, so a thread that sees a non-null PARSER outside the lock also sees a fully
     * constructed parser.
     */
    private static volatile Parser<SmsRegisterReq> PARSER;
    private static final SmsRegisterReq DEFAULT_INSTANCE;

    static {
        // Created once when the class loads and then made immutable, so the one instance can be
        // shared by every getter that falls back to it and by every new builder.
        SmsRegisterReq defaultInstance = new SmsRegisterReq();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Private, so new messages come only from the default instance, the parsers,
     * NEW_MUTABLE_INSTANCE or a Builder.
     */
    private SmsRegisterReq() {
    }

    public static SmsRegisterReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same lazily created parser that dynamicMethod's GET_PARSER branch stores in
     * PARSER.
     */
    public static Parser<SmsRegisterReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Wraps a message instance. Reads go straight to it, and each write calls copyOnWrite first so
     * the message the builder started from is not altered.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SmsRegisterReq, Builder> implements SmsRegisterReqOrBuilder {
        /**
         * Starts from the shared immutable default instance; copyOnWrite replaces it with a
         * private copy before the first change.
         */
        private Builder() {
            super(SmsRegisterReq.DEFAULT_INSTANCE);
        }

        /**
         * Reading does not copy, so inspecting a builder costs nothing even before the first
         * write.
         */
        public boolean hasPrheader() {
            return ((SmsRegisterReq) this.instance).hasPrheader();
        }

        public ProtoHeader getPrheader() {
            return ((SmsRegisterReq) this.instance).getPrheader();
        }

        /**
         * copyOnWrite must run before the private setter, so the change lands on this builder's
         * own copy and not on the default instance or a message built earlier.
         */
        public Builder setPrheader(ProtoHeader value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setPrheader(value);
            return this;
        }

        public Builder setPrheader(ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setPrheader(builderForValue);
            return this;
        }

        /**
         * Uses the message's merge rule: the header is combined with any existing non-default one
         * rather than replacing it.
         */
        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).mergePrheader(value);
            return this;
        }

        /**
         * Makes hasPrheader false again, which drops field 1 from the output.
         */
        public Builder clearPrheader() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearPrheader();
            return this;
        }

        public String getContext() {
            return ((SmsRegisterReq) this.instance).getContext();
        }

        public ByteString getContextBytes() {
            return ((SmsRegisterReq) this.instance).getContextBytes();
        }

        public Builder setContext(String value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setContext(value);
            return this;
        }

        /**
         * If the argument is null or invalid UTF-8, the exception comes after copyOnWrite has run,
         * but the field keeps its previous value.
         */
        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setContextBytes(value);
            return this;
        }

        public Builder clearContext() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearContext();
            return this;
        }

        public String getSessiondata() {
            return ((SmsRegisterReq) this.instance).getSessiondata();
        }

        public ByteString getSessiondataBytes() {
            return ((SmsRegisterReq) this.instance).getSessiondataBytes();
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setSessiondata(value);
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setSessiondataBytes(value);
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearSessiondata();
            return this;
        }

        public String getDynCode() {
            return ((SmsRegisterReq) this.instance).getDynCode();
        }

        public ByteString getDynCodeBytes() {
            return ((SmsRegisterReq) this.instance).getDynCodeBytes();
        }

        public Builder setDynCode(String value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setDynCode(value);
            return this;
        }

        public Builder setDynCodeBytes(ByteString value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setDynCodeBytes(value);
            return this;
        }

        public Builder clearDynCode() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearDynCode();
            return this;
        }

        public String getUser() {
            return ((SmsRegisterReq) this.instance).getUser();
        }

        public ByteString getUserBytes() {
            return ((SmsRegisterReq) this.instance).getUserBytes();
        }

        public Builder setUser(String value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setUser(value);
            return this;
        }

        public Builder setUserBytes(ByteString value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setUserBytes(value);
            return this;
        }

        public Builder clearUser() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearUser();
            return this;
        }

        public String getSmscode() {
            return ((SmsRegisterReq) this.instance).getSmscode();
        }

        public ByteString getSmscodeBytes() {
            return ((SmsRegisterReq) this.instance).getSmscodeBytes();
        }

        public Builder setSmscode(String value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setSmscode(value);
            return this;
        }

        public Builder setSmscodeBytes(ByteString value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setSmscodeBytes(value);
            return this;
        }

        public Builder clearSmscode() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearSmscode();
            return this;
        }

        public boolean hasPranticode() {
            return ((SmsRegisterReq) this.instance).hasPranticode();
        }

        public ProtoAntiCode getPranticode() {
            return ((SmsRegisterReq) this.instance).getPranticode();
        }

        /**
         * Null is rejected with NullPointerException; clearPranticode is the way to remove the
         * field.
         */
        public Builder setPranticode(ProtoAntiCode value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setPranticode(value);
            return this;
        }

        public Builder setPranticode(ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setPranticode(builderForValue);
            return this;
        }

        public Builder mergePranticode(ProtoAntiCode value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).mergePranticode(value);
            return this;
        }

        public Builder clearPranticode() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearPranticode();
            return this;
        }

        public String getSha1Pwd() {
            return ((SmsRegisterReq) this.instance).getSha1Pwd();
        }

        public ByteString getSha1PwdBytes() {
            return ((SmsRegisterReq) this.instance).getSha1PwdBytes();
        }

        /**
         * The value is stored exactly as given; since writeTo skips empty strings, setting an
         * empty string has the same wire effect as clearSha1Pwd.
         */
        public Builder setSha1Pwd(String value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setSha1Pwd(value);
            return this;
        }

        public Builder setSha1PwdBytes(ByteString value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setSha1PwdBytes(value);
            return this;
        }

        public Builder clearSha1Pwd() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearSha1Pwd();
            return this;
        }

        public String getExt() {
            return ((SmsRegisterReq) this.instance).getExt();
        }

        public ByteString getExtBytes() {
            return ((SmsRegisterReq) this.instance).getExtBytes();
        }

        public Builder setExt(String value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setExt(value);
            return this;
        }

        public Builder setExtBytes(ByteString value) {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).setExtBytes(value);
            return this;
        }

        /**
         * Returns the builder for chaining, like every mutator here, with field 9 back to its
         * initial empty value.
         */
        public Builder clearExt() {
            copyOnWrite();
            ((SmsRegisterReq) this.instance).clearExt();
            return this;
        }
    }
}
