/*
 * Declares three protobuf-lite message types and one enum. ProtoHeader holds twelve strings and a
 * string map. GetAnonymousUidReq nests a ProtoHeader beside three strings, an int64 and its own
 * map. GetAnonymousUidRes carries seven strings, three int32 values and a map. Callers change
 * values only through each type's Builder, which copies its wrapped instance when needed and then
 * calls that instance's private setters. Writing runs through writeTo and the memoized
 * getSerializedSize; parsing goes from the static parseFrom methods into the library, which calls
 * back into dynamicMethod to read tags, and each type keeps one immutable DEFAULT_INSTANCE and one
 * lazily created parser.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Outer holder for the nested types; the private constructor keeps it from ever being
 * instantiated, so it is only a namespace.
 */
public final class AnonymousUid {
  private AnonymousUid() {}
  /**
   * Has an empty body: none of the types declared here uses extensions, so there is nothing to add
   * to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by ProtoHeader and its Builder, so code that only reads fields can
   * accept either one. Each string field has a String getter and a ByteString getter that returns
   * the same text as UTF-8 bytes.
   */
  public interface ProtoHeaderOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The infVer.
     */
    String getInfVer();
    /**
     * @return The bytes for infVer.
     */
    ByteString
        getInfVerBytes();

    /**
     * @return The appId.
     */
    String getAppId();
    /**
     * @return The bytes for appId.
     */
    ByteString
        getAppIdBytes();

    /**
     * @return The sys.
     */
    String getSys();
    /**
     * @return The bytes for sys.
     */
    ByteString
        getSysBytes();

    /**
     * @return The sysVer.
     */
    String getSysVer();
    /**
     * @return The bytes for sysVer.
     */
    ByteString
        getSysVerBytes();

    /**
     * @return The appVer.
     */
    String getAppVer();
    /**
     * @return The bytes for appVer.
     */
    ByteString
        getAppVerBytes();

    /**
     * @return The deviceId.
     */
    String getDeviceId();
    /**
     * @return The bytes for deviceId.
     */
    ByteString
        getDeviceIdBytes();

    /**
     * @return The mac.
     */
    String getMac();
    /**
     * @return The bytes for mac.
     */
    ByteString
        getMacBytes();

    /**
     * @return The imei.
     */
    String getImei();
    /**
     * @return The bytes for imei.
     */
    ByteString
        getImeiBytes();

    /**
     * @return The simNum.
     */
    String getSimNum();
    /**
     * @return The bytes for simNum.
     */
    ByteString
        getSimNumBytes();

    /**
     * @return The region.
     */
    String getRegion();
    /**
     * @return The bytes for region.
     */
    ByteString
        getRegionBytes();

    /**
     * @return The capsupport.
     */
    String getCapsupport();
    /**
     * @return The bytes for capsupport.
     */
    ByteString
        getCapsupportBytes();

    /**
     * @return The clientip.
     */
    String getClientip();
    /**
     * @return The bytes for clientip.
     */
    ByteString
        getClientipBytes();

    /**
     * Number of distinct keys in extmap. While parsing, a later entry with a key already present
     * replaces the earlier one, so this can be lower than the number of entries that were on the
     * wire.
     */
    int getExtmapCount();
    /**
     * The implementations below throw NullPointerException for a null key rather than answering
     * false.
     */
    boolean containsExtmap(
        String key);
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getExtmap();
    /**
     * Returns an unmodifiable view; changes must go through the Builder's putExtmap, putAllExtmap,
     * removeExtmap or clearExtmap.
     */
    Map<String, String>
    getExtmapMap();

