/*
 * Holds one request message with a nested header, six text fields and a text-to-text map, and
 * converts it to and from the protobuf wire format using the lite runtime. Callers build it
 * through the nested Builder. Each builder setter calls copyOnWrite and then the message's private
 * mutator, so a message already returned by build is not changed by later builder calls. writeTo
 * and the memoized getSerializedSize both skip empty strings and an absent header. The static
 * parseFrom overloads reach dynamicMethod's MERGE_FROM_STREAM branch. The shared DEFAULT_INSTANCE
 * is frozen at class load and backs defaults, builders and the lazily created parser.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Instances are read-only to outside code: the only mutators are private, reached through Builder
 * or through dynamicMethod while parsing or merging.
 */
public final class SendSmsReq extends GeneratedMessageLite<SendSmsReq, SendSmsReq.Builder> implements SendSmsReqOrBuilder {
    public static final int CODELENGTH_FIELD_NUMBER = 7;
    public static final int CONTEXT_FIELD_NUMBER = 2;
    /**
     * Shared empty message used as the template for builders and parsers and as the source the
     * clear methods copy from; the static block below freezes its map.
     */
    private static final SendSmsReq DEFAULT_INSTANCE = new SendSmsReq();
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    public static final int EXTMAP_FIELD_NUMBER = 8;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked lock in
     * dynamicMethod publishes a fully built parser to other threads.
     */
    private static volatile Parser<SendSmsReq> PARSER = null;
    public static final int PRHEADER_FIELD_NUMBER = 1;
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    public static final int SMS_TYPE_FIELD_NUMBER = 6;
    public static final int USER_FIELD_NUMBER = 5;
    /**
     * Only read and written in the VISIT branch, where a merge ORs in the other message's bits; no
     * setter in this class changes it.
     */
    private int bitField0_;
    /**
     * Null means the header is absent; getPrheader hides this by returning the default header, so
     * use hasPrheader to tell the two cases apart.
     */
    private ProtoHeader prheader_;
    /**
     * Starts as the shared empty map field, which is immutable; internalGetMutableExtmap and the
     * parse branch swap in a mutable copy before any write.
     */
    private MapFieldLite<String, String> extmap_ = MapFieldLite.emptyMapField();
    /**
     * Each text field defaults to the empty string and is never null, because every setter rejects
     * null; an empty value counts as unset and is not written to the wire.
     */
    private String context_ = "";
    private String sessiondata_ = "";
    private String dynCode_ = "";
    private String user_ = "";
    private String smsType_ = "";
    private String codelength_ = "";

    /**
     * Wraps a private copy of the message in instance; every mutator first calls copyOnWrite so a
     * message already handed out is not altered, then delegates to the matching private method on
     * that copy.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SendSmsReq, Builder> implements SendSmsReqOrBuilder {
        private Builder() {
            super(SendSmsReq.DEFAULT_INSTANCE);
        }

        public boolean hasPrheader() {
            return ((SendSmsReq) this.instance).hasPrheader();
        }

        public ProtoHeader getPrheader() {
            return ((SendSmsReq) this.instance).getPrheader();
        }

        /**
         * A null header throws NullPointerException from the message-side setter, after
         * copyOnWrite has already run.
         */
        public Builder setPrheader(ProtoHeader value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setPrheader(value);
            return this;
        }

        /**
         * Builds the given builder at once, so later changes to that builder do not reach this
         * message.
         */
        public Builder setPrheader(ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setPrheader(builderForValue);
            return this;
        }

