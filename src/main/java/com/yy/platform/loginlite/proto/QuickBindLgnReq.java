/*
 * Holds a request message of nine string fields and one string-to-string map, encoded and decoded
 * with the protobuf lite wire format. Outside code changes fields only through the nested Builder,
 * which calls copyOnWrite before each write so that built messages and the shared default stay
 * unchanged. Encoding goes through writeTo and the memoized getSerializedSize; both skip empty
 * strings. Decoding goes through the static parseFrom methods, which reach the MERGE_FROM_STREAM
 * branch of dynamicMethod. A frozen DEFAULT_INSTANCE, built in the static block, seeds every
 * builder and parser and supplies the empty-string defaults that the clear methods restore.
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

public  final class QuickBindLgnReq extends
        GeneratedMessageLite<QuickBindLgnReq,
                QuickBindLgnReq.Builder> implements
        QuickBindLgnReqOrBuilder {
    /**
     * Starts every string field at the empty string and the map at the library's shared empty map
     * field, so a fresh instance has no null fields. Because that map field is frozen, the first
     * map write must copy it first (see internalGetMutableExt).
     */
    private QuickBindLgnReq() {
        ext_ = MapFieldLite.emptyMapField();
        context_ = "";
        appid_ = "";
        subappid_ = "";
        stoken_ = "";
        channel_ = "";
        token_ = "";
        thirdAppid_ = "";
        userip_ = "";
        region_ = "";
    }
    /**
     * Bit flags for field presence; in the shown code only the merge branch of VISIT touches it,
     * OR-ing in the other message's bits.
     */
    private int bitField0_;
    /**
     * Field 1 goes on the wire with tag 10, which is (1 << 3) | 2, where 2 is the length-delimited
     * wire type; MERGE_FROM_STREAM matches on that value.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor sets it to the empty string, the setters reject null and parsing
     * stores a decoded string. An empty value means the field is absent and is not written.
     */
    private String context_;
    /**
     * <code>string context = 1;</code>
     */
    public String getContext() {
        // Returns the stored reference directly; no default substitution is needed because the
        // field is never null.
        return context_;
    }
    /**
     * <code>string context = 1;</code>
     */
    public ByteString
    getContextBytes() {
        // Encodes the current string as UTF-8 into a new ByteString on every call rather than
        // caching the bytes.
        return ByteString.copyFromUtf8(context_);
    }
    /**
     * <code>string context = 1;</code>
     */
    private void setContext(
            String value) {
        // Null is rejected rather than stored, because writeTo, getSerializedSize and VISIT all
        // call isEmpty on the field.
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }
    /**
     * <code>string context = 1;</code>
     */
    private void clearContext() {

        // Restores the default, which is the empty string set by the constructor of the frozen
        // default instance; writeTo then omits the field.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * <code>string context = 1;</code>
     */
    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before conversion, matching the check that
        // parsing applies through readStringRequireUtf8.
        checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();
    }

    /**
     * Field 2 is written with wire tag 18: (2 << 3) | 2.
     */
    public static final int APPID_FIELD_NUMBER = 2;
    private String appid_;
    /**
     * <code>string appid = 2;</code>
     */
    public String getAppid() {
        return appid_;
    }
    /**
     * <code>string appid = 2;</code>
     */
    public ByteString
    getAppidBytes() {
        return ByteString.copyFromUtf8(appid_);
    }
    /**
     * <code>string appid = 2;</code>
     */
    private void setAppid(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        appid_ = value;
    }
    /**
     * <code>string appid = 2;</code>
     */
    private void clearAppid() {

        // Like the other clear methods, it resets to the default instance's value, the empty
        // string, rather than to null.
        appid_ = getDefaultInstance().getAppid();
    }
    /**
     * <code>string appid = 2;</code>
     */
    private void setAppidBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Same UTF-8 check as for context, so a field set from bytes always holds text that
        // round-trips through getAppidBytes.
        checkByteStringIsUtf8(value);

        appid_ = value.toStringUtf8();
    }

    /**
     * Field 3 is written with wire tag 26: (3 << 3) | 2 = 24 + 2.
     */
    public static final int SUBAPPID_FIELD_NUMBER = 3;
    private String subappid_;
    /**
     * <code>string subappid = 3;</code>
     */
    public String getSubappid() {
        return subappid_;
    }
    /**
     * <code>string subappid = 3;</code>
     */
    public ByteString
    getSubappidBytes() {
        return ByteString.copyFromUtf8(subappid_);
    }
    /**
     * <code>string subappid = 3;</code>
     */
    private void setSubappid(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        subappid_ = value;
    }
    /**
     * <code>string subappid = 3;</code>
     */
    private void clearSubappid() {

        subappid_ = getDefaultInstance().getSubappid();
    }
    /**
     * <code>string subappid = 3;</code>
     */
    private void setSubappidBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        subappid_ = value.toStringUtf8();
    }

    /**
     * Field 4 is written with wire tag 34: 32 + 2.
     */
    public static final int STOKEN_FIELD_NUMBER = 4;
    private String stoken_;
    /**
     * <code>string stoken = 4;</code>
     */
    public String getStoken() {
        return stoken_;
    }
    /**
     * <code>string stoken = 4;</code>
     */
    public ByteString
    getStokenBytes() {
        return ByteString.copyFromUtf8(stoken_);
    }
    /**
     * <code>string stoken = 4;</code>
     */
    private void setStoken(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // An empty string passes the null check and is stored, which leaves the field unset on the
        // wire.
        stoken_ = value;
    }
    /**
     * <code>string stoken = 4;</code>
     */
    private void clearStoken() {

        stoken_ = getDefaultInstance().getStoken();
    }
    /**
     * <code>string stoken = 4;</code>
     */
    private void setStokenBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        stoken_ = value.toStringUtf8();
    }

    /**
     * Field 5 is written with wire tag 42: (5 << 3) | 2.
     */
    public static final int CHANNEL_FIELD_NUMBER = 5;
    private String channel_;
    /**
     * <code>string channel = 5;</code>
     */
    public String getChannel() {
        return channel_;
    }
    /**
     * <code>string channel = 5;</code>
     */
    public ByteString
    getChannelBytes() {
        return ByteString.copyFromUtf8(channel_);
    }
    /**
     * <code>string channel = 5;</code>
     */
    private void setChannel(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        channel_ = value;
    }
    /**
     * <code>string channel = 5;</code>
     */
    private void clearChannel() {

        channel_ = getDefaultInstance().getChannel();
    }
    /**
     * <code>string channel = 5;</code>
     */
    private void setChannelBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        channel_ = value.toStringUtf8();
    }

    /**
     * Field 6 is written with wire tag 50: 48 + 2.
     */
    public static final int TOKEN_FIELD_NUMBER = 6;
    private String token_;
    /**
     * <code>string token = 6;</code>
     */
    public String getToken() {
        return token_;
    }
    /**
     * <code>string token = 6;</code>
     */
    public ByteString
    getTokenBytes() {
        return ByteString.copyFromUtf8(token_);
    }
    /**
     * <code>string token = 6;</code>
     */
    private void setToken(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        token_ = value;
    }
    /**
     * <code>string token = 6;</code>
     */
    private void clearToken() {

        token_ = getDefaultInstance().getToken();
    }
    /**
     * <code>string token = 6;</code>
     */
    private void setTokenBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        token_ = value.toStringUtf8();
    }

    /**
     * Field 7 is written with wire tag 58: (7 << 3) | 2.
     */
    public static final int THIRDAPPID_FIELD_NUMBER = 7;
    private String thirdAppid_;
    /**
     * <code>string thirdAppid = 7;</code>
     */
    public String getThirdAppid() {
        return thirdAppid_;
    }
    /**
     * <code>string thirdAppid = 7;</code>
     */
    public ByteString
    getThirdAppidBytes() {
        return ByteString.copyFromUtf8(thirdAppid_);
    }
    /**
     * <code>string thirdAppid = 7;</code>
     */
    private void setThirdAppid(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        thirdAppid_ = value;
    }
    /**
     * <code>string thirdAppid = 7;</code>
     */
    private void clearThirdAppid() {

        thirdAppid_ = getDefaultInstance().getThirdAppid();
    }
    /**
     * <code>string thirdAppid = 7;</code>
     */
    private void setThirdAppidBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        thirdAppid_ = value.toStringUtf8();
    }

    /**
     * Field 8 is written with wire tag 66: 64 + 2.
     */
    public static final int USERIP_FIELD_NUMBER = 8;
    private String userip_;
    /**
     * <code>string userip = 8;</code>
     */
    public String getUserip() {
        return userip_;
    }
    /**
     * <code>string userip = 8;</code>
     */
    public ByteString
    getUseripBytes() {
        return ByteString.copyFromUtf8(userip_);
    }
    /**
     * <code>string userip = 8;</code>
     */
    private void setUserip(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        userip_ = value;
    }
    /**
     * <code>string userip = 8;</code>
     */
    private void clearUserip() {

        userip_ = getDefaultInstance().getUserip();
    }
    /**
     * <code>string userip = 8;</code>
     */
    private void setUseripBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        userip_ = value.toStringUtf8();
    }

    /**
     * Field 9 is written with wire tag 74: (9 << 3) | 2, the last string field.
     */
    public static final int REGION_FIELD_NUMBER = 9;
    private String region_;
    /**
     * <code>string region = 9;</code>
     */
    public String getRegion() {
        return region_;
    }
    /**
     * <code>string region = 9;</code>
     */
    public ByteString
    getRegionBytes() {
        return ByteString.copyFromUtf8(region_);
    }
    /**
     * <code>string region = 9;</code>
     */
    private void setRegion(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        region_ = value;
    }
    /**
     * <code>string region = 9;</code>
     */
    private void clearRegion() {

        region_ = getDefaultInstance().getRegion();
    }
    /**
     * <code>string region = 9;</code>
     */
    private void setRegionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        region_ = value.toStringUtf8();
    }

    /**
     * Map field 10. Each entry goes on the wire as its own length-delimited message with tag 82,
     * (10 << 3) | 2, holding the key as field 1 and the value as field 2.
     */
    public static final int EXT_FIELD_NUMBER = 10;
    /**
     * Starts as the library's frozen empty map field, is swapped for a mutable copy before the
     * first write, and is frozen again by MAKE_IMMUTABLE.
     */
    private MapFieldLite<
            String, String> ext_;
    private MapFieldLite<String, String>
    internalGetExt() {
        // Read path: returns the field as is, without copying, for size, lookup and serialization.
        return ext_;
    }
    private MapFieldLite<String, String>
    internalGetMutableExt() {
        // A frozen map field, such as the shared empty one, is copied before writing so other
        // holders never see the change. For example, the first putExt on a fresh builder copies
        // the empty field; later puts on the same instance find it mutable and reuse it.
        if (!ext_.isMutable()) {
            ext_ = ext_.mutableCopy();
        }
        return ext_;
    }

    public int getExtCount() {
        // Counts distinct keys only; a later put or parsed entry with the same key replaces the
        // earlier value instead of adding one.
        return internalGetExt().size();
    }
    /**
     * <code>map<string, string> ext = 10;</code>
     */

    public boolean containsExt(
            String key) {
        // Presence is tested with containsKey, so a key mapped to the empty string still counts as
        // present; a null key throws before any lookup.
        if (key == null) { throw new NullPointerException(); }
        return internalGetExt().containsKey(key);
    }
    /**
     * Use {@link #getExtMap()} instead.
     */
    @Deprecated
    public Map<String, String> getExt() {
        // Returns the same unmodifiable view as getExtMap.
        return getExtMap();
    }
    /**
     * <code>map<string, string> ext = 10;</code>
     */

    public Map<String, String> getExtMap() {
        // Wraps the field in an unmodifiable view rather than copying it, so callers cannot write
        // through the result; changes must go through the Builder.
        return Collections.unmodifiableMap(
                internalGetExt());
    }
    /**
     * <code>map<string, string> ext = 10;</code>
     */

    public String getExtOrDefault(
            String key,
            String defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
                internalGetExt();
        // Tests presence first, so a stored value is returned even when it equals defaultValue,
        // and an absent key returns defaultValue as given, null included. Example: with ext
        // {"a":"1"}, key "a" yields "1" and key "b" yields defaultValue.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map<string, string> ext = 10;</code>
     */

    public String getExtOrThrow(
            String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
                internalGetExt();
        // An absent key throws IllegalArgumentException instead of returning null, so callers can
        // tell a missing key from one mapped to the empty string.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }
    private Map<String, String>
    getMutableExtMap() {
        // Called only from the Builder's map mutators, each of which runs copyOnWrite just before
        // it.
        return internalGetMutableExt();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order and empty strings are skipped. The
        // bytes written must total exactly what getSerializedSize reports, so both methods must
        // test the same conditions.
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        if (!appid_.isEmpty()) {
            output.writeString(2, getAppid());
        }
        if (!subappid_.isEmpty()) {
            output.writeString(3, getSubappid());
        }
        if (!stoken_.isEmpty()) {
            output.writeString(4, getStoken());
        }
        if (!channel_.isEmpty()) {
            output.writeString(5, getChannel());
        }
        if (!token_.isEmpty()) {
            output.writeString(6, getToken());
        }
        if (!thirdAppid_.isEmpty()) {
            output.writeString(7, getThirdAppid());
        }
        if (!userip_.isEmpty()) {
            output.writeString(8, getUserip());
        }
        if (!region_.isEmpty()) {
            output.writeString(9, getRegion());
        }
        // Each map entry becomes one field-10 record, written in the map's iteration order.
        for (Map.Entry<String, String> entry
                : internalGetExt().entrySet()) {
            ExtDefaultEntryHolder.defaultEntry.serializeTo(
                    output, 10, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call stores a result; later calls return
        // the stored value. This holds because fields change only through the Builder, which
        // copies before writing.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each string costs a one-byte tag, a varint length and the UTF-8 bytes: for context "ab"
        // that is 1 + 1 + 2 = 4 bytes.
        if (!context_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getContext());
        }
        if (!appid_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getAppid());
        }
        if (!subappid_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getSubappid());
        }
        if (!stoken_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getStoken());
        }
        if (!channel_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getChannel());
        }
        if (!token_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getToken());
        }
        if (!thirdAppid_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(7, getThirdAppid());
        }
        if (!userip_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(8, getUserip());
        }
        if (!region_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(9, getRegion());
        }
        for (Map.Entry<String, String> entry
                : internalGetExt().entrySet()) {
            // Each entry adds its tag, a length prefix and an inner message with key and value: an
            // entry {"k":"v"} costs 1 + 1 + (1 + 1 + 1) + (1 + 1 + 1) = 8 bytes.
            size += ExtDefaultEntryHolder.defaultEntry.computeMessageSize(
                    10, entry.getKey(), entry.getValue());
        }
        // Stored so that writeTo's callers and repeated size queries do not walk the fields again.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library, which builds a new instance
     * from it, runs MERGE_FROM_STREAM and throws InvalidProtocolBufferException on malformed
     * input.
     */
    public static QuickBindLgnReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is passed on down to map-entry parsing; the string fields do not use it.
     */
    public static QuickBindLgnReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QuickBindLgnReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static QuickBindLgnReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QuickBindLgnReq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static QuickBindLgnReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static QuickBindLgnReq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static QuickBindLgnReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QuickBindLgnReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static QuickBindLgnReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts a builder over the frozen default instance; the builder's first write copies it,
        // so the default itself is never changed.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(QuickBindLgnReq prototype) {
        // Merges the prototype in through VISIT, so its non-empty strings and all of its map
        // entries carry over into the new builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a working instance of the message and forwards every getter to it. Each mutator first
     * calls copyOnWrite, so an instance already built or shared as the default is copied before it
     * changes.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    QuickBindLgnReq, Builder> implements
            QuickBindLgnReqOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.QuickBindLgnReq.newBuilder()
        private Builder() {
            // Seeds the builder with the frozen default; nothing is copied until the first mutator
            // runs.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string context = 1;</code>
         */
        public String getContext() {
            // Reads go straight to the working instance without copying.
            return instance.getContext();
        }
        /**
         * <code>string context = 1;</code>
         */
        public ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * <code>string context = 1;</code>
         */
        public Builder setContext(
                String value) {
            // copyOnWrite must come before the setter; otherwise the write could land on a message
            // already built or on DEFAULT_INSTANCE, which other code shares.
            copyOnWrite();
            // The instance setter does the null check, so a null here throws after the copy and
            // leaves the old value in place.
            instance.setContext(value);
            return this;
        }
        /**
         * <code>string context = 1;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }
        /**
         * <code>string context = 1;</code>
         */
        public Builder setContextBytes(
                ByteString value) {
            copyOnWrite();
            // The UTF-8 check happens inside the instance setter, after copyOnWrite has already
            // run.
            instance.setContextBytes(value);
            return this;
        }

        /**
         * <code>string appid = 2;</code>
         */
        public String getAppid() {
            return instance.getAppid();
        }
        /**
         * <code>string appid = 2;</code>
         */
        public ByteString
        getAppidBytes() {
            return instance.getAppidBytes();
        }
        /**
         * <code>string appid = 2;</code>
         */
        public Builder setAppid(
                String value) {
            copyOnWrite();
            instance.setAppid(value);
            return this;
        }
        /**
         * <code>string appid = 2;</code>
         */
        public Builder clearAppid() {
            copyOnWrite();
            instance.clearAppid();
            return this;
        }
        /**
         * <code>string appid = 2;</code>
         */
        public Builder setAppidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAppidBytes(value);
            return this;
        }

        /**
         * <code>string subappid = 3;</code>
         */
        public String getSubappid() {
            return instance.getSubappid();
        }
        /**
         * <code>string subappid = 3;</code>
         */
        public ByteString
        getSubappidBytes() {
            return instance.getSubappidBytes();
        }
        /**
         * <code>string subappid = 3;</code>
         */
        public Builder setSubappid(
                String value) {
            copyOnWrite();
            instance.setSubappid(value);
            return this;
        }
        /**
         * <code>string subappid = 3;</code>
         */
        public Builder clearSubappid() {
            copyOnWrite();
            instance.clearSubappid();
            return this;
        }
        /**
         * <code>string subappid = 3;</code>
         */
        public Builder setSubappidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSubappidBytes(value);
            return this;
        }

        /**
         * <code>string stoken = 4;</code>
         */
        public String getStoken() {
            return instance.getStoken();
        }
        /**
         * <code>string stoken = 4;</code>
         */
        public ByteString
        getStokenBytes() {
            return instance.getStokenBytes();
        }
        /**
         * <code>string stoken = 4;</code>
         */
        public Builder setStoken(
                String value) {
            copyOnWrite();
            instance.setStoken(value);
            return this;
        }
        /**
         * <code>string stoken = 4;</code>
         */
        public Builder clearStoken() {
            copyOnWrite();
            instance.clearStoken();
            return this;
        }
        /**
         * <code>string stoken = 4;</code>
         */
        public Builder setStokenBytes(
                ByteString value) {
            copyOnWrite();
            instance.setStokenBytes(value);
            return this;
        }

        /**
         * <code>string channel = 5;</code>
         */
        public String getChannel() {
            return instance.getChannel();
        }
        /**
         * <code>string channel = 5;</code>
         */
        public ByteString
        getChannelBytes() {
            return instance.getChannelBytes();
        }
        /**
         * <code>string channel = 5;</code>
         */
        public Builder setChannel(
                String value) {
            copyOnWrite();
            instance.setChannel(value);
            return this;
        }
        /**
         * <code>string channel = 5;</code>
         */
        public Builder clearChannel() {
            copyOnWrite();
            instance.clearChannel();
            return this;
        }
        /**
         * <code>string channel = 5;</code>
         */
        public Builder setChannelBytes(
                ByteString value) {
            copyOnWrite();
            instance.setChannelBytes(value);
            return this;
        }

        /**
         * <code>string token = 6;</code>
         */
        public String getToken() {
            return instance.getToken();
        }
        /**
         * <code>string token = 6;</code>
         */
        public ByteString
        getTokenBytes() {
            return instance.getTokenBytes();
        }
        /**
         * <code>string token = 6;</code>
         */
        public Builder setToken(
                String value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }
        /**
         * <code>string token = 6;</code>
         */
        public Builder clearToken() {
            copyOnWrite();
            instance.clearToken();
            return this;
        }
        /**
         * <code>string token = 6;</code>
         */
        public Builder setTokenBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTokenBytes(value);
            return this;
        }

        /**
         * <code>string thirdAppid = 7;</code>
         */
        public String getThirdAppid() {
            return instance.getThirdAppid();
        }
        /**
         * <code>string thirdAppid = 7;</code>
         */
        public ByteString
        getThirdAppidBytes() {
            return instance.getThirdAppidBytes();
        }
        /**
         * <code>string thirdAppid = 7;</code>
         */
        public Builder setThirdAppid(
                String value) {
            copyOnWrite();
            instance.setThirdAppid(value);
            return this;
        }
        /**
         * <code>string thirdAppid = 7;</code>
         */
        public Builder clearThirdAppid() {
            copyOnWrite();
            instance.clearThirdAppid();
            return this;
        }
        /**
         * <code>string thirdAppid = 7;</code>
         */
        public Builder setThirdAppidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setThirdAppidBytes(value);
            return this;
        }

        /**
         * <code>string userip = 8;</code>
         */
        public String getUserip() {
            return instance.getUserip();
        }
        /**
         * <code>string userip = 8;</code>
         */
        public ByteString
        getUseripBytes() {
            return instance.getUseripBytes();
        }
        /**
         * <code>string userip = 8;</code>
         */
        public Builder setUserip(
                String value) {
            copyOnWrite();
            instance.setUserip(value);
            return this;
        }
        /**
         * <code>string userip = 8;</code>
         */
        public Builder clearUserip() {
            copyOnWrite();
            instance.clearUserip();
            return this;
        }
        /**
         * <code>string userip = 8;</code>
         */
        public Builder setUseripBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUseripBytes(value);
            return this;
        }

        /**
         * <code>string region = 9;</code>
         */
        public String getRegion() {
            return instance.getRegion();
        }
        /**
         * <code>string region = 9;</code>
         */
        public ByteString
        getRegionBytes() {
            return instance.getRegionBytes();
        }
        /**
         * <code>string region = 9;</code>
         */
        public Builder setRegion(
                String value) {
            copyOnWrite();
            instance.setRegion(value);
            return this;
        }
        /**
         * <code>string region = 9;</code>
         */
        public Builder clearRegion() {
            copyOnWrite();
            instance.clearRegion();
            return this;
        }
        /**
         * <code>string region = 9;</code>
         */
        public Builder setRegionBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRegionBytes(value);
            return this;
        }


        public int getExtCount() {
            // Counts through the unmodifiable view, so a read never copies the map field.
            return instance.getExtMap().size();
        }
        /**
         * <code>map<string, string> ext = 10;</code>
         */

        public boolean containsExt(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            // Reads through the instance's view, so no copyOnWrite is needed for a lookup.
            return instance.getExtMap().containsKey(key);
        }
        /**
         * Use {@link #getExtMap()} instead.
         */
        @Deprecated
        public Map<String, String> getExt() {
            return getExtMap();
        }
        /**
         * <code>map<string, string> ext = 10;</code>
         */

        public Map<String, String> getExtMap() {
            return Collections.unmodifiableMap(
                    instance.getExtMap());
        }
        /**
         * <code>map<string, string> ext = 10;</code>
         */

        public String getExtOrDefault(
                String key,
                String defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, String> map =
                    instance.getExtMap();
            // Same presence-first rule as the message's getExtOrDefault: a stored value wins even
            // when it equals defaultValue.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map<string, string> ext = 10;</code>
         */

        public String getExtOrThrow(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, String> map =
                    instance.getExtMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }
        public Builder clearExt() {
            copyOnWrite();
            // getMutableExtMap copies a frozen map field before clearing it, so a message built
            // earlier keeps its entries.
            instance.getMutableExtMap().clear();
            return this;
        }
        /**
         * <code>map<string, string> ext = 10;</code>
         */

        public Builder removeExt(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            copyOnWrite();
            // Removing a key that is not present changes nothing and raises no error.
            instance.getMutableExtMap().remove(key);
            return this;
        }
        /**
         * <code>map<string, string> ext = 10;</code>
         */
        public Builder putExt(
                String key,
                String value) {
            if (key == null) { throw new NullPointerException(); }
            if (value == null) { throw new NullPointerException(); }
            // Both null checks run before copyOnWrite, so a rejected call does not copy the
            // instance.
            copyOnWrite();
            // An existing key keeps a single entry, with its value replaced.
            instance.getMutableExtMap().put(key, value);
            return this;
        }
        /**
         * <code>map<string, string> ext = 10;</code>
         */

        public Builder putAllExt(
                Map<String, String> values) {
            copyOnWrite();
            // Copies every entry of values, overwriting keys already present: {"a":"1"} plus
            // {"a":"2","b":"3"} gives {"a":"2","b":"3"}.
            instance.getMutableExtMap().putAll(values);
            return this;
        }
    }
    /**
     * Single entry point the library uses for per-message operations; each MethodToInvoke case
     * implements one of them, and any other case throws UnsupportedOperationException.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Fresh instance with empty defaults, used by the library as the target of parsing
                // and of copies.
                return new QuickBindLgnReq();
            }
            case IS_INITIALIZED: {
                // A non-null result reports the message as initialized; no field here is required,
                // so there is nothing to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the map field so that later writes must go through a copy; the strings
                // are already immutable.
                ext_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // The same visitor drives both merging and equality; for each string it receives
                // whether each side is non-empty. Under merging, a non-empty value in other
                // replaces this one: context "a" merged with "" keeps "a", while "a" merged with
                // "b" gives "b".
                Visitor visitor = (Visitor) arg0;
                QuickBindLgnReq other = (QuickBindLgnReq) arg1;
                context_ = visitor.visitString(
                        !context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                appid_ = visitor.visitString(
                        !appid_.isEmpty(), appid_,
                        !other.appid_.isEmpty(), other.appid_);
                subappid_ = visitor.visitString(
                        !subappid_.isEmpty(), subappid_,
                        !other.subappid_.isEmpty(), other.subappid_);
                stoken_ = visitor.visitString(
                        !stoken_.isEmpty(), stoken_,
                        !other.stoken_.isEmpty(), other.stoken_);
                channel_ = visitor.visitString(
                        !channel_.isEmpty(), channel_,
                        !other.channel_.isEmpty(), other.channel_);
                token_ = visitor.visitString(
                        !token_.isEmpty(), token_,
                        !other.token_.isEmpty(), other.token_);
                thirdAppid_ = visitor.visitString(
                        !thirdAppid_.isEmpty(), thirdAppid_,
                        !other.thirdAppid_.isEmpty(), other.thirdAppid_);
                userip_ = visitor.visitString(
                        !userip_.isEmpty(), userip_,
                        !other.userip_.isEmpty(), other.userip_);
                region_ = visitor.visitString(
                        !region_.isEmpty(), region_,
                        !other.region_.isEmpty(), other.region_);
                // Maps merge entry by entry; keys in other overwrite matching keys here.
                ext_ = visitor.visitMap(
                        ext_, other.internalGetExt());
                // Presence bits are combined only when merging, not for other visitors such as
                // equality.
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag packs field number and wire type as (number << 3) | type. Every
                        // field here is length-delimited (type 2), giving tags 10 to 82 in steps
                        // of 8.
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input has ended, which finishes the message.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags not listed below are skipped, so input carrying fields not
                                // declared here still parses; skipField returns false at an
                                // end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                // If a field appears more than once, the last value wins, since
                                // each occurrence simply overwrites the field.
                                context_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                appid_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                subappid_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                stoken_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                channel_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                token_ = s;
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                thirdAppid_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                userip_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                region_ = s;
                                break;
                            }
                            case 82: {
                                // A new instance holds the frozen empty map field, so it is copied
                                // before the first entry is parsed into it.
                                if (!ext_.isMutable()) {
                                    ext_ =
                                            ext_.mutableCopy();
                                }
                                // Parses one key/value entry message; a missing key or value takes
                                // the holder's empty-string default, and a repeated key overwrites
                                // the earlier value.
                                ExtDefaultEntryHolder.defaultEntry.parseInto(
                                        ext_, input, extensionRegistry);
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrown unchecked because dynamicMethod declares no checked exceptions; the
                    // partly filled message is attached to the exception.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O errors are first wrapped as InvalidProtocolBufferException,
                    // keeping the original message text, so both error kinds arrive in the same
                    // form.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM has no return of its own and falls into this case, so a finished
            // parse returns DEFAULT_INSTANCE while the parsed data stays in this object.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class: the volatile PARSER lets readers skip the
                // lock once it is set, and the second null check inside the lock keeps two threads
                // from each creating a parser.
                if (PARSER == null) {    synchronized (QuickBindLgnReq.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<QuickBindLgnReq>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }


    /**
     * Shared, frozen empty message: the prototype for builders, parsers and the clear methods.
     */
    private static final QuickBindLgnReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new QuickBindLgnReq();
        // Runs MAKE_IMMUTABLE, freezing the map field so that no holder of the default can write
        // into it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QuickBindLgnReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static holder, so the entry prototype is created on the first encode, size or parse of a map
     * entry; key and value are both strings with the empty string as default.
     */
    private static final class ExtDefaultEntryHolder {
        static final MapEntryLite<
                String, String> defaultEntry =
                MapEntryLite
                        .newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Created lazily by GET_PARSER; volatile so other threads see the reference only once it is
     * fully built.
     */
    private static volatile Parser<QuickBindLgnReq> PARSER;

    public static Parser<QuickBindLgnReq> parser() {
        // Goes through GET_PARSER, so the first call creates the shared parser and later calls
        // reuse it.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