    /**
     * Returns defaultValue, which may itself be null, when the key is absent.
     */
    String getExtmapOrDefault(
        String key,
        String defaultValue);
    /**
     * Throws IllegalArgumentException when the key is absent, so a caller that needs the entry
     * fails at the lookup itself.
     */
    String getExtmapOrThrow(
        String key);
  }
  /**
   * Message whose setters are private and reached only through Builder. Every string field starts
   * as the empty string, never null, and an empty string is treated as unset when writing, so a
   * receiver cannot tell an empty value from a missing one.
   */
  public  static final class ProtoHeader extends
      GeneratedMessageLite<
          ProtoHeader, ProtoHeader.Builder> implements
      ProtoHeaderOrBuilder {
    /**
     * Gives every string field the empty string so getters never return null and writeTo can call
     * isEmpty safely; the map field is set at its declaration.
     */
    private ProtoHeader() {
      infVer_ = "";
      appId_ = "";
      sys_ = "";
      sysVer_ = "";
      appVer_ = "";
      deviceId_ = "";
      mac_ = "";
      imei_ = "";
      simNum_ = "";
      region_ = "";
      capsupport_ = "";
      clientip_ = "";
    }
    private int bitField0_;
    /**
     * Field number 1; on the wire it appears under tag 10, which is (1 << 3) | 2, the
     * length-delimited wire type.
     */
    public static final int INF_VER_FIELD_NUMBER = 1;
    private String infVer_;
    /**
     * @return The infVer.
     */
    @Override
    public String getInfVer() {
      // Returns the stored string directly; an unset field reads as the empty string, not null.
      return infVer_;
    }
    /**
     * @return The bytes for infVer.
     */
    @Override
    public ByteString
        getInfVerBytes() {
      // Encodes the string to UTF-8 again on every call, so each call builds a fresh ByteString;
      // hold on to the result if it is needed repeatedly.
      return ByteString.copyFromUtf8(infVer_);
    }
    /**
     * @param value The infVer to set.
     */
    private void setInfVer(
        String value) {
      // Null is rejected instead of stored, which keeps the non-null rule that writeTo,
      // getSerializedSize and the merge code rely on when they call isEmpty.
      if (value == null) {
        throw new NullPointerException();
      }

      infVer_ = value;
    }
    private void clearInfVer() {

      // Restores the empty string by reading it from the default instance, so clearing and the
      // constructor always agree on the unset value.
      infVer_ = getDefaultInstance().getInfVer();
    }
    /**
     * @param value The bytes for infVer to set.
     */
    private void setInfVerBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Throws IllegalArgumentException if the bytes are not valid UTF-8, so the field never holds
      // text that readStringRequireUtf8 would refuse when the message is read back.
      checkByteStringIsUtf8(value);
      infVer_ = value.toStringUtf8();

    }

    /**
     * Field number 2, written under tag 18, that is (2 << 3) | 2.
     */
    public static final int APP_ID_FIELD_NUMBER = 2;
    private String appId_;
    /**
     * @return The appId.
     */
    @Override
    public String getAppId() {
      return appId_;
    }
    /**
     * @return The bytes for appId.
     */
    @Override
    public ByteString
        getAppIdBytes() {
      // Same per-call UTF-8 encoding as getInfVerBytes; the string is the only stored form.
      return ByteString.copyFromUtf8(appId_);
    }
    /**
     * @param value The appId to set.
     */
    private void setAppId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      appId_ = value;
    }
    private void clearAppId() {

      appId_ = getDefaultInstance().getAppId();
    }
    /**
     * @param value The bytes for appId to set.
     */
    private void setAppIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Invalid UTF-8 throws here and appId keeps its previous value, because the assignment below
      // is never reached.
      checkByteStringIsUtf8(value);
      appId_ = value.toStringUtf8();

    }

    /**
     * Field number 3, written under tag 26, that is (3 << 3) | 2.
     */
    public static final int SYS_FIELD_NUMBER = 3;
    private String sys_;
    /**
     * @return The sys.
     */
    @Override
    public String getSys() {
      return sys_;
    }
    /**
     * @return The bytes for sys.
     */
    @Override
    public ByteString
        getSysBytes() {
      return ByteString.copyFromUtf8(sys_);
    }
    /**
     * @param value The sys to set.
     */
    private void setSys(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      sys_ = value;
    }
    private void clearSys() {

      sys_ = getDefaultInstance().getSys();
    }
    /**
     * @param value The bytes for sys to set.
     */
    private void setSysBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      sys_ = value.toStringUtf8();

    }

    /**
     * Field number 4, written under tag 34, that is (4 << 3) | 2.
     */
    public static final int SYS_VER_FIELD_NUMBER = 4;
    private String sysVer_;
    /**
     * @return The sysVer.
     */
    @Override
    public String getSysVer() {
      return sysVer_;
    }
    /**
     * @return The bytes for sysVer.
     */
    @Override
    public ByteString
        getSysVerBytes() {
      return ByteString.copyFromUtf8(sysVer_);
    }
    /**
     * @param value The sysVer to set.
     */
    private void setSysVer(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      sysVer_ = value;
    }
    private void clearSysVer() {

      sysVer_ = getDefaultInstance().getSysVer();
    }
    /**
     * @param value The bytes for sysVer to set.
     */
    private void setSysVerBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      sysVer_ = value.toStringUtf8();

    }

    /**
     * Field number 5, written under tag 42, that is (5 << 3) | 2.
     */
    public static final int APP_VER_FIELD_NUMBER = 5;
    private String appVer_;
    /**
     * @return The appVer.
     */
    @Override
    public String getAppVer() {
      return appVer_;
    }
    /**
     * @return The bytes for appVer.
     */
    @Override
    public ByteString
        getAppVerBytes() {
      return ByteString.copyFromUtf8(appVer_);
    }
    /**
     * @param value The appVer to set.
     */
    private void setAppVer(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      appVer_ = value;
    }
    private void clearAppVer() {

      appVer_ = getDefaultInstance().getAppVer();
    }
    /**
     * @param value The bytes for appVer to set.
     */
    private void setAppVerBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      appVer_ = value.toStringUtf8();

    }

    /**
     * Field number 6, written under tag 50, that is (6 << 3) | 2.
     */
    public static final int DEVICE_ID_FIELD_NUMBER = 6;
    private String deviceId_;
    /**
     * @return The deviceId.
     */
    @Override
    public String getDeviceId() {
      return deviceId_;
    }
    /**
     * @return The bytes for deviceId.
     */
    @Override
    public ByteString
        getDeviceIdBytes() {
      return ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * @param value The deviceId to set.
     */
    private void setDeviceId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      deviceId_ = value;
    }
    private void clearDeviceId() {

      // Reading the empty value from the default instance works because that instance was frozen
      // right after construction and its strings are never reassigned.
      deviceId_ = getDefaultInstance().getDeviceId();
    }
    /**
     * @param value The bytes for deviceId to set.
     */
    private void setDeviceIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      deviceId_ = value.toStringUtf8();

    }

    /**
     * Field number 7, written under tag 58, that is (7 << 3) | 2.
     */
    public static final int MAC_FIELD_NUMBER = 7;
    private String mac_;
    /**
     * @return The mac.
     */
    @Override
    public String getMac() {
      return mac_;
    }
    /**
     * @return The bytes for mac.
     */
    @Override
    public ByteString
        getMacBytes() {
      return ByteString.copyFromUtf8(mac_);
    }
    /**
     * @param value The mac to set.
     */
    private void setMac(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      mac_ = value;
    }
    private void clearMac() {

      mac_ = getDefaultInstance().getMac();
    }
    /**
     * @param value The bytes for mac to set.
     */
    private void setMacBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      mac_ = value.toStringUtf8();

    }

    /**
     * Field number 8, written under tag 66, that is (8 << 3) | 2.
     */
    public static final int IMEI_FIELD_NUMBER = 8;
    private String imei_;
    /**
     * @return The imei.
     */
    @Override
    public String getImei() {
      return imei_;
    }
    /**
     * @return The bytes for imei.
     */
    @Override
    public ByteString
        getImeiBytes() {
      return ByteString.copyFromUtf8(imei_);
    }
    /**
     * @param value The imei to set.
     */
    private void setImei(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      imei_ = value;
    }
    private void clearImei() {

      imei_ = getDefaultInstance().getImei();
    }
    /**
     * @param value The bytes for imei to set.
     */
    private void setImeiBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      imei_ = value.toStringUtf8();

    }

    /**
     * Field number 9, written under tag 74, that is (9 << 3) | 2.
     */
    public static final int SIM_NUM_FIELD_NUMBER = 9;
    private String simNum_;
    /**
     * @return The simNum.
     */
    @Override
    public String getSimNum() {
      return simNum_;
    }
    /**
     * @return The bytes for simNum.
     */
    @Override
    public ByteString
        getSimNumBytes() {
      return ByteString.copyFromUtf8(simNum_);
    }
    /**
     * @param value The simNum to set.
     */
    private void setSimNum(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      simNum_ = value;
    }
    private void clearSimNum() {

      simNum_ = getDefaultInstance().getSimNum();
    }
    /**
     * @param value The bytes for simNum to set.
     */
    private void setSimNumBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      simNum_ = value.toStringUtf8();

    }

    /**
     * Field number 10, written under tag 82, that is (10 << 3) | 2.
     */
    public static final int REGION_FIELD_NUMBER = 10;
    private String region_;
    /**
     * @return The region.
     */
    @Override
    public String getRegion() {
      return region_;
    }
    /**
     * @return The bytes for region.
     */
    @Override
    public ByteString
        getRegionBytes() {
      return ByteString.copyFromUtf8(region_);
    }
    /**
     * @param value The region to set.
     */
    private void setRegion(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      region_ = value;
    }
    private void clearRegion() {

      region_ = getDefaultInstance().getRegion();
    }
    /**
     * @param value The bytes for region to set.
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
     * Field number 11, written under tag 90, that is (11 << 3) | 2.
     */
    public static final int CAPSUPPORT_FIELD_NUMBER = 11;
    private String capsupport_;
    /**
     * @return The capsupport.
     */
    @Override
    public String getCapsupport() {
      return capsupport_;
    }
    /**
     * @return The bytes for capsupport.
     */
    @Override
    public ByteString
        getCapsupportBytes() {
      return ByteString.copyFromUtf8(capsupport_);
    }
    /**
     * @param value The capsupport to set.
     */
    private void setCapsupport(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      capsupport_ = value;
    }
    private void clearCapsupport() {

      capsupport_ = getDefaultInstance().getCapsupport();
    }
    /**
     * @param value The bytes for capsupport to set.
     */
    private void setCapsupportBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      capsupport_ = value.toStringUtf8();

    }

    /**
     * Field number 12, written under tag 98, that is (12 << 3) | 2; it is the last string field
     * before the map.
     */
    public static final int CLIENTIP_FIELD_NUMBER = 12;
    private String clientip_;
    /**
     * @return The clientip.
     */
    @Override
    public String getClientip() {
      return clientip_;
    }
    /**
     * @return The bytes for clientip.
     */
    @Override
    public ByteString
        getClientipBytes() {
      return ByteString.copyFromUtf8(clientip_);
    }
    /**
     * @param value The clientip to set.
     */
    private void setClientip(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      clientip_ = value;
    }
    private void clearClientip() {

      clientip_ = getDefaultInstance().getClientip();
    }
    /**
     * @param value The bytes for clientip to set.
     */
    private void setClientipBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      clientip_ = value.toStringUtf8();

    }

    /**
     * Field number 13; each map entry is written separately under tag 106, that is (13 << 3) | 2.
     */
    public static final int EXTMAP_FIELD_NUMBER = 13;
    /**
     * Template entry describing how one extmap pair is encoded: a nested message with the key as
     * its field 1 and the value as its field 2, both strings defaulting to empty. Holding it in a
     * nested class delays building it until the map is first written, sized or parsed.
     */
    private static final class ExtmapDefaultEntryHolder {
      static final MapEntryLite<
          String, String> defaultEntry =
              MapEntryLite.newDefaultInstance(
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.STRING,
                  "");
    }
    /**
     * Starts as the library's shared empty map field, which is immutable; the first write replaces
     * it with a mutable copy, either through internalGetMutableExtmap or in the parse loop.
     */
    private MapFieldLite<
        String, String> extmap_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<String, String>
    internalGetExtmap() {
      return extmap_;
    }
    /**
     * Copy on first write: a frozen map, whether the shared empty one or one frozen by
     * makeImmutable, is swapped for a mutable copy before any change. Without this check a put or
     * clear on a frozen map would throw UnsupportedOperationException.
     */
    private MapFieldLite<String, String>
    internalGetMutableExtmap() {
      if (!extmap_.isMutable()) {
        extmap_ = extmap_.mutableCopy();
      }
      return extmap_;
    }

    @Override
    public int getExtmapCount() {
      // Counts the keys held right now; an empty map gives 0.
      return internalGetExtmap().size();
    }
    @Override
    public boolean containsExtmap(
        String key) {
      // Null keys are refused with NullPointerException instead of returning false, matching the
      // rule that map keys are never null.
      if (key == null) { throw new NullPointerException(); }
      return internalGetExtmap().containsKey(key);
    }
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtmap() {
      // Delegates to getExtmapMap and returns the same kind of unmodifiable view.
      return getExtmapMap();
    }
    @Override
    public Map<String, String> getExtmapMap() {
      // Wraps the live map field in an unmodifiable view: callers see its current contents but
      // cannot write through it.
      return Collections.unmodifiableMap(
          internalGetExtmap());
    }
    @Override

    public String getExtmapOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtmap();
      // Uses containsKey then get, so an absent key yields defaultValue; with the map {"a":"1"},
      // asking for "b" with default "x" returns "x", and asking for "a" returns "1".
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public String getExtmapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtmap();
      // An absent key throws IllegalArgumentException with no message; on an empty map every key
      // ends here.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * Mutable access used only by the Builder; it may swap extmap_ for a copy first, and the map
     * it returns is frozen by MAKE_IMMUTABLE when the message is built.
     */
    private Map<String, String>
    getMutableExtmapMap() {
      return internalGetMutableExtmap();
    }

    /**
     * Writes fields in ascending field-number order and skips every empty string, so a message
     * with all defaults writes zero bytes. Map entries come last, one length-delimited entry per
     * key, in the map's iteration order.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // An empty string counts as unset and is not written, so a receiver reads it back as the
      // same empty default.
      if (!infVer_.isEmpty()) {
        output.writeString(1, getInfVer());
      }
      if (!appId_.isEmpty()) {
        output.writeString(2, getAppId());
      }
      if (!sys_.isEmpty()) {
        output.writeString(3, getSys());
      }
      if (!sysVer_.isEmpty()) {
        output.writeString(4, getSysVer());
      }
      if (!appVer_.isEmpty()) {
        output.writeString(5, getAppVer());
      }
      if (!deviceId_.isEmpty()) {
        output.writeString(6, getDeviceId());
      }
      if (!mac_.isEmpty()) {
        output.writeString(7, getMac());
      }
      if (!imei_.isEmpty()) {
        output.writeString(8, getImei());
      }
      if (!simNum_.isEmpty()) {
        output.writeString(9, getSimNum());
      }
      if (!region_.isEmpty()) {
        output.writeString(10, getRegion());
      }
      if (!capsupport_.isEmpty()) {
        output.writeString(11, getCapsupport());
      }
      if (!clientip_.isEmpty()) {
        output.writeString(12, getClientip());
      }
      // Each pair becomes its own field-13 entry; with {"k":"v"} this writes tag 106, a length
      // byte of 6 and the six bytes of the entry holding key and value.
      for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
        ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
            output, 13, entry.getKey(), entry.getValue());
      }
    }

    /**
     * Computes the byte count writeTo will produce, applying the same skip rule field by field.
     * Any change to one of the two methods must be mirrored in the other, or the length prefix
     * written for this message inside a parent would disagree with the bytes that follow.
     */
    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until the first computation, and afterwards the cached
      // value is returned. The cache stays correct because a built message is not changed later:
      // the Builder copies its instance before writing once build() has handed that instance out.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Example: infVer "abc" adds 1 tag byte + 1 length byte + 3 text bytes = 5.
      if (!infVer_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getInfVer());
      }
      if (!appId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getAppId());
      }
      if (!sys_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getSys());
      }
      if (!sysVer_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getSysVer());
      }
      if (!appVer_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getAppVer());
      }
      if (!deviceId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(6, getDeviceId());
      }
      if (!mac_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(7, getMac());
      }
      if (!imei_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(8, getImei());
      }
      if (!simNum_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(9, getSimNum());
      }
      if (!region_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(10, getRegion());
      }
      if (!capsupport_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(11, getCapsupport());
      }
      if (!clientip_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(12, getClientip());
      }
      // Example: a single entry {"k":"v"} adds 8 bytes, that is 1 tag byte, 1 length byte and a
      // 6-byte entry made of two 3-byte string fields.
      for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
        size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
            13, entry.getKey(), entry.getValue());
      }
      // Stores the result so later calls, including the one made when this header is written
      // inside a request, skip the recount.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one complete message from the bytes; malformed input, such as invalid UTF-8 in a
     * string field or a truncated length, surfaces as InvalidProtocolBufferException.
     */
    public static ProtoHeader parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is only handed down to map-entry parsing; the field loop in dynamicMethod does
     * not use it otherwise.
     */
    public static ProtoHeader parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Same as the ByteString form, reading from a byte array.
     */
    public static ProtoHeader parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ProtoHeader parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the stream ends, so the stream must hold exactly one message; use
     * parseDelimitedFrom when several messages are written one after another.
     */
    public static ProtoHeader parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoHeader parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then that many bytes, matching output from
     * writeDelimitedTo; at the end of the stream it returns null instead of throwing.
     */
    public static ProtoHeader parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoHeader parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream the caller already owns, so the caller keeps control of its
     * position and limits.
     */
    public static ProtoHeader parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoHeader parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the immutable default instance; the builder edits its own mutable instance, so
     * the shared default never changes.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies a prototype by merging it into an empty builder; under the merge rules every
     * non-empty string and every map entry of the prototype is taken over, which yields an equal
     * message.
     */
    public static Builder newBuilder(ProtoHeader prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front end for ProtoHeader. Each change first calls copyOnWrite, which gives the
     * builder a fresh copy if build() has already returned the current instance, then forwards to
     * the instance's private setter; getters read the wrapped instance directly and make no copy.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            ProtoHeader, Builder> implements
        ProtoHeaderOrBuilder {
      // Construct using AnonymousUid.ProtoHeader.newBuilder()
      private Builder() {
        // Passes the default instance to the library base class, which creates from it the mutable
        // instance this builder edits.
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The infVer.
       */
      @Override
      public String getInfVer() {
        // Reads straight from the wrapped instance, so the value reflects every earlier setter
        // call on this builder.
        return instance.getInfVer();
      }
      /**
       * @return The bytes for infVer.
       */
      @Override
      public ByteString
          getInfVerBytes() {
        // Delegates to the instance, so it also encodes the string anew on each call.
        return instance.getInfVerBytes();
      }
      /**
       * @param value The infVer to set.
       * @return This builder for chaining.
       */
      public Builder setInfVer(
          String value) {
        // Must come before the setter: if build() already returned the current instance, this
        // replaces it with a copy so the built message stays unchanged.
        copyOnWrite();
        // A null value throws NullPointerException from the instance setter before any assignment,
        // so the field keeps its previous value.
        instance.setInfVer(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearInfVer() {
        // Resets infVer to the empty string, which writeTo then leaves out.
        copyOnWrite();
        instance.clearInfVer();
        return this;
      }
      /**
       * @param value The bytes for infVer to set.
       * @return This builder for chaining.
       */
      public Builder setInfVerBytes(
          ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws IllegalArgumentException here and leaves infVer as it was.
        instance.setInfVerBytes(value);
        return this;
      }

      /**
       * @return The appId.
       */
      @Override
      public String getAppId() {
        return instance.getAppId();
      }
      /**
       * @return The bytes for appId.
       */
      @Override
      public ByteString
          getAppIdBytes() {
        return instance.getAppIdBytes();
      }
      /**
       * @param value The appId to set.
       * @return This builder for chaining.
       */
      public Builder setAppId(
          String value) {
        copyOnWrite();
        // Returns this builder so calls can be chained; every setter below follows the same
        // copy-then-forward pattern.
        instance.setAppId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearAppId() {
        copyOnWrite();
        instance.clearAppId();
        return this;
      }
      /**
       * @param value The bytes for appId to set.
       * @return This builder for chaining.
       */
      public Builder setAppIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAppIdBytes(value);
        return this;
      }

      /**
       * @return The sys.
       */
      @Override
      public String getSys() {
        return instance.getSys();
      }
      /**
       * @return The bytes for sys.
       */
      @Override
      public ByteString
          getSysBytes() {
        return instance.getSysBytes();
      }
      /**
       * @param value The sys to set.
       * @return This builder for chaining.
       */
      public Builder setSys(
          String value) {
        copyOnWrite();
        instance.setSys(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearSys() {
        copyOnWrite();
        // Clearing writes the same empty string that a fresh builder holds, so the cleared field
        // is left out of the output.
        instance.clearSys();
        return this;
      }
      /**
       * @param value The bytes for sys to set.
       * @return This builder for chaining.
       */
      public Builder setSysBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSysBytes(value);
        return this;
      }

      /**
       * @return The sysVer.
       */
      @Override
      public String getSysVer() {
        return instance.getSysVer();
      }
      /**
       * @return The bytes for sysVer.
       */
      @Override
      public ByteString
          getSysVerBytes() {
        return instance.getSysVerBytes();
      }
      /**
       * @param value The sysVer to set.
       * @return This builder for chaining.
       */
      public Builder setSysVer(
          String value) {
        copyOnWrite();
        instance.setSysVer(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearSysVer() {
        copyOnWrite();
        instance.clearSysVer();
        return this;
      }
      /**
       * @param value The bytes for sysVer to set.
       * @return This builder for chaining.
       */
      public Builder setSysVerBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSysVerBytes(value);
        return this;
      }

      /**
       * @return The appVer.
       */
      @Override
      public String getAppVer() {
        return instance.getAppVer();
      }
      /**
       * @return The bytes for appVer.
       */
      @Override
      public ByteString
          getAppVerBytes() {
        return instance.getAppVerBytes();
      }
      /**
       * @param value The appVer to set.
       * @return This builder for chaining.
       */
      public Builder setAppVer(
          String value) {
        copyOnWrite();
        instance.setAppVer(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearAppVer() {
        copyOnWrite();
        instance.clearAppVer();
        return this;
      }
      /**
       * @param value The bytes for appVer to set.
       * @return This builder for chaining.
       */
      public Builder setAppVerBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAppVerBytes(value);
        return this;
      }

      /**
       * @return The deviceId.
       */
      @Override
      public String getDeviceId() {
        return instance.getDeviceId();
      }
      /**
       * @return The bytes for deviceId.
       */
      @Override
      public ByteString
          getDeviceIdBytes() {
        return instance.getDeviceIdBytes();
      }
      /**
       * @param value The deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceId(
          String value) {
        copyOnWrite();
        // Like every string setter, a null argument throws and nothing changes; use clearDeviceId
        // to return to the empty default.
        instance.setDeviceId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearDeviceId() {
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }
      /**
       * @param value The bytes for deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDeviceIdBytes(value);
        return this;
      }

      /**
       * @return The mac.
       */
      @Override
      public String getMac() {
        return instance.getMac();
      }
      /**
       * @return The bytes for mac.
       */
      @Override
      public ByteString
          getMacBytes() {
        return instance.getMacBytes();
      }
      /**
       * @param value The mac to set.
       * @return This builder for chaining.
       */
      public Builder setMac(
          String value) {
        copyOnWrite();
        instance.setMac(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearMac() {
        copyOnWrite();
        instance.clearMac();
        return this;
      }
      /**
       * @param value The bytes for mac to set.
       * @return This builder for chaining.
       */
      public Builder setMacBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMacBytes(value);
        return this;
      }

      /**
       * @return The imei.
       */
      @Override
      public String getImei() {
        return instance.getImei();
      }
      /**
       * @return The bytes for imei.
       */
      @Override
      public ByteString
          getImeiBytes() {
        return instance.getImeiBytes();
      }
      /**
       * @param value The imei to set.
       * @return This builder for chaining.
       */
      public Builder setImei(
          String value) {
        copyOnWrite();
        instance.setImei(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearImei() {
        copyOnWrite();
        // After this call getImei returns the empty string and the field is not written.
        instance.clearImei();
        return this;
      }
      /**
       * @param value The bytes for imei to set.
       * @return This builder for chaining.
       */
      public Builder setImeiBytes(
          ByteString value) {
        copyOnWrite();
        instance.setImeiBytes(value);
        return this;
      }

      /**
       * @return The simNum.
       */
      @Override
      public String getSimNum() {
        return instance.getSimNum();
      }
      /**
       * @return The bytes for simNum.
       */
      @Override
      public ByteString
          getSimNumBytes() {
        return instance.getSimNumBytes();
      }
      /**
       * @param value The simNum to set.
       * @return This builder for chaining.
       */
      public Builder setSimNum(
          String value) {
        copyOnWrite();
        instance.setSimNum(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearSimNum() {
        copyOnWrite();
        instance.clearSimNum();
        return this;
      }
      /**
       * @param value The bytes for simNum to set.
       * @return This builder for chaining.
       */
      public Builder setSimNumBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSimNumBytes(value);
        return this;
      }

      /**
       * @return The region.
       */
      @Override
      public String getRegion() {
        return instance.getRegion();
      }
      /**
       * @return The bytes for region.
       */
      @Override
      public ByteString
          getRegionBytes() {
        return instance.getRegionBytes();
      }
      /**
       * @param value The region to set.
       * @return This builder for chaining.
       */
      public Builder setRegion(
          String value) {
        copyOnWrite();
        instance.setRegion(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearRegion() {
        copyOnWrite();
        instance.clearRegion();
        return this;
      }
      /**
       * @param value The bytes for region to set.
       * @return This builder for chaining.
       */
      public Builder setRegionBytes(
          ByteString value) {
        copyOnWrite();
        // The bytes are checked for valid UTF-8 and decoded once; later reads return the decoded
        // string.
        instance.setRegionBytes(value);
        return this;
      }

      /**
       * @return The capsupport.
       */
      @Override
      public String getCapsupport() {
        return instance.getCapsupport();
      }
      /**
       * @return The bytes for capsupport.
       */
      @Override
      public ByteString
          getCapsupportBytes() {
        return instance.getCapsupportBytes();
      }
      /**
       * @param value The capsupport to set.
       * @return This builder for chaining.
       */
      public Builder setCapsupport(
          String value) {
        copyOnWrite();
        instance.setCapsupport(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearCapsupport() {
        copyOnWrite();
        instance.clearCapsupport();
        return this;
      }
      /**
       * @param value The bytes for capsupport to set.
       * @return This builder for chaining.
       */
      public Builder setCapsupportBytes(
          ByteString value) {
        copyOnWrite();
        instance.setCapsupportBytes(value);
        return this;
      }

      /**
       * @return The clientip.
       */
      @Override
      public String getClientip() {
        return instance.getClientip();
      }
      /**
       * @return The bytes for clientip.
       */
      @Override
      public ByteString
          getClientipBytes() {
        return instance.getClientipBytes();
      }
      /**
       * @param value The clientip to set.
       * @return This builder for chaining.
       */
      public Builder setClientip(
          String value) {
        copyOnWrite();
        instance.setClientip(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearClientip() {
        copyOnWrite();
        instance.clearClientip();
        return this;
      }
      /**
       * @param value The bytes for clientip to set.
       * @return This builder for chaining.
       */
      public Builder setClientipBytes(
          ByteString value) {
        copyOnWrite();
        // The last string field; as with the others, invalid UTF-8 is rejected before the instance
        // changes.
        instance.setClientipBytes(value);
        return this;
      }


      @Override
      public int getExtmapCount() {
        // Reads through the instance's unmodifiable view, so counting makes no copy of the
        // instance or the map.
        return instance.getExtmapMap().size();
      }
      @Override
      public boolean containsExtmap(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        // A null key throws NullPointerException before the map is consulted.
        return instance.getExtmapMap().containsKey(key);
      }
      /**
       * Empties the map; the mutable accessor first replaces a frozen map with a copy, so clearing
       * never touches a map that belongs to an already built message.
       */
      public Builder clearExtmap() {
        copyOnWrite();
        instance.getMutableExtmapMap().clear();
        return this;
      }
      /**
       * Removing an absent key leaves the map as it was and raises no error.
       */
      public Builder removeExtmap(
          String key) {
        // Checked before copyOnWrite so a bad argument throws without causing a copy.
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtmapMap().remove(key);
        return this;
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
        // Wraps the instance's view again; writes must go through putExtmap or the other map
        // methods on this builder.
        return Collections.unmodifiableMap(
            instance.getExtmapMap());
      }
      @Override

      public String getExtmapOrDefault(
          String key,
          String defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getExtmapMap();
        // An absent key returns defaultValue unchanged, even when that default is null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override
      public String getExtmapOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getExtmapMap();
        if (!map.containsKey(key)) {
          // Fails with IllegalArgumentException rather than returning null, so a missing key
          // cannot be mistaken for a value.
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      /**
       * Both key and value must be non-null; an existing key has its value replaced, so putting
       * "a"->"1" and then "a"->"2" leaves the single entry "a"->"2".
       */
      public Builder putExtmap(
          String key,
          String value) {
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtmapMap().put(key, value);
        return this;
      }
      /**
       * Adds every entry of values, replacing the stored value for any key already present.
       */
      public Builder putAllExtmap(
          Map<String, String> values) {
        copyOnWrite();
        instance.getMutableExtmapMap().putAll(values);
        return this;
      }
    }
    /**
     * Single dispatch point through which the library base class asks for type-specific work: new
     * instances and builders, freezing, merging, reading from a stream and returning the parser.
     * Cases that break out of the switch reach the final return of DEFAULT_INSTANCE.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable instance with all strings empty and an empty map; builders and the
          // parser fill it.
          return new ProtoHeader();
        }
        case IS_INITIALIZED: {
          // Any non-null result counts as initialized; no field is required here, so every
          // instance passes.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the map so later writes through it throw; the string fields need no step
          // because Java strings are immutable.
          extmap_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor decides the rule for each field. When merging, a string from other
          // replaces this one only if it is non-empty: appId "a" merged with other's "" stays "a",
          // while other's "b" gives "b".
          Visitor visitor = (Visitor) arg0;
          ProtoHeader other = (ProtoHeader) arg1;
          infVer_ = visitor.visitString(!infVer_.isEmpty(), infVer_,
              !other.infVer_.isEmpty(), other.infVer_);
          appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
              !other.appId_.isEmpty(), other.appId_);
          sys_ = visitor.visitString(!sys_.isEmpty(), sys_,
              !other.sys_.isEmpty(), other.sys_);
          sysVer_ = visitor.visitString(!sysVer_.isEmpty(), sysVer_,
              !other.sysVer_.isEmpty(), other.sysVer_);
          appVer_ = visitor.visitString(!appVer_.isEmpty(), appVer_,
              !other.appVer_.isEmpty(), other.appVer_);
          deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
              !other.deviceId_.isEmpty(), other.deviceId_);
          mac_ = visitor.visitString(!mac_.isEmpty(), mac_,
              !other.mac_.isEmpty(), other.mac_);
          imei_ = visitor.visitString(!imei_.isEmpty(), imei_,
              !other.imei_.isEmpty(), other.imei_);
          simNum_ = visitor.visitString(!simNum_.isEmpty(), simNum_,
              !other.simNum_.isEmpty(), other.simNum_);
          region_ = visitor.visitString(!region_.isEmpty(), region_,
              !other.region_.isEmpty(), other.region_);
          capsupport_ = visitor.visitString(!capsupport_.isEmpty(), capsupport_,
              !other.capsupport_.isEmpty(), other.capsupport_);
          clientip_ = visitor.visitString(!clientip_.isEmpty(), clientip_,
              !other.clientip_.isEmpty(), other.clientip_);
          // During a merge all of other's entries are added, with other's value winning when both
          // maps hold the same key.
          extmap_ = visitor.visitMap(extmap_, other.internalGetExtmap());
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
              // readTag returns 0 at the end of input, which ends the loop; any other tag packs
              // field number and wire type, so 10 means field 1 with wire type 2.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10:
                  // If the same field appears twice, the later string overwrites the earlier one;
                  // invalid UTF-8 throws and reaches the catch below.
                  infVer_ = input.readStringRequireUtf8();
                  break;
                case 18:
                  appId_ = input.readStringRequireUtf8();
                  break;
                case 26:
                  sys_ = input.readStringRequireUtf8();
                  break;
                case 34:
                  sysVer_ = input.readStringRequireUtf8();
                  break;
                case 42:
                  appVer_ = input.readStringRequireUtf8();
                  break;
                case 50:
                  deviceId_ = input.readStringRequireUtf8();
                  break;
                case 58:
                  mac_ = input.readStringRequireUtf8();
                  break;
                case 66:
                  imei_ = input.readStringRequireUtf8();
                  break;
                case 74:
                  simNum_ = input.readStringRequireUtf8();
                  break;
                case 82:
                  region_ = input.readStringRequireUtf8();
                  break;
                case 90:
                  capsupport_ = input.readStringRequireUtf8();
                  break;
                case 98:
                  clientip_ = input.readStringRequireUtf8();
                  break;
                case 106:
                  // A frozen map, such as the shared empty one, is swapped for a mutable copy
                  // before the first entry is added.
                  if (!extmap_.isMutable()) {
                    extmap_ = extmap_.mutableCopy();
                  }
                  // Reads one length-delimited entry and puts its key and value into the map; a
                  // key or value missing from the entry becomes the empty string taken from
                  // defaultEntry.
                  ExtmapDefaultEntryHolder.defaultEntry.parseInto(extmap_, input, extensionRegistry);
                  break;
                default:
                  // Unknown tags are skipped and their data is not kept; skipField returns false
                  // only for an end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // Wrapped in an unchecked exception because dynamicMethod declares no checked ones;
              // the partly filled message is attached to the cause.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures become InvalidProtocolBufferException with the same text, so
              // callers see one exception type for every read failure.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          // Nothing to do here: the break leads to the shared return of DEFAULT_INSTANCE.
          break;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: the volatile field is read once without a lock and again
          // inside it, so at most one parser is stored even when threads race.
          Parser<ProtoHeader> parser = PARSER;
          if (parser == null) {
            synchronized (ProtoHeader.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ProtoHeader>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          // Any other requested operation is not supported by this type.
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    /**
     * Shared immutable empty message: the source of defaults for getters and clear methods, the
     * start point for builders and the template the parser copies.
     */
    private static final ProtoHeader DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ProtoHeader();
      // Freezes the map so the shared instance cannot be changed through any builder or accessor.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoHeader getDefaultInstance() {
      // Returns the same object on every call; comparing a header against it by reference is how
      // mergePrheader in the request recognizes an unset header.
      return DEFAULT_INSTANCE;
    }

    /**
     * Set on first request inside GET_PARSER; volatile so other threads see a fully built parser.
     */
    private static volatile Parser<ProtoHeader> PARSER;

    public static Parser<ProtoHeader> parser() {
      // Delegates to the base class, which asks dynamicMethod for GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Result values keyed by number; UNRECOGNIZED carries -1 and is never returned by forNumber.
   */
  public enum errcode
      implements Internal.EnumLite {
    SUCCESS(0),
    FAIL(1),
    CNTLIMIT(2),
    /**
     * The number 99 follows 2 with a gap, so lookups go through the explicit switch in forNumber,
     * not the ordinal.
     */
    SYSTEM_ERR(99),
    UNRECOGNIZED(-1),
    ;

    /**
     * Plain int copies of the numbers, usable in switch statements on raw ints.
     */
    public static final int SUCCESS_VALUE = 0;
    public static final int FAIL_VALUE = 1;
    public static final int CNTLIMIT_VALUE = 2;
    public static final int SYSTEM_ERR_VALUE = 99;


    @Override
    public final int getNumber() {
      // Returns the number given to the constructor, which is -1 for UNRECOGNIZED.
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static errcode valueOf(int value) {
      // Same result as forNumber, including null for unknown numbers.
      return forNumber(value);
    }

    /**
     * Maps 0, 1, 2 and 99 to their constants and every other number to null; forNumber(3) and
     * forNumber(-1) both give null, so callers must handle null.
     */
    public static errcode forNumber(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return FAIL;
        case 2: return CNTLIMIT;
        case 99: return SYSTEM_ERR;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<errcode>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Adapter that lets the library look constants up by number through forNumber, with the same
     * null result for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
        errcode> internalValueMap =
          new Internal.EnumLiteMap<errcode>() {
            @Override
            public errcode findValueByNumber(int number) {
              return errcode.forNumber(number);
            }
          };


    /**
     * Fixed per constant at construction and read only through getNumber.
     */
    private final int value;

    private errcode(int value) {
      this.value = value;
    }
  }

  /**
   * Read-only view shared by GetAnonymousUidReq and its Builder. The nested header is the only
   * field here with real presence, exposed through hasPrheader.
   */
  public interface GetAnonymousUidReqOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the prheader field is set.
     */
    boolean hasPrheader();
    /**
     * @return The prheader.
     */
    ProtoHeader getPrheader();

    /**
     * @return The context.
     */
    String getContext();
    /**
     * @return The bytes for context.
     */
    ByteString
        getContextBytes();

    /**
     * @return The terminalType.
     */
    long getTerminalType();

    /**
     * @return The dynVer.
     */
    String getDynVer();
    /**
     * @return The bytes for dynVer.
     */
    ByteString
        getDynVerBytes();

    /**
     * @return The sessiondata.
     */
    String getSessiondata();
    /**
     * @return The bytes for sessiondata.
     */
    ByteString
        getSessiondataBytes();

    /**
     * Number of distinct keys in this request's own extmap, which is separate from the one inside
     * the header.
     */
    int getExtmapCount();
    boolean containsExtmap(
        String key);
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getExtmap();
    Map<String, String>
    getExtmapMap();

    String getExtmapOrDefault(
        String key,
        String defaultValue);
    String getExtmapOrThrow(
        String key);
  }
  /**
   * Request message. Field 1 nests a ProtoHeader whose presence is tracked by whether prheader_ is
   * null; the other fields follow the empty-or-zero-means-unset rule.
   */
  public  static final class GetAnonymousUidReq extends
      GeneratedMessageLite<
          GetAnonymousUidReq, GetAnonymousUidReq.Builder> implements
      GetAnonymousUidReqOrBuilder {
    /**
     * Only the string fields need explicit empties; prheader_ stays null to mean unset and
     * terminalType_ starts at 0 by Java's field default.
     */
    private GetAnonymousUidReq() {
      context_ = "";
      dynVer_ = "";
      sessiondata_ = "";
    }
    private int bitField0_;
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * null means unset: hasPrheader reports it and writeTo skips the field, while getPrheader
     * substitutes the default instance.
     */
    private ProtoHeader prheader_;
    /**
     * @return Whether the prheader field is set.
     */
    @Override
    public boolean hasPrheader() {
      // The one presence check in this message: an empty header that was set still counts as
      // present.
      return prheader_ != null;
    }
    /**
     * @return The prheader.
     */
    @Override
    public ProtoHeader getPrheader() {
      // Never returns null: an unset header reads as the shared empty ProtoHeader, so use
      // hasPrheader to tell unset from empty.
      return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * @param value The prheader to set.
     */
    private void setPrheader(ProtoHeader value) {
      if (value == null) {
        throw new NullPointerException();
      }
      prheader_ = value;

    }
    /**
     * @param builderForValue The builder to set from.
     */
    private void setPrheader(
        ProtoHeader.Builder builderForValue) {
      // Calls build() on the given builder, so later edits to that builder do not reach this
      // message; a null builder throws NullPointerException.
      prheader_ = builderForValue.build();

    }
    /**
     * @param value The prheader to merge from.
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergePrheader(ProtoHeader value) {
      // Merges only when a real header is already present; with none, or with the shared default
      // instance, the incoming value is stored as it is.
      if (prheader_ != null &&
          prheader_ != ProtoHeader.getDefaultInstance()) {
        // Builds a merged copy through newBuilder and buildPartial instead of editing the existing
        // header, which may be referenced elsewhere. Example: a header with appId "a" merged with
        // one holding sys "s" gives appId "a" and sys "s".
        prheader_ =
            ProtoHeader.newBuilder(prheader_).mergeFrom(value).buildPartial();
      } else {
        prheader_ = value;
      }

    }

    /**
     * Field number 2, written under tag 18, that is (2 << 3) | 2.
     */
    public static final int CONTEXT_FIELD_NUMBER = 2;
    private String context_;
    /**
     * @return The context.
     */
    @Override
    public String getContext() {
      return context_;
    }
    /**
     * @return The bytes for context.
     */
    @Override
    public ByteString
        getContextBytes() {
      return ByteString.copyFromUtf8(context_);
    }
    /**
     * @param value The context to set.
     */
    private void setContext(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stored as given; an empty string here is the same as unset when written.
      context_ = value;
    }
    private void clearContext() {

      context_ = getDefaultInstance().getContext();
    }
    /**
     * @param value The bytes for context to set.
     */
    private void setContextBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      context_ = value.toStringUtf8();

    }

    /**
     * Field number 3, a varint under tag 24, that is (3 << 3) | 0.
     */
    public static final int TERMINALTYPE_FIELD_NUMBER = 3;
    private long terminalType_;
    /**
     * @return The terminalType.
     */
    @Override
    public long getTerminalType() {
      return terminalType_;
    }
    /**
     * @param value The terminalType to set.
     */
    private void setTerminalType(long value) {

      // Any long is accepted; 0 is the unset value and is not written.
      terminalType_ = value;
    }
    private void clearTerminalType() {

      // Zero is the default, so afterwards the field is left out of the output.
      terminalType_ = 0L;
    }

    /**
     * Field number 4, written under tag 34, that is (4 << 3) | 2.
     */
    public static final int DYN_VER_FIELD_NUMBER = 4;
    private String dynVer_;
    /**
     * @return The dynVer.
     */
    @Override
    public String getDynVer() {
      return dynVer_;
    }
    /**
     * @return The bytes for dynVer.
     */
    @Override
    public ByteString
        getDynVerBytes() {
      return ByteString.copyFromUtf8(dynVer_);
    }
    /**
     * @param value The dynVer to set.
     */
    private void setDynVer(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      dynVer_ = value;
    }
    private void clearDynVer() {

      dynVer_ = getDefaultInstance().getDynVer();
    }
    /**
     * @param value The bytes for dynVer to set.
     */
    private void setDynVerBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      dynVer_ = value.toStringUtf8();

    }

    /**
     * Field number 5, written under tag 42, that is (5 << 3) | 2.
     */
    public static final int SESSIONDATA_FIELD_NUMBER = 5;
    private String sessiondata_;
    /**
     * @return The sessiondata.
     */
    @Override
    public String getSessiondata() {
      return sessiondata_;
    }
    /**
     * @return The bytes for sessiondata.
     */
    @Override
    public ByteString
        getSessiondataBytes() {
      return ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * @param value The sessiondata to set.
     */
    private void setSessiondata(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      sessiondata_ = value;
    }
    private void clearSessiondata() {

      sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * @param value The bytes for sessiondata to set.
     */
    private void setSessiondataBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      sessiondata_ = value.toStringUtf8();

    }

    /**
     * Field number 6; each map entry is written separately under tag 50, that is (6 << 3) | 2.
     */
    public static final int EXTMAP_FIELD_NUMBER = 6;
    /**
     * Entry template for this message's map, kept apart from the header's so each message type
     * loads its own only when needed.
     */
    private static final class ExtmapDefaultEntryHolder {
      static final MapEntryLite<
          String, String> defaultEntry =
              MapEntryLite.newDefaultInstance(
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.STRING,
                  "");
    }
    private MapFieldLite<
        String, String> extmap_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<String, String>
    internalGetExtmap() {
      return extmap_;
    }
    private MapFieldLite<String, String>
    internalGetMutableExtmap() {
      // Swaps a frozen map for a mutable copy before any change, as in ProtoHeader.
      if (!extmap_.isMutable()) {
        extmap_ = extmap_.mutableCopy();
      }
      return extmap_;
    }

    @Override
    public int getExtmapCount() {
      return internalGetExtmap().size();
    }
    @Override
    public boolean containsExtmap(
        String key) {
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
    @Override
    public Map<String, String> getExtmapMap() {
      return Collections.unmodifiableMap(
          internalGetExtmap());
    }
    @Override

    public String getExtmapOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtmap();
      // An absent key returns defaultValue; a present key returns its stored value.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public String getExtmapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtmap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private Map<String, String>
    getMutableExtmapMap() {
      return internalGetMutableExtmap();
    }

    /**
     * Writes the nested header first, then the scalars in field order, then the map entries; each
     * check here must match getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // The header is written whenever it is non-null, even if all its fields are empty; such a
      // header costs 2 bytes, tag 10 and length 0.
      if (prheader_ != null) {
        output.writeMessage(1, getPrheader());
      }
      if (!context_.isEmpty()) {
        output.writeString(2, getContext());
      }
      // Zero is skipped; negative values are written as ten-byte varints, so -1 costs 11 bytes
      // with its tag.
      if (terminalType_ != 0L) {
        output.writeInt64(3, terminalType_);
      }
      if (!dynVer_.isEmpty()) {
        output.writeString(4, getDynVer());
      }
      if (!sessiondata_.isEmpty()) {
        output.writeString(5, getSessiondata());
      }
      // Each pair is its own field-6 entry; {"k":"v"} costs 8 bytes, as in ProtoHeader.
      for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
        ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
            output, 6, entry.getKey(), entry.getValue());
      }
    }

    @Override
    public int getSerializedSize() {
      // Cached at -1 until first computed; a built request is not changed afterwards, so the
      // cached value stays valid.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Counts tag, length prefix and the nested header's own getSerializedSize, which the header
      // caches for itself.
      if (prheader_ != null) {
        size += CodedOutputStream.computeMessageSize(1, getPrheader());
      }
      if (!context_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getContext());
      }
      // Example: terminalType 1 adds 2 bytes, tag 24 and one varint byte; 300 adds 3, since 300
      // needs two varint bytes.
      if (terminalType_ != 0L) {
        size += CodedOutputStream.computeInt64Size(3, terminalType_);
      }
      if (!dynVer_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getDynVer());
      }
      if (!sessiondata_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getSessiondata());
      }
      for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
        size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
            6, entry.getKey(), entry.getValue());
      }
      // Kept so writeTo of an enclosing message and repeated size queries reuse the number.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one complete request; the nested header is parsed along the way through ProtoHeader's
     * parser.
     */
    public static GetAnonymousUidReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetAnonymousUidReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetAnonymousUidReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetAnonymousUidReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetAnonymousUidReq parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAnonymousUidReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then the request; returns null at the end of the stream.
     */
    public static GetAnonymousUidReq parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAnonymousUidReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetAnonymousUidReq parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAnonymousUidReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the immutable default request; the builder edits its own instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies a prototype by merging it into an empty builder; the header, if present, is taken
     * over by the merge.
     */
    public static Builder newBuilder(GetAnonymousUidReq prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front end for GetAnonymousUidReq, following the same copy-then-forward pattern as
     * ProtoHeader.Builder.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            GetAnonymousUidReq, Builder> implements
        GetAnonymousUidReqOrBuilder {
      // Construct using AnonymousUid.GetAnonymousUidReq.newBuilder()
      private Builder() {
        // Hands the default request to the base class, which makes the mutable instance this
        // builder edits.
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the prheader field is set.
       */
      @Override
      public boolean hasPrheader() {
        // Answers for the wrapped instance: true after any setPrheader or mergePrheader with a
        // non-null header, false after clearPrheader.
        return instance.hasPrheader();
      }
      /**
       * @return The prheader.
       */
      @Override
      public ProtoHeader getPrheader() {
        // Returns the empty default header when none is set, never null.
        return instance.getPrheader();
      }
      /**
       * @param value The prheader to set.
       * @return This builder for chaining.
       */
      public Builder setPrheader(ProtoHeader value) {
        // Stores the given header by reference; a null argument throws and leaves the field
        // unchanged.
        copyOnWrite();
        instance.setPrheader(value);
        return this;
        }
      /**
       * @param builderForValue The builder to set from.
       * @return This builder for chaining.
       */
      public Builder setPrheader(
          ProtoHeader.Builder builderForValue) {
        // The given builder is built at this point; later edits to it need another setPrheader
        // call to take effect.
        copyOnWrite();
        instance.setPrheader(builderForValue);
        return this;
      }
      /**
       * @param value The prheader to merge from.
       * @return This builder for chaining.
       */
      public Builder mergePrheader(ProtoHeader value) {
        // Merges into an existing header or stores the value when none is set; see the instance
        // method for the rule.
        copyOnWrite();
        instance.mergePrheader(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearPrheader() {
        // Sets the header back to null, so hasPrheader returns false and field 1 is not written.
        copyOnWrite();
        instance.clearPrheader();
        return this;
      }

      /**
       * @return The context.
       */
      @Override
      public String getContext() {
        return instance.getContext();
      }
      /**
       * @return The bytes for context.
       */
      @Override
      public ByteString
          getContextBytes() {
        return instance.getContextBytes();
      }
      /**
       * @param value The context to set.
       * @return This builder for chaining.
       */
      public Builder setContext(
          String value) {
        copyOnWrite();
        instance.setContext(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearContext() {
        copyOnWrite();
        instance.clearContext();
        return this;
      }
      /**
       * @param value The bytes for context to set.
       * @return This builder for chaining.
       */
      public Builder setContextBytes(
          ByteString value) {
        copyOnWrite();
        instance.setContextBytes(value);
        return this;
      }

      /**
       * @return The terminalType.
       */
      @Override
      public long getTerminalType() {
        // Returns 0 when unset; 0 and an unset value cannot be told apart.
        return instance.getTerminalType();
      }
      /**
       * @param value The terminalType to set.
       * @return This builder for chaining.
       */
      public Builder setTerminalType(long value) {
        // Accepts any long, including negatives, which then cost ten varint bytes when written.
        copyOnWrite();
        instance.setTerminalType(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearTerminalType() {
        // Resets to 0, which writeTo omits.
        copyOnWrite();
        instance.clearTerminalType();
        return this;
      }

      /**
       * @return The dynVer.
       */
      @Override
      public String getDynVer() {
        return instance.getDynVer();
      }
      /**
       * @return The bytes for dynVer.
       */
      @Override
      public ByteString
          getDynVerBytes() {
        return instance.getDynVerBytes();
      }
      /**
       * @param value The dynVer to set.
       * @return This builder for chaining.
       */
      public Builder setDynVer(
          String value) {
        copyOnWrite();
        // A null value throws from the instance setter and the field keeps its previous value.
        instance.setDynVer(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearDynVer() {
        copyOnWrite();
        instance.clearDynVer();
        return this;
      }
      /**
       * @param value The bytes for dynVer to set.
       * @return This builder for chaining.
       */
      public Builder setDynVerBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDynVerBytes(value);
        return this;
      }

      /**
       * @return The sessiondata.
       */
      @Override
      public String getSessiondata() {
        return instance.getSessiondata();
      }
      /**
       * @return The bytes for sessiondata.
       */
      @Override
      public ByteString
          getSessiondataBytes() {
        return instance.getSessiondataBytes();
      }
      /**
       * @param value The sessiondata to set.
       * @return This builder for chaining.
       */
      public Builder setSessiondata(
          String value) {
        copyOnWrite();
        // Stores the string as given; empty means unset when the request is written.
        instance.setSessiondata(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearSessiondata() {
        copyOnWrite();
        instance.clearSessiondata();
        return this;
      }
      /**
       * @param value The bytes for sessiondata to set.
       * @return This builder for chaining.
       */
      public Builder setSessiondataBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSessiondataBytes(value);
        return this;
      }


      @Override
      public int getExtmapCount() {
        // Reads through the unmodifiable view, so no copy is made.
        return instance.getExtmapMap().size();
      }
      @Override
      public boolean containsExtmap(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return instance.getExtmapMap().containsKey(key);
      }
      /**
       * Empties the request's own map; the header's map is not affected.
       */
      public Builder clearExtmap() {
        copyOnWrite();
        instance.getMutableExtmapMap().clear();
        return this;
      }
      public Builder removeExtmap(
          String key) {
        // Checked before copyOnWrite so a null key throws without causing a copy.
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtmapMap().remove(key);
        return this;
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
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getExtmapMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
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
      public Builder putExtmap(
          String key,
          String value) {
        // Both key and value must be non-null; a key already present gets the new value.
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtmapMap().put(key, value);
        return this;
      }
      /**
       * Adds every entry of values; for keys already present the value from values wins.
       */
      public Builder putAllExtmap(
          Map<String, String> values) {
        copyOnWrite();
        instance.getMutableExtmapMap().putAll(values);
        return this;
      }
    }
    /**
     * Unlike the string clear methods this restores null, since null is what marks the header as
     * absent.
     */
    private void clearPrheader() {
      prheader_ = null;
    }
    /**
     * Same dispatch contract as in ProtoHeader, with an extra branch in VISIT and in the parse
     * loop for the nested header.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable request: empty strings, 0 terminalType, no header and an empty map.
          return new GetAnonymousUidReq();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized; no field is required, and the nested header has none
          // either.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the map is frozen; the header is itself an immutable built message or null.
          extmap_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetAnonymousUidReq other = (GetAnonymousUidReq) arg1;
          // With the merge visitor a header present on both sides is merged field by field, and a
          // header present only on other is taken over.
          prheader_ = visitor.visitMessage(prheader_, other.prheader_);
          context_ = visitor.visitString(!context_.isEmpty(), context_,
              !other.context_.isEmpty(), other.context_);
          // terminalType from other wins only when non-zero, so a merge cannot reset it to 0.
          terminalType_ = visitor.visitLong(terminalType_ != 0L, terminalType_,
              other.terminalType_ != 0L, other.terminalType_);
          dynVer_ = visitor.visitString(!dynVer_.isEmpty(), dynVer_,
              !other.dynVer_.isEmpty(), other.dynVer_);
          sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
              !other.sessiondata_.isEmpty(), other.sessiondata_);
          // Entries from other are added, with other's value winning on a shared key.
          extmap_ = visitor.visitMap(extmap_, other.internalGetExtmap());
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
              // Returns 0 at the end of input; every other value packs a field number and a wire
              // type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 with wire type 2: a length-delimited ProtoHeader.
                case 10: {
                  // Merge into an already present header instead of replacing it
                  ProtoHeader.Builder subBuilder = null;
                  if (prheader_ != null) {
                    // Keeps the earlier header as a builder so the one about to be read can be
                    // merged into it.
                    subBuilder = prheader_.toBuilder();
                  }
                  // Reads the nested header with ProtoHeader's shared parser; a malformed header
                  // throws and ends the whole parse.
                  prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(prheader_);
                    // Example: a first header with appId "a" followed by a second with sys "s"
                    // yields one header holding both.
                    prheader_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 18:
                  context_ = input.readStringRequireUtf8();
                  break;
                case 24:
                  // Tag 24 is field 3 with wire type 0; the varint is read as a signed 64-bit
                  // value.
                  terminalType_ = input.readInt64();
                  break;
                case 34:
                  dynVer_ = input.readStringRequireUtf8();
                  break;
                case 42:
                  sessiondata_ = input.readStringRequireUtf8();
                  break;
                case 50:
                  // A frozen map is swapped for a mutable copy before adding.
                  if (!extmap_.isMutable()) {
                    extmap_ = extmap_.mutableCopy();
                  }
                  // Missing key or value inside an entry becomes the empty string.
                  ExtmapDefaultEntryHolder.defaultEntry.parseInto(extmap_, input, extensionRegistry);
                  break;
                default:
                  // Unknown fields are skipped and not kept; an end-group tag stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // Rethrown unchecked with the partly read request attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // I/O errors are reported as InvalidProtocolBufferException so callers handle one
              // type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Same double-checked lazy parser creation as in ProtoHeader, locked on this class.
          Parser<GetAnonymousUidReq> parser = PARSER;
          if (parser == null) {
            synchronized (GetAnonymousUidReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GetAnonymousUidReq>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    /**
     * Shared immutable empty request, used for defaults, builders and the parser.
     */
    private static final GetAnonymousUidReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetAnonymousUidReq();
      // Freezes the map so the shared default cannot be changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetAnonymousUidReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created on first request inside GET_PARSER; volatile for safe publication.
     */
    private static volatile Parser<GetAnonymousUidReq> PARSER;

    public static Parser<GetAnonymousUidReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view shared by GetAnonymousUidRes and its Builder. Every field here follows the
   * empty-or-zero-means-unset rule; none has a has-method.
   */
  public interface GetAnonymousUidResOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The context.
     */
    String getContext();
    /**
     * @return The bytes for context.
     */
    ByteString
        getContextBytes();

    /**
     * @return The rescode.
     */
    int getRescode();

    /**
     * @return The description.
     */
    String getDescription();
    /**
     * @return The bytes for description.
     */
    ByteString
        getDescriptionBytes();

    /**
     * @return The uid.
     */
    int getUid();

    /**
     * @return The uno.
     */
    int getUno();

    /**
     * @return The username.
     */
    String getUsername();
    /**
     * @return The bytes for username.
     */
    ByteString
        getUsernameBytes();

    /**
     * @return The password.
     */
    String getPassword();
    /**
     * @return The bytes for password.
     */
    ByteString
        getPasswordBytes();

    /**
     * @return The sessiondata.
     */
    String getSessiondata();
    /**
     * @return The bytes for sessiondata.
     */
    ByteString
        getSessiondataBytes();

    /**
     * @return The dynCode.
     */
    String getDynCode();
    /**
     * @return The bytes for dynCode.
     */
    ByteString
        getDynCodeBytes();

    /**
     * @return The cookie.
     */
    String getCookie();
    /**
     * @return The bytes for cookie.
     */
    ByteString
        getCookieBytes();

    /**
     * Number of distinct keys in the response map.
     */
    int getExtmapCount();
    boolean containsExtmap(
        String key);
    /**
     * Use {@link #getExtmapMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getExtmap();
    Map<String, String>
    getExtmapMap();

    String getExtmapOrDefault(
        String key,
        String defaultValue);
    String getExtmapOrThrow(
        String key);
  }
  /**
   * Response message: strings, three int32 values and a map, with no nested message, so the only
   * unset state is an empty string, a 0 or an empty map.
   */
  public  static final class GetAnonymousUidRes extends
      GeneratedMessageLite<
          GetAnonymousUidRes, GetAnonymousUidRes.Builder> implements
      GetAnonymousUidResOrBuilder {
    /**
     * The seven string fields start empty; rescode_, uid_ and uno_ start at 0 by Java's field
     * defaults.
     */
    private GetAnonymousUidRes() {
      context_ = "";
      description_ = "";
      username_ = "";
      password_ = "";
      sessiondata_ = "";
      dynCode_ = "";
      cookie_ = "";
    }
    private int bitField0_;
    /**
     * Field number 1, written under tag 10, that is (1 << 3) | 2.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    private String context_;
    /**
     * @return The context.
     */
    @Override
    public String getContext() {
      return context_;
    }
    /**
     * @return The bytes for context.
     */
    @Override
    public ByteString
        getContextBytes() {
      return ByteString.copyFromUtf8(context_);
    }
    /**
     * @param value The context to set.
     */
    private void setContext(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      context_ = value;
    }
    private void clearContext() {

      context_ = getDefaultInstance().getContext();
    }
    /**
     * @param value The bytes for context to set.
     */
    private void setContextBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      context_ = value.toStringUtf8();

    }

    /**
     * Field number 2, a varint under tag 16, that is (2 << 3) | 0; kept as a plain int.
     */
    public static final int RESCODE_FIELD_NUMBER = 2;
    private int rescode_;
    /**
     * @return The rescode.
     */
    @Override
    public int getRescode() {
      return rescode_;
    }
    /**
     * @param value The rescode to set.
     */
    private void setRescode(int value) {

      // Any int is accepted, including values no errcode constant names.
      rescode_ = value;
    }
    private void clearRescode() {

      // Zero is the unset value, so afterwards the field is left out of the output.
      rescode_ = 0;
    }

    /**
     * Field number 3, written under tag 26, that is (3 << 3) | 2.
     */
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_;
    /**
     * @return The description.
     */
    @Override
    public String getDescription() {
      return description_;
    }
    /**
     * @return The bytes for description.
     */
    @Override
    public ByteString
        getDescriptionBytes() {
      return ByteString.copyFromUtf8(description_);
    }
    /**
     * @param value The description to set.
     */
    private void setDescription(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      description_ = value;
    }
    private void clearDescription() {

      description_ = getDefaultInstance().getDescription();
    }
    /**
     * @param value The bytes for description to set.
     */
    private void setDescriptionBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      description_ = value.toStringUtf8();

    }

    /**
     * Field number 4, a varint under tag 32, that is (4 << 3) | 0.
     */
    public static final int UID_FIELD_NUMBER = 4;
    private int uid_;
    /**
     * @return The uid.
     */
    @Override
    public int getUid() {
      return uid_;
    }
    /**
     * @param value The uid to set.
     */
    private void setUid(int value) {

      uid_ = value;
    }
    private void clearUid() {

      uid_ = 0;
    }

    /**
     * Field number 5, a varint under tag 40, that is (5 << 3) | 0.
     */
    public static final int UNO_FIELD_NUMBER = 5;
    private int uno_;
    /**
     * @return The uno.
     */
    @Override
    public int getUno() {
      return uno_;
    }
    /**
     * @param value The uno to set.
     */
    private void setUno(int value) {

      uno_ = value;
    }
    private void clearUno() {

      uno_ = 0;
    }

    /**
     * Field number 6, written under tag 50, that is (6 << 3) | 2.
     */
    public static final int USERNAME_FIELD_NUMBER = 6;
    private String username_;
    /**
     * @return The username.
     */
    @Override
    public String getUsername() {
      return username_;
    }
    /**
     * @return The bytes for username.
     */
    @Override
    public ByteString
        getUsernameBytes() {
      return ByteString.copyFromUtf8(username_);
    }
    /**
     * @param value The username to set.
     */
    private void setUsername(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      username_ = value;
    }
    private void clearUsername() {

      username_ = getDefaultInstance().getUsername();
    }
    /**
     * @param value The bytes for username to set.
     */
    private void setUsernameBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      username_ = value.toStringUtf8();

    }

    /**
     * Field number 7, written under tag 58, that is (7 << 3) | 2.
     */
    public static final int PASSWORD_FIELD_NUMBER = 7;
    private String password_;
    /**
     * @return The password.
     */
    @Override
    public String getPassword() {
      return password_;
    }
    /**
     * @return The bytes for password.
     */
    @Override
    public ByteString
        getPasswordBytes() {
      return ByteString.copyFromUtf8(password_);
    }
    /**
     * @param value The password to set.
     */
    private void setPassword(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      password_ = value;
    }
    private void clearPassword() {

      password_ = getDefaultInstance().getPassword();
    }
    /**
     * @param value The bytes for password to set.
     */
    private void setPasswordBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      password_ = value.toStringUtf8();

    }

    /**
     * Field number 8, written under tag 66, that is (8 << 3) | 2.
     */
    public static final int SESSIONDATA_FIELD_NUMBER = 8;
    private String sessiondata_;
    /**
     * @return The sessiondata.
     */
    @Override
    public String getSessiondata() {
      return sessiondata_;
    }
    /**
     * @return The bytes for sessiondata.
     */
    @Override
    public ByteString
        getSessiondataBytes() {
      return ByteString.copyFromUtf8(sessiondata_);
    }
    /**
     * @param value The sessiondata to set.
     */
    private void setSessiondata(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      sessiondata_ = value;
    }
    private void clearSessiondata() {

      sessiondata_ = getDefaultInstance().getSessiondata();
    }
    /**
     * @param value The bytes for sessiondata to set.
     */
    private void setSessiondataBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      sessiondata_ = value.toStringUtf8();

    }

    /**
     * Field number 9, written under tag 74, that is (9 << 3) | 2.
     */
    public static final int DYN_CODE_FIELD_NUMBER = 9;
    private String dynCode_;
    /**
     * @return The dynCode.
     */
    @Override
    public String getDynCode() {
      return dynCode_;
    }
    /**
     * @return The bytes for dynCode.
     */
    @Override
    public ByteString
        getDynCodeBytes() {
      return ByteString.copyFromUtf8(dynCode_);
    }
    /**
     * @param value The dynCode to set.
     */
    private void setDynCode(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      dynCode_ = value;
    }
    private void clearDynCode() {

      dynCode_ = getDefaultInstance().getDynCode();
    }
    /**
     * @param value The bytes for dynCode to set.
     */
    private void setDynCodeBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      dynCode_ = value.toStringUtf8();

    }

    /**
     * Field number 10, written under tag 82, that is (10 << 3) | 2.
     */
    public static final int COOKIE_FIELD_NUMBER = 10;
    private String cookie_;
    /**
     * @return The cookie.
     */
    @Override
    public String getCookie() {
      return cookie_;
    }
    /**
     * @return The bytes for cookie.
     */
    @Override
    public ByteString
        getCookieBytes() {
      return ByteString.copyFromUtf8(cookie_);
    }
    /**
     * @param value The cookie to set.
     */
    private void setCookie(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      cookie_ = value;
    }
    private void clearCookie() {

      cookie_ = getDefaultInstance().getCookie();
    }
    /**
     * @param value The bytes for cookie to set.
     */
    private void setCookieBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      cookie_ = value.toStringUtf8();

    }

    /**
     * Field number 11; each map entry is written separately under tag 90, that is (11 << 3) | 2.
     */
    public static final int EXTMAP_FIELD_NUMBER = 11;
    /**
     * Entry template for the response map: string key as entry field 1, string value as entry
     * field 2, both defaulting to empty.
     */
    private static final class ExtmapDefaultEntryHolder {
      static final MapEntryLite<
          String, String> defaultEntry =
              MapEntryLite.newDefaultInstance(
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.STRING,
                  "");
    }
    private MapFieldLite<
        String, String> extmap_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<String, String>
    internalGetExtmap() {
      return extmap_;
    }
    private MapFieldLite<String, String>
    internalGetMutableExtmap() {
      // Swaps a frozen map for a mutable copy before any change.
      if (!extmap_.isMutable()) {
        extmap_ = extmap_.mutableCopy();
      }
      return extmap_;
    }

    @Override
    public int getExtmapCount() {
      return internalGetExtmap().size();
    }
    @Override
    public boolean containsExtmap(
        String key) {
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
    @Override
    public Map<String, String> getExtmapMap() {
      return Collections.unmodifiableMap(
          internalGetExtmap());
    }
    @Override

    public String getExtmapOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtmap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public String getExtmapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtmap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private Map<String, String>
    getMutableExtmapMap() {
      return internalGetMutableExtmap();
    }

    /**
     * Writes fields in ascending number order, skipping empty strings and zero ints, then the map
     * entries; an all-default response writes zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!context_.isEmpty()) {
        output.writeString(1, getContext());
      }
      // Zero is skipped; int32 values are sign-extended, so a negative rescode such as -1 takes
      // ten varint bytes plus its tag.
      if (rescode_ != 0) {
        output.writeInt32(2, rescode_);
      }
      if (!description_.isEmpty()) {
        output.writeString(3, getDescription());
      }
      // A uid of 0 is not written, so a reader cannot tell it from a missing uid.
      if (uid_ != 0) {
        output.writeInt32(4, uid_);
      }
      if (uno_ != 0) {
        output.writeInt32(5, uno_);
      }
      if (!username_.isEmpty()) {
        output.writeString(6, getUsername());
      }
      if (!password_.isEmpty()) {
        output.writeString(7, getPassword());
      }
      if (!sessiondata_.isEmpty()) {
        output.writeString(8, getSessiondata());
      }
      if (!dynCode_.isEmpty()) {
        output.writeString(9, getDynCode());
      }
      if (!cookie_.isEmpty()) {
        output.writeString(10, getCookie());
      }
      for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
        ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
            output, 11, entry.getKey(), entry.getValue());
      }
    }

    @Override
    public int getSerializedSize() {
      // Cached at -1 until first computed, then reused.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (!context_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getContext());
      }
      if (rescode_ != 0) {
        // Example: rescode 1 adds 2 bytes, tag 16 and one varint byte; rescode 99 adds 2 as well,
        // since 99 fits in one varint byte.
        size += CodedOutputStream.computeInt32Size(2, rescode_);
      }
      if (!description_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getDescription());
      }
      if (uid_ != 0) {
        size += CodedOutputStream.computeInt32Size(4, uid_);
      }
      if (uno_ != 0) {
        size += CodedOutputStream.computeInt32Size(5, uno_);
      }
      if (!username_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(6, getUsername());
      }
      if (!password_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(7, getPassword());
      }
      if (!sessiondata_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(8, getSessiondata());
      }
      if (!dynCode_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(9, getDynCode());
      }
      if (!cookie_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(10, getCookie());
      }
      // Each entry adds its tag, length prefix and entry bytes; {"k":"v"} adds 8.
      for (Map.Entry<String, String> entry : internalGetExtmap().entrySet()) {
        size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
            11, entry.getKey(), entry.getValue());
      }
      // Stored so repeated size queries skip the recount.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one complete response; invalid UTF-8 in any string field fails the whole parse.
     */
    public static GetAnonymousUidRes parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetAnonymousUidRes parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetAnonymousUidRes parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetAnonymousUidRes parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetAnonymousUidRes parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAnonymousUidRes parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then the response; returns null at the end of the stream.
     */
    public static GetAnonymousUidRes parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAnonymousUidRes parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetAnonymousUidRes parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAnonymousUidRes parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the immutable default response.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies a prototype by merging it into an empty builder, which takes over every non-empty and
     * non-zero field.
     */
    public static Builder newBuilder(GetAnonymousUidRes prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front end for GetAnonymousUidRes, with the same copy-then-forward pattern as the
     * other builders.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            GetAnonymousUidRes, Builder> implements
        GetAnonymousUidResOrBuilder {
      // Construct using AnonymousUid.GetAnonymousUidRes.newBuilder()
      private Builder() {
        // Hands the default response to the base class, which makes the mutable instance this
        // builder edits.
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The context.
       */
      @Override
      public String getContext() {
        return instance.getContext();
      }
      /**
       * @return The bytes for context.
       */
      @Override
      public ByteString
          getContextBytes() {
        return instance.getContextBytes();
      }
      /**
       * @param value The context to set.
       * @return This builder for chaining.
       */
      public Builder setContext(
          String value) {
        copyOnWrite();
        instance.setContext(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearContext() {
        copyOnWrite();
        instance.clearContext();
        return this;
      }
      /**
       * @param value The bytes for context to set.
       * @return This builder for chaining.
       */
      public Builder setContextBytes(
          ByteString value) {
        copyOnWrite();
        instance.setContextBytes(value);
        return this;
      }

      /**
       * @return The rescode.
       */
      @Override
      public int getRescode() {
        return instance.getRescode();
      }
      /**
       * @param value The rescode to set.
       * @return This builder for chaining.
       */
      public Builder setRescode(int value) {
        copyOnWrite();
        // Stores any int; 0 means unset when written.
        instance.setRescode(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearRescode() {
        copyOnWrite();
        instance.clearRescode();
        return this;
      }

      /**
       * @return The description.
       */
      @Override
      public String getDescription() {
        return instance.getDescription();
      }
      /**
       * @return The bytes for description.
       */
      @Override
      public ByteString
          getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }
      /**
       * @param value The description to set.
       * @return This builder for chaining.
       */
      public Builder setDescription(
          String value) {
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }
      /**
       * @param value The bytes for description to set.
       * @return This builder for chaining.
       */
      public Builder setDescriptionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescriptionBytes(value);
        return this;
      }

      /**
       * @return The uid.
       */
      @Override
      public int getUid() {
        return instance.getUid();
      }
      /**
       * @param value The uid to set.
       * @return This builder for chaining.
       */
      public Builder setUid(int value) {
        copyOnWrite();
        // Accepts any int, negatives included, which cost ten varint bytes on the wire.
        instance.setUid(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * @return The uno.
       */
      @Override
      public int getUno() {
        return instance.getUno();
      }
      /**
       * @param value The uno to set.
       * @return This builder for chaining.
       */
      public Builder setUno(int value) {
        copyOnWrite();
        // Setting 0 is the same as clearUno for the output.
        instance.setUno(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearUno() {
        copyOnWrite();
        instance.clearUno();
        return this;
      }

      /**
       * @return The username.
       */
      @Override
      public String getUsername() {
        return instance.getUsername();
      }
      /**
       * @return The bytes for username.
       */
      @Override
      public ByteString
          getUsernameBytes() {
        return instance.getUsernameBytes();
      }
      /**
       * @param value The username to set.
       * @return This builder for chaining.
       */
      public Builder setUsername(
          String value) {
        copyOnWrite();
        instance.setUsername(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearUsername() {
        copyOnWrite();
        instance.clearUsername();
        return this;
      }
      /**
       * @param value The bytes for username to set.
       * @return This builder for chaining.
       */
      public Builder setUsernameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUsernameBytes(value);
        return this;
      }

      /**
       * @return The password.
       */
      @Override
      public String getPassword() {
        return instance.getPassword();
      }
      /**
       * @return The bytes for password.
       */
      @Override
      public ByteString
          getPasswordBytes() {
        return instance.getPasswordBytes();
      }
      /**
       * @param value The password to set.
       * @return This builder for chaining.
       */
      public Builder setPassword(
          String value) {
        copyOnWrite();
        // A null value throws from the instance setter and the field keeps its previous value.
        instance.setPassword(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearPassword() {
        copyOnWrite();
        instance.clearPassword();
        return this;
      }
      /**
       * @param value The bytes for password to set.
       * @return This builder for chaining.
       */
      public Builder setPasswordBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPasswordBytes(value);
        return this;
      }

      /**
       * @return The sessiondata.
       */
      @Override
      public String getSessiondata() {
        return instance.getSessiondata();
      }
      /**
       * @return The bytes for sessiondata.
       */
      @Override
      public ByteString
          getSessiondataBytes() {
        return instance.getSessiondataBytes();
      }
      /**
       * @param value The sessiondata to set.
       * @return This builder for chaining.
       */
      public Builder setSessiondata(
          String value) {
        copyOnWrite();
        // Stored as given; an empty value is left out when written.
        instance.setSessiondata(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearSessiondata() {
        copyOnWrite();
        instance.clearSessiondata();
        return this;
      }
      /**
       * @param value The bytes for sessiondata to set.
       * @return This builder for chaining.
       */
      public Builder setSessiondataBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSessiondataBytes(value);
        return this;
      }

      /**
       * @return The dynCode.
       */
      @Override
      public String getDynCode() {
        return instance.getDynCode();
      }
      /**
       * @return The bytes for dynCode.
       */
      @Override
      public ByteString
          getDynCodeBytes() {
        return instance.getDynCodeBytes();
      }
      /**
       * @param value The dynCode to set.
       * @return This builder for chaining.
       */
      public Builder setDynCode(
          String value) {
        copyOnWrite();
        instance.setDynCode(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearDynCode() {
        copyOnWrite();
        instance.clearDynCode();
        return this;
      }
      /**
       * @param value The bytes for dynCode to set.
       * @return This builder for chaining.
       */
      public Builder setDynCodeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDynCodeBytes(value);
        return this;
      }

      /**
       * @return The cookie.
       */
      @Override
      public String getCookie() {
        return instance.getCookie();
      }
      /**
       * @return The bytes for cookie.
       */
      @Override
      public ByteString
          getCookieBytes() {
        return instance.getCookieBytes();
      }
      /**
       * @param value The cookie to set.
       * @return This builder for chaining.
       */
      public Builder setCookie(
          String value) {
        copyOnWrite();
        // Stored as given; use setCookieBytes to store UTF-8 bytes after validation.
        instance.setCookie(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearCookie() {
        copyOnWrite();
        instance.clearCookie();
        return this;
      }
      /**
       * @param value The bytes for cookie to set.
       * @return This builder for chaining.
       */
      public Builder setCookieBytes(
          ByteString value) {
        copyOnWrite();
        instance.setCookieBytes(value);
        return this;
      }


      @Override
      public int getExtmapCount() {
        // Reads through the unmodifiable view without copying.
        return instance.getExtmapMap().size();
      }
      @Override
      public boolean containsExtmap(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return instance.getExtmapMap().containsKey(key);
      }
      /**
       * Empties the map after the accessor ensures it is mutable.
       */
      public Builder clearExtmap() {
        copyOnWrite();
        instance.getMutableExtmapMap().clear();
        return this;
      }
      public Builder removeExtmap(
          String key) {
        // Checked before copyOnWrite so a null key throws without causing a copy.
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtmapMap().remove(key);
        return this;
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
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getExtmapMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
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
      public Builder putExtmap(
          String key,
          String value) {
        // Both key and value must be non-null; a key already present gets the new value.
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtmapMap().put(key, value);
        return this;
      }
      /**
       * Adds every entry of values, with values winning for keys already present.
       */
      public Builder putAllExtmap(
          Map<String, String> values) {
        copyOnWrite();
        instance.getMutableExtmapMap().putAll(values);
        return this;
      }
    }
    /**
     * Same dispatch contract as the other two message types, with int branches in VISIT and the
     * parse loop.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable response: empty strings, zero ints and an empty map.
          return new GetAnonymousUidRes();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized; no field is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the map needs freezing; the other fields are strings and ints.
          extmap_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetAnonymousUidRes other = (GetAnonymousUidRes) arg1;
          context_ = visitor.visitString(!context_.isEmpty(), context_,
              !other.context_.isEmpty(), other.context_);
          // rescode, uid and uno from other win only when non-zero, so a merge cannot reset them
          // to 0.
          rescode_ = visitor.visitInt(rescode_ != 0, rescode_,
              other.rescode_ != 0, other.rescode_);
          description_ = visitor.visitString(!description_.isEmpty(), description_,
              !other.description_.isEmpty(), other.description_);
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          uno_ = visitor.visitInt(uno_ != 0, uno_,
              other.uno_ != 0, other.uno_);
          username_ = visitor.visitString(!username_.isEmpty(), username_,
              !other.username_.isEmpty(), other.username_);
          password_ = visitor.visitString(!password_.isEmpty(), password_,
              !other.password_.isEmpty(), other.password_);
          sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
              !other.sessiondata_.isEmpty(), other.sessiondata_);
          dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_,
              !other.dynCode_.isEmpty(), other.dynCode_);
          cookie_ = visitor.visitString(!cookie_.isEmpty(), cookie_,
              !other.cookie_.isEmpty(), other.cookie_);
          // Other's entries are added, with other's value winning on a shared key.
          extmap_ = visitor.visitMap(extmap_, other.internalGetExtmap());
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
              // Returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10:
                  context_ = input.readStringRequireUtf8();
                  break;
                case 16:
                  // Tag 16 is field 2 as a varint; readInt32 keeps only the low 32 bits of the
                  // value read.
                  rescode_ = input.readInt32();
                  break;
                case 26:
                  description_ = input.readStringRequireUtf8();
                  break;
                case 32:
                  // Tag 32 is field 4 as a varint; a repeated occurrence overwrites the earlier
                  // value.
                  uid_ = input.readInt32();
                  break;
                case 40:
                  // Tag 40 is field 5 as a varint.
                  uno_ = input.readInt32();
                  break;
                case 50:
                  username_ = input.readStringRequireUtf8();
                  break;
                case 58:
                  password_ = input.readStringRequireUtf8();
                  break;
                case 66:
                  sessiondata_ = input.readStringRequireUtf8();
                  break;
                case 74:
                  dynCode_ = input.readStringRequireUtf8();
                  break;
                case 82:
                  cookie_ = input.readStringRequireUtf8();
                  break;
                case 90:
                  // A frozen map is swapped for a mutable copy before adding.
                  if (!extmap_.isMutable()) {
                    extmap_ = extmap_.mutableCopy();
                  }
                  // Missing key or value inside an entry becomes the empty string; a later
                  // duplicate key replaces the earlier value.
                  ExtmapDefaultEntryHolder.defaultEntry.parseInto(extmap_, input, extensionRegistry);
                  break;
                default:
                  // Unknown fields are skipped and not kept; an end-group tag stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // Rethrown unchecked with the partly read response attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // I/O errors are reported as InvalidProtocolBufferException so callers handle one
              // type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Same double-checked lazy parser creation, locked on this class.
          Parser<GetAnonymousUidRes> parser = PARSER;
          if (parser == null) {
            synchronized (GetAnonymousUidRes.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GetAnonymousUidRes>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    /**
     * Shared immutable empty response, used for defaults, builders and the parser.
     */
    private static final GetAnonymousUidRes DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetAnonymousUidRes();
      // Freezes the map so the shared default cannot be changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetAnonymousUidRes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created on first request inside GET_PARSER; volatile for safe publication.
     */
    private static volatile Parser<GetAnonymousUidRes> PARSER;

    public static Parser<GetAnonymousUidRes> parser() {
      // Delegates to the base class, which asks dynamicMethod for GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
