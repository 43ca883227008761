/*
 * Holds one request message of ten single fields (a ProtoHeader, six strings, two int32 values and
 * a BusiType enum kept as its number) plus a string-to-string map, and converts it to and from the
 * protocol buffer wire format. Outside code cannot change a message: its setters are private and
 * are reached only through the nested Builder, which calls copyOnWrite and then changes its own
 * instance. Parsing, merging, freezing and parser creation all run through dynamicMethod, which
 * the protobuf lite runtime calls with a MethodToInvoke value. getSerializedSize and writeTo test
 * the same fields in the same order, so the computed size matches the bytes written. One frozen
 * default instance, built in the static block, is the starting point for every builder and parse.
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

public final class SendSmsReq2 extends
        GeneratedMessageLite<SendSmsReq2, SendSmsReq2.Builder> implements
        SendSmsReq2OrBuilder {
    /**
     * Field numbers on the wire. A tag is the field number shifted left three bits, ORed with the
     * wire type, so the parse loop sees field 1 (length-delimited) as tag 10 and field 6 (varint)
     * as tag 48.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    public static final int CONTEXT_FIELD_NUMBER = 2;
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    public static final int MOBILE_FIELD_NUMBER = 5;
    public static final int CODELEN_FIELD_NUMBER = 6;
    public static final int SMSTYPE_FIELD_NUMBER = 7;
    public static final int TYPE_FIELD_NUMBER = 8;
    public static final int OTP_FIELD_NUMBER = 9;
    public static final int EXT_FIELD_NUMBER = 10;
    public static final int EXTMAP_FIELD_NUMBER = 11;
    /**
     * Shared starting point for every parseFrom overload, newBuilder and the lazily built PARSER.
     * It is frozen before first use, so no caller can change it.
     */
    private static final SendSmsReq2 DEFAULT_INSTANCE;
    /**
     * Volatile, so the double-checked creation in GET_PARSER hands a fully built parser to other
     * threads.
     */
    private static volatile Parser<SendSmsReq2> PARSER;
    static {
        DEFAULT_INSTANCE = new SendSmsReq2();
        // Freezing runs the MAKE_IMMUTABLE case of dynamicMethod, which locks the map. Builders
        // copy the instance before writing to it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Touched only in VISIT, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * Null means the header was never set. getPrheader then returns the default header,
     * hasPrheader reports false, and field 1 is left out of the encoding.
     */
    private ProtoHeader prheader_;
    /**
     * Starts as the shared empty map, which cannot be written. Each writing path first swaps in a
     * mutable copy, either through internalGetMutableExtmap or in case 90 of the parse loop.
     */
    private MapFieldLite<String, String> extmap_ = MapFieldLite.emptyMapField();
    /**
     * Strings default to empty rather than null. An empty string counts as unset and is neither
     * sized nor written.
     */
    private String context_ = "";
    private String sessiondata_ = "";
    private String dynCode_ = "";
    private String mobile_ = "";
    /**
     * For both int fields, zero is the default and also the unset marker, so a zero value is
     * skipped when sizing and writing.
     */
    private int codelen_;
    private int smstype_;
    /**
     * Raw enum number. It is kept even when BusiType has no constant for it, so an unknown value
     * survives a parse followed by a re-encode.
     */
    private int type_;
    private String otp_ = "";
    private String ext_ = "";

    /**
     * Private, so instances come only from the default instance, a Builder or a parser.
     */
    private SendSmsReq2() {
    }

    /**
     * Going back to null makes hasPrheader false and stops field 1 from being written.
     */
    private void clearPrheader() {
        prheader_ = null;
    }

    private void setPrheader(ProtoHeader value) {
        // Rejects null explicitly. Removing the header goes through clearPrheader instead.
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;

    }

    @SuppressWarnings("unused")
    private void setPrheader(ProtoHeader.Builder builderForValue) {
        // Takes a snapshot, so later changes to the passed builder do not reach this message.
        prheader_ = builderForValue.build();

    }

    private void mergePrheader(ProtoHeader value) {
        // Merges field by field only when a real, non-default header is already stored; otherwise
        // value simply replaces it. For example, if the stored header sets one field and value
        // sets another, the result carries both. Where both set the same singular field, value's
        // setting wins.
        if (prheader_ != null &&
                prheader_ != ProtoHeader.getDefaultInstance()) {
            prheader_ =
                    ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
        } else {
            prheader_ = value;
        }

    }

    /**
     * Called only from Builder paths that have already run copyOnWrite, so any copy made here
     * belongs to the builder's own instance.
     */
    private Map<String, String> getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    private MapFieldLite<String, String> internalGetExtmap() {
        return extmap_;
    }

    private MapFieldLite<String, String> internalGetMutableExtmap() {
        // Copies lazily. The first write after creation or parsing replaces the frozen map with a
        // mutable copy, and later writes reuse that copy.
        if (!extmap_.isMutable()) {
            extmap_ = extmap_.mutableCopy();
        }
        return extmap_;
    }

    private void clearContext() {

        // Resets to the default instance's value, the empty string, so the field drops out of the
        // encoding.
        context_ = getDefaultInstance().getContext();
    }

    @SuppressWarnings("unused")
    private void setContext(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }

    private void setContextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws IllegalArgumentException when the bytes are not valid UTF-8. The check runs
        // before the field is assigned, so invalid input leaves the old value in place.
        checkByteStringIsUtf8(value);

        context_ = value.toStringUtf8();
    }

    private void clearSessiondata() {

        sessiondata_ = getDefaultInstance().getSessiondata();
    }

    private void setSessiondata(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sessiondata_ = value;
    }

    private void setSessiondataBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // As in setContextBytes, invalid UTF-8 is rejected before any assignment.
        checkByteStringIsUtf8(value);

        sessiondata_ = value.toStringUtf8();
    }

    private void clearDynCode() {

        // The default instance is never changed, so this always restores the empty string.
        dynCode_ = getDefaultInstance().getDynCode();
    }

    private void setDynCode(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        dynCode_ = value;
    }

    private void setDynCodeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        dynCode_ = value.toStringUtf8();
    }

    private void clearMobile() {

        mobile_ = getDefaultInstance().getMobile();
    }

    private void setMobile(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        mobile_ = value;
    }

    private void setMobileBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        mobile_ = value.toStringUtf8();
    }

    private void clearCodelen() {

        // Zero is both the default and the unset marker, so the field will not be encoded.
        codelen_ = 0;
    }

    private void setCodelen(
            int value) {

        codelen_ = value;
    }

    private void clearSmstype() {

        smstype_ = 0;
    }

    private void setSmstype(
            int value) {

        smstype_ = value;
    }

    private void clearType() {

        type_ = 0;
    }

    @SuppressWarnings("unused")
    private void setTypeValue(int value) {
        // Stores any number, including one with no BusiType constant. getType then reports
        // UNRECOGNIZED for it.
        type_ = value;
    }

    @SuppressWarnings("unused")
    @Override
    public BusiType getType() {
        // forNumber yields null for a number with no constant. For example, a parsed number with
        // no matching constant returns UNRECOGNIZED here, while getTypeValue still returns the raw
        // number.
        BusiType result = BusiType.forNumber(type_);
        return result == null ? BusiType.UNRECOGNIZED : result;
    }

    @SuppressWarnings("unused")
    private void setType(BusiType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Stores the constant's wire number, so getTypeValue and the encoding see the number
        // rather than the constant.
        type_ = value.getNumber();
    }

    private void clearOtp() {

        // Restores the empty string, which counts as unset for sizing and writing.
        otp_ = getDefaultInstance().getOtp();
    }

    private void setOtp(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        otp_ = value;
    }

    private void setOtpBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        otp_ = value.toStringUtf8();
    }

    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }

    private void setExt(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ext_ = value;
    }

    private void setExtBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 throws before ext_ is touched.
        checkByteStringIsUtf8(value);

        ext_ = value.toStringUtf8();
    }

    public static SendSmsReq2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SendSmsReq2.Builder newBuilder() {
        // Every builder starts from the frozen default, so a fresh builder has all fields unset
        // and an empty map.
        return (SendSmsReq2.Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static SendSmsReq2.Builder newBuilder(SendSmsReq2 prototype) {
        // Applies prototype through the merge visitor. Fields that are unset in prototype stay at
        // their defaults, and its map entries are copied in.
        return (SendSmsReq2.Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static SendSmsReq2 parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload hands the default instance to the runtime. The runtime makes a
        // new mutable instance, fills it through MERGE_FROM_STREAM and freezes it. Malformed input
        // surfaces as InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SendSmsReq2 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SendSmsReq2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SendSmsReq2 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SendSmsReq2 parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SendSmsReq2 parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SendSmsReq2 parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then exactly that many bytes, so several messages can
        // share one stream. A stream already at its end yields null.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SendSmsReq2 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SendSmsReq2 parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SendSmsReq2 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<SendSmsReq2> parser() {
        // Returns the same lazily created parser that GET_PARSER builds.
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The runtime routes each generic operation through this switch. arg0 and arg1 carry
        // inputs specific to the operation, and cases that need none ignore them.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SendSmsReq2();
            }
            case IS_INITIALIZED: {
                // Returns a non-null object without checking any field, so every instance counts
                // as initialized.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the map is frozen here. The other fields are replaced by the setters rather
                // than changed in place.
                extmap_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new SendSmsReq2.Builder();
            }
            case VISIT: {
                // One pass visits every field. With the merge visitor, a field of other that is
                // set (non-null, non-empty or non-zero) replaces this one, and an unset one leaves
                // this value alone. For example, this context "a" merged with other context ""
                // stays "a"; with other "b" it becomes "b".
                Visitor visitor = (Visitor) arg0;
                SendSmsReq2 other = (SendSmsReq2) arg1;
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                context_ = visitor.visitString(!context_.isEmpty(),
                        context_,
                        !other.context_.isEmpty(),
                        other.context_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(),
                        sessiondata_,
                        !other.sessiondata_.isEmpty(),
                        other.sessiondata_);
                dynCode_ = visitor.visitString(!dynCode_.isEmpty(),
                        dynCode_,
                        !other.dynCode_.isEmpty(),
                        other.dynCode_);
                mobile_ = visitor.visitString(!mobile_.isEmpty(),
                        mobile_,
                        !other.mobile_.isEmpty(),
                        other.mobile_);
                codelen_ = visitor.visitInt(codelen_ != 0,
                        codelen_,
                        other.codelen_ != 0,
                        other.codelen_);
                smstype_ = visitor.visitInt(smstype_ != 0,
                        smstype_,
                        other.smstype_ != 0,
                        other.smstype_);
                type_ = visitor.visitInt(type_ != 0,
                        type_,
                        other.type_ != 0,
                        other.type_);
                otp_ = visitor.visitString(!otp_.isEmpty(),
                        otp_,
                        !other.otp_.isEmpty(),
                        other.otp_);
                ext_ = visitor.visitString(!ext_.isEmpty(),
                        ext_,
                        !other.ext_.isEmpty(),
                        other.ext_);
                // For a merge, other's entries are added and override equal keys already present.
                extmap_ = visitor.visitMap(
                        extmap_, other.internalGetExtmap());
                // Only a merge combines the presence bits; other visitors leave them alone.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until input ends. Repeated singular fields overwrite each other, so
                // the last occurrence of a string or int on the wire wins.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 is what readTag returns once the input is exhausted.
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Merge into an already present header instead of replacing it.
                                GeneratedMessageLite.Builder subBuilder = null;
                                // The builder copy must be taken before readMessage overwrites
                                // prheader_, or the earlier header would be lost.
                                if (prheader_ != null) {
                                    subBuilder = prheader_.toBuilder();
                                }
                                prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    prheader_ = (ProtoHeader) subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // Invalid UTF-8 throws InvalidProtocolBufferException, which is
                                // caught below.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                dynCode_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                mobile_ = s;
                                break;
                            }
                            case 48: {

                                // A negative int32 arrives as a ten-byte varint and is read back
                                // as the same int.
                                codelen_ = input.readInt32();
                                break;
                            }
                            case 56: {

                                smstype_ = input.readInt32();
                                break;
                            }
                            case 64: {
                                // Stored without checking against BusiType, so unknown numbers are
                                // kept as they are.
                                int rawValue = input.readEnum();

                                type_ = rawValue;
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                otp_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                            case 90: {
                                // The map may still be the frozen empty map, or a frozen map from
                                // an earlier parse, so it is copied before the first entry lands.
                                if (!extmap_.isMutable()) {
                                    extmap_ = extmap_.mutableCopy();
                                }
                                // Each occurrence of tag 90 holds one key/value entry. An entry
                                // whose key is already present replaces the earlier value.
                                ExtmapDefaultEntryHolder.defaultEntry.parseInto(
                                        extmap_, input, extensionRegistry);
                                break;
                            }
                            default: {
                                // Unknown tags are skipped and their contents are not kept, so
                                // re-encoding drops them. skipField returns false at an end-group
                                // tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors travel
                        // inside a RuntimeException, carrying the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are converted to the same form, so callers see one
                        // exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // Also reached by fall-through from MERGE_FROM_STREAM once its loop ends, so that case
            // returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. The outer test keeps later calls cheap, and the second
                // test inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (SendSmsReq2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any operation not handled above is rejected.
        throw new UnsupportedOperationException();
    }

    @Override
    public ProtoHeader getPrheader() {
        // Never returns null. For example, a message parsed from bytes without field 1 returns the
        // default header here, while hasPrheader is false.
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }

    @Override
    public boolean hasPrheader() {
        return prheader_ != null;
    }

    @Override
    public String getContext() {
        return context_;
    }

    @Override
    public ByteString
    getContextBytes() {
        // Encodes the string again on each call and returns a new ByteString.
        return ByteString.copyFromUtf8(context_);
    }

    @Override
    public String getSessiondata() {
        return sessiondata_;
    }

    @Override
    public ByteString
    getSessiondataBytes() {
        return ByteString.copyFromUtf8(sessiondata_);
    }

    @Override
    public String getDynCode() {
        return dynCode_;
    }

    @Override
    public ByteString
    getDynCodeBytes() {
        return ByteString.copyFromUtf8(dynCode_);
    }

    @Override
    public String getMobile() {
        return mobile_;
    }

    @Override
    public ByteString
    getMobileBytes() {
        return ByteString.copyFromUtf8(mobile_);
    }

    @Override
    public int getCodelen() {
        return codelen_;
    }

    @Override
    public int getSmstype() {
        return smstype_;
    }

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public String getOtp() {
        return otp_;
    }

    @Override
    public ByteString
    getOtpBytes() {
        return ByteString.copyFromUtf8(otp_);
    }

    @Override
    public String getExt() {
        return ext_;
    }

    @Override
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }

    @Override
    public int getExtmapCount() {
        // Zero for a message whose map was never filled.
        return internalGetExtmap().size();
    }

    @Override
    public boolean containsExtmap(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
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

    @Override
    public Map<String, String> getExtmapMap() {
        // Read-only view; entries can be changed only through the Builder.
        return Collections.unmodifiableMap(
                internalGetExtmap());
    }

    @Override
    public String getExtmapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map = internalGetExtmap();
        // containsKey is tested before get, so a missing key yields defaultValue. For example,
        // with {"a":"1"}, key "a" returns "1" and key "b" returns defaultValue.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getExtmapOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map = internalGetExtmap();
        if (!map.containsKey(key)) {
            // An absent key is an error here, unlike in getExtmapOrDefault.
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // memoizedSerializedSize holds -1 until the first computation. After that the cached value
        // is reused, which relies on a built message not changing afterwards.
        if (size != -1) return size;

        size = 0;
        // Each set field adds its tag, any length prefix and its payload. For example, context
        // "ab" adds 1 tag byte + 1 length byte + 2 = 4 bytes, and codelen 6 adds 1 + 1 = 2 bytes.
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
        if (!mobile_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getMobile());
        }
        if (codelen_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, codelen_);
        }
        if (smstype_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, smstype_);
        }
        // The enum is left out when it equals CBUSITYPE_NOUSE's number.
        if (type_ != BusiType.CBUSITYPE_NOUSE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(8, type_);
        }
        if (!otp_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(9, getOtp());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(10, getExt());
        }
        // Each map entry is sized as a nested message with the key as field 1 and the value as
        // field 2. Entry "k" to "v" costs 3 + 3 = 6 bytes inside, plus 1 tag byte and 1 length
        // byte, 8 in all.
        for (Map.Entry<String, String> entry
                : internalGetExtmap().entrySet()) {
            size += ((MapEntryLite)
                    ExtmapDefaultEntryHolder.defaultEntry).computeMessageSize(
                    11, entry.getKey(), entry.getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes in ascending field number with the same tests as getSerializedSize. Changing one
        // without the other would make the reported size disagree with the bytes written.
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
        if (!mobile_.isEmpty()) {
            output.writeString(5, getMobile());
        }
        if (codelen_ != 0) {
            output.writeInt32(6, codelen_);
        }
        if (smstype_ != 0) {
            output.writeInt32(7, smstype_);
        }
        if (type_ != BusiType.CBUSITYPE_NOUSE.getNumber()) {
            output.writeEnum(8, type_);
        }
        if (!otp_.isEmpty()) {
            output.writeString(9, getOtp());
        }
        if (!ext_.isEmpty()) {
            output.writeString(10, getExt());
        }
        // Writes one tag-11 entry per key, with both key and value present even when empty.
        for (Map.Entry<String, String> entry
                : internalGetExtmap().entrySet()) {
            ((MapEntryLite)
                    ExtmapDefaultEntryHolder.defaultEntry).serializeTo(
                    output, 11, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Collects changes on a private copy of the message. Each mutator calls copyOnWrite first, so
     * a message already returned by build is not altered, and then applies the instance's private
     * method of the same name. Getters read the current instance directly.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SendSmsReq2, SendSmsReq2.Builder> implements
                SendSmsReq2OrBuilder {
        // Construct using com.yy.platform.loginlite.proto.SendSmsReq2.newBuilder()
        private Builder() {
            // Starts from the shared default. copyOnWrite copies it before the first change.
            super(DEFAULT_INSTANCE);
        }

        public SendSmsReq2.Builder clearPrheader() {
            // Must come before the change; otherwise the change would land on an instance that the
            // default or a built message still shares.
            copyOnWrite();
            instance.clearPrheader();
            return this;
        }

        @Override
        public boolean hasPrheader() {
            return instance.hasPrheader();
        }

        public SendSmsReq2.Builder mergePrheader(ProtoHeader value) {
            copyOnWrite();
            // Merges into the builder's current header with the rules of the instance's
            // mergePrheader.
            instance.mergePrheader(value);
            return this;
        }

        public SendSmsReq2.Builder setPrheader(ProtoHeader value) {
            copyOnWrite();
            instance.setPrheader(value);
            return this;
        }

        public Builder setPrheader(
                ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            // The instance builds from builderForValue at this moment.
            instance.setPrheader(builderForValue);
            return this;
        }

        @Override
        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }

        public SendSmsReq2.Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }

        @Override
        public String getContext() {
            return instance.getContext();
        }

        @Override
        public ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }

        public SendSmsReq2.Builder setContext(
                String value) {
            copyOnWrite();
            instance.setContext(value);
            return this;
        }

        public SendSmsReq2.Builder setContextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        public SendSmsReq2.Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }

        @Override
        public String getSessiondata() {
            return instance.getSessiondata();
        }

        @Override
        public ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }

        public SendSmsReq2.Builder setSessiondata(
                String value) {
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }

        public SendSmsReq2.Builder setSessiondataBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        public SendSmsReq2.Builder clearDynCode() {
            copyOnWrite();
            instance.clearDynCode();
            return this;
        }

        @Override
        public String getDynCode() {
            return instance.getDynCode();
        }

        @Override
        public ByteString
        getDynCodeBytes() {
            return instance.getDynCodeBytes();
        }

        public SendSmsReq2.Builder setDynCode(
                String value) {
            copyOnWrite();
            instance.setDynCode(value);
            return this;
        }

        public SendSmsReq2.Builder setDynCodeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynCodeBytes(value);
            return this;
        }

        public SendSmsReq2.Builder clearMobile() {
            copyOnWrite();
            instance.clearMobile();
            return this;
        }

        @Override
        public String getMobile() {
            return instance.getMobile();
        }

        @Override
        public ByteString
        getMobileBytes() {
            return instance.getMobileBytes();
        }

        public SendSmsReq2.Builder setMobile(
                String value) {
            copyOnWrite();
            instance.setMobile(value);
            return this;
        }

        public SendSmsReq2.Builder setMobileBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMobileBytes(value);
            return this;
        }

        public SendSmsReq2.Builder clearCodelen() {
            copyOnWrite();
            instance.clearCodelen();
            return this;
        }

        @Override
        public int getCodelen() {
            return instance.getCodelen();
        }

        public SendSmsReq2.Builder setCodelen(int value) {
            copyOnWrite();
            instance.setCodelen(value);
            return this;
        }

        public SendSmsReq2.Builder clearSmstype() {
            copyOnWrite();
            instance.clearSmstype();
            return this;
        }

        @Override
        public int getSmstype() {
            return instance.getSmstype();
        }

        public SendSmsReq2.Builder setSmstype(int value) {
            copyOnWrite();
            instance.setSmstype(value);
            return this;
        }

        public SendSmsReq2.Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public int getTypeValue() {
            // Raw number, which may have no BusiType constant.
            return instance.getTypeValue();
        }

        public SendSmsReq2.Builder setTypeValue(int value) {
            copyOnWrite();
            // Accepts any int; no check against BusiType is made.
            instance.setTypeValue(value);
            return this;
        }

        @Override
        public BusiType getType() {
            return instance.getType();
        }

        public SendSmsReq2.Builder setType(BusiType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public SendSmsReq2.Builder clearOtp() {
            copyOnWrite();
            instance.clearOtp();
            return this;
        }

        @Override
        public String getOtp() {
            return instance.getOtp();
        }

        @Override
        public ByteString
        getOtpBytes() {
            return instance.getOtpBytes();
        }

        public SendSmsReq2.Builder setOtp(
                String value) {
            copyOnWrite();
            instance.setOtp(value);
            return this;
        }

        public SendSmsReq2.Builder setOtpBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOtpBytes(value);
            return this;
        }

        public SendSmsReq2.Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }

        @Override
        public String getExt() {
            return instance.getExt();
        }

        @Override
        public ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }

        public SendSmsReq2.Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }

        public SendSmsReq2.Builder setExtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

        @Override
        public int getExtmapCount() {
            // Reads through the instance's read-only view; no copy is made.
            return instance.getExtmapMap().size();
        }

        @Override
        public boolean containsExtmap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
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

        @Override
        public Map<String, String> getExtmapMap() {
            return Collections.unmodifiableMap(
                    instance.getExtmapMap());
        }

        @Override
        public String getExtmapOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    instance.getExtmapMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getExtmapOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    instance.getExtmapMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public SendSmsReq2.Builder clearExtmap() {
            copyOnWrite();
            // copyOnWrite has already run, so the map copied here belongs to this builder alone.
            instance.getMutableExtmapMap().clear();
            return this;
        }

        public SendSmsReq2.Builder removeExtmap(
                String key) {
            // The null check runs before copyOnWrite, so a rejected key leaves the builder
            // untouched. Removing an absent key does nothing.
            if (key == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.getMutableExtmapMap().remove(key);
            return this;
        }

        public SendSmsReq2.Builder putExtmap(
                String key,
                String value) {
            // Both key and value must be non-null, and both checks run before any copy is made.
            // Putting an existing key replaces its value.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.getMutableExtmapMap().put(key, value);
            return this;
        }

        public SendSmsReq2.Builder putAllExtmap(
                Map<String, String> values) {
            copyOnWrite();
            // Adds every entry of values, replacing equal keys already present.
            instance.getMutableExtmapMap().putAll(values);
            return this;
        }
    }

    /**
     * Entry prototype used for parsing, sizing and writing extmap. A key or value missing inside
     * an entry on the wire reads as the empty string. As a nested holder, it is initialized on
     * first use.
     */
    private static final class ExtmapDefaultEntryHolder {
        // Keys and values of extmap are both encoded as strings.
        static final MapEntryLite<
                String, String> defaultEntry =
                MapEntryLite
                        .
                                newDefaultInstance(
                                        WireFormat.FieldType.STRING,
                                        "",
                                        WireFormat.FieldType.STRING,
                                        "");
    }
}
