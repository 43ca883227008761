/*
 * Holds the reply to a password login as a protocol buffers lite message with eleven fields: six
 * strings, an enum error code, two 32-bit ints, a nested user-data message and a string-to-string
 * map. Values live in private fields of an instance that is not meant to change once built; the
 * nested Builder calls copyOnWrite on its first change and then forwards every setter to the
 * private mutators of the same name. writeTo and getSerializedSize skip fields left at their
 * defaults and emit the rest in field-number order. Parsing starts in the static parseFrom
 * overloads and fills a message tag by tag in the MERGE_FROM_STREAM branch of dynamicMethod. A
 * static block freezes the shared default instance.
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

/**
 * Getters are public while every mutator is private, so outside code can change a message only
 * through Builder, whose copyOnWrite keeps instances already handed out from being changed in
 * place.
 */
public final class PwdLoginRsp extends GeneratedMessageLite<PwdLoginRsp, PwdLoginRsp.Builder> implements PwdLoginRspOrBuilder {
    /**
     * Field numbers form the high bits of each wire tag: a tag is the field number shifted left
     * three bits plus the wire type, so field 1 with length-delimited type 2 gives tag 10, the
     * first case in MERGE_FROM_STREAM.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    public static final int DYN_VER_FIELD_NUMBER = 4;
    /**
     * Shared empty message. Every Builder starts from it, the parseFrom overloads pass it to the
     * inherited helpers as the prototype, and the string clear methods copy their default values
     * from it. The static block at the end makes it immutable.
     */
    private static final PwdLoginRsp DEFAULT_INSTANCE = new PwdLoginRsp();
    public static final int ERRCODE_FIELD_NUMBER = 2;
    public static final int EXTMAP_FIELD_NUMBER = 11;
    public static final int EXTSTR_FIELD_NUMBER = 10;
    /**
     * Built lazily in the GET_PARSER branch under double-checked locking; volatile so that a
     * thread that sees a non-null value also sees a fully built parser.
     */
    private static volatile Parser<PwdLoginRsp> PARSER = null;
    public static final int SERVER_TIME_FIELD_NUMBER = 8;
    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    public static final int STRATEGY_FIELD_NUMBER = 9;
    public static final int URL_FIELD_NUMBER = 6;
    public static final int USERDATA_FIELD_NUMBER = 7;
    private int bitField0_;
    private int errcode_;
    /**
     * Starts as the library's shared empty map field, which is not mutable; every write goes
     * through internalGetMutableExtmap or the matching check in MERGE_FROM_STREAM, both of which
     * swap in a mutable copy first.
     */
    private MapFieldLite<String, String> extmap_ = MapFieldLite.emptyMapField();
    private int serverTime_;
    private int strategy_;
    /**
     * Null means absent: hasUserData tests for null, getUserData returns ProtoUserData's default
     * instance in its place, and writeTo emits field 7 only when it is non-null.
     */
    private ProtoUserData userData_;
    /**
     * String fields start as "" and their setters reject null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT never see a null reference.
     */
    private String context_ = "";
    private String description_ = "";
    private String dynVer_ = "";
    private String sessiondata_ = "";
    private String url_ = "";
    private String extstr_ = "";

