/*
 * Holds one request message with nine string or nested-message fields plus a string-to-string map,
 * and converts it to and from the protobuf wire format using the lite runtime. Its mutators are
 * all private and are reached only through the nested Builder, which calls copyOnWrite before
 * changing its working instance. writeTo and getSerializedSize walk the fields in number order 1
 * to 10, skipping empty strings and null messages. dynamicMethod's MERGE_FROM_STREAM branch reads
 * tags back into the same fields. One frozen default instance serves as the parsing template, the
 * source of cleared values and the seed for new builders.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class RegisterByCodeReq extends GeneratedMessageLite<RegisterByCodeReq, RegisterByCodeReq.Builder> implements RegisterByCodeReqOrBuilder {
    /**
     * Field numbers here match the wire tags in writeTo and the parse loop; for example, number 7
     * with wire type 2 gives tag 7 × 8 + 2 = 58.
     */
    public static final int ANTICODE_FIELD_NUMBER = 7;
    public static final int CODE_FIELD_NUMBER = 6;
    public static final int CONTEXT_FIELD_NUMBER = 2;
    /**
     * Shared template instance; the static block at the end freezes it, so its map field stays
     * immutable and every map write path first makes a copy.
     */
    private static final RegisterByCodeReq DEFAULT_INSTANCE = new RegisterByCodeReq();
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    public static final int EXTMAP_FIELD_NUMBER = 10;
    /**
     * Created lazily by the GET_PARSER branch with double-checked locking; volatile makes the
     * assignment visible to threads that skip the synchronized block.
     */
    private static volatile Parser<RegisterByCodeReq> PARSER = null;
    public static final int PRHEADER_FIELD_NUMBER = 1;
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    public static final int SHA1PWD_FIELD_NUMBER = 8;
    public static final int USERNAME_FIELD_NUMBER = 9;
    public static final int USER_FIELD_NUMBER = 5;
    /**
     * Null means field 7 is absent: hasAnticode returns false and writeTo omits it, while
     * getAnticode substitutes the default instance.
     */
    private ProtoAntiCode anticode_;
    private int bitField0_;
    /**
     * All string fields start empty, which writeTo and getSerializedSize treat as unset.
     */
    private String code_ = "";
    private String context_ = "";
    private String dynCode_ = "";
    /**
     * Starts as the library's shared empty map field, which is not mutable;
     * internalGetMutableExtmap swaps in a private copy on the first write.
     */
    private MapFieldLite<String, String> extmap_ = MapFieldLite.emptyMapField();
    /**
     * Null means field 1 is absent, with the same has/get/write handling as anticode_.
     */
    private ProtoHeader prheader_;
    private String sessiondata_ = "";
    private String sha1Pwd_ = "";
    private String user_ = "";
    private String username_ = "";

    /**
     * Private: instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE branch or the
     * parser.
     */
    private RegisterByCodeReq() {
    }

    /**
     * Setting null, not the default instance, makes hasPrheader false and drops field 1 from the
     * output.
     */
    private void clearPrheader() {
        this.prheader_ = null;
    }

    private void clearContext() {
        // Resets to the default instance's value, which is the field initializer's empty string,
        // so writeTo then treats the field as absent.
        this.context_ = getDefaultInstance().getContext();
    }

    private void clearSessiondata() {
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void clearDynCode() {
        this.dynCode_ = getDefaultInstance().getDynCode();
    }

    private void clearUser() {
        this.user_ = getDefaultInstance().getUser();
    }

    private void clearCode() {
        this.code_ = getDefaultInstance().getCode();
    }

    private void clearAnticode() {
        this.anticode_ = null;
    }

    private void clearSha1Pwd() {
        this.sha1Pwd_ = getDefaultInstance().getSha1Pwd();
    }

    private void clearUsername() {
        this.username_ = getDefaultInstance().getUsername();
    }

    private MapFieldLite<String, String> internalGetExtmap() {
        return this.extmap_;
    }

    private MapFieldLite<String, String> internalGetMutableExtmap() {
        // Example: a new instance holds the immutable empty map, so the first put copies it; later
        // puts reuse that copy until MAKE_IMMUTABLE freezes it.
        if (!this.extmap_.isMutable()) {
            this.extmap_ = this.extmap_.mutableCopy();
        }
        return this.extmap_;
    }

    /**
     * Gives Builder a writable map; every Builder caller runs copyOnWrite first, so the copy lands
     * in the builder's own instance.
     */
    private Map<String, String> getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    @Override
    public boolean hasPrheader() {
        // True once a set, merge or parse stores a header; a header equal to the default instance
        // still counts as present.
        return this.prheader_ != null;
    }

    @Override
    public ProtoHeader getPrheader() {
        ProtoHeader protoHeader = this.prheader_;
        // Never returns null: an absent header reads as the default instance, so hasPrheader is
        // the only way to tell absent from set-to-default.
        return protoHeader == null ? ProtoHeader.getDefaultInstance() : protoHeader;
    }

    private void setPrheader(ProtoHeader value) {
        // Null is rejected with NullPointerException; absence is expressed only through
        // clearPrheader.
        if (value != null) {
            this.prheader_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setPrheader(ProtoHeader.Builder builderForValue) {
        // Stores the message produced by the sub-builder's build(); the builder itself is not
        // kept.
        this.prheader_ = (ProtoHeader) builderForValue.build();
    }

    private void mergePrheader(ProtoHeader value) {
        ProtoHeader protoHeader = this.prheader_;
        // An unset or default header is simply replaced by value; otherwise fields set in value
        // override those of the current header and the rest are kept.
        if (protoHeader == null || protoHeader == ProtoHeader.getDefaultInstance()) {
            this.prheader_ = value;
        } else {
            // buildPartial returns the merged header without the initialization check that build
            // performs.
            this.prheader_ = (ProtoHeader) ((ProtoHeader.Builder) ProtoHeader.newBuilder(this.prheader_).mergeFrom(value)).buildPartial();
        }
    }

    @Override
    public String getContext() {
        return this.context_;
    }

    @Override
    public ByteString getContextBytes() {
        // Encodes the string to UTF-8 on every call, producing a new ByteString each time.
        return ByteString.copyFromUtf8(this.context_);
    }

    private void setContext(String value) {
        if (value != null) {
            this.context_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setContextBytes(ByteString value) {
        if (value != null) {
            // Rejects bytes that are not valid UTF-8 before decoding, so context_ only ever holds
            // text that the writer can encode.
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.context_ = value.toStringUtf8();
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

    private void setSessiondataBytes(ByteString value) {
        if (value != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.sessiondata_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public String getDynCode() {
        return this.dynCode_;
    }

    @Override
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

    private void setDynCodeBytes(ByteString value) {
        if (value != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.dynCode_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public String getUser() {
        return this.user_;
    }

    @Override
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

    private void setUserBytes(ByteString value) {
        if (value != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.user_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public String getCode() {
        return this.code_;
    }

    @Override
    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(this.code_);
    }

    private void setCode(String value) {
        if (value != null) {
            this.code_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCodeBytes(ByteString value) {
        if (value != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.code_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public boolean hasAnticode() {
        return this.anticode_ != null;
    }

    @Override
    public ProtoAntiCode getAnticode() {
        ProtoAntiCode protoAntiCode = this.anticode_;
        return protoAntiCode == null ? ProtoAntiCode.getDefaultInstance() : protoAntiCode;
    }

    private void setAnticode(ProtoAntiCode value) {
        if (value != null) {
            this.anticode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setAnticode(ProtoAntiCode.Builder builderForValue) {
        this.anticode_ = (ProtoAntiCode) builderForValue.build();
    }

    private void mergeAnticode(ProtoAntiCode value) {
        ProtoAntiCode protoAntiCode = this.anticode_;
        // Same replace-or-merge rule as mergePrheader, applied to field 7.
        if (protoAntiCode == null || protoAntiCode == ProtoAntiCode.getDefaultInstance()) {
            this.anticode_ = value;
        } else {
            this.anticode_ = (ProtoAntiCode) ((ProtoAntiCode.Builder) ProtoAntiCode.newBuilder(this.anticode_).mergeFrom(value)).buildPartial();
        }
    }

    @Override
    public String getSha1Pwd() {
        return this.sha1Pwd_;
    }

    @Override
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
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.sha1Pwd_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public String getUsername() {
        return this.username_;
    }

    @Override
    public ByteString getUsernameBytes() {
        return ByteString.copyFromUtf8(this.username_);
    }

    private void setUsername(String value) {
        if (value != null) {
            this.username_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setUsernameBytes(ByteString value) {
        if (value != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.username_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public int getExtmapCount() {
        // Counts entries in the current map field; duplicate keys read from the stream collapse to
        // one entry, so this can be less than the number of field-10 records parsed.
        return internalGetExtmap().size();
    }

    @Override
    public boolean containsExtmap(String key) {
        // A null key is rejected rather than answered with false.
        if (key != null) {
            return internalGetExtmap().containsKey(key);
        }
        throw new NullPointerException();
    }

    @Override
    @Deprecated
    public Map<String, String> getExtmap() {
        // Deprecated alias for the interface; returns the same read-only view as getExtmapMap.
        return getExtmapMap();
    }

    @Override
    public Map<String, String> getExtmapMap() {
        // Read-only view over the live map field, so writes through it fail.
        return Collections.unmodifiableMap(internalGetExtmap());
    }

    @Override
    public String getExtmapOrDefault(String key, String defaultValue) {
        if (key != null) {
            Map<String, String> map = internalGetExtmap();
            // containsKey is checked first; since putExtmap rejects null values, a present key
            // never yields null here.
            if (map.containsKey(key)) {
                return (String) map.get(key);
            }
            return defaultValue;
        }
        throw new NullPointerException();
    }

    @Override
    public String getExtmapOrThrow(String key) {
        if (key != null) {
            Map<String, String> map = internalGetExtmap();
            if (map.containsKey(key)) {
                return (String) map.get(key);
            }
            // An absent key raises IllegalArgumentException with no message; a null key raises
            // NullPointerException instead.
            throw new IllegalArgumentException();
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.prheader_ != null) {
            // getPrheader is reached only after the null check, so the written value is the stored
            // header and not a substituted default.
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
        if (!this.code_.isEmpty()) {
            output.writeString(6, getCode());
        }
        if (this.anticode_ != null) {
            // Written as a nested length-delimited message; a non-null anticode_ equal to the
            // default still writes a tag and a zero length.
            output.writeMessage(7, getAnticode());
        }
        if (!this.sha1Pwd_.isEmpty()) {
            output.writeString(8, getSha1Pwd());
        }
        if (!this.username_.isEmpty()) {
            output.writeString(9, getUsername());
        }
        // Each map entry becomes its own field-10 record holding a nested key/value message; an
        // empty map writes nothing.
        for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
            ExtmapDefaultEntryHolder.defaultEntry.serializeTo(output, 10, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other cached value is returned without walking the
        // fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.prheader_ != null) {
            // The 0 + term starts the running total that later fields add to. Example: with only
            // context_ = "ab" set, computeStringSize(2, "ab") = 1 tag byte + 1 length byte + 2
            // data bytes = 4.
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
        if (!this.code_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getCode());
        }
        if (this.anticode_ != null) {
            // Example: an anticode_ equal to the default instance adds 1 tag byte + 1 length byte
            // = 2, matching what writeTo emits for it.
            size2 += CodedOutputStream.computeMessageSize(7, getAnticode());
        }
        if (!this.sha1Pwd_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getSha1Pwd());
        }
        if (!this.username_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getUsername());
        }
        for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
            // Each entry is sized as a length-delimited field-10 record, matching the record that
            // writeTo emits for it.
            size2 += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(10, entry.getKey(), entry.getValue());
        }
        // Stores the total so later calls return it directly; it must equal the byte count that
        // writeTo produces for the same state.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static RegisterByCodeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parse overload hands DEFAULT_INSTANCE to the runtime as the template for a new
        // instance, which is filled by the MERGE_FROM_STREAM branch; malformed input surfaces as
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RegisterByCodeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RegisterByCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RegisterByCodeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RegisterByCodeReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RegisterByCodeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RegisterByCodeReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then only that many bytes, so several messages
        // can follow one another in one stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RegisterByCodeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RegisterByCodeReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RegisterByCodeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // A fresh builder starts from the frozen default instance; its first mutation copies it
        // through copyOnWrite.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RegisterByCodeReq prototype) {
        // Seeds the builder by merging prototype into it, so fields that are at their default in
        // prototype stay default.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Wraps a working RegisterByCodeReq in instance. Reads delegate straight to it, and every
     * write calls copyOnWrite first so that a message already returned by build is not changed by
     * later builder calls.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<RegisterByCodeReq, Builder> implements RegisterByCodeReqOrBuilder {
        private Builder() {
            // Starts from the default instance; the base builder copies it before the first write.
            super(RegisterByCodeReq.DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasPrheader() {
            return ((RegisterByCodeReq) this.instance).hasPrheader();
        }

        @Override
        public ProtoHeader getPrheader() {
            return ((RegisterByCodeReq) this.instance).getPrheader();
        }

        public Builder setPrheader(ProtoHeader value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setPrheader(value);
            return this;
        }

        public Builder setPrheader(ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setPrheader(builderForValue);
            return this;
        }

        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).mergePrheader(value);
            return this;
        }

        public Builder clearPrheader() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearPrheader();
            return this;
        }

        @Override
        public String getContext() {
            return ((RegisterByCodeReq) this.instance).getContext();
        }

        @Override
        public ByteString getContextBytes() {
            return ((RegisterByCodeReq) this.instance).getContextBytes();
        }

        public Builder setContext(String value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setContext(value);
            return this;
        }

        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setContextBytes(value);
            return this;
        }

        public Builder clearContext() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearContext();
            return this;
        }

        @Override
        public String getSessiondata() {
            return ((RegisterByCodeReq) this.instance).getSessiondata();
        }

        @Override
        public ByteString getSessiondataBytes() {
            return ((RegisterByCodeReq) this.instance).getSessiondataBytes();
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setSessiondata(value);
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setSessiondataBytes(value);
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearSessiondata();
            return this;
        }

        @Override
        public String getDynCode() {
            return ((RegisterByCodeReq) this.instance).getDynCode();
        }

        @Override
        public ByteString getDynCodeBytes() {
            return ((RegisterByCodeReq) this.instance).getDynCodeBytes();
        }

        public Builder setDynCode(String value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setDynCode(value);
            return this;
        }

        public Builder setDynCodeBytes(ByteString value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setDynCodeBytes(value);
            return this;
        }

        public Builder clearDynCode() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearDynCode();
            return this;
        }

        @Override
        public String getUser() {
            return ((RegisterByCodeReq) this.instance).getUser();
        }

        @Override
        public ByteString getUserBytes() {
            return ((RegisterByCodeReq) this.instance).getUserBytes();
        }

        public Builder setUser(String value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setUser(value);
            return this;
        }

        public Builder setUserBytes(ByteString value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setUserBytes(value);
            return this;
        }

        public Builder clearUser() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearUser();
            return this;
        }

        @Override
        public String getCode() {
            return ((RegisterByCodeReq) this.instance).getCode();
        }

        @Override
        public ByteString getCodeBytes() {
            return ((RegisterByCodeReq) this.instance).getCodeBytes();
        }

        public Builder setCode(String value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setCode(value);
            return this;
        }

        public Builder setCodeBytes(ByteString value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setCodeBytes(value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearCode();
            return this;
        }

        @Override
        public boolean hasAnticode() {
            return ((RegisterByCodeReq) this.instance).hasAnticode();
        }

        @Override
        public ProtoAntiCode getAnticode() {
            return ((RegisterByCodeReq) this.instance).getAnticode();
        }

        public Builder setAnticode(ProtoAntiCode value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setAnticode(value);
            return this;
        }

        public Builder setAnticode(ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setAnticode(builderForValue);
            return this;
        }

        public Builder mergeAnticode(ProtoAntiCode value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).mergeAnticode(value);
            return this;
        }

        public Builder clearAnticode() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearAnticode();
            return this;
        }

        @Override
        public String getSha1Pwd() {
            return ((RegisterByCodeReq) this.instance).getSha1Pwd();
        }

        @Override
        public ByteString getSha1PwdBytes() {
            return ((RegisterByCodeReq) this.instance).getSha1PwdBytes();
        }

        public Builder setSha1Pwd(String value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setSha1Pwd(value);
            return this;
        }

        public Builder setSha1PwdBytes(ByteString value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setSha1PwdBytes(value);
            return this;
        }

        public Builder clearSha1Pwd() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearSha1Pwd();
            return this;
        }

        @Override
        public String getUsername() {
            return ((RegisterByCodeReq) this.instance).getUsername();
        }

        @Override
        public ByteString getUsernameBytes() {
            return ((RegisterByCodeReq) this.instance).getUsernameBytes();
        }

        public Builder setUsername(String value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setUsername(value);
            return this;
        }

        public Builder setUsernameBytes(ByteString value) {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).setUsernameBytes(value);
            return this;
        }

        public Builder clearUsername() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).clearUsername();
            return this;
        }

        @Override
        public int getExtmapCount() {
            // Queries read through the instance's read-only view and do not trigger copyOnWrite.
            return ((RegisterByCodeReq) this.instance).getExtmapMap().size();
        }

        @Override
        public boolean containsExtmap(String key) {
            if (key != null) {
                return ((RegisterByCodeReq) this.instance).getExtmapMap().containsKey(key);
            }
            throw new NullPointerException();
        }

        public Builder clearExtmap() {
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).getMutableExtmapMap().clear();
            return this;
        }

        public Builder removeExtmap(String key) {
            if (key != null) {
                // The null check comes before copyOnWrite, so a rejected call leaves the builder
                // unchanged; removing an absent key still copies the instance.
                copyOnWrite();
                ((RegisterByCodeReq) this.instance).getMutableExtmapMap().remove(key);
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        @Deprecated
        public Map<String, String> getExtmap() {
            return getExtmapMap();
        }

        @Override
        public Map<String, String> getExtmapMap() {
            // Wraps the instance's already read-only view once more; callers cannot write through
            // it.
            return Collections.unmodifiableMap(((RegisterByCodeReq) this.instance).getExtmapMap());
        }

        @Override
        public String getExtmapOrDefault(String key, String defaultValue) {
            if (key != null) {
                Map<String, String> map = ((RegisterByCodeReq) this.instance).getExtmapMap();
                return map.containsKey(key) ? (String) map.get(key) : defaultValue;
            }
            throw new NullPointerException();
        }

        @Override
        public String getExtmapOrThrow(String key) {
            if (key != null) {
                Map<String, String> map = ((RegisterByCodeReq) this.instance).getExtmapMap();
                if (map.containsKey(key)) {
                    return (String) map.get(key);
                }
                throw new IllegalArgumentException();
            }
            throw new NullPointerException();
        }

        public Builder putExtmap(String key, String value) {
            // Key and value are both checked before copyOnWrite, so a rejected call leaves the
            // builder untouched; a repeated key replaces the earlier value.
            if (key == null) {
                throw new NullPointerException();
            } else if (value != null) {
                copyOnWrite();
                ((RegisterByCodeReq) this.instance).getMutableExtmapMap().put(key, value);
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        public Builder putAllExtmap(Map<String, String> values) {
            // Copies every entry of values into the builder's map; keys already present take the
            // new values.
            copyOnWrite();
            ((RegisterByCodeReq) this.instance).getMutableExtmapMap().putAll(values);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // Bare instance whose fields hold their initializer defaults; parsing and builders
                // fill it in afterwards.
                return new RegisterByCodeReq();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the map, so any later write must go through internalGetMutableExtmap's
                // copy.
                this.extmap_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // arg0 is the visitor and arg1 the other message; each field is combined by the
                // visitor, with non-empty counting as present for strings.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                RegisterByCodeReq other = (RegisterByCodeReq) arg1;
                this.prheader_ = visitor.visitMessage(this.prheader_, other.prheader_);
                // Under the merge visitor, a non-empty other.context_ replaces this one and an
                // empty one leaves it as is; the other string fields follow the same rule.
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                this.sessiondata_ = visitor.visitString(!this.sessiondata_.isEmpty(), this.sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                this.dynCode_ = visitor.visitString(!this.dynCode_.isEmpty(), this.dynCode_, !other.dynCode_.isEmpty(), other.dynCode_);
                this.user_ = visitor.visitString(!this.user_.isEmpty(), this.user_, !other.user_.isEmpty(), other.user_);
                this.code_ = visitor.visitString(!this.code_.isEmpty(), this.code_, !other.code_.isEmpty(), other.code_);
                this.anticode_ = visitor.visitMessage(this.anticode_, other.anticode_);
                this.sha1Pwd_ = visitor.visitString(!this.sha1Pwd_.isEmpty(), this.sha1Pwd_, !other.sha1Pwd_.isEmpty(), other.sha1Pwd_);
                this.username_ = visitor.visitString(!this.username_.isEmpty(), this.username_, !other.username_.isEmpty(), other.username_);
                // Maps are combined whole; when merging, other's entries are added and shared keys
                // take other's values.
                this.extmap_ = visitor.visitMap(this.extmap_, other.internalGetExtmap());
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
                        // readTag returns 0 at end of input. Other tags are field number × 8 +
                        // wire type; every field here is length-delimited (type 2), so field 1
                        // gives 10 and field 10 gives 82.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            ProtoHeader.Builder subBuilder = null;
                            // If field 1 has already appeared, the new occurrence is merged into
                            // the earlier one rather than replacing it, so split header records
                            // combine.
                            if (this.prheader_ != null) {
                                subBuilder = (ProtoHeader.Builder) this.prheader_.toBuilder();
                            }
                            this.prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.prheader_);
                                this.prheader_ = (ProtoHeader) subBuilder.buildPartial();
                            }
                        } else if (tag == 18) {
                            // A repeated string field keeps only the last occurrence read;
                            // readStringRequireUtf8 rejects invalid UTF-8 with
                            // InvalidProtocolBufferException.
                            this.context_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.sessiondata_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.dynCode_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            this.user_ = input.readStringRequireUtf8();
                        } else if (tag == 50) {
                            this.code_ = input.readStringRequireUtf8();
                        } else if (tag == 58) {
                            ProtoAntiCode.Builder subBuilder2 = null;
                            // Same merge-on-repeat handling as field 1, applied to field 7.
                            if (this.anticode_ != null) {
                                subBuilder2 = (ProtoAntiCode.Builder) this.anticode_.toBuilder();
                            }
                            this.anticode_ = input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.anticode_);
                                this.anticode_ = (ProtoAntiCode) subBuilder2.buildPartial();
                            }
                        } else if (tag == 66) {
                            this.sha1Pwd_ = input.readStringRequireUtf8();
                        } else if (tag == 74) {
                            this.username_ = input.readStringRequireUtf8();
                        } else if (tag == 82) {
                            // The map may still be the shared immutable empty field, so it is
                            // copied before the entry is parsed into it; a repeated key overwrites
                            // the earlier value.
                            if (!this.extmap_.isMutable()) {
                                this.extmap_ = this.extmap_.mutableCopy();
                            }
                            ExtmapDefaultEntryHolder.defaultEntry.parseInto(this.extmap_, input, extensionRegistry);
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors carry the partly filled message and are wrapped in
                        // RuntimeException; the runtime's parse methods unwrap them back into
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other I/O failures are turned into InvalidProtocolBufferException with
                        // the same message, so callers see one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // falls through: merging returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read is the fast path, and the second
                // check inside the lock stops two threads from both creating a parser.
                if (PARSER == null) {
                    synchronized (RegisterByCodeReq.class) {
                        if (PARSER == null) {
                            // The parser creates new instances from the default instance and fills
                            // them through MERGE_FROM_STREAM.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not listed above is unsupported for this message.
                throw new UnsupportedOperationException();
        }
    }

    public static RegisterByCodeReq getDefaultInstance() {
        // Every call returns the same frozen instance, which is also the starting point for
        // newBuilder.
        return DEFAULT_INSTANCE;
    }

    public static Parser<RegisterByCodeReq> parser() {
        // Returns the lazily created PARSER through the GET_PARSER branch.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static final class ExtmapDefaultEntryHolder {
        /**
         * Describes each map entry as a message with a string key and a string value, both
         * defaulting to empty; the nested holder delays creating it until a map entry is first
         * written, sized or parsed.
         */
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    static {
        // Runs after the static field initializers above, so DEFAULT_INSTANCE already exists;
        // freezing it here makes its map immutable before any caller can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