        /**
         * If no header, or only the default header, is stored, the value is kept as is; otherwise
         * its set fields are merged over the existing header.
         */
        public Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).mergePrheader(value);
            return this;
        }

        /**
         * Makes hasPrheader false on this builder's copy only; earlier built messages keep their
         * header.
         */
        public Builder clearPrheader() {
            copyOnWrite();
            ((SendSmsReq) this.instance).clearPrheader();
            return this;
        }

        public String getContext() {
            return ((SendSmsReq) this.instance).getContext();
        }

        public ByteString getContextBytes() {
            return ((SendSmsReq) this.instance).getContextBytes();
        }

        /**
         * Null throws NullPointerException from the message-side setter instead of clearing; use
         * clearContext to reset the field to empty.
         */
        public Builder setContext(String value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setContext(value);
            return this;
        }

        public Builder clearContext() {
            copyOnWrite();
            ((SendSmsReq) this.instance).clearContext();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected before anything is stored as text.
         */
        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setContextBytes(value);
            return this;
        }

        public String getSessiondata() {
            return ((SendSmsReq) this.instance).getSessiondata();
        }

        public ByteString getSessiondataBytes() {
            return ((SendSmsReq) this.instance).getSessiondataBytes();
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setSessiondata(value);
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((SendSmsReq) this.instance).clearSessiondata();
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setSessiondataBytes(value);
            return this;
        }

        public String getDynCode() {
            return ((SendSmsReq) this.instance).getDynCode();
        }

        public ByteString getDynCodeBytes() {
            return ((SendSmsReq) this.instance).getDynCodeBytes();
        }

        public Builder setDynCode(String value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setDynCode(value);
            return this;
        }

        public Builder clearDynCode() {
            copyOnWrite();
            ((SendSmsReq) this.instance).clearDynCode();
            return this;
        }

        public Builder setDynCodeBytes(ByteString value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setDynCodeBytes(value);
            return this;
        }

        public String getUser() {
            return ((SendSmsReq) this.instance).getUser();
        }

        public ByteString getUserBytes() {
            return ((SendSmsReq) this.instance).getUserBytes();
        }

        public Builder setUser(String value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setUser(value);
            return this;
        }

        public Builder clearUser() {
            copyOnWrite();
            ((SendSmsReq) this.instance).clearUser();
            return this;
        }

        public Builder setUserBytes(ByteString value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setUserBytes(value);
            return this;
        }

        public String getSmsType() {
            return ((SendSmsReq) this.instance).getSmsType();
        }

        public ByteString getSmsTypeBytes() {
            return ((SendSmsReq) this.instance).getSmsTypeBytes();
        }

        public Builder setSmsType(String value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setSmsType(value);
            return this;
        }

        public Builder clearSmsType() {
            copyOnWrite();
            ((SendSmsReq) this.instance).clearSmsType();
            return this;
        }

        public Builder setSmsTypeBytes(ByteString value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setSmsTypeBytes(value);
            return this;
        }

        public String getCodelength() {
            return ((SendSmsReq) this.instance).getCodelength();
        }

        public ByteString getCodelengthBytes() {
            return ((SendSmsReq) this.instance).getCodelengthBytes();
        }

        public Builder setCodelength(String value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setCodelength(value);
            return this;
        }

        public Builder clearCodelength() {
            copyOnWrite();
            ((SendSmsReq) this.instance).clearCodelength();
            return this;
        }

        public Builder setCodelengthBytes(ByteString value) {
            copyOnWrite();
            ((SendSmsReq) this.instance).setCodelengthBytes(value);
            return this;
        }

        /**
         * Reads the current copy's map without copyOnWrite, since counting changes nothing.
         */
        public int getExtmapCount() {
            return ((SendSmsReq) this.instance).getExtmapMap().size();
        }

        /**
         * A null key throws instead of returning false.
         */
        public boolean containsExtmap(String key) {
            if (key != null) {
                return ((SendSmsReq) this.instance).getExtmapMap().containsKey(key);
            }
            throw new NullPointerException();
        }

        /**
         * Returns the same read-only view as getExtmapMap.
         */
        @Deprecated
        public Map<String, String> getExtmap() {
            return getExtmapMap();
        }

        public Map<String, String> getExtmapMap() {
            // Read-only view; writes must go through putExtmap, removeExtmap, clearExtmap or
            // putAllExtmap so copyOnWrite runs first.
            return Collections.unmodifiableMap(((SendSmsReq) this.instance).getExtmapMap());
        }

        /**
         * A missing key yields defaultValue, while a null key throws rather than being looked up.
         */
        public String getExtmapOrDefault(String key, String defaultValue) {
            if (key != null) {
                Map<String, String> map = ((SendSmsReq) this.instance).getExtmapMap();
                return map.containsKey(key) ? (String) map.get(key) : defaultValue;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Throws IllegalArgumentException when the key is absent, so use containsExtmap or
         * getExtmapOrDefault where absence is expected.
         */
        public String getExtmapOrThrow(String key) {
            if (key != null) {
                Map<String, String> map = ((SendSmsReq) this.instance).getExtmapMap();
                if (map.containsKey(key)) {
                    return (String) map.get(key);
                }
                throw new IllegalArgumentException();
            }
            throw new NullPointerException();
        }

        public Builder clearExtmap() {
            copyOnWrite();
            ((SendSmsReq) this.instance).getMutableExtmapMap().clear();
            return this;
        }

        /**
         * The null check comes before copyOnWrite, so a rejected call leaves the builder
         * untouched.
         */
        public Builder removeExtmap(String key) {
            if (key != null) {
                copyOnWrite();
                ((SendSmsReq) this.instance).getMutableExtmapMap().remove(key);
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Both key and value must be non-null and are checked before copyOnWrite; putting an
         * existing key replaces its value.
         */
        public Builder putExtmap(String key, String value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value != null) {
                copyOnWrite();
                ((SendSmsReq) this.instance).getMutableExtmapMap().put(key, value);
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Copies every entry of the given map into this builder's map, replacing the values of
         * keys already present.
         */
        public Builder putAllExtmap(Map<String, String> map) {
            copyOnWrite();
            ((SendSmsReq) this.instance).getMutableExtmapMap().putAll(map);
            return this;
        }
    }

    /**
     * Holds the default entry in its own class so it is built only when the map is first written,
     * sized or parsed; the entry encodes each pair as a nested message with a string key and a
     * string value, both defaulting to empty.
     */
    private static final class ExtmapDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");

        private ExtmapDefaultEntryHolder() {
        }
    }

    /**
     * Private so instances come only from DEFAULT_INSTANCE, builders, parsing or
     * NEW_MUTABLE_INSTANCE.
     */
    private SendSmsReq() {
    }

    public boolean hasPrheader() {
        return this.prheader_ != null;
    }

    /**
     * Never returns null: an absent header reads as the default header.
     */
    public ProtoHeader getPrheader() {
        ProtoHeader protoHeader = this.prheader_;
        return protoHeader == null ? ProtoHeader.getDefaultInstance() : protoHeader;
    }

    private void setPrheader(ProtoHeader value) {
        if (value != null) {
            this.prheader_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Stores the built header, so the builder's later changes have no effect here.
     */
    private void setPrheader(ProtoHeader.Builder builderForValue) {
        this.prheader_ = (ProtoHeader) builderForValue.build();
    }

    /**
     * Replacement is chosen when nothing or only the default header is stored; otherwise a builder
     * seeded with the current header merges value over it, and buildPartial skips the
     * initialization check.
     */
    private void mergePrheader(ProtoHeader value) {
        ProtoHeader protoHeader = this.prheader_;
        if (protoHeader == null || protoHeader == ProtoHeader.getDefaultInstance()) {
            this.prheader_ = value;
        } else {
            this.prheader_ = (ProtoHeader) ((ProtoHeader.Builder) ProtoHeader.newBuilder(this.prheader_).mergeFrom(value)).buildPartial();
        }
    }

    /**
     * Sets the header back to absent, so hasPrheader turns false and writeTo omits field 1.
     */
    private void clearPrheader() {
        this.prheader_ = null;
    }

    public String getContext() {
        return this.context_;
    }

    /**
     * Encodes the text to UTF-8 on every call rather than caching the bytes.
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

    private void clearContext() {
        // Resets to the default instance's value, the empty string, so the field drops out of
        // serialization.
        this.context_ = getDefaultInstance().getContext();
    }

    /**
     * checkByteStringIsUtf8 throws on malformed bytes, so the field never holds text decoded from
     * invalid UTF-8.
     */
    private void setContextBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.context_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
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

    private void clearSessiondata() {
        // Same reset rule as the other text fields: back to empty, which writeTo treats as unset.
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

    public String getDynCode() {
        return this.dynCode_;
    }

    public ByteString getDynCodeBytes() {
        return ByteString.copyFromUtf8(this.dynCode_);
    }

    /**
     * Null throws rather than clearing; clearDynCode is the way to reset this field.
     */
    private void setDynCode(String value) {
        if (value != null) {
            this.dynCode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDynCode() {
        this.dynCode_ = getDefaultInstance().getDynCode();
    }

    private void setDynCodeBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.dynCode_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getUser() {
        return this.user_;
    }

    public ByteString getUserBytes() {
        return ByteString.copyFromUtf8(this.user_);
    }

    /**
     * Null throws rather than clearing; clearUser is the way to reset this field.
     */
    private void setUser(String value) {
        if (value != null) {
            this.user_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearUser() {
        this.user_ = getDefaultInstance().getUser();
    }

    private void setUserBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.user_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getSmsType() {
        return this.smsType_;
    }

    public ByteString getSmsTypeBytes() {
        return ByteString.copyFromUtf8(this.smsType_);
    }

    /**
     * Null throws rather than clearing; clearSmsType is the way to reset this field.
     */
    private void setSmsType(String value) {
        if (value != null) {
            this.smsType_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSmsType() {
        this.smsType_ = getDefaultInstance().getSmsType();
    }

    private void setSmsTypeBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.smsType_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getCodelength() {
        return this.codelength_;
    }

    public ByteString getCodelengthBytes() {
        return ByteString.copyFromUtf8(this.codelength_);
    }

    /**
     * Stored as text exactly as given; no numeric check is done on the value.
     */
    private void setCodelength(String value) {
        if (value != null) {
            this.codelength_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearCodelength() {
        this.codelength_ = getDefaultInstance().getCodelength();
    }

    private void setCodelengthBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.codelength_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Returns the map as stored, possibly the shared immutable empty field, so callers of this
     * method only read from it.
     */
    private MapFieldLite<String, String> internalGetExtmap() {
        return this.extmap_;
    }

    /**
     * Copy on first write: an immutable map, such as the shared empty one or one frozen by
     * MAKE_IMMUTABLE, is replaced by a mutable copy before being returned, so the frozen original
     * is never changed.
     */
    private MapFieldLite<String, String> internalGetMutableExtmap() {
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

    /**
     * Wraps the map in a read-only view so outside callers cannot change it directly.
     */
    public Map<String, String> getExtmapMap() {
        return Collections.unmodifiableMap(internalGetExtmap());
    }

    public String getExtmapOrDefault(String key, String defaultValue) {
        if (key != null) {
            MapFieldLite<String, String> map = internalGetExtmap();
            return map.containsKey(key) ? (String) map.get(key) : defaultValue;
        } else {
            throw new NullPointerException();
        }
    }

    public String getExtmapOrThrow(String key) {
        if (key != null) {
            MapFieldLite<String, String> map = internalGetExtmap();
            if (map.containsKey(key)) {
                return (String) map.get(key);
            }
            throw new IllegalArgumentException();
        }
        throw new NullPointerException();
    }

    /**
     * Only reached from Builder after copyOnWrite, so the map it mutates belongs to the builder's
     * private copy.
     */
    private Map<String, String> getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    /**
     * Fields go out in number order 1 to 8; empty strings and an absent header are skipped, so
     * after a round trip an empty string cannot be told apart from an unset field.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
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
        if (!this.smsType_.isEmpty()) {
            output.writeString(6, getSmsType());
        }
        if (!this.codelength_.isEmpty()) {
            output.writeString(7, getCodelength());
        }
        // Each map pair is written as its own field-8 entry message, in the map's iteration order.
        Iterator it = internalGetExtmap().entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, String> entry = (Entry) it.next();
            ExtmapDefaultEntryHolder.defaultEntry.serializeTo(output, EXTMAP_FIELD_NUMBER, entry.getKey(), entry.getValue());
        }
    }

    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, with -1 meaning not yet computed; the sum
        // must follow the same skip rules as writeTo or the written length would not match.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.prheader_ != null) {
            // size is still 0 here, so adding to 0 is the same as assigning.
            size = 0 + CodedOutputStream.computeMessageSize(1, getPrheader());
        }
        if (!this.context_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getContext());
        }
        if (!this.sessiondata_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getSessiondata());
        }
        if (!this.dynCode_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDynCode());
        }
        if (!this.user_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getUser());
        }
        if (!this.smsType_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getSmsType());
        }
        if (!this.codelength_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getCodelength());
        }
        for (Entry<String, String> entry : internalGetExtmap().entrySet()) {
            size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(EXTMAP_FIELD_NUMBER, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE so the runtime can create a fresh instance
     * and fill it through dynamicMethod's MERGE_FROM_STREAM branch.
     */
    public static SendSmsReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SendSmsReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SendSmsReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SendSmsReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SendSmsReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SendSmsReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SendSmsReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SendSmsReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SendSmsReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SendSmsReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SendSmsReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SendSmsReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a length prefix first and then exactly that many bytes as one message, so several
     * messages can follow each other in one stream.
     */
    public static SendSmsReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SendSmsReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SendSmsReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SendSmsReq) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SendSmsReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (SendSmsReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SendSmsReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SendSmsReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default; copyOnWrite in the first setter call gives the builder its
     * own instance.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the prototype into an empty builder, copying its set fields into the new builder.
     */
    public static Builder newBuilder(SendSmsReq prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Single dispatch point the lite runtime calls to create, freeze, merge, parse and look up the
     * parser; it declares no checked exceptions, so parse errors leave it wrapped in
     * RuntimeException.
     */
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SendSmsReq();
            // No field here has a required check, so a non-null value is returned for every
            // instance.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes the map so later writes must go through a mutable copy; the string fields
            // are immutable values already.
            case MAKE_IMMUTABLE:
                this.extmap_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges or compares other into this, field by field; for strings the visitor gets an
            // is-set flag computed as non-empty, the same rule writeTo uses.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                SendSmsReq other = (SendSmsReq) arg1;
                this.prheader_ = visitor.visitMessage(this.prheader_, other.prheader_);
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                this.sessiondata_ = visitor.visitString(!this.sessiondata_.isEmpty(), this.sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                this.dynCode_ = visitor.visitString(!this.dynCode_.isEmpty(), this.dynCode_, !other.dynCode_.isEmpty(), other.dynCode_);
                this.user_ = visitor.visitString(!this.user_.isEmpty(), this.user_, !other.user_.isEmpty(), other.user_);
                this.smsType_ = visitor.visitString(!this.smsType_.isEmpty(), this.smsType_, !other.smsType_.isEmpty(), other.smsType_);
                this.codelength_ = visitor.visitString(!this.codelength_.isEmpty(), this.codelength_, !other.codelength_.isEmpty(), other.codelength_);
                this.extmap_ = visitor.visitMap(this.extmap_, other.internalGetExtmap());
                // Presence bits are combined only when the visitor is the merge visitor.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Each tag is the field number times 8 plus wire type 2 for length-delimited data;
                // field 3 gives 3*8+2 = 26 and field 8 gives 8*8+2 = 66. Tag 0 marks the end of
                // input.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            ProtoHeader.Builder subBuilder = null;
                            if (this.prheader_ != null) {
                                subBuilder = (ProtoHeader.Builder) this.prheader_.toBuilder();
                            }
                            this.prheader_ = (ProtoHeader) input.readMessage(ProtoHeader.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.prheader_);
                                this.prheader_ = (ProtoHeader) subBuilder.buildPartial();
                            }
                        } else if (tag == 18) {
                            // A string field that appears again keeps the last value read;
                            // readStringRequireUtf8 fails on invalid UTF-8.
                            this.context_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.sessiondata_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.dynCode_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            this.user_ = input.readStringRequireUtf8();
                        } else if (tag == 50) {
                            this.smsType_ = input.readStringRequireUtf8();
                        } else if (tag == 58) {
                            this.codelength_ = input.readStringRequireUtf8();
                        } else if (tag == 66) {
                            // The map may still be the shared immutable one, so it is copied
                            // before the entry is added.
                            if (!this.extmap_.isMutable()) {
                                this.extmap_ = this.extmap_.mutableCopy();
                            }
                            ExtmapDefaultEntryHolder.defaultEntry.parseInto(this.extmap_, input, extensionRegistry);
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly filled message, so the caller can see
                        // what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O errors are first turned into the protobuf parse exception
                        // type, keeping the same unfinished-message handling.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // When the read loop ends, control falls through into this case and returns
            // DEFAULT_INSTANCE; the parsed data stays in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second check inside the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (SendSmsReq.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is created, freezing its map so the shared default cannot be
        // changed through any path.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SendSmsReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Goes through the instance's parser lookup, which reaches GET_PARSER and shares the lazily
     * created PARSER.
     */
    public static Parser<SendSmsReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