    /**
     * Each getter reads the wrapped instance directly. Each mutator first calls copyOnWrite, so a
     * message already returned by build is not changed, and then delegates to the private setter
     * of the same name on the message.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PwdLoginRsp, Builder> implements PwdLoginRspOrBuilder {
        private Builder() {
            super(PwdLoginRsp.DEFAULT_INSTANCE);
        }

        public String getContext() {
            return ((PwdLoginRsp) this.instance).getContext();
        }

        public ByteString getContextBytes() {
            return ((PwdLoginRsp) this.instance).getContextBytes();
        }

        public Builder setContext(String value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setContext(value);
            return this;
        }

        /**
         * The bytes variant ends in the message-side setter, which rejects input that is not valid
         * UTF-8 and leaves the old value in place when it does.
         */
        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setContextBytes(value);
            return this;
        }

        public Builder clearContext() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearContext();
            return this;
        }

        public int getErrcodeValue() {
            return ((PwdLoginRsp) this.instance).getErrcodeValue();
        }

        /**
         * Stores the raw number without checking it against Errcode, so a number the enum does not
         * know is kept and later reads back as UNRECOGNIZED through getErrcode.
         */
        public Builder setErrcodeValue(int value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setErrcodeValue(value);
            return this;
        }

        public Errcode getErrcode() {
            return ((PwdLoginRsp) this.instance).getErrcode();
        }

        public Builder setErrcode(Errcode value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setErrcode(value);
            return this;
        }

        public Builder clearErrcode() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearErrcode();
            return this;
        }

        public String getDescription() {
            return ((PwdLoginRsp) this.instance).getDescription();
        }

        public ByteString getDescriptionBytes() {
            return ((PwdLoginRsp) this.instance).getDescriptionBytes();
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setDescription(value);
            return this;
        }

        public Builder setDescriptionBytes(ByteString value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setDescriptionBytes(value);
            return this;
        }

        public Builder clearDescription() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearDescription();
            return this;
        }

        public String getDynVer() {
            return ((PwdLoginRsp) this.instance).getDynVer();
        }

        public ByteString getDynVerBytes() {
            return ((PwdLoginRsp) this.instance).getDynVerBytes();
        }

        public Builder setDynVer(String value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setDynVer(value);
            return this;
        }

        public Builder setDynVerBytes(ByteString value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setDynVerBytes(value);
            return this;
        }

        public Builder clearDynVer() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearDynVer();
            return this;
        }

        public String getSessiondata() {
            return ((PwdLoginRsp) this.instance).getSessiondata();
        }

        public ByteString getSessiondataBytes() {
            return ((PwdLoginRsp) this.instance).getSessiondataBytes();
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setSessiondata(value);
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setSessiondataBytes(value);
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearSessiondata();
            return this;
        }

        public String getUrl() {
            return ((PwdLoginRsp) this.instance).getUrl();
        }

        public ByteString getUrlBytes() {
            return ((PwdLoginRsp) this.instance).getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setUrlBytes(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearUrl();
            return this;
        }

        public boolean hasUserData() {
            return ((PwdLoginRsp) this.instance).hasUserData();
        }

        public ProtoUserData getUserData() {
            return ((PwdLoginRsp) this.instance).getUserData();
        }

        public Builder setUserData(ProtoUserData value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setUserData(value);
            return this;
        }

        /**
         * Calls build on builderForValue at once and stores the result, not the builder itself.
         */
        public Builder setUserData(com.yy.platform.loginlite.proto.ProtoUserData.Builder builderForValue) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setUserData((com.yy.platform.loginlite.proto.ProtoUserData.Builder) builderForValue);
            return this;
        }

        /**
         * Merges instead of replacing; the message-side mergeUserData decides whether value is
         * adopted whole or merged into the current one.
         */
        public Builder mergeUserData(ProtoUserData value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).mergeUserData(value);
            return this;
        }

        public Builder clearUserData() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearUserData();
            return this;
        }

        public int getServerTime() {
            return ((PwdLoginRsp) this.instance).getServerTime();
        }

        public Builder setServerTime(int value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setServerTime(value);
            return this;
        }

        public Builder clearServerTime() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearServerTime();
            return this;
        }

        public int getStrategy() {
            return ((PwdLoginRsp) this.instance).getStrategy();
        }

        public Builder setStrategy(int value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setStrategy(value);
            return this;
        }

        public Builder clearStrategy() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearStrategy();
            return this;
        }

        public String getExtstr() {
            return ((PwdLoginRsp) this.instance).getExtstr();
        }

        public ByteString getExtstrBytes() {
            return ((PwdLoginRsp) this.instance).getExtstrBytes();
        }

        public Builder setExtstr(String value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setExtstr(value);
            return this;
        }

        public Builder setExtstrBytes(ByteString value) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).setExtstrBytes(value);
            return this;
        }

        public Builder clearExtstr() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).clearExtstr();
            return this;
        }

        public int getExtmapCount() {
            return ((PwdLoginRsp) this.instance).getExtmapMap().size();
        }

        /**
         * A null key throws NullPointerException instead of returning false; the same holds for
         * every map accessor below that takes a key.
         */
        public boolean containsExtmap(String key) {
            if (key != null) {
                return ((PwdLoginRsp) this.instance).getExtmapMap().containsKey(key);
            }
            throw new NullPointerException();
        }

        @Deprecated
        public Map<String, String> getExtmap() {
            return getExtmapMap();
        }

        public Map<String, String> getExtmapMap() {
            // The returned view is read-only, so changes must go through putExtmap, removeExtmap,
            // putAllExtmap or clearExtmap.
            return Collections.unmodifiableMap(((PwdLoginRsp) this.instance).getExtmapMap());
        }

        public String getExtmapOrDefault(String key, String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map = ((PwdLoginRsp) this.instance).getExtmapMap();
            // A key present in the map returns its stored value, otherwise defaultValue; for
            // example, on an empty map, key "k" with default "x" gives "x".
            return map.containsKey(key) ? (String) map.get(key) : defaultValue;
        }

        public String getExtmapOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map = ((PwdLoginRsp) this.instance).getExtmapMap();
            if (map.containsKey(key)) {
                return (String) map.get(key);
            }
            // A missing key throws IllegalArgumentException instead of returning null, so callers
            // that cannot tell absence apart should check containsExtmap first.
            throw new IllegalArgumentException();
        }

        /**
         * Both key and value are checked before copyOnWrite runs, so a rejected call leaves the
         * builder as it was; putting an existing key replaces its earlier value.
         */
        public Builder putExtmap(String key, String value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value != null) {
                copyOnWrite();
                ((PwdLoginRsp) this.instance).getMutableExtmapMap().put(key, value);
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Removing a key that is not present changes nothing in the map.
         */
        public Builder removeExtmap(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            ((PwdLoginRsp) this.instance).getMutableExtmapMap().remove(key);
            return this;
        }

        /**
         * Entries whose keys already exist are overwritten by the values in the given map.
         */
        public Builder putAllExtmap(Map<String, String> values) {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).getMutableExtmapMap().putAll(values);
            return this;
        }

        public Builder clearExtmap() {
            copyOnWrite();
            ((PwdLoginRsp) this.instance).getMutableExtmapMap().clear();
            return this;
        }
    }

    /**
     * The holder delays creating the entry descriptor until the map is first serialized or parsed.
     * The descriptor treats each map entry as a small nested message with a string key and a
     * string value, both defaulting to "", and does the per-entry encoding, sizing and parsing.
     */
    private static final class ExtmapDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");

        private ExtmapDefaultEntryHolder() {
        }
    }

    /**
     * Instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE branch of dynamicMethod,
     * or builders working on copies of them.
     */
    private PwdLoginRsp() {
    }

    public String getContext() {
        return this.context_;
    }

    public ByteString getContextBytes() {
        // Encodes the string to UTF-8 again on every call; nothing is cached.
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
            // Invalid UTF-8 is rejected before the field is assigned, so a failed call leaves the
            // previous value in place.
            checkByteStringIsUtf8(value);
            this.context_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearContext() {
        // Resets to the default instance's value, which is "" because the default instance is
        // never changed after the static block.
        this.context_ = getDefaultInstance().getContext();
    }

    public int getErrcodeValue() {
        return this.errcode_;
    }

    private void setErrcodeValue(int value) {
        this.errcode_ = value;
    }

    public Errcode getErrcode() {
        // A stored number with no matching constant gives UNRECOGNIZED instead of null;
        // getErrcodeValue still returns the raw number in that case.
        Errcode result = Errcode.forNumber(this.errcode_);
        return result == null ? Errcode.UNRECOGNIZED : result;
    }

    private void setErrcode(Errcode value) {
        if (value != null) {
            this.errcode_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearErrcode() {
        // Uses 0 directly, the same value VISIT treats as "not set" for this field.
        this.errcode_ = 0;
    }

    public String getDescription() {
        return this.description_;
    }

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

    private void setDescriptionBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.description_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearDescription() {
        this.description_ = getDefaultInstance().getDescription();
    }

    public String getDynVer() {
        return this.dynVer_;
    }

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

    private void setDynVerBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.dynVer_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearDynVer() {
        this.dynVer_ = getDefaultInstance().getDynVer();
    }

    public String getSessiondata() {
        return this.sessiondata_;
    }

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

    private void clearSessiondata() {
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String value) {
        if (value != null) {
            this.url_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setUrlBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.url_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    public boolean hasUserData() {
        return this.userData_ != null;
    }

    /**
     * Never returns null: when nothing is set the nested default instance comes back, so use
     * hasUserData to tell absent from empty.
     */
    public ProtoUserData getUserData() {
        return this.userData_ == null ? ProtoUserData.getDefaultInstance() : this.userData_;
    }

    private void setUserData(ProtoUserData value) {
        if (value != null) {
            this.userData_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setUserData(com.yy.platform.loginlite.proto.ProtoUserData.Builder builderForValue) {
        // Stores the result of build at once, so the message keeps no link to the builder.
        this.userData_ = (ProtoUserData) builderForValue.build();
    }

    private void mergeUserData(ProtoUserData value) {
        // When nothing is stored, or the stored value is ProtoUserData's default instance itself
        // (an identity comparison), value is adopted as is.
        if (this.userData_ == null || this.userData_ == ProtoUserData.getDefaultInstance()) {
            this.userData_ = value;
        } else {
            // Otherwise a builder seeded from the current value merges value over it, and
            // buildPartial keeps the result without checking required fields.
            this.userData_ = (ProtoUserData) ((com.yy.platform.loginlite.proto.ProtoUserData.Builder) ProtoUserData.newBuilder(this.userData_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearUserData() {
        // Back to null, so hasUserData becomes false and writeTo drops field 7.
        this.userData_ = null;
    }

    public int getServerTime() {
        return this.serverTime_;
    }

    private void setServerTime(int value) {
        this.serverTime_ = value;
    }

    private void clearServerTime() {
        this.serverTime_ = 0;
    }

    public int getStrategy() {
        return this.strategy_;
    }

    private void setStrategy(int value) {
        this.strategy_ = value;
    }

    private void clearStrategy() {
        this.strategy_ = 0;
    }

    public String getExtstr() {
        return this.extstr_;
    }

    public ByteString getExtstrBytes() {
        return ByteString.copyFromUtf8(this.extstr_);
    }

    private void setExtstr(String value) {
        if (value != null) {
            this.extstr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setExtstrBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.extstr_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearExtstr() {
        this.extstr_ = getDefaultInstance().getExtstr();
    }

    /**
     * Read-only access; the returned field may be the shared empty one or a frozen one, so callers
     * must not write to it.
     */
    private MapFieldLite<String, String> internalGetExtmap() {
        return this.extmap_;
    }

    private MapFieldLite<String, String> internalGetMutableExtmap() {
        // Copies the map field when it is not mutable (the shared empty one, or one frozen by
        // MAKE_IMMUTABLE), so writes never reach a shared or frozen map.
        if (!this.extmap_.isMutable()) {
            this.extmap_ = this.extmap_.mutableCopy();
        }
        return this.extmap_;
    }

    public int getExtmapCount() {
        return internalGetExtmap().size();
    }

    public boolean containsExtmap(String key) {
        if (key != null) {
            return internalGetExtmap().containsKey(key);
        }
        throw new NullPointerException();
    }

    @Deprecated
    public Map<String, String> getExtmap() {
        return getExtmapMap();
    }

    public Map<String, String> getExtmapMap() {
        return Collections.unmodifiableMap(internalGetExtmap());
    }

    public String getExtmapOrDefault(String key, String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map = internalGetExtmap();
        return map.containsKey(key) ? (String) map.get(key) : defaultValue;
    }

    public String getExtmapOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map = internalGetExtmap();
        if (map.containsKey(key)) {
            return (String) map.get(key);
        }
        throw new IllegalArgumentException();
    }

    /**
     * Used by the Builder's map mutators, always after copyOnWrite has given the builder its own
     * instance.
     */
    private Map<String, String> getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    /**
     * Fields go out in ascending number order. Empty strings, zero ints and a null userData are
     * skipped, and errcode is skipped when it equals SUCCESS's number. This method must skip
     * exactly the fields getSerializedSize skips, or the precomputed length would not match the
     * bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        if (this.errcode_ != Errcode.SUCCESS.getNumber()) {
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
        if (!this.url_.isEmpty()) {
            output.writeString(6, getUrl());
        }
        if (this.userData_ != null) {
            output.writeMessage(7, getUserData());
        }
        if (this.serverTime_ != 0) {
            output.writeInt32(8, this.serverTime_);
        }
        if (this.strategy_ != 0) {
            output.writeInt32(9, this.strategy_);
        }
        if (!this.extstr_.isEmpty()) {
            output.writeString(10, getExtstr());
        }
        for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
            // Each map entry becomes its own field-11 record holding a nested key/value pair, so a
            // map with three keys writes three records, in the map's iteration order.
            ExtmapDefaultEntryHolder.defaultEntry.serializeTo(output, 11, entry.getKey(), entry.getValue());
        }
    }

    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call; later calls reuse the cached total,
        // which relies on the instance not changing after that first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.context_.isEmpty()) {
            // Counts the tag byte, the length prefix and the UTF-8 bytes; for example, context
            // "abc" in field 1 costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(1, getContext());
        }
        if (this.errcode_ != Errcode.SUCCESS.getNumber()) {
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
        if (!this.url_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getUrl());
        }
        if (this.userData_ != null) {
            size += CodedOutputStream.computeMessageSize(7, getUserData());
        }
        if (this.serverTime_ != 0) {
            // int32 values use varint encoding, so serverTime 1 costs 2 bytes (tag 64 plus one
            // value byte), while any negative value is sign-extended to ten value bytes.
            size += CodedOutputStream.computeInt32Size(8, this.serverTime_);
        }
        if (this.strategy_ != 0) {
            size += CodedOutputStream.computeInt32Size(9, this.strategy_);
        }
        if (!this.extstr_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, getExtstr());
        }
        for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
            // Each entry is sized as a full nested message with its own tag and length prefix,
            // matching the per-entry records that writeTo emits.
            size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(11, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static PwdLoginRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload hands DEFAULT_INSTANCE to the inherited helper as the
        // prototype; malformed bytes surface as InvalidProtocolBufferException.
        return (PwdLoginRsp) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PwdLoginRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PwdLoginRsp) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PwdLoginRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PwdLoginRsp) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PwdLoginRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PwdLoginRsp) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PwdLoginRsp parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (PwdLoginRsp) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PwdLoginRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PwdLoginRsp) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PwdLoginRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // The delimited form reads a varint length prefix first and parses only that many bytes,
        // so several messages can follow one another on the same stream.
        return (PwdLoginRsp) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PwdLoginRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PwdLoginRsp) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PwdLoginRsp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (PwdLoginRsp) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PwdLoginRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PwdLoginRsp) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from the empty default instance and copies it on its first change.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PwdLoginRsp prototype) {
        // Fields set in prototype are merged over the empty default; the prototype itself is not
        // changed.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static PwdLoginRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PwdLoginRsp> parser() {
        // Returns the lazily built parser from the GET_PARSER branch.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * The inherited base class calls this single method for type-specific work; each
     * MethodToInvoke constant selects one branch, and branches that break fall through to the
     * final return of DEFAULT_INSTANCE.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PwdLoginRsp();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the map needs freezing: the other fields hold Strings, ints or nested
                // message references, and the setters replace them instead of changing them in
                // place.
                this.extmap_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // Each scalar is passed with a flag saying whether this and other hold a
                // non-default value, so the visitor can choose per field; under the merge visitor,
                // other's url "u" replaces this url "", while an empty url in other leaves this
                // one as it was.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PwdLoginRsp other = (PwdLoginRsp) arg1;
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                this.errcode_ = visitor.visitInt(this.errcode_ != 0, this.errcode_, other.errcode_ != 0, other.errcode_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.dynVer_ = visitor.visitString(!this.dynVer_.isEmpty(), this.dynVer_, !other.dynVer_.isEmpty(), other.dynVer_);
                this.sessiondata_ = visitor.visitString(!this.sessiondata_.isEmpty(), this.sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                // The message visitor receives both references, null included, so absence on
                // either side is handled by the visitor.
                this.userData_ = visitor.visitMessage(this.userData_, other.userData_);
                this.serverTime_ = visitor.visitInt(this.serverTime_ != 0, this.serverTime_, other.serverTime_ != 0, other.serverTime_);
                this.strategy_ = visitor.visitInt(this.strategy_ != 0, this.strategy_, other.strategy_ != 0, other.strategy_);
                this.extstr_ = visitor.visitString(!this.extstr_.isEmpty(), this.extstr_, !other.extstr_.isEmpty(), other.extstr_);
                // The map is visited as a whole with other's entries; under merging, other's keys
                // are added to this map.
                this.extmap_ = visitor.visitMap(this.extmap_, other.internalGetExtmap());
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // The loop ends when readTag returns 0 at the end of the input, or when skipField
                // returns false for an end-group tag.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Strings must be valid UTF-8, otherwise an
                                // InvalidProtocolBufferException is raised; a field that appears
                                // twice keeps the last value read.
                                this.context_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                // Keeps the raw number even when Errcode has no constant for it,
                                // which getErrcode then reports as UNRECOGNIZED.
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
                            case 50:
                                this.url_ = input.readStringRequireUtf8();
                                break;
                            // Tag 58 is field 7 shifted left three bits plus wire type 2. If an
                            // earlier field-7 record was already read, it becomes a builder and
                            // the new record is merged over it, so repeated occurrences combine
                            // instead of the last one winning.
                            case 58: {
                                com.yy.platform.loginlite.proto.ProtoUserData.Builder subBuilder = null;
                                if (this.userData_ != null) {
                                    subBuilder = (com.yy.platform.loginlite.proto.ProtoUserData.Builder) this.userData_.toBuilder();
                                }
                                this.userData_ = input.readMessage(ProtoUserData.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.userData_);
                                    this.userData_ = (ProtoUserData) subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 64:
                                // Tag 64 is field 8 with varint wire type 0; tag 72 below is field
                                // 9 in the same way.
                                this.serverTime_ = input.readInt32();
                                break;
                            case 72:
                                this.strategy_ = input.readInt32();
                                break;
                            case 82:
                                this.extstr_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                // The map may still be the shared empty field or a frozen one, so
                                // a mutable copy is taken before the first entry is added.
                                if (!this.extmap_.isMutable()) {
                                    this.extmap_ = this.extmap_.mutableCopy();
                                }
                                // Reads one length-delimited entry into the map; a key that
                                // repeats later in the stream overwrites the earlier value.
                                ExtmapDefaultEntryHolder.defaultEntry.parseInto(this.extmap_, input, extensionRegistry);
                                break;
                            default:
                                // Unknown tags are skipped and not stored, so they are lost if the
                                // message is written out again.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped in a RuntimeException along with the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is turned into an InvalidProtocolBufferException
                        // with the same message before wrapping, so both failure paths produce the
                        // same kind of exception.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked check avoids the lock once the parser
                // exists, and the second check inside the lock stops two threads from each
                // building one.
                if (PARSER == null) {
                    synchronized (PwdLoginRsp.class) {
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
        // Freezing the default instance also freezes its map field, so code holding the shared
        // instance cannot add entries to it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
