/*
 * Holds a request message with a header message, six strings, an anti-code message and a
 * string-to-string map, and converts it to and from the protocol buffers wire format. A built
 * instance is never changed: the nested Builder changes its own copy through copyOnWrite and then
 * calls the instance's private setters. The protobuf lite runtime drives parsing, merging and
 * freezing by calling dynamicMethod with a MethodToInvoke. DEFAULT_INSTANCE is frozen when the
 * class loads and is the starting point for builders and parsers, and the value that getters
 * return for absent message fields. writeTo and getSerializedSize visit the fields in the same
 * order and skip the same empty values, so the cached size matches the bytes written.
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
import java.util.Map;

public final class SmsLoginReq extends
        GeneratedMessageLite<SmsLoginReq, SmsLoginReq.Builder> implements
        SmsLoginReqOrBuilder {
    /**
     * The shown code changes this only during a merge visit, where the other message's bits are
     * ORed in. Presence of the two message fields is tracked by null checks, not by these bits.
     */
    private int bitField0_;
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * Null means the header is absent. The getter substitutes the shared default instance so
     * callers never receive null, and hasPrheader is the only way to tell an absent header from an
     * empty one.
     */
    private ProtoHeader prheader_;
    /**
     * <code>.ProtoHeader prheader = 1;</code>
     */
    @Override
    public boolean hasPrheader() {
        return prheader_ != null;
    }
    /**
     * <code>.ProtoHeader prheader = 1;</code>
     */
    @Override
    public ProtoHeader getPrheader() {
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * <code>.ProtoHeader prheader = 1;</code>
     */
    private void setPrheader(ProtoHeader value) {
        // Null is rejected, so clearPrheader is the only setter path that makes hasPrheader false
        // again.
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;

    }
    /**
     * <code>.ProtoHeader prheader = 1;</code>
     */
    private void setPrheader(
            ProtoHeader.Builder builderForValue) {
        // Stores the message built from the builder at this moment. Later changes to
        // builderForValue do not reach this field.
        prheader_ = (ProtoHeader) builderForValue.build();

    }
    /**
     * <code>.ProtoHeader prheader = 1;</code>
     */
    private void mergePrheader(ProtoHeader value) {
        // A real merge happens only when a non-default header is already stored. If the field is
        // null or holds the shared default, the incoming value is stored as it is. Example: the
        // stored header has field A set and value has field B set, so the result has both; where
        // both set the same scalar field, value's setting wins.
        if (prheader_ != null &&
                prheader_ != ProtoHeader.getDefaultInstance()) {
            // buildPartial returns the merged header without running an initialization check.
            prheader_ = (ProtoHeader)ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
        } else {
            prheader_ = value;
        }

    }
    /**
     * <code>.ProtoHeader prheader = 1;</code>
     */
    private void clearPrheader() {  prheader_ = null;

    }

    public static final int CONTEXT_FIELD_NUMBER = 2;
    /**
     * String fields start as "" rather than null, and every setter rejects null. This is what lets
     * writeTo, getSerializedSize and the visit call isEmpty() without a null check.
     */
    private String context_ = "";
    /**
     * <code>string context = 2;</code>
     */
    @Override
    public String getContext() {
        return context_;
    }
    /**
     * <code>string context = 2;</code>
     */
    @Override
    public ByteString
    getContextBytes() {
        // Encodes a fresh ByteString from the String on every call; no byte form is cached.
        return ByteString.copyFromUtf8(context_);
    }
    /**
     * <code>string context = 2;</code>
     */
    private void setContext(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <code>string context = 2;</code>
     */
    private void clearContext() {

        // Resets to the default instance's value. That value is "", because the static block
        // creates the default instance without setting any field.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <code>string context = 2;</code>
     */
    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before decoding them, so the stored String
        // encodes back to the same bytes on output.
        checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();
    }

    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    /**
     * Same pattern as context: starts as "", a null set throws, and clearing restores "".
     */
    private String sessiondata_ = "";
    /**
     * <code>string sessiondata = 3;</code>
     */
    @Override
    public String getSessiondata() {
        return sessiondata_;
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    @Override
    public ByteString
    getSessiondataBytes() {
        return ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    private void setSessiondata(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * <code>string sessiondata = 3;</code>
     */
    private void setSessiondataBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        sessiondata_ = value.toStringUtf8();
    }

    public static final int DYN_CODE_FIELD_NUMBER = 4;
    /**
     * On the wire this field's tag is 34 (field 4 shifted left three bits, plus wire type 2 for
     * length-delimited data), which is the case the stream parser matches.
     */
    private String dynCode_ = "";
    /**
     * <code>string dyn_code = 4;</code>
     */
    @Override
    public String getDynCode() {
        return dynCode_;
    }
    /**
     * <code>string dyn_code = 4;</code>
     */
    @Override
    public ByteString
    getDynCodeBytes() {
        return ByteString.copyFromUtf8(dynCode_);
    }
    /**
     * <code>string dyn_code = 4;</code>
     */
    private void setDynCode(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        dynCode_ = value;
    }
    /**
     * <code>string dyn_code = 4;</code>
     */
    private void clearDynCode() {

        dynCode_ = getDefaultInstance().getDynCode();
    }
    /**
     * <code>string dyn_code = 4;</code>
     */
    private void setDynCodeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        dynCode_ = value.toStringUtf8();
    }

    public static final int USER_FIELD_NUMBER = 5;
    /**
     * Tag 42 in the stream parser, which is 5 << 3 | 2.
     */
    private String user_ = "";
    /**
     * <code>string user = 5;</code>
     */
    @Override
    public String getUser() {
        return user_;
    }
    /**
     * <code>string user = 5;</code>
     */
    @Override
    public ByteString
    getUserBytes() {
        return ByteString.copyFromUtf8(user_);
    }
    /**
     * <code>string user = 5;</code>
     */
    private void setUser(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        user_ = value;
    }
    /**
     * <code>string user = 5;</code>
     */
    private void clearUser() {

        user_ = getDefaultInstance().getUser();
    }
    /**
     * <code>string user = 5;</code>
     */
    private void setUserBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        user_ = value.toStringUtf8();
    }

    public static final int SMSCODE_FIELD_NUMBER = 6;
    /**
     * Tag 50 in the stream parser, which is 6 << 3 | 2.
     */
    private String smscode_ = "";
    /**
     * <code>string smscode = 6;</code>
     */
    @Override
    public String getSmscode() {
        return smscode_;
    }
    /**
     * <code>string smscode = 6;</code>
     */
    @Override
    public ByteString
    getSmscodeBytes() {
        return ByteString.copyFromUtf8(smscode_);
    }
    /**
     * <code>string smscode = 6;</code>
     */
    private void setSmscode(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        smscode_ = value;
    }
    /**
     * <code>string smscode = 6;</code>
     */
    private void clearSmscode() {

        smscode_ = getDefaultInstance().getSmscode();
    }
    /**
     * <code>string smscode = 6;</code>
     */
    private void setSmscodeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        smscode_ = value.toStringUtf8();
    }

    public static final int PRANTICODE_FIELD_NUMBER = 7;
    /**
     * Tracked like prheader: null means absent, the getter falls back to ProtoAntiCode's default
     * instance, and repeated occurrences in a stream are merged.
     */
    private ProtoAntiCode pranticode_;
    /**
     * <code>.ProtoAntiCode pranticode = 7;</code>
     */
    @Override
    public boolean hasPranticode() {
        return pranticode_ != null;
    }
    /**
     * <code>.ProtoAntiCode pranticode = 7;</code>
     */
    @Override
    public ProtoAntiCode getPranticode() {
        return pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : pranticode_;
    }
    /**
     * <code>.ProtoAntiCode pranticode = 7;</code>
     */
    private void setPranticode(ProtoAntiCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pranticode_ = value;

    }
    /**
     * <code>.ProtoAntiCode pranticode = 7;</code>
     */
    private void setPranticode(
            ProtoAntiCode.Builder builderForValue) {
        pranticode_ = (ProtoAntiCode) builderForValue.build();

    }
    /**
     * <code>.ProtoAntiCode pranticode = 7;</code>
     */
    private void mergePranticode(ProtoAntiCode value) {
        // Same rule as mergePrheader: the incoming message is merged field by field only into a
        // stored, non-default value; otherwise it replaces the field outright.
        if (pranticode_ != null &&
                pranticode_ != ProtoAntiCode.getDefaultInstance()) {
            pranticode_ = (ProtoAntiCode)ProtoAntiCode.newBuilder(pranticode_).mergeFrom(value).buildPartial();
        } else {
            pranticode_ = value;
        }

    }
    /**
     * <code>.ProtoAntiCode pranticode = 7;</code>
     */
    private void clearPranticode() {  pranticode_ = null;

    }

    public static final int EXTSTR_FIELD_NUMBER = 8;
    /**
     * Tag 66 in the stream parser, which is 8 << 3 | 2.
     */
    private String extstr_ = "";
    /**
     * <code>string extstr = 8;</code>
     */
    @Override
    public String getExtstr() {
        return extstr_;
    }
    /**
     * <code>string extstr = 8;</code>
     */
    @Override
    public ByteString
    getExtstrBytes() {
        return ByteString.copyFromUtf8(extstr_);
    }
    /**
     * <code>string extstr = 8;</code>
     */
    private void setExtstr(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extstr_ = value;
    }
    /**
     * <code>string extstr = 8;</code>
     */
    private void clearExtstr() {

        extstr_ = getDefaultInstance().getExtstr();
    }
    /**
     * <code>string extstr = 8;</code>
     */
    private void setExtstrBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        extstr_ = value.toStringUtf8();
    }

    public static final int EXTMAP_FIELD_NUMBER = 9;
    /**
     * This holder class is loaded only on first use, so the shared map-entry descriptor is created
     * only when the map is first written, sized or parsed. It describes each entry as a nested
     * record with a string key and a string value, each defaulting to "".
     */
    private static final class ExtmapDefaultEntryHolder {
        static final MapEntryLite<
                String, String> defaultEntry =
                MapEntryLite
                        .<String, String>newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }
    /**
     * Starts as the shared empty map field, which is frozen. Every write must first obtain a
     * private copy, either through internalGetMutableExtmap or in the stream parser's tag-74
     * branch.
     */
    private MapFieldLite<
            String, String> extmap_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<String, String>
    internalGetExtmap() {
        return extmap_;
    }
    private MapFieldLite<String, String>
    internalGetMutableExtmap() {
        // The map is copied on the first write after it has been frozen, whether by makeImmutable
        // or because it is still the shared empty field. This way a frozen message's map, and the
        // shared empty one, are never modified in place.
        if (!extmap_.isMutable()) {
            extmap_ = extmap_.mutableCopy();
        }
        return extmap_;
    }

    @Override
    public int getExtmapCount() {
        // Counts the stored entries directly, without building the read-only view that
        // getExtmapMap returns.
        return internalGetExtmap().size();
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
    @Override
    public boolean containsExtmap(
            String key) {
        // A null key throws even for a lookup, the same as in the other key-taking accessors.
        if (key == null) { throw new NullPointerException(); }

        return internalGetExtmap().containsKey(key);
    }
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtmap() {
        return getExtmapMap();
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
    @Override

    public Map<String, String> getExtmapMap() {
        // Returns a read-only view of the live map, so callers cannot change the message through
        // it. Changes go through the Builder.
        return java.util.Collections.unmodifiableMap(
                internalGetExtmap());
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
    @Override

    public String getExtmapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) { throw new NullPointerException(); }

        Map<String, String> map =
                internalGetExtmap();
        // A present key yields its stored value, even when that value is "". defaultValue is
        // returned only when the key is absent.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; extmap = 9;</code>
     */
    @Override

    public String getExtmapOrThrow(
            String key) {
        if (key == null) { throw new NullPointerException(); }

        Map<String, String> map =
                internalGetExtmap();
        // An absent key throws IllegalArgumentException with no message; it never returns null.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Used only by the Builder's map mutators, after copyOnWrite has given the builder its own
     * instance.
     */
    private Map<String, String> getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields equal to their defaults (null messages, empty strings) are not written, so
        // reading the bytes back gives the same defaults. Example: with only user set to "abc",
        // the output is tag 42, length 3 and the three bytes.
        if (prheader_ != null) {
            output.writeMessage(1, getPrheader());
        }
        if (!context_.isEmpty()) {
            output.writeString(2, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            output.writeString(3, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            output.writeString(4, getDynCode());
        }
        if (!user_.isEmpty()) {
            output.writeString(5, getUser());
        }
        if (!smscode_.isEmpty()) {
            output.writeString(6, getSmscode());
        }
        if (pranticode_ != null) {
            output.writeMessage(7, getPranticode());
        }
        if (!extstr_.isEmpty()) {
            output.writeString(8, getExtstr());
        }
        // Each entry is written as its own field-9 record, in the map's iteration order. An empty
        // map writes nothing.
        for (Map.Entry<String, String> entry
                : internalGetExtmap().entrySet()) {
            ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
                    output, 9, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. Caching is valid because a built message is not mutated;
        // builders change their own copy.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // The checks below must mirror writeTo exactly. Otherwise the cached size would not match
        // the bytes written.
        size = 0;
        if (prheader_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getPrheader());
        }
        if (!context_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getDynCode());
        }
        if (!user_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getUser());
        }
        if (!smscode_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getSmscode());
        }
        if (pranticode_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getPranticode());
        }
        if (!extstr_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(8, getExtstr());
        }
        for (Map.Entry<String, String> entry
                : internalGetExtmap().entrySet()) {
            // Each entry's size includes its own tag and length prefix, so N entries add N
            // separate record sizes.
            size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
                    9, entry.getKey(), entry.getValue());
        }
        // Later calls return this cached value without walking the fields again.
        memoizedSerializedSize = size;
        return size;
    }

    public static SmsLoginReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload passes DEFAULT_INSTANCE to the runtime as the prototype for the
        // new message. Malformed input ends in InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SmsLoginReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SmsLoginReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SmsLoginReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SmsLoginReq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SmsLoginReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SmsLoginReq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // The delimited forms first read a varint length prefix, then only that many bytes. This
        // lets several messages be read one after another from one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SmsLoginReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SmsLoginReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SmsLoginReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from an empty message. toBuilder reaches dynamicMethod's NEW_BUILDER case.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SmsLoginReq prototype) {
        // Starts empty and merges the prototype into it, which copies its non-empty strings,
        // non-null messages and map entries.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SmsLoginReq}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SmsLoginReq, Builder> implements
            SmsLoginReqOrBuilder {
        /**
         * The builder works on an instance taken from DEFAULT_INSTANCE. Reads go straight to that
         * instance, and each write calls copyOnWrite first.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.ProtoHeader prheader = 1;</code>
         */
        @Override
        public boolean hasPrheader() {
            return instance.hasPrheader();
        }
        /**
         * <code>.ProtoHeader prheader = 1;</code>
         */
        @Override
        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        /**
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public Builder setPrheader(ProtoHeader value) {
            // copyOnWrite runs before each mutation, so a message already returned by build()
            // keeps its values when this builder is changed afterward.
            copyOnWrite();
            instance.setPrheader(value);
            return this;
        }
        /**
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public Builder setPrheader(
                ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            instance.setPrheader(builderForValue);
            return this;
        }
        /**
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            // Delegates to the instance's merge rule: fields are merged into an existing
            // non-default header, and anything else is simply replaced.
            instance.mergePrheader(value);
            return this;
        }
        /**
         * <code>.ProtoHeader prheader = 1;</code>
         */
        public Builder clearPrheader() {  copyOnWrite();
            // After this, hasPrheader returns false and getPrheader returns the default header.
            instance.clearPrheader();
            return this;
        }

        /**
         * <code>string context = 2;</code>
         */
        @Override
        public String getContext() {
            return instance.getContext();
        }
        /**
         * <code>string context = 2;</code>
         */
        @Override
        public ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * <code>string context = 2;</code>
         */
        public Builder setContext(
                String value) {
            copyOnWrite();
            instance.setContext(value);
            return this;
        }
        /**
         * <code>string context = 2;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }
        /**
         * <code>string context = 2;</code>
         */
        public Builder setContextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <code>string sessiondata = 3;</code>
         */
        @Override
        public String getSessiondata() {
            return instance.getSessiondata();
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        @Override
        public ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        public Builder setSessiondata(
                String value) {
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }
        /**
         * <code>string sessiondata = 3;</code>
         */
        public Builder setSessiondataBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        /**
         * <code>string dyn_code = 4;</code>
         */
        @Override
        public String getDynCode() {
            return instance.getDynCode();
        }
        /**
         * <code>string dyn_code = 4;</code>
         */
        @Override
        public ByteString
        getDynCodeBytes() {
            return instance.getDynCodeBytes();
        }
        /**
         * <code>string dyn_code = 4;</code>
         */
        public Builder setDynCode(
                String value) {
            copyOnWrite();
            instance.setDynCode(value);
            return this;
        }
        /**
         * <code>string dyn_code = 4;</code>
         */
        public Builder clearDynCode() {
            copyOnWrite();
            instance.clearDynCode();
            return this;
        }
        /**
         * <code>string dyn_code = 4;</code>
         */
        public Builder setDynCodeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynCodeBytes(value);
            return this;
        }

        /**
         * <code>string user = 5;</code>
         */
        @Override
        public String getUser() {
            return instance.getUser();
        }
        /**
         * <code>string user = 5;</code>
         */
        @Override
        public ByteString
        getUserBytes() {
            return instance.getUserBytes();
        }
        /**
         * <code>string user = 5;</code>
         */
        public Builder setUser(
                String value) {
            copyOnWrite();
            instance.setUser(value);
            return this;
        }
        /**
         * <code>string user = 5;</code>
         */
        public Builder clearUser() {
            copyOnWrite();
            instance.clearUser();
            return this;
        }
        /**
         * <code>string user = 5;</code>
         */
        public Builder setUserBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUserBytes(value);
            return this;
        }

        /**
         * <code>string smscode = 6;</code>
         */
        @Override
        public String getSmscode() {
            return instance.getSmscode();
        }
        /**
         * <code>string smscode = 6;</code>
         */
        @Override
        public ByteString
        getSmscodeBytes() {
            return instance.getSmscodeBytes();
        }
        /**
         * <code>string smscode = 6;</code>
         */
        public Builder setSmscode(
                String value) {
            copyOnWrite();
            instance.setSmscode(value);
            return this;
        }
        /**
         * <code>string smscode = 6;</code>
         */
        public Builder clearSmscode() {
            copyOnWrite();
            instance.clearSmscode();
            return this;
        }
        /**
         * <code>string smscode = 6;</code>
         */
        public Builder setSmscodeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSmscodeBytes(value);
            return this;
        }

        /**
         * <code>.ProtoAntiCode pranticode = 7;</code>
         */
        @Override
        public boolean hasPranticode() {
            return instance.hasPranticode();
        }
        /**
         * <code>.ProtoAntiCode pranticode = 7;</code>
         */
        @Override
        public ProtoAntiCode getPranticode() {
            return instance.getPranticode();
        }
        /**
         * <code>.ProtoAntiCode pranticode = 7;</code>
         */
        public Builder setPranticode(ProtoAntiCode value) {
            copyOnWrite();
            instance.setPranticode(value);
            return this;
        }
        /**
         * <code>.ProtoAntiCode pranticode = 7;</code>
         */
        public Builder setPranticode(
                ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            instance.setPranticode(builderForValue);
            return this;
        }
        /**
         * <code>.ProtoAntiCode pranticode = 7;</code>
         */
        public Builder mergePranticode(ProtoAntiCode value) {
            copyOnWrite();
            instance.mergePranticode(value);
            return this;
        }
        /**
         * <code>.ProtoAntiCode pranticode = 7;</code>
         */
        public Builder clearPranticode() {  copyOnWrite();
            instance.clearPranticode();
            return this;
        }

        /**
         * <code>string extstr = 8;</code>
         */
        @Override
        public String getExtstr() {
            return instance.getExtstr();
        }
        /**
         * <code>string extstr = 8;</code>
         */
        @Override
        public ByteString
        getExtstrBytes() {
            return instance.getExtstrBytes();
        }
        /**
         * <code>string extstr = 8;</code>
         */
        public Builder setExtstr(
                String value) {
            copyOnWrite();
            instance.setExtstr(value);
            return this;
        }
        /**
         * <code>string extstr = 8;</code>
         */
        public Builder clearExtstr() {
            copyOnWrite();
            instance.clearExtstr();
            return this;
        }
        /**
         * <code>string extstr = 8;</code>
         */
        public Builder setExtstrBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtstrBytes(value);
            return this;
        }


        @Override
        public int getExtmapCount() {
            // Counts through the instance's read-only view, so the answer matches the instance's
            // internal map size.
            return instance.getExtmapMap().size();
        }
        /**
         * <code>map&lt;string, string&gt; extmap = 9;</code>
         */
        @Override
        public boolean containsExtmap(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            // Reads do not call copyOnWrite, because nothing is modified.
            return instance.getExtmapMap().containsKey(key);
        }
        /**
         * Use {@link #getExtmapMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getExtmap() {
            return getExtmapMap();
        }
        /**
         * <code>map&lt;string, string&gt; extmap = 9;</code>
         */
        @Override

        public Map<String, String> getExtmapMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getExtmapMap());
        }
        /**
         * <code>map&lt;string, string&gt; extmap = 9;</code>
         */
        @Override

        public String getExtmapOrDefault(
                String key,
                String defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, String> map =
                    instance.getExtmapMap();
            // Same rule as the message's own accessor: defaultValue is returned only for an absent
            // key.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, string&gt; extmap = 9;</code>
         */
        @Override

        public String getExtmapOrThrow(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, String> map =
                    instance.getExtmapMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearExtmap() {
            copyOnWrite();
            // After copyOnWrite, getMutableExtmapMap copies the map if it is frozen, so clear
            // never touches a map that a built message shares.
            instance.getMutableExtmapMap().clear();
            return this;
        }
        /**
         * <code>map&lt;string, string&gt; extmap = 9;</code>
         */

        public Builder removeExtmap(
                String key) {
            // The key is checked before copyOnWrite, so a rejected call leaves the builder
            // untouched.
            if (key == null) { throw new NullPointerException(); }
            copyOnWrite();
            instance.getMutableExtmapMap().remove(key);
            return this;
        }
        /**
         * <code>map&lt;string, string&gt; extmap = 9;</code>
         */
        public Builder putExtmap(
                String key,
                String value) {
            // Both the key and the value are checked before copying. This keeps null values out of
            // the map, which the OrDefault and OrThrow getters depend on.
            if (key == null) { throw new NullPointerException(); }
            if (value == null) { throw new NullPointerException(); }
            copyOnWrite();
            instance.getMutableExtmapMap().put(key, value);
            return this;
        }
        /**
         * <code>map&lt;string, string&gt; extmap = 9;</code>
         */

        public Builder putAllExtmap(
                Map<String, String> values) {
            copyOnWrite();
            // Keys already in the map take the new values, as with repeated putExtmap calls.
            instance.getMutableExtmapMap().putAll(values);
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // The lite runtime calls this single dispatcher for operations that a full message class
        // would implement as separate methods.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance with all fields at their defaults. The runtime uses it as the
                // target for parsing and building.
                return new SmsLoginReq();
            }
            case IS_INITIALIZED: {
                // A non-null answer tells the runtime the message is initialized. No field here is
                // required, so the answer does not depend on the field values.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the map needs freezing. The other fields hold Strings or messages, which
                // are not changed after assignment.
                extmap_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // The same field walk serves any visitor the runtime passes. Each string is handed
                // over with a non-empty flag for both sides, so the visitor can choose, merge or
                // compare values.
                Visitor visitor = (Visitor) arg0;
                SmsLoginReq other = (SmsLoginReq) arg1;
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                        !other.sessiondata_.isEmpty(), other.sessiondata_);
                dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_,
                        !other.dynCode_.isEmpty(), other.dynCode_);
                user_ = visitor.visitString(!user_.isEmpty(), user_,
                        !other.user_.isEmpty(), other.user_);
                smscode_ = visitor.visitString(!smscode_.isEmpty(), smscode_,
                        !other.smscode_.isEmpty(), other.smscode_);
                pranticode_ = visitor.visitMessage(pranticode_, other.pranticode_);
                extstr_ = visitor.visitString(!extstr_.isEmpty(), extstr_,
                        !other.extstr_.isEmpty(), other.extstr_);
                extmap_ = visitor.visitMap(
                        extmap_, other.internalGetExtmap());
                // Presence bits are combined only when merging; other visitors leave them alone.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped and not retained. skipField returns
                                // false on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2.
                            case 10: {
                                ProtoHeader.Builder subBuilder = null;
                                // If a header was already read, the new one is merged into it
                                // rather than replacing it. Example: two field-1 records, the
                                // first setting A and the second setting B, produce a header with
                                // both A and B set.
                                if (prheader_ != null) {
                                    subBuilder = prheader_.toBuilder();
                                }
                                prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    prheader_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // For string fields, a later occurrence of the same tag overwrites
                                // the earlier one.
                                String s = input.readString();

                                context_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readString();

                                sessiondata_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readString();

                                dynCode_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readString();

                                user_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readString();

                                smscode_ = s;
                                break;
                            }
                            case 58: {
                                ProtoAntiCode.Builder subBuilder = null;
                                if (pranticode_ != null) {
                                    subBuilder = pranticode_.toBuilder();
                                }
                                pranticode_ = input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(pranticode_);
                                    pranticode_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 66: {
                                String s = input.readString();

                                extstr_ = s;
                                break;
                            }
                            case 74: {
                                // The map may still be the shared empty field or a frozen one, so
                                // a private copy is taken before inserting into it.
                                if (!extmap_.isMutable()) {
                                    extmap_ =
                                            extmap_.mutableCopy();
                                }
                                // Each tag-74 record adds one key and value pair. A key that
                                // repeats keeps the later value.
                                ExtmapDefaultEntryHolder.defaultEntry.parseInto(extmap_, input, extensionRegistry);
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the error is wrapped.
                        // The partly filled message is attached, so what was read before the
                        // failure stays available.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are turned into a protocol buffer exception first, so
                        // callers see one kind of parse failure.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // When the stream loop ends, control also falls into this case, so a stream merge
            // returns DEFAULT_INSTANCE; the parsed values stay in this object.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the field is volatile, so at most one parser is created
                // and other threads see it fully built.
                if (PARSER == null) {
                    synchronized (SmsLoginReq.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
        }
        // Any MethodToInvoke without a case above ends here.
        throw new UnsupportedOperationException();
    }

    private static final SmsLoginReq DEFAULT_INSTANCE;

    static {
        // The default instance is created empty, so each of its strings is "" and each message
        // field is null.
        DEFAULT_INSTANCE = new SmsLoginReq();
        // Freezing goes through MAKE_IMMUTABLE, which locks the map. The shared default therefore
        // cannot be changed by anyone holding it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private volatile static Parser<SmsLoginReq> PARSER;

    public static SmsLoginReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SmsLoginReq> parser() {
        // Goes through the GET_PARSER case, so the parser is created lazily on first request.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
