/*
 * Holds one response message in protobuf lite form and converts it to and from bytes. Its ten
 * fields are six strings, an enum code kept as its raw number, an int32 server time, a nested
 * ProtoUserData message and a string-to-string map. Built instances are treated as frozen. The
 * nested Builder sends every change through copyOnWrite onto its own instance, then on to the
 * private setters, clearers and map mutators. Parsing runs through the MERGE_FROM_STREAM branch of
 * dynamicMethod, which reads tags until the input ends. writeTo and getSerializedSize walk the
 * fields in ascending number order and skip any field left at its default.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * The mutators are private, so outside code can only change fields through the nested Builder or
 * by parsing; callers of a built message see read-only getters.
 */
public final class CreditLoginRsp extends
        GeneratedMessageLite<CreditLoginRsp, CreditLoginRsp.Builder> implements
        CreditLoginRspOrBuilder {
    /**
     * Shared empty message created in the static block at the end of the class and made immutable
     * there; builders, parsers and the string clearers all start from it.
     */
    private static final CreditLoginRsp DEFAULT_INSTANCE;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    /**
     * Created lazily in the GET_PARSER branch; volatile so the double-checked locking there
     * publishes a fully built parser to other threads.
     */
    private static volatile Parser<CreditLoginRsp> PARSER;
    public static final int CONTEXT_FIELD_NUMBER = 1;
    /**
     * Read and written only in the VISIT branch, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * The constructor sets every string field to "", so the isEmpty checks in VISIT, writeTo and
     * getSerializedSize never see null.
     */
    private String context_;
    public static final int EXTMAP_FIELD_NUMBER = 10;
    /**
     * Starts as the shared empty map field and is swapped for a mutable copy on the first write,
     * via internalGetMutableExtmap or the field-10 parse branch.
     */
    private MapFieldLite<String, String> extmap_;
    public static final int DYN_VER_FIELD_NUMBER = 4;
    private String dynVer_;
    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Raw enum number rather than an Errcode, so numbers unknown to Errcode survive a parse and
     * re-serialize unchanged.
     */
    private int errcode_;
    public static final int SERVER_TIME_FIELD_NUMBER = 8;
    private int serverTime_;
    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    private String sessiondata_;
    public static final int URL_FIELD_NUMBER = 6;
    private String url_;
    public static final int USERDATA_FIELD_NUMBER = 7;
    /**
     * Null means the field is absent; hasUserData and getSerializedSize test exactly this null.
     */
    private ProtoUserData userData_;
    private String description_;
    public static final int EXTSTR_FIELD_NUMBER = 9;
    private String extstr_;

    /**
     * Each mutator calls copyOnWrite before touching the instance, so a message already returned
     * from build is not changed by later builder calls. Getters read the current instance
     * directly.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<CreditLoginRsp, Builder> implements
            CreditLoginRspOrBuilder {

        /**
         * The copyOnWrite call must come before the instance call, or the change could land on a
         * message that was already handed out.
         */
        public Builder clearContext() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearContext();
            return this;
        }

        public Builder clearDescription() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearDescription();
            return this;
        }

        public Builder clearDynVer() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearDynVer();
            return this;
        }

        public Builder clearErrcode() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearErrcode();
            return this;
        }

        /**
         * Goes through getMutableExtmapMap, so an immutable shared map is first copied and the
         * copy is then emptied; the default instance's map is left untouched.
         */
        public Builder clearExtmap() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).getMutableExtmapMap().clear();
            return this;
        }

        public Builder clearExtstr() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearExtstr();
            return this;
        }

        public Builder clearServerTime() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearServerTime();
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearSessiondata();
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearUrl();
            return this;
        }

        public Builder clearUserData() {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).clearUserData();
            return this;
        }

        /**
         * Rejects a null key with NullPointerException instead of answering false, matching the
         * other key lookups.
         */
        public boolean containsExtmap(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return ((CreditLoginRsp) this.instance).getExtmapMap().containsKey(key);
        }

        public String getContext() {
            return ((CreditLoginRsp) this.instance).getContext();
        }

        public ByteString getContextBytes() {
            return ((CreditLoginRsp) this.instance).getContextBytes();
        }

        public String getDescription() {
            return ((CreditLoginRsp) this.instance).getDescription();
        }

        public ByteString getDescriptionBytes() {
            return ((CreditLoginRsp) this.instance).getDescriptionBytes();
        }

        public String getDynVer() {
            return ((CreditLoginRsp) this.instance).getDynVer();
        }

        public ByteString getDynVerBytes() {
            return ((CreditLoginRsp) this.instance).getDynVerBytes();
        }

        public Errcode getErrcode() {
            return ((CreditLoginRsp) this.instance).getErrcode();
        }

        public int getErrcodeValue() {
            return ((CreditLoginRsp) this.instance).getErrcodeValue();
        }

        /**
         * Kept only as an alias for getExtmapMap and returns the same unmodifiable view.
         */
        @Deprecated
        public Map<String, String> getExtmap() {
            return getExtmapMap();
        }

        public int getExtmapCount() {
            return ((CreditLoginRsp) this.instance).getExtmapMap().size();
        }

        public Map<String, String> getExtmapMap() {
            // The view wraps whatever map the current instance holds; copyOnWrite can swap in a
            // new instance, so a view taken earlier may not show later builder writes.
            return Collections.unmodifiableMap(((CreditLoginRsp) this.instance).getExtmapMap());
        }

        public String getExtmapOrDefault(String key, String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            // containsKey is checked first so the default comes back only when the key is absent.
            // putExtmap rejects null values, so a stored null cannot be confused with a missing
            // key.
            Map extmapMap = ((CreditLoginRsp) this.instance).getExtmapMap();
            return extmapMap.containsKey(key) ? (String) extmapMap.get(key) : defaultValue;
        }

        public String getExtmapOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map extmapMap = ((CreditLoginRsp) this.instance).getExtmapMap();
            if (extmapMap.containsKey(key)) {
                return (String) extmapMap.get(key);
            }
            // A missing key raises IllegalArgumentException rather than returning null; use
            // getExtmapOrDefault when absence is expected.
            throw new IllegalArgumentException();
        }

        public String getExtstr() {
            return ((CreditLoginRsp) this.instance).getExtstr();
        }

        public ByteString getExtstrBytes() {
            return ((CreditLoginRsp) this.instance).getExtstrBytes();
        }

        public int getServerTime() {
            return ((CreditLoginRsp) this.instance).getServerTime();
        }

        public String getSessiondata() {
            return ((CreditLoginRsp) this.instance).getSessiondata();
        }

        public ByteString getSessiondataBytes() {
            return ((CreditLoginRsp) this.instance).getSessiondataBytes();
        }

        public String getUrl() {
            return ((CreditLoginRsp) this.instance).getUrl();
        }

        public ByteString getUrlBytes() {
            return ((CreditLoginRsp) this.instance).getUrlBytes();
        }

        public ProtoUserData getUserData() {
            return ((CreditLoginRsp) this.instance).getUserData();
        }

        public boolean hasUserData() {
            return ((CreditLoginRsp) this.instance).hasUserData();
        }

        /**
         * Merges field by field into any user data already set; the rules are in the instance's
         * mergeUserData.
         */
        public Builder mergeUserData(ProtoUserData value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).mergeUserData(value);
            return this;
        }

        /**
         * Entries go straight into the mutable map without the per-entry null checks that
         * putExtmap performs.
         */
        public Builder putAllExtmap(Map<String, String> values) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).getMutableExtmapMap().putAll(values);
            return this;
        }

        /**
         * Both arguments are null-checked before copyOnWrite, so a rejected call leaves the
         * builder untouched. An existing key has its value replaced.
         */
        public Builder putExtmap(String key, String value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                copyOnWrite();
                ((CreditLoginRsp) this.instance).getMutableExtmapMap().put(key, value);
                return this;
            }
        }

        /**
         * Removing a key that is not present changes nothing but still triggers copyOnWrite.
         */
        public Builder removeExtmap(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            ((CreditLoginRsp) this.instance).getMutableExtmapMap().remove(key);
            return this;
        }

        public Builder setContext(String value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setContext(value);
            return this;
        }

        public Builder setContextBytes(ByteString value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setContextBytes(value);
            return this;
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setDescription(value);
            return this;
        }

        public Builder setDescriptionBytes(ByteString value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setDescriptionBytes(value);
            return this;
        }

        public Builder setDynVer(String value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setDynVer(value);
            return this;
        }

        public Builder setDynVerBytes(ByteString value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setDynVerBytes(value);
            return this;
        }

        public Builder setErrcode(Errcode value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setErrcode(value);
            return this;
        }

        /**
         * Accepts any int without validation; getErrcode later reports numbers that Errcode does
         * not know as UNRECOGNIZED.
         */
        public Builder setErrcodeValue(int value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setErrcodeValue(value);
            return this;
        }

        public Builder setExtstr(String value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setExtstr(value);
            return this;
        }

        public Builder setExtstrBytes(ByteString value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setExtstrBytes(value);
            return this;
        }

        public Builder setServerTime(int value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setServerTime(value);
            return this;
        }

        public Builder setSessiondata(String value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setSessiondata(value);
            return this;
        }

        public Builder setSessiondataBytes(ByteString value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setSessiondataBytes(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setUrlBytes(value);
            return this;
        }

        /**
         * The passed builder is built at this moment, so later changes to it do not reach this
         * message.
         */
        public Builder setUserData(ProtoUserData.Builder builderForValue) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setUserData(builderForValue);
            return this;
        }

        public Builder setUserData(ProtoUserData value) {
            copyOnWrite();
            ((CreditLoginRsp) this.instance).setUserData(value);
            return this;
        }

        /**
         * Private; builders are obtained through newBuilder, which routes through the NEW_BUILDER
         * branch of dynamicMethod.
         */
        private Builder() {
            super(CreditLoginRsp.DEFAULT_INSTANCE);
        }
    }

    /**
     * A holder class, so the map entry prototype is created only when the map field is first
     * parsed, sized or written.
     */
    private static final class ExtmapDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry;

        static {
            WireFormat.FieldType type = WireFormat.FieldType.STRING;
            // Both key and value are strings defaulting to ""; this entry describes each map pair
            // as a small nested message written under field number 10.
            defaultEntry = MapEntryLite.newDefaultInstance(type, "", type, "");
        }
    }

    /**
     * Strings start as "" and the map starts as the shared empty map field, so a fresh instance is
     * already equal to the default message.
     */
    private CreditLoginRsp() {
        this.extmap_ = MapFieldLite.emptyMapField();
        this.context_ = "";
        this.description_ = "";
        this.dynVer_ = "";
        this.sessiondata_ = "";
        this.url_ = "";
        this.extstr_ = "";
    }

    /**
     * Resets to the default instance's value, which is the "" set in the constructor.
     */
    private void clearContext() {
        this.context_ = getDefaultInstance().getContext();
    }

    private void clearDescription() {
        this.description_ = getDefaultInstance().getDescription();
    }

    private void clearDynVer() {
        this.dynVer_ = getDefaultInstance().getDynVer();
    }

    /**
     * Sets 0 directly instead of reading the default instance.
     */
    private void clearErrcode() {
        this.errcode_ = 0;
    }

    private void clearExtstr() {
        this.extstr_ = getDefaultInstance().getExtstr();
    }

    private void clearServerTime() {
        this.serverTime_ = 0;
    }

    private void clearSessiondata() {
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    /**
     * Setting null marks the message as absent; getUserData then returns ProtoUserData's default
     * instance, not null.
     */
    private void clearUserData() {
        this.userData_ = null;
    }

    public static CreditLoginRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a map that accepts writes, copying the current one first if it has been frozen.
     */
    private Map<String, String> getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    private MapFieldLite<String, String> internalGetExtmap() {
        return this.extmap_;
    }

    /**
     * Once makeImmutable has run (on the default instance and on built messages), writing to the
     * map would fail, so the first write replaces it with a mutable copy. Later writes reuse that
     * copy.
     */
    private MapFieldLite<String, String> internalGetMutableExtmap() {
        if (!this.extmap_.isMutable()) {
            this.extmap_ = this.extmap_.mutableCopy();
        }
        return this.extmap_;
    }

    /**
     * If nothing real is set yet (null or the shared default), the value is taken as is. Otherwise
     * a builder over the current data merges the new message in, so fields set in value overwrite
     * and fields unset in value are kept. buildPartial skips the initialization check.
     */
    private void mergeUserData(ProtoUserData value) {
        if (this.userData_ == null || this.userData_ == ProtoUserData.getDefaultInstance()) {
            this.userData_ = value;
        } else {
            this.userData_ = (ProtoUserData) ((ProtoUserData.Builder) ProtoUserData.newBuilder(this.userData_).mergeFrom(value)).buildPartial();
        }
    }

    /**
     * The builder starts from the empty default instance.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default and merges the prototype in, giving a builder that holds a copy of
     * the prototype's fields.
     */
    public static Builder newBuilder(CreditLoginRsp prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * several messages can follow each other in one stream.
     */
    public static CreditLoginRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CreditLoginRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Each parseFrom overload hands the default instance to the library parser, which ends up in
     * the MERGE_FROM_STREAM branch and throws InvalidProtocolBufferException on malformed input.
     */
    public static CreditLoginRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreditLoginRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreditLoginRsp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreditLoginRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreditLoginRsp parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreditLoginRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreditLoginRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreditLoginRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreditLoginRsp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Returns the lazily created singleton from the GET_PARSER branch.
     */
    public static Parser<CreditLoginRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Null is rejected with NullPointerException; an empty string is allowed and means the field
     * is left out of the encoding.
     */
    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.context_ = value;
    }

    private void setContextBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is rejected with IllegalArgumentException before the field changes, so the
        // stored string always round-trips to the same bytes.
        checkByteStringIsUtf8(value);
        this.context_ = value.toStringUtf8();
    }

    private void setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.description_ = value;
    }

    private void setDescriptionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.description_ = value.toStringUtf8();
    }

    private void setDynVer(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dynVer_ = value;
    }

    private void setDynVerBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.dynVer_ = value.toStringUtf8();
    }

    /**
     * Stores only the enum's number; UNRECOGNIZED is an Errcode constant too, so what getNumber
     * returns for it is decided by Errcode, not here.
     */
    private void setErrcode(Errcode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.errcode_ = value.getNumber();
    }

    /**
     * No range check, so any int, including negative ones, is kept and written as field 2.
     */
    private void setErrcodeValue(int value) {
        this.errcode_ = value;
    }

    private void setExtstr(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.extstr_ = value;
    }

    private void setExtstrBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.extstr_ = value.toStringUtf8();
    }

    /**
     * Zero is allowed but counts as unset; writeTo and getSerializedSize skip it.
     */
    private void setServerTime(int value) {
        this.serverTime_ = value;
    }

    private void setSessiondata(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessiondata_ = value;
    }

    private void setSessiondataBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.sessiondata_ = value.toStringUtf8();
    }

    private void setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.url_ = value;
    }

    private void setUrlBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    /**
     * No null check on the builder itself; the instance comes from build on the passed builder.
     */
    private void setUserData(ProtoUserData.Builder builderForValue) {
        this.userData_ = (ProtoUserData) builderForValue.build();
    }

    /**
     * Null is rejected here; use clearUserData to remove the message.
     */
    private void setUserData(ProtoUserData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userData_ = value;
    }

    /**
     * Reads the map without copying it, so a frozen map is fine here.
     */
    public boolean containsExtmap(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtmap().containsKey(key);
    }

    /**
     * Single entry point through which the protobuf lite base class asks for new instances,
     * builders, merges, parsing, the default instance and the parser. The method argument selects
     * the branch.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // A fresh, mutable, empty message; the library parses and merges into instances made
            // here.
            case NEW_MUTABLE_INSTANCE:
                return new CreditLoginRsp();
            // Answers with a non-null object and checks no field, so this type counts as
            // initialized whatever its contents.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the map needs freezing; the other fields are immutable strings, ints or
            // messages.
            case MAKE_IMMUTABLE:
                this.extmap_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges or compares with another message through a visitor. Each scalar call passes
            // whether the field is set on each side; for strings, non-empty counts as set. The
            // merge visitor keeps this side's value unless the other side has one.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                CreditLoginRsp other = (CreditLoginRsp) arg1;
                // Example for a merge: this "" and other "x" gives "x"; this "a" and other ""
                // keeps "a".
                this.context_ = visitor.visitString(!this.context_.isEmpty(), this.context_, !other.context_.isEmpty(), other.context_);
                this.errcode_ = visitor.visitInt(this.errcode_ != 0, this.errcode_, other.errcode_ != 0, other.errcode_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.dynVer_ = visitor.visitString(!this.dynVer_.isEmpty(), this.dynVer_, !other.dynVer_.isEmpty(), other.dynVer_);
                this.sessiondata_ = visitor.visitString(!this.sessiondata_.isEmpty(), this.sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                // Null means unset for the nested message; the visitor decides how to combine the
                // two sides.
                this.userData_ = (ProtoUserData) visitor.visitMessage(this.userData_, other.userData_);
                this.serverTime_ = visitor.visitInt(this.serverTime_ != 0, this.serverTime_, other.serverTime_ != 0, other.serverTime_);
                this.extstr_ = visitor.visitString(!this.extstr_.isEmpty(), this.extstr_, !other.extstr_.isEmpty(), other.extstr_);
                // other is read through internalGetExtmap, so its map is not copied here.
                this.extmap_ = visitor.visitMap(this.extmap_, other.internalGetExtmap());
                // bitField0_ is combined only on a real merge, not when the visitor is comparing.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            // Reads tag/value pairs until end of input. Each tag is the field number shifted left
            // by three, OR the wire type, so 10 is field 1 as length-delimited and 16 is field 2
            // as varint.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // The loop ends on tag 0 or when skipField reports an end-group tag; otherwise it
                // keeps reading, so a later copy of a scalar field replaces the earlier one.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        ProtoUserData.Builder subBuilder;
                        switch (tag) {
                            // readTag returns 0 at the end of input, which ends the message.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.context_ = input.readStringRequireUtf8();
                                break;
                            // Field 2 is read as a raw enum number without checking it against
                            // Errcode.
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
                            case 50:
                                this.url_ = input.readStringRequireUtf8();
                                break;
                            // Field 7 with wire type 2 (7 × 8 + 2 = 58). A repeated occurrence
                            // must merge into what is already set rather than replace it, so a
                            // builder over the old value is taken before the new one is read.
                            case 58:
                                if (this.userData_ != null) {
                                    subBuilder = (ProtoUserData.Builder) this.userData_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                // The new occurrence is parsed on its own first; the merge below
                                // folds it into the earlier data.
                                this.userData_ = (ProtoUserData) input.readMessage(ProtoUserData.parser(), extensionRegistry);
                                if (subBuilder == null) {
                                    break;
                                }
                                // With no earlier value, the newly read message is kept as it is
                                // and the merge is skipped.
                                subBuilder.mergeFrom(this.userData_);
                                this.userData_ = (ProtoUserData) subBuilder.buildPartial();
                                break;
                            case 64:
                                // Field 8 with varint wire type (8 × 8 + 0 = 64).
                                this.serverTime_ = input.readInt32();
                                break;
                            case 74:
                                this.extstr_ = input.readStringRequireUtf8();
                                break;
                            // Field 10 (10 × 8 + 2 = 82). Each map pair arrives as its own
                            // length-delimited entry, so the map is made mutable before each pair
                            // is added. For a duplicate key the later pair's value wins.
                            case 82:
                                if (!this.extmap_.isMutable()) {
                                    this.extmap_ = this.extmap_.mutableCopy();
                                }
                                // parseInto reads one key/value entry and puts it into the map,
                                // with "" for a missing key or value.
                                ExtmapDefaultEntryHolder.defaultEntry.parseInto(this.extmap_, input, extensionRegistry);
                                break;
                            // Unknown fields are skipped and not kept, so they are lost if this
                            // message is written again.
                            default:
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception and wrapped
                        // unchecked, because dynamicMethod cannot declare checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O errors are turned into InvalidProtocolBufferException first,
                        // so callers see one exception type carrying the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Only a non-null result is needed here; the parsed data is already in this
                // instance.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Double-checked creation: the unsynchronized test avoids locking after the first
            // call, and the second test inside the lock stops two threads from each creating a
            // parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (CreditLoginRsp.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any other request is unsupported for this type.
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getContext() {
        return this.context_;
    }

    /**
     * Encodes the string to UTF-8 on every call, producing a new ByteString each time.
     */
    public ByteString getContextBytes() {
        return ByteString.copyFromUtf8(this.context_);
    }

    public String getDescription() {
        return this.description_;
    }

    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    public String getDynVer() {
        return this.dynVer_;
    }

    public ByteString getDynVerBytes() {
        return ByteString.copyFromUtf8(this.dynVer_);
    }

    public Errcode getErrcode() {
        // Numbers that Errcode.forNumber does not know come back as UNRECOGNIZED instead of null,
        // while getErrcodeValue still gives the raw number.
        Errcode result = Errcode.forNumber(this.errcode_);
        return result == null ? Errcode.UNRECOGNIZED : result;
    }

    public int getErrcodeValue() {
        return this.errcode_;
    }

    @Deprecated
    public Map<String, String> getExtmap() {
        return getExtmapMap();
    }

    public int getExtmapCount() {
        return internalGetExtmap().size();
    }

    /**
     * Read-only view; write attempts on it throw UnsupportedOperationException.
     */
    public Map<String, String> getExtmapMap() {
        return Collections.unmodifiableMap(internalGetExtmap());
    }

    /**
     * The key must be non-null; a present key returns its stored value, otherwise defaultValue is
     * returned.
     */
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

    public String getExtstr() {
        return this.extstr_;
    }

    public ByteString getExtstrBytes() {
        return ByteString.copyFromUtf8(this.extstr_);
    }

    /**
     * Size of the encoded message in bytes, computed once and cached. The cache is sound because a
     * built message is not changed afterwards; builder changes go to a copied instance.
     */
    public int getSerializedSize() {
        // -1 marks a size that has not been computed yet.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.context_.isEmpty()) {
            // Example: context "ab" costs 1 tag byte, 1 length byte and 2 data bytes, so 4.
            size = 0 + CodedOutputStream.computeStringSize(1, getContext());
        }
        // The code is left out when it equals Errcode.SUCCESS's number, the same test writeTo
        // uses, so the computed size and the written bytes agree.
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
        // Uses getUserData only after the null test, so the default instance is never counted for
        // an unset field.
        if (this.userData_ != null) {
            size += CodedOutputStream.computeMessageSize(7, getUserData());
        }
        // A negative time still counts: an int32 below zero is sign-extended to a 10-byte varint,
        // plus 1 tag byte.
        if (this.serverTime_ != 0) {
            size += CodedOutputStream.computeInt32Size(8, this.serverTime_);
        }
        if (!this.extstr_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getExtstr());
        }
        // Each map pair is sized as a separate field-10 entry, matching the loop in writeTo.
        for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
            size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(10, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public int getServerTime() {
        return this.serverTime_;
    }

    public String getSessiondata() {
        return this.sessiondata_;
    }

    public ByteString getSessiondataBytes() {
        return ByteString.copyFromUtf8(this.sessiondata_);
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    /**
     * Never returns null; use hasUserData to tell an unset field from one set to an empty message.
     */
    public ProtoUserData getUserData() {
        return this.userData_ == null ? ProtoUserData.getDefaultInstance() : this.userData_;
    }

    /**
     * True only when user data was set or parsed, even if it is empty.
     */
    public boolean hasUserData() {
        return this.userData_ != null;
    }

    /**
     * Writes fields in ascending field number and skips defaults with the same tests as
     * getSerializedSize. The two must stay in step, or the cached size will not match the bytes
     * written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // An Errcode that equals SUCCESS is not written, so a reader sees field 2 as missing and
        // falls back to its own default.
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
        if (!this.extstr_.isEmpty()) {
            output.writeString(9, getExtstr());
        }
        // Map pairs are written in the map's iteration order, one field-10 entry each.
        for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
            ExtmapDefaultEntryHolder.defaultEntry.serializeTo(output, 10, entry.getKey(), entry.getValue());
        }
    }

    static {
        // Runs when the class loads, before any builder or parser can exist, since both start from
        // this instance.
        DEFAULT_INSTANCE = new CreditLoginRsp();
        // Freezes the shared default so builders that start from it are forced to copy before
        // writing.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
