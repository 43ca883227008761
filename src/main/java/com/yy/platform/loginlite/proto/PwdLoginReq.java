/*
 * Holds one login request as a protocol buffer lite message and converts it to and from the wire
 * format. The message has six string fields, two nested message fields (prheader and pranticode)
 * and a string-to-string map. Callers build it through the nested Builder. Every Builder mutator
 * that passes its null checks calls copyOnWrite and then a private setter on the message it wraps,
 * so a message already built is not changed in place. The static parse methods give
 * DEFAULT_INSTANCE to the library, which reads tags into a fresh instance through the
 * MERGE_FROM_STREAM case of dynamicMethod. Output runs through getSerializedSize and writeTo,
 * which must test the same fields in the same order.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Extends the lite base class, which supplies toBuilder, the parse helpers and the memoized size,
 * and routes its generic operations back here through dynamicMethod.
 */
public final class PwdLoginReq extends
        GeneratedMessageLite<PwdLoginReq, PwdLoginReq.Builder> implements
        PwdLoginReqOrBuilder {
    /**
     * Shared frozen empty message. The builder starts from it, parsers use it as their prototype
     * and the clear methods copy field defaults from it, so the static block must have run before
     * any of these.
     */
    private static final PwdLoginReq DEFAULT_INSTANCE;
    /**
     * Map entries go on the wire as repeated field 9, each entry a small nested message; its tag
     * is 9 << 3 | 2 = 74, the value the parse loop matches.
     */
    public static final int EXTMAP_FIELD_NUMBER = 9;

    /**
     * Lazy holder: the JVM initializes this class, and so builds the entry prototype, only on
     * first use of the map field, with no locking needed by callers.
     */
    private static final class ExtmapDefaultEntryHolder {

        /**
         * Describes one map entry with a string key and a string value, both defaulting to "".
         * Parsing, sizing and writing of field 9 all go through this one prototype, so its types
         * must match the map's.
         */
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite
                .newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * Mutable front for the message. It reads straight from the wrapped instance and calls
     * copyOnWrite before each change, so a message already returned by build stays as it was.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<PwdLoginReq, Builder> implements PwdLoginReqOrBuilder {
        /**
         * Starts over DEFAULT_INSTANCE; the first copyOnWrite swaps in a private copy, so the
         * shared default itself is never modified.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder clearContext() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).clearContext();
            return this;
        }

        public Builder clearDynCode() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).clearDynCode();
            return this;
        }

        /**
         * Goes through getMutableExtmapMap, which first swaps an immutable map field for a mutable
         * copy; clear on the read-only view from getExtmapMap would fail.
         */
        public Builder clearExtmap() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).getMutableExtmapMap().clear();
            return this;
        }

        public Builder clearExtstr() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).clearExtstr();
            return this;
        }

        public Builder clearPassword() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).clearPassword();
            return this;
        }

        public Builder clearPranticode() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).clearPranticode();
            return this;
        }

        public Builder clearPrheader() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).clearPrheader();
            return this;
        }

        public Builder clearSessiondata() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).clearSessiondata();
            return this;
        }

        public Builder clearUser() {
            copyOnWrite();
            ((PwdLoginReq) this.instance).clearUser();
            return this;
        }

        /**
         * A null key throws NullPointerException rather than returning false, as the message's own
         * containsExtmap does.
         */
        @Override
        public boolean containsExtmap(String str) {
            if (str != null) {
                return ((PwdLoginReq) this.instance).getExtmapMap().containsKey(str);
            }
            throw new NullPointerException();
        }

        /**
         * Reads go straight to the wrapped instance without copyOnWrite, because reading never
         * needs a private copy.
         */
        @Override
        public String getContext() {
            return ((PwdLoginReq) this.instance).getContext();
        }

        @Override
        public ByteString getContextBytes() {
            return ((PwdLoginReq) this.instance).getContextBytes();
        }

        @Override
        public String getDynCode() {
            return ((PwdLoginReq) this.instance).getDynCode();
        }

        @Override
        public ByteString getDynCodeBytes() {
            return ((PwdLoginReq) this.instance).getDynCodeBytes();
        }

        /**
         * Alias that returns the same read-only view as getExtmapMap.
         */
        @Override
        @Deprecated
        public Map<String, String> getExtmap() {
            return getExtmapMap();
        }

        @Override
        public int getExtmapCount() {
            return ((PwdLoginReq) this.instance).getExtmapMap().size();
        }

        /**
         * Read-only view of the wrapped map. Changes must go through putExtmap, removeExtmap,
         * putAllExtmap or clearExtmap so that copyOnWrite runs first.
         */
        @Override
        public Map<String, String> getExtmapMap() {
            return Collections.unmodifiableMap(((PwdLoginReq) this.instance).getExtmapMap());
        }

        /**
         * Tests containsKey before get, so only an absent key yields str2. With a map {a=1},
         * ("a","x") gives "1" and ("b","x") gives "x".
         */
        @Override
        public String getExtmapOrDefault(String str, String str2) {
            if (str != null) {
                Map extmapMap = ((PwdLoginReq) this.instance).getExtmapMap();
                return extmapMap.containsKey(str) ? (String) extmapMap.get(str) : str2;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * An absent key raises IllegalArgumentException instead of returning null; a null key
         * raises NullPointerException before the map is read.
         */
        @Override
        public String getExtmapOrThrow(String str) {
            if (str != null) {
                Map extmapMap = ((PwdLoginReq) this.instance).getExtmapMap();
                if (extmapMap.containsKey(str)) {
                    return (String) extmapMap.get(str);
                }
                throw new IllegalArgumentException();
            }
            throw new NullPointerException();
        }

        @Override
        public String getExtstr() {
            return ((PwdLoginReq) this.instance).getExtstr();
        }

        @Override
        public ByteString getExtstrBytes() {
            return ((PwdLoginReq) this.instance).getExtstrBytes();
        }

        @Override
        public String getPassword() {
            return ((PwdLoginReq) this.instance).getPassword();
        }

        @Override
        public ByteString getPasswordBytes() {
            return ((PwdLoginReq) this.instance).getPasswordBytes();
        }

        /**
         * Returns the default ProtoAntiCode when the field is unset, never null; hasPranticode
         * tells unset apart from a value equal to the default.
         */
        @Override
        public ProtoAntiCode getPranticode() {
            return ((PwdLoginReq) this.instance).getPranticode();
        }

        @Override
        public ProtoHeader getPrheader() {
            return ((PwdLoginReq) this.instance).getPrheader();
        }

        @Override
        public String getSessiondata() {
            return ((PwdLoginReq) this.instance).getSessiondata();
        }

        @Override
        public ByteString getSessiondataBytes() {
            return ((PwdLoginReq) this.instance).getSessiondataBytes();
        }

        @Override
        public String getUser() {
            return ((PwdLoginReq) this.instance).getUser();
        }

        @Override
        public ByteString getUserBytes() {
            return ((PwdLoginReq) this.instance).getUserBytes();
        }

        /**
         * Only tests for null, so a pranticode set explicitly to the default instance still counts
         * as present.
         */
        @Override
        public boolean hasPranticode() {
            return ((PwdLoginReq) this.instance).hasPranticode();
        }

        @Override
        public boolean hasPrheader() {
            return ((PwdLoginReq) this.instance).hasPrheader();
        }

        /**
         * Merges into any current value field by field instead of replacing it; the message's
         * mergePranticode shows how an absent current value is handled.
         */
        public Builder mergePranticode(ProtoAntiCode protoAntiCode) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).mergePranticode(protoAntiCode);
            return this;
        }

        public Builder mergePrheader(ProtoHeader protoHeader) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).mergePrheader(protoHeader);
            return this;
        }

        /**
         * Copies each entry of map into the mutable map after copyOnWrite; keys already present
         * take the incoming values.
         */
        public Builder putAllExtmap(Map<String, String> map) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).getMutableExtmapMap().putAll(map);
            return this;
        }

        /**
         * Both arguments are checked before copyOnWrite, so a rejected call throws
         * NullPointerException without copying the instance or touching the map.
         */
        public Builder putExtmap(String str, String str2) {
            if (str == null) {
                throw new NullPointerException();
            } else if (str2 != null) {
                copyOnWrite();
                ((PwdLoginReq) this.instance).getMutableExtmapMap().put(str, str2);
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Removing an absent key leaves the map's entries unchanged but still copies the instance;
         * a null key throws before any copy.
         */
        public Builder removeExtmap(String str) {
            if (str != null) {
                copyOnWrite();
                ((PwdLoginReq) this.instance).getMutableExtmapMap().remove(str);
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * copyOnWrite runs before the message's setContext rejects a null argument with
         * NullPointerException; the other string setters work the same way.
         */
        public Builder setContext(String str) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setContext(str);
            return this;
        }

        /**
         * The bytes must be valid UTF-8. They are decoded and stored as a String, so
         * getContextBytes later re-encodes them and does not hand back this ByteString.
         */
        public Builder setContextBytes(ByteString byteString) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setContextBytes(byteString);
            return this;
        }

        public Builder setDynCode(String str) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setDynCode(str);
            return this;
        }

        public Builder setDynCodeBytes(ByteString byteString) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setDynCodeBytes(byteString);
            return this;
        }

        public Builder setExtstr(String str) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setExtstr(str);
            return this;
        }

        public Builder setExtstrBytes(ByteString byteString) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setExtstrBytes(byteString);
            return this;
        }

        public Builder setPassword(String str) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setPassword(str);
            return this;
        }

        public Builder setPasswordBytes(ByteString byteString) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setPasswordBytes(byteString);
            return this;
        }

        /**
         * Builds the given builder at once and stores the result, so later edits to that builder
         * do not reach this message.
         */
        public Builder setPranticode(ProtoAntiCode.Builder builder) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setPranticode(builder);
            return this;
        }

        /**
         * Replaces any current value outright, unlike mergePranticode; a null argument throws
         * NullPointerException.
         */
        public Builder setPranticode(ProtoAntiCode protoAntiCode) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setPranticode(protoAntiCode);
            return this;
        }

        public Builder setPrheader(ProtoHeader.Builder builder) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setPrheader(builder);
            return this;
        }

        public Builder setPrheader(ProtoHeader protoHeader) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setPrheader(protoHeader);
            return this;
        }

        public Builder setSessiondata(String str) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setSessiondata(str);
            return this;
        }

        public Builder setSessiondataBytes(ByteString byteString) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setSessiondataBytes(byteString);
            return this;
        }

        public Builder setUser(String str) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setUser(str);
            return this;
        }

        public Builder setUserBytes(ByteString byteString) {
            copyOnWrite();
            ((PwdLoginReq) this.instance).setUserBytes(byteString);
            return this;
        }
    }

    /**
     * For these length-delimited fields the wire tag is number << 3 | 2: field 1 gives 10, 2 gives
     * 18, 3 gives 26, 4 gives 34, 5 gives 42, 6 gives 50, 7 gives 58 and 8 gives 66.
     */
    public static final int CONTEXT_FIELD_NUMBER = 2;
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    public static final int EXTSTR_FIELD_NUMBER = 8;
    /**
     * Created lazily by the GET_PARSER case. It is volatile so that a thread which sees it
     * non-null also sees the fully built parser.
     */
    private static volatile Parser<PwdLoginReq> PARSER = null;
    public static final int PASSWORD_FIELD_NUMBER = 6;
    public static final int PRANTICODE_FIELD_NUMBER = 7;
    public static final int PRHEADER_FIELD_NUMBER = 1;
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    public static final int USER_FIELD_NUMBER = 5;
    /**
     * Changed only in the VISIT case, where the merge visitor ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * String fields start as "", never null. writeTo and getSerializedSize treat an empty string
     * as unset, so an empty value is never written.
     */
    private String context_ = "";
    private String dynCode_ = "";
    /**
     * Starts as the shared empty map field, which is not mutable, so every write path first takes
     * a mutable copy, either in internalGetMutableExtmap or in the parse loop.
     */
    private MapFieldLite<String, String> extmap_ = MapFieldLite.emptyMapField();
    private String extstr_ = "";
    private String password_ = "";
    /**
     * Null means unset: hasPranticode tests for null, the getter substitutes the default instance,
     * and sizing and writing skip the field.
     */
    private ProtoAntiCode pranticode_;
    /**
     * Follows the same null-means-unset rule as pranticode_, for field 1.
     */
    private ProtoHeader prheader_;
    private String sessiondata_ = "";
    private String user_ = "";

    static {
        // Builds the default and freezes it, which freezes extmap_ through the MAKE_IMMUTABLE
        // case, so the shared default's map cannot be edited in place.
        PwdLoginReq defaultInstance = new PwdLoginReq();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Private; instances come only from the static block, the NEW_MUTABLE_INSTANCE case or a
     * builder.
     */
    private PwdLoginReq() {
    }

    /**
     * Clearing copies the default instance's value, which is "" for each string field, so writeTo
     * then omits the field.
     */
    private void clearContext() {
        this.context_ = getDefaultInstance().getContext();
    }

    private void clearDynCode() {
        this.dynCode_ = getDefaultInstance().getDynCode();
    }

    private void clearExtstr() {
        this.extstr_ = getDefaultInstance().getExtstr();
    }

    private void clearPassword() {
        this.password_ = getDefaultInstance().getPassword();
    }

    /**
     * Message fields clear to null rather than to the default instance, so hasPranticode becomes
     * false.
     */
    private void clearPranticode() {
        this.pranticode_ = null;
    }

    private void clearPrheader() {
        this.prheader_ = null;
    }

    private void clearSessiondata() {
        this.sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void clearUser() {
        this.user_ = getDefaultInstance().getUser();
    }

    /**
     * Returns the shared frozen instance; to change a message, start from newBuilder or toBuilder.
     */
    public static PwdLoginReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the live mutable map. Only Builder methods call it, after copyOnWrite, so a message
     * that is already shared is never edited.
     */
    private Map<String, String> getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    private MapFieldLite<String, String> internalGetExtmap() {
        return this.extmap_;
    }

    /**
     * Copy on first write for the map: an immutable field, whether the shared empty one or a
     * frozen one, is replaced by a mutable copy and kept, so later calls reuse it without copying
     * again.
     */
    private MapFieldLite<String, String> internalGetMutableExtmap() {
        if (!this.extmap_.isMutable()) {
            this.extmap_ = this.extmap_.mutableCopy();
        }
        return this.extmap_;
    }

    /**
     * When there is no current value, the argument is stored as is. Otherwise the current value
     * goes into a builder, the argument's set fields are laid over it, and buildPartial keeps the
     * result without an initialization check. The identity test treats a stored default instance
     * like no value.
     */
    private void mergePranticode(ProtoAntiCode protoAntiCode) {
        ProtoAntiCode protoAntiCode2 = this.pranticode_;
        if (protoAntiCode2 == null || protoAntiCode2 == ProtoAntiCode.getDefaultInstance()) {
            this.pranticode_ = protoAntiCode;
        } else {
            this.pranticode_ = (ProtoAntiCode) ((ProtoAntiCode.Builder) ProtoAntiCode.newBuilder(this.pranticode_).mergeFrom(protoAntiCode)).buildPartial();
        }
    }

    private void mergePrheader(ProtoHeader protoHeader) {
        ProtoHeader protoHeader2 = this.prheader_;
        if (protoHeader2 == null || protoHeader2 == ProtoHeader.getDefaultInstance()) {
            this.prheader_ = protoHeader;
        } else {
            this.prheader_ = (ProtoHeader) ((ProtoHeader.Builder) ProtoHeader.newBuilder(this.prheader_).mergeFrom(protoHeader)).buildPartial();
        }
    }

    /**
     * Each call gives a fresh builder over the empty default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the empty default and merges the given message into the builder's own instance.
     */
    public static Builder newBuilder(PwdLoginReq pwdLoginReq) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(pwdLoginReq);
    }

    /**
     * Expects a varint length prefix before the message bytes. Every parse method here uses
     * DEFAULT_INSTANCE as the prototype for the new instance.
     */
    public static PwdLoginReq parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PwdLoginReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PwdLoginReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PwdLoginReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PwdLoginReq parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PwdLoginReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static PwdLoginReq parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PwdLoginReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PwdLoginReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PwdLoginReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    /**
     * Returns the lazily created parser that the GET_PARSER case caches.
     */
    public static Parser<PwdLoginReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setContext(String str) {
        if (str != null) {
            this.context_ = str;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Bytes that are not valid UTF-8 are rejected before decoding, so context_ always holds text
     * that encodes back to the same bytes.
     */
    private void setContextBytes(ByteString byteString) {
        if (byteString != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(byteString);
            this.context_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setDynCode(String str) {
        if (str != null) {
            this.dynCode_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setDynCodeBytes(ByteString byteString) {
        if (byteString != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(byteString);
            this.dynCode_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setExtstr(String str) {
        if (str != null) {
            this.extstr_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setExtstrBytes(ByteString byteString) {
        if (byteString != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(byteString);
            this.extstr_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setPassword(String str) {
        if (str != null) {
            this.password_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setPasswordBytes(ByteString byteString) {
        if (byteString != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(byteString);
            this.password_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Has no null check of its own; a null builder throws NullPointerException at the build call.
     */
    private void setPranticode(ProtoAntiCode.Builder builder) {
        this.pranticode_ = (ProtoAntiCode) builder.build();
    }

    private void setPranticode(ProtoAntiCode protoAntiCode) {
        if (protoAntiCode != null) {
            this.pranticode_ = protoAntiCode;
            return;
        }
        throw new NullPointerException();
    }

    private void setPrheader(ProtoHeader.Builder builder) {
        this.prheader_ = (ProtoHeader) builder.build();
    }

    private void setPrheader(ProtoHeader protoHeader) {
        if (protoHeader != null) {
            this.prheader_ = protoHeader;
            return;
        }
        throw new NullPointerException();
    }

    private void setSessiondata(String str) {
        if (str != null) {
            this.sessiondata_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setSessiondataBytes(ByteString byteString) {
        if (byteString != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(byteString);
            this.sessiondata_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setUser(String str) {
        if (str != null) {
            this.user_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setUserBytes(ByteString byteString) {
        if (byteString != null) {
            GeneratedMessageLite.checkByteStringIsUtf8(byteString);
            this.user_ = byteString.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public boolean containsExtmap(String str) {
        if (str != null) {
            return internalGetExtmap().containsKey(str);
        }
        throw new NullPointerException();
    }

    /**
     * Single entry point through which the lite runtime asks for each generic operation; the
     * MethodToInvoke value picks the case.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            // Gives the parser and the builder a blank instance to fill.
            case NEW_MUTABLE_INSTANCE:
                return new PwdLoginReq();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the map needs freezing here, because the String fields hold immutable Java
            // objects.
            case MAKE_IMMUTABLE:
                this.extmap_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines this message with obj2 field by field through the visitor, in field-number
            // order. Each string passes "is non-empty" as its presence flag, so the visitor treats
            // an empty string as unset.
            case VISIT:
                Visitor visitor = (Visitor) obj;
                PwdLoginReq pwdLoginReq = (PwdLoginReq) obj2;
                this.prheader_ = visitor.visitMessage(this.prheader_, pwdLoginReq.prheader_);
                this.context_ = visitor.visitString(this.context_.isEmpty() ^ true, this.context_, pwdLoginReq.context_.isEmpty() ^ true, pwdLoginReq.context_);
                this.sessiondata_ = visitor.visitString(this.sessiondata_.isEmpty() ^ true, this.sessiondata_, pwdLoginReq.sessiondata_.isEmpty() ^ true, pwdLoginReq.sessiondata_);
                this.dynCode_ = visitor.visitString(this.dynCode_.isEmpty() ^ true, this.dynCode_, pwdLoginReq.dynCode_.isEmpty() ^ true, pwdLoginReq.dynCode_);
                this.user_ = visitor.visitString(this.user_.isEmpty() ^ true, this.user_, pwdLoginReq.user_.isEmpty() ^ true, pwdLoginReq.user_);
                this.password_ = visitor.visitString(this.password_.isEmpty() ^ true, this.password_, pwdLoginReq.password_.isEmpty() ^ true, pwdLoginReq.password_);
                this.pranticode_ = visitor.visitMessage(this.pranticode_, pwdLoginReq.pranticode_);
                this.extstr_ = visitor.visitString(this.extstr_.isEmpty() ^ true, this.extstr_, pwdLoginReq.extstr_.isEmpty() ^ true, pwdLoginReq.extstr_);
                // The result is stored back because the visitor may return a different
                // MapFieldLite from the one passed in.
                this.extmap_ = visitor.visitMap(this.extmap_, pwdLoginReq.internalGetExtmap());
                // Only the merge visitor folds in the other message's bits; other visitors leave
                // bitField0_ as it is.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= pwdLoginReq.bitField0_;
                }
                return this;
            // Reads tags until the input ends. Each tag is field number << 3 | wire type 2, so 10
            // is field 1 and 18 is field 2, up to 74 for field 9.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        // A tag of 0 means the input is exhausted.
                        if (tag != 0) {
                            if (tag != 10) {
                                if (tag != 18) {
                                    if (tag != 26) {
                                        if (tag != 34) {
                                            if (tag != 42) {
                                                if (tag != 50) {
                                                    if (tag != 58) {
                                                        if (tag != 66) {
                                                            if (tag != 74) {
                                                                // Unknown fields are skipped and not kept. skipField
                                                                // returns false on an end-group tag, which also ends
                                                                // this message.
                                                                if (!codedInputStream.skipField(tag)) {
                                                                    done = true;
                                                                }
                                                            } else {
                                                                // The map may still be the shared empty one or a
                                                                // frozen one, so a mutable copy is taken before
                                                                // parseInto adds the entry; a key read twice keeps
                                                                // its last value.
                                                                if (!this.extmap_.isMutable()) {
                                                                    this.extmap_ = this.extmap_.mutableCopy();
                                                                }
                                                                ExtmapDefaultEntryHolder.defaultEntry.parseInto(this.extmap_, codedInputStream, extensionRegistryLite);
                                                            }
                                                        } else {
                                                            // A string must be valid UTF-8 or reading throws
                                                            // InvalidProtocolBufferException; a string field
                                                            // seen twice keeps the last value.
                                                            this.extstr_ = codedInputStream.readStringRequireUtf8();
                                                        }
                                                    } else {
                                                        // A nested message field that appears more than once
                                                        // is merged, not replaced: the earlier value is
                                                        // turned into a builder, the new one is read and
                                                        // then merged on top. A first record that sets one
                                                        // inner field and a second that sets another give a
                                                        // value with both set.
                                                        GeneratedMessageLite.Builder builder = this.pranticode_ != null ? (ProtoAntiCode.Builder) this.pranticode_.toBuilder() : null;
                                                        this.pranticode_ = codedInputStream.readMessage(ProtoAntiCode.parser(), extensionRegistryLite);
                                                        if (builder != null) {
                                                            builder.mergeFrom(this.pranticode_);
                                                            this.pranticode_ = (ProtoAntiCode) builder.buildPartial();
                                                        }
                                                    }
                                                } else {
                                                    this.password_ = codedInputStream.readStringRequireUtf8();
                                                }
                                            } else {
                                                this.user_ = codedInputStream.readStringRequireUtf8();
                                            }
                                        } else {
                                            this.dynCode_ = codedInputStream.readStringRequireUtf8();
                                        }
                                    } else {
                                        this.sessiondata_ = codedInputStream.readStringRequireUtf8();
                                    }
                                } else {
                                    this.context_ = codedInputStream.readStringRequireUtf8();
                                }
                            } else {
                                // Field 1 gets the same merge-on-repeat handling as field 7.
                                GeneratedMessageLite.Builder builder2 = this.prheader_ != null ? (ProtoHeader.Builder) this.prheader_.toBuilder() : null;
                                this.prheader_ = codedInputStream.readMessage(ProtoHeader.parser(), extensionRegistryLite);
                                if (builder2 != null) {
                                    builder2.mergeFrom(this.prheader_);
                                    this.prheader_ = (ProtoHeader) builder2.buildPartial();
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // A plain I/O failure becomes an InvalidProtocolBufferException that
                        // carries the original message text, then is wrapped as in the case above.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            // Breaks out to the final return of DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked test keeps the usual path free of locks,
                // and the second test inside the lock stops two threads from both creating a
                // parser.
                if (PARSER == null) {
                    synchronized (PwdLoginReq.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getContext() {
        return this.context_;
    }

    /**
     * Encodes a new ByteString on every call; a context of "é" gives two bytes. The other Bytes
     * getters behave the same way.
     */
    @Override
    public ByteString getContextBytes() {
        return ByteString.copyFromUtf8(this.context_);
    }

    @Override
    public String getDynCode() {
        return this.dynCode_;
    }

    @Override
    public ByteString getDynCodeBytes() {
        return ByteString.copyFromUtf8(this.dynCode_);
    }

    @Override
    @Deprecated
    public Map<String, String> getExtmap() {
        return getExtmapMap();
    }

    @Override
    public int getExtmapCount() {
        return internalGetExtmap().size();
    }

    @Override
    public Map<String, String> getExtmapMap() {
        return Collections.unmodifiableMap(internalGetExtmap());
    }

    @Override
    public String getExtmapOrDefault(String str, String str2) {
        if (str != null) {
            MapFieldLite internalGetExtmap = internalGetExtmap();
            return internalGetExtmap.containsKey(str) ? (String) internalGetExtmap.get(str) : str2;
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public String getExtmapOrThrow(String str) {
        if (str != null) {
            MapFieldLite internalGetExtmap = internalGetExtmap();
            if (internalGetExtmap.containsKey(str)) {
                return (String) internalGetExtmap.get(str);
            }
            throw new IllegalArgumentException();
        }
        throw new NullPointerException();
    }

    @Override
    public String getExtstr() {
        return this.extstr_;
    }

    @Override
    public ByteString getExtstrBytes() {
        return ByteString.copyFromUtf8(this.extstr_);
    }

    @Override
    public String getPassword() {
        return this.password_;
    }

    @Override
    public ByteString getPasswordBytes() {
        return ByteString.copyFromUtf8(this.password_);
    }

    @Override
    public ProtoAntiCode getPranticode() {
        ProtoAntiCode protoAntiCode = this.pranticode_;
        return protoAntiCode == null ? ProtoAntiCode.getDefaultInstance() : protoAntiCode;
    }

    /**
     * Never returns null: an unset field yields the default ProtoHeader, so callers use
     * hasPrheader to tell the two apart.
     */
    @Override
    public ProtoHeader getPrheader() {
        ProtoHeader protoHeader = this.prheader_;
        return protoHeader == null ? ProtoHeader.getDefaultInstance() : protoHeader;
    }

    /**
     * The size is cached in memoizedSerializedSize, where -1 means not yet computed, and the cache
     * holds only because a built message does not change. Each check here must match writeTo, or
     * length prefixes written around this message will disagree with its bytes.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // For example, a user_ of "ab" adds computeStringSize(5, "ab") = 1 tag byte + 1 length
        // byte + 2 bytes = 4 bytes.
        int size = this.prheader_ != null ? CodedOutputStream.computeMessageSize(1, getPrheader()) + 0 : 0;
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
        if (!this.password_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getPassword());
        }
        if (this.pranticode_ != null) {
            size += CodedOutputStream.computeMessageSize(7, getPranticode());
        }
        if (!this.extstr_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getExtstr());
        }
        // Each map entry is sized as its own field-9 nested message holding the key and value, so
        // n entries add n records.
        for (Map.Entry entry : internalGetExtmap().entrySet()) {
            size += ((MapEntryLite) ExtmapDefaultEntryHolder.defaultEntry).computeMessageSize(9, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public String getSessiondata() {
        return this.sessiondata_;
    }

    @Override
    public ByteString getSessiondataBytes() {
        return ByteString.copyFromUtf8(this.sessiondata_);
    }

    @Override
    public String getUser() {
        return this.user_;
    }

    @Override
    public ByteString getUserBytes() {
        return ByteString.copyFromUtf8(this.user_);
    }

    /**
     * Presence is tracked only for the two message fields; the string fields have no has method,
     * and an empty string counts as unset.
     */
    @Override
    public boolean hasPranticode() {
        return this.pranticode_ != null;
    }

    @Override
    public boolean hasPrheader() {
        return this.prheader_ != null;
    }

    /**
     * Writes fields in ascending field number and skips the same unset values that
     * getSerializedSize skips. Each map entry becomes a separate field-9 record, in the map's
     * iteration order.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.prheader_ != null) {
            codedOutputStream.writeMessage(1, getPrheader());
        }
        if (!this.context_.isEmpty()) {
            codedOutputStream.writeString(2, getContext());
        }
        if (!this.sessiondata_.isEmpty()) {
            codedOutputStream.writeString(3, getSessiondata());
        }
        if (!this.dynCode_.isEmpty()) {
            codedOutputStream.writeString(4, getDynCode());
        }
        if (!this.user_.isEmpty()) {
            codedOutputStream.writeString(5, getUser());
        }
        if (!this.password_.isEmpty()) {
            codedOutputStream.writeString(6, getPassword());
        }
        if (this.pranticode_ != null) {
            codedOutputStream.writeMessage(7, getPranticode());
        }
        if (!this.extstr_.isEmpty()) {
            codedOutputStream.writeString(8, getExtstr());
        }
        for (Map.Entry entry : internalGetExtmap().entrySet()) {
            ((MapEntryLite) ExtmapDefaultEntryHolder.defaultEntry).serializeTo(codedOutputStream, 9, entry.getKey(), entry.getValue());
        }
    }
}
