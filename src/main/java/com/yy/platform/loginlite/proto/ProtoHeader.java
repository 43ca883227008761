/*
 * Holds twelve string header fields and one string-to-string map, and moves them to and from the
 * protobuf binary wire format through the lite runtime. Outside parsing and merging, fields change
 * only through the nested Builder, which calls copyOnWrite and then the private setters; both
 * sides read through the same getters. The runtime drives parsing, merging, freezing and parser
 * creation through dynamicMethod. writeTo and getSerializedSize walk the same fields in the same
 * order, skipping empty strings. One frozen DEFAULT_INSTANCE, built in the static block, seeds
 * builders, parsers and the clear methods.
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
 * Protobuf type {@code ProtoHeader}
 */
public final class ProtoHeader extends
        GeneratedMessageLite<ProtoHeader, ProtoHeader.Builder> implements
        ProtoHeaderOrBuilder {
    private int bitField0_;

    /**
     * Sets every string field to the empty string, so no string field is ever null. An empty value
     * counts as unset here: writeTo and getSerializedSize skip it, and VISIT reports it as absent.
     * NEW_MUTABLE_INSTANCE and the static block both build instances through this constructor.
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

    public static final int INF_VER_FIELD_NUMBER = 1;
    /**
     * Field 1 with wire type 2 (length-delimited), so its tag is (1 << 3) | 2 = 10, which
     * MERGE_FROM_STREAM matches. It starts as "", and the setters reject null, so it stays
     * non-null.
     */
    private String infVer_;

    /**
     * <pre>
     * //协议版本号
     * </pre>
     * <p>
     * 协议版本号
     * </p>
     */
    @Override
    public String getInfVer() {
        // Returns the stored String as it is; the builder's getter reads through to this same
        // field.
        return infVer_;
    }

    /**
     * <pre>
     * //协议版本号
     * </pre>
     * <p>
     * 协议版本号
     * </p>
     */
    @Override
    public ByteString
    getInfVerBytes() {
        // Encodes the String to UTF-8 on every call, so each call builds a new ByteString rather
        // than returning a cached one.
        return ByteString.copyFromUtf8(infVer_);
    }

    /**
     * <pre>
     * //协议版本号
     * </pre>
     * <p>
     * 协议版本号
     * </p>
     */
    private void setInfVer(
            String value) {
        // A null would later fail in writeTo's isEmpty check, so it is rejected here. The Builder
        // reaches this setter only after copyOnWrite, so a message already handed out is not
        // changed.
        if (value == null) {
            throw new NullPointerException();
        }
        infVer_ = value;
    }

    /**
     * <pre>
     * //协议版本号
     * </pre>
     * <p>
     * 协议版本号
     * </p>
     */
    private void clearInfVer() {

        // The default instance holds "", so clearing makes the field empty again, and writeTo then
        // leaves it out of the output.
        infVer_ = getDefaultInstance().getInfVer();
    }

    /**
     * <pre>
     * //协议版本号
     * </pre>
     * <p>
     * 协议版本号
     * </p>
     */
    private void setInfVerBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before decoding, so the field always holds text
        // that re-encodes to the same bytes in getInfVerBytes.
        checkByteStringIsUtf8(value);
        infVer_ = value.toStringUtf8();
    }

    public static final int APP_ID_FIELD_NUMBER = 2;
    /**
     * Field 2, length-delimited, tag (2 << 3) | 2 = 18. It follows the same rules as infVer_:
     * never null, and empty means not written.
     */
    private String appId_;

    /**
     * <pre>
     * //业务id
     * </pre>
     * <p>
     * 业务id
     * </p>
     */
    @Override
    public String getAppId() {
        return appId_;
    }

    /**
     * <pre>
     * //业务id
     * </pre>
     * <p>
     * 业务id
     * </p>
     */
    @Override
    public ByteString
    getAppIdBytes() {
        // Encodes to a new UTF-8 ByteString on each call; the field itself holds only the String.
        return ByteString.copyFromUtf8(appId_);
    }

    /**
     * <pre>
     * //业务id
     * </pre>
     * <p>
     * 业务id
     * </p>
     */
    private void setAppId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Stored after the null check; nothing else validates the content of the String form.
        appId_ = value;
    }

    /**
     * <pre>
     * //业务id
     * </pre>
     * <p>
     * 业务id
     * </p>
     */
    private void clearAppId() {

        // Resets to the default instance's "", which removes field 2 from serialized output.
        appId_ = getDefaultInstance().getAppId();
    }

    /**
     * <pre>
     * //业务id
     * </pre>
     * <p>
     * 业务id
     * </p>
     */
    private void setAppIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Only the ByteString setter checks UTF-8; the String setter needs no check because a Java
        // String is already text.
        checkByteStringIsUtf8(value);
        appId_ = value.toStringUtf8();
    }

    public static final int SYS_FIELD_NUMBER = 3;
    /**
     * Field 3, tag (3 << 3) | 2 = 26, initialised to "" in the constructor.
     */
    private String sys_;

    /**
     * <pre>
     * //平台
     * </pre>
     * <p>
     * 平台
     * </p>
     */
    @Override
    public String getSys() {
        return sys_;
    }

    /**
     * <pre>
     * //平台
     * </pre>
     * <p>
     * 平台
     * </p>
     */
    @Override
    public ByteString
    getSysBytes() {
        // A new ByteString on each call, built from the current String value.
        return ByteString.copyFromUtf8(sys_);
    }

    /**
     * <pre>
     * //平台
     * </pre>
     * <p>
     * 平台
     * </p>
     */
    private void setSys(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Null is refused above, so writeTo can call isEmpty on this field without a guard.
        sys_ = value;
    }

    /**
     * <pre>
     * //平台
     * </pre>
     * <p>
     * 平台
     * </p>
     */
    private void clearSys() {

        // Clearing takes the value from the frozen default instance, which is "", so the field is
        // no longer written.
        sys_ = getDefaultInstance().getSys();
    }

    /**
     * <pre>
     * //平台
     * </pre>
     * <p>
     * 平台
     * </p>
     */
    private void setSysBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 input throws here and leaves sys_ unchanged, because the assignment comes
        // after the check.
        checkByteStringIsUtf8(value);
        sys_ = value.toStringUtf8();
    }

    public static final int SYS_VER_FIELD_NUMBER = 4;
    /**
     * Field 4, tag (4 << 3) | 2 = 34, never null and empty by default.
     */
    private String sysVer_;

    /**
     * <pre>
     * //平台版本
     * </pre>
     * <p>
     * 平台版本
     * </p>
     */
    @Override
    public String getSysVer() {
        return sysVer_;
    }

    /**
     * <pre>
     * //平台版本
     * </pre>
     * <p>
     * 平台版本
     * </p>
     */
    @Override
    public ByteString
    getSysVerBytes() {
        // The UTF-8 bytes are recomputed from the String each time.
        return ByteString.copyFromUtf8(sysVer_);
    }

    /**
     * <pre>
     * //平台版本
     * </pre>
     * <p>
     * 平台版本
     * </p>
     */
    private void setSysVer(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sysVer_ = value;
    }

    /**
     * <pre>
     * //平台版本
     * </pre>
     * <p>
     * 平台版本
     * </p>
     */
    private void clearSysVer() {

        // Returns the field to "", the same state as a freshly built header.
        sysVer_ = getDefaultInstance().getSysVer();
    }

    /**
     * <pre>
     * //平台版本
     * </pre>
     * <p>
     * 平台版本
     * </p>
     */
    private void setSysVerBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The check comes before the assignment, so a failing value does not partly overwrite
        // sysVer_.
        checkByteStringIsUtf8(value);
        sysVer_ = value.toStringUtf8();
    }

    public static final int APP_VER_FIELD_NUMBER = 5;
    /**
     * Field 5, tag (5 << 3) | 2 = 42; an empty value is omitted on the wire.
     */
    private String appVer_;

    /**
     * <pre>
     * //应用版本号
     * </pre>
     * <p>
     * 应用版本号
     * </p>
     */
    @Override
    public String getAppVer() {
        return appVer_;
    }

    /**
     * <pre>
     * //应用版本号
     * </pre>
     * <p>
     * 应用版本号
     * </p>
     */
    @Override
    public ByteString
    getAppVerBytes() {
        // Encodes the current String; the result is a separate ByteString from any earlier call's.
        return ByteString.copyFromUtf8(appVer_);
    }

    /**
     * <pre>
     * //应用版本号
     * </pre>
     * <p>
     * 应用版本号
     * </p>
     */
    private void setAppVer(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Assigned only after the null check, which keeps the non-null rule that the rest of the
        // class depends on.
        appVer_ = value;
    }

    /**
     * <pre>
     * //应用版本号
     * </pre>
     * <p>
     * 应用版本号
     * </p>
     */
    private void clearAppVer() {

        // The default instance's value is "", so after clearing, field 5 is skipped by writeTo and
        // getSerializedSize alike.
        appVer_ = getDefaultInstance().getAppVer();
    }

    /**
     * <pre>
     * //应用版本号
     * </pre>
     * <p>
     * 应用版本号
     * </p>
     */
    private void setAppVerBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The bytes must decode as UTF-8, matching readStringRequireUtf8 on the parsing side, so
        // only valid text enters the field either way.
        checkByteStringIsUtf8(value);
        appVer_ = value.toStringUtf8();
    }

    public static final int DEVICE_ID_FIELD_NUMBER = 6;
    /**
     * Field 6, tag (6 << 3) | 2 = 50, starting as "".
     */
    private String deviceId_;

    /**
     * <pre>
     * //设备ID
     * </pre>
     * <p>
     * 设备ID
     * </p>
     */
    @Override
    public String getDeviceId() {
        return deviceId_;
    }

    /**
     * <pre>
     * //设备ID
     * </pre>
     * <p>
     * 设备ID
     * </p>
     */
    @Override
    public ByteString
    getDeviceIdBytes() {
        // The UTF-8 encoding is produced on demand from the stored String.
        return ByteString.copyFromUtf8(deviceId_);
    }

    /**
     * <pre>
     * //设备ID
     * </pre>
     * <p>
     * 设备ID
     * </p>
     */
    private void setDeviceId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The field holds the given String reference once it is known to be non-null.
        deviceId_ = value;
    }

    /**
     * <pre>
     * //设备ID
     * </pre>
     * <p>
     * 设备ID
     * </p>
     */
    private void clearDeviceId() {

        // Resetting to "" means a header with no device id sends no field 6 at all.
        deviceId_ = getDefaultInstance().getDeviceId();
    }

    /**
     * <pre>
     * //设备ID
     * </pre>
     * <p>
     * 设备ID
     * </p>
     */
    private void setDeviceIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // A ByteString with bad UTF-8 throws before deviceId_ is touched.
        checkByteStringIsUtf8(value);
        deviceId_ = value.toStringUtf8();
    }

    public static final int MAC_FIELD_NUMBER = 7;
    /**
     * Field 7, tag (7 << 3) | 2 = 58, initialised empty.
     */
    private String mac_;

    /**
     * <pre>
     * //网卡MAC地址信息
     * </pre>
     * <p>
     * 网卡MAC地址信息
     * </p>
     */
    @Override
    public String getMac() {
        return mac_;
    }

    /**
     * <pre>
     * //网卡MAC地址信息
     * </pre>
     * <p>
     * 网卡MAC地址信息
     * </p>
     */
    @Override
    public ByteString
    getMacBytes() {
        // Each call yields a newly encoded ByteString.
        return ByteString.copyFromUtf8(mac_);
    }

    /**
     * <pre>
     * //网卡MAC地址信息
     * </pre>
     * <p>
     * 网卡MAC地址信息
     * </p>
     */
    private void setMac(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Stored after the null check, so later isEmpty calls on mac_ cannot fail.
        mac_ = value;
    }

    /**
     * <pre>
     * //网卡MAC地址信息
     * </pre>
     * <p>
     * 网卡MAC地址信息
     * </p>
     */
    private void clearMac() {

        // Clearing copies "" from the default instance; the field then drops out of the output.
        mac_ = getDefaultInstance().getMac();
    }

    /**
     * <pre>
     * //网卡MAC地址信息
     * </pre>
     * <p>
     * 网卡MAC地址信息
     * </p>
     */
    private void setMacBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The UTF-8 check keeps mac_ consistent with what readStringRequireUtf8 would accept.
        checkByteStringIsUtf8(value);
        mac_ = value.toStringUtf8();
    }

    public static final int IMEI_FIELD_NUMBER = 8;
    /**
     * Field 8, tag (8 << 3) | 2 = 66, never null.
     */
    private String imei_;

    /**
     * <pre>
     * //设备唯一码
     * </pre>
     * <p>
     * 设备唯一码
     * </p>
     */
    @Override
    public String getImei() {
        return imei_;
    }

    /**
     * <pre>
     * //设备唯一码
     * </pre>
     * <p>
     * 设备唯一码
     * </p>
     */
    @Override
    public ByteString
    getImeiBytes() {
        // Converts the String to UTF-8 bytes on each call.
        return ByteString.copyFromUtf8(imei_);
    }

    /**
     * <pre>
     * //设备唯一码
     * </pre>
     * <p>
     * 设备唯一码
     * </p>
     */
    private void setImei(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Only non-null values reach this assignment.
        imei_ = value;
    }

    /**
     * <pre>
     * //设备唯一码
     * </pre>
     * <p>
     * 设备唯一码
     * </p>
     */
    private void clearImei() {

        // After clearing, imei_ is "", which writeTo treats as absent.
        imei_ = getDefaultInstance().getImei();
    }

    /**
     * <pre>
     * //设备唯一码
     * </pre>
     * <p>
     * 设备唯一码
     * </p>
     */
    private void setImeiBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Validation happens before the field changes, so a failure leaves the old value in place.
        checkByteStringIsUtf8(value);
        imei_ = value.toStringUtf8();
    }

    public static final int SIM_NUM_FIELD_NUMBER = 9;
    /**
     * Field 9, tag (9 << 3) | 2 = 74, empty by default.
     */
    private String simNum_;

    /**
     * <pre>
     * //SIM卡号
     * </pre>
     * <p>
     * SIM卡号
     * </p>
     */
    @Override
    public String getSimNum() {
        return simNum_;
    }

    /**
     * <pre>
     * //SIM卡号
     * </pre>
     * <p>
     * SIM卡号
     * </p>
     */
    @Override
    public ByteString
    getSimNumBytes() {
        // Builds the byte form from the current String each time it is asked.
        return ByteString.copyFromUtf8(simNum_);
    }

    /**
     * <pre>
     * //SIM卡号
     * </pre>
     * <p>
     * SIM卡号
     * </p>
     */
    private void setSimNum(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Assigned once the null check passes; the value is kept as given.
        simNum_ = value;
    }

    /**
     * <pre>
     * //SIM卡号
     * </pre>
     * <p>
     * SIM卡号
     * </p>
     */
    private void clearSimNum() {

        // Resets to "" from the default instance, removing field 9 from serialized data.
        simNum_ = getDefaultInstance().getSimNum();
    }

    /**
     * <pre>
     * //SIM卡号
     * </pre>
     * <p>
     * SIM卡号
     * </p>
     */
    private void setSimNumBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes must be valid UTF-8; otherwise this throws and simNum_ keeps its prior value.
        checkByteStringIsUtf8(value);
        simNum_ = value.toStringUtf8();
    }

    public static final int REGION_FIELD_NUMBER = 10;
    /**
     * Field 10, tag (10 << 3) | 2 = 82, starting as "".
     */
    private String region_;

    /**
     * <pre>
     * //地区
     * </pre>
     * <p>
     * 地区
     * </p>
     */
    @Override
    public String getRegion() {
        return region_;
    }

    /**
     * <pre>
     * //地区
     * </pre>
     * <p>
     * 地区
     * </p>
     */
    @Override
    public ByteString
    getRegionBytes() {
        // A fresh UTF-8 ByteString per call.
        return ByteString.copyFromUtf8(region_);
    }

    /**
     * <pre>
     * //地区
     * </pre>
     * <p>
     * 地区
     * </p>
     */
    private void setRegion(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The null guard above protects the isEmpty checks in writeTo, getSerializedSize and
        // VISIT.
        region_ = value;
    }

    /**
     * <pre>
     * //地区
     * </pre>
     * <p>
     * 地区
     * </p>
     */
    private void clearRegion() {

        // Clearing leaves "", so region is not written.
        region_ = getDefaultInstance().getRegion();
    }

    /**
     * <pre>
     * //地区
     * </pre>
     * <p>
     * 地区
     * </p>
     */
    private void setRegionBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Decoding happens only after the UTF-8 check succeeds.
        checkByteStringIsUtf8(value);
        region_ = value.toStringUtf8();
    }

    public static final int CAPSUPPORT_FIELD_NUMBER = 11;
    /**
     * Field 11, tag (11 << 3) | 2 = 90, initialised empty.
     */
    private String capsupport_;

    /**
     * <pre>
     * //该客户端支持的Capability
     * </pre>
     * <p>
     * 该客户端支持的Capability
     * </p>
     */
    @Override
    public String getCapsupport() {
        return capsupport_;
    }

    /**
     * <pre>
     * //该客户端支持的Capability
     * </pre>
     * <p>
     * 该客户端支持的Capability
     * </p>
     */
    @Override
    public ByteString
    getCapsupportBytes() {
        // Encodes capsupport_ to a new ByteString each time.
        return ByteString.copyFromUtf8(capsupport_);
    }

    /**
     * <pre>
     * //该客户端支持的Capability
     * </pre>
     * <p>
     * 该客户端支持的Capability
     * </p>
     */
    private void setCapsupport(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Stored after the null check, like every other string field here.
        capsupport_ = value;
    }

    /**
     * <pre>
     * //该客户端支持的Capability
     * </pre>
     * <p>
     * 该客户端支持的Capability
     * </p>
     */
    private void clearCapsupport() {

        // Takes "" from the default instance, so field 11 is then left out of the output.
        capsupport_ = getDefaultInstance().getCapsupport();
    }

    /**
     * <pre>
     * //该客户端支持的Capability
     * </pre>
     * <p>
     * 该客户端支持的Capability
     * </p>
     */
    private void setCapsupportBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects malformed UTF-8 before changing the field.
        checkByteStringIsUtf8(value);
        capsupport_ = value.toStringUtf8();
    }

    public static final int CLIENTIP_FIELD_NUMBER = 12;
    /**
     * Field 12, tag (12 << 3) | 2 = 98, the last plain string field.
     */
    private String clientip_;

    /**
     * <pre>
     * //来源ip
     * </pre>
     * <p>
     * 来源ip
     * </p>
     */
    @Override
    public String getClientip() {
        return clientip_;
    }

    /**
     * <pre>
     * //来源ip
     * </pre>
     * <p>
     * 来源ip
     * </p>
     */
    @Override
    public ByteString
    getClientipBytes() {
        // The byte form is computed from the String on each call.
        return ByteString.copyFromUtf8(clientip_);
    }

    /**
     * <pre>
     * //来源ip
     * </pre>
     * <p>
     * 来源ip
     * </p>
     */
    private void setClientip(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Kept as given once it is known to be non-null.
        clientip_ = value;
    }

    /**
     * <pre>
     * //来源ip
     * </pre>
     * <p>
     * 来源ip
     * </p>
     */
    private void clearClientip() {

        // Back to "", which writeTo skips.
        clientip_ = getDefaultInstance().getClientip();
    }

    /**
     * <pre>
     * //来源ip
     * </pre>
     * <p>
     * 来源ip
     * </p>
     */
    private void setClientipBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Only valid UTF-8 is accepted, matching the parser's readStringRequireUtf8.
        checkByteStringIsUtf8(value);
        clientip_ = value.toStringUtf8();
    }

    /**
     * The map travels as repeated entries under field 13, tag (13 << 3) | 2 = 106.
     */
    public static final int EXTMAP_FIELD_NUMBER = 13;

    /**
     * The nested holder class means defaultEntry is built only when the map is first written,
     * measured or parsed.
     */
    private static final class ExtmapDefaultEntryHolder {
        /**
         * Describes one map entry as a small message whose key is field 1 and value is field 2,
         * both strings defaulting to "". The same entry object writes, sizes and parses entries,
         * so the three stay in agreement.
         */
        static final MapEntryLite<String, String> defaultEntry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }

    /**
     * Starts as the shared empty map field, which must not be changed in place;
     * internalGetMutableExtmap copies it before any write.
     */
    private MapFieldLite<String, String> extmap_ =
            MapFieldLite.emptyMapField();

    /**
     * Read-only access that returns whatever map field is current, frozen or not, without copying.
     */
    private MapFieldLite<String, String> internalGetExtmap() {
        return extmap_;
    }

    /**
     * Copy-on-write for the map: the shared empty field and maps frozen by MAKE_IMMUTABLE are
     * never changed; a mutable copy replaces them first. Once a copy is mutable, later calls
     * return the same map without copying again.
     */
    private MapFieldLite<String, String> internalGetMutableExtmap() {
        if (!extmap_.isMutable()) {
            extmap_ = extmap_.mutableCopy();
        }
        return extmap_;
    }

    @Override
    public int getExtmapCount() {
        // Counts the entries currently stored; an unset map gives 0.
        return internalGetExtmap().size();
    }

    /**
     * <pre>
     * //扩展字段
     * </pre>
     * <p>
     * 扩展字段
     * </p>
     */
    @Override

    public boolean containsExtmap(
            String key) {
        // Null keys are rejected up front; map entries cannot have a null key, since putExtmap
        // refuses one.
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
        // Delegates to getExtmapMap, so both return the same kind of read-only view.
        return getExtmapMap();
    }

    /**
     * <pre>
     * //扩展字段
     * </pre>
     * <p>
     * 扩展字段
     * </p>
     */
    @Override

    public Map<String, String> getExtmapMap() {
        // Wraps the live map in a read-only view: callers cannot change it through this view, but
        // they will see later changes made to the same map field.
        return Collections.unmodifiableMap(
                internalGetExtmap());
    }

    /**
     * <pre>
     * //扩展字段
     * </pre>
     * <p>
     * 扩展字段
     * </p>
     */
    @Override

    public String getExtmapOrDefault(
            String key,
            String defaultValue) {
        // Null keys are refused, matching containsExtmap and getExtmapOrThrow.
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtmap();
        // Uses containsKey rather than a null result from get, so any stored value is returned,
        // even "". For example, with {"k": ""}, asking for "k" with default "x" gives "", not "x".
        return map.containsKey(key)
                ? map.get(key)
                : defaultValue;
    }

    /**
     * <pre>
     * //扩展字段
     * </pre>
     * <p>
     * 扩展字段
     * </p>
     */
    @Override

    public String getExtmapOrThrow(
            String key) {
        // The same null-key rule as the other lookups.
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtmap();
        // A missing key throws IllegalArgumentException, not NullPointerException, so callers can
        // tell an absent key from a null argument.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * The only write path to the map, used by the Builder after copyOnWrite; it may replace
     * extmap_ with a mutable copy.
     */
    private Map<String, String> getMutableExtmapMap() {
        return internalGetMutableExtmap();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Each string field is written only when non-empty, in field-number order 1 to 12. An
        // unset field therefore costs no bytes and reads back as "", the same as its default.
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
        // Each entry is written as a nested message under field 13, key first and then value, in
        // the map's iteration order. An empty map writes nothing.
        for (Map.Entry<String, String> entry
                : internalGetExtmap().entrySet()) {
            ExtmapDefaultEntryHolder.defaultEntry.serializeTo(
                    output, 13, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation; after that the cached
        // number is returned without looking at the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // The checks below mirror writeTo one for one, so the computed size matches the bytes
        // writeTo emits.
        size = 0;
        if (!infVer_.isEmpty()) {
            // Counts tag, length prefix and UTF-8 bytes. For infVer_ = "1.0": 1 tag byte + 1
            // length byte + 3 data bytes = 5.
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
        for (Map.Entry<String, String> entry
                : internalGetExtmap().entrySet()) {
            // Counts the outer tag and length plus the inner key and value fields. For the entry
            // "a" -> "b": inner (1+1+1) + (1+1+1) = 6 bytes, plus 1 tag byte and 1 length byte =
            // 8.
            size += ExtmapDefaultEntryHolder.defaultEntry.computeMessageSize(
                    13, entry.getKey(), entry.getValue());
        }
        // Caches the total, so later calls skip the loop above. Only the current field values make
        // up the cached number.
        memoizedSerializedSize = size;
        return size;
    }

    public static ProtoHeader parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // The runtime creates a new instance through NEW_MUTABLE_INSTANCE, fills it through
        // MERGE_FROM_STREAM, and freezes it before returning. Malformed input surfaces as
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ProtoHeader parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The same parse path; the registry is passed into MERGE_FROM_STREAM but is used only when
        // map entries are parsed.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoHeader parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Parses a whole byte array as exactly one ProtoHeader.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ProtoHeader parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoHeader parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads the stream to its end as a single message; use parseDelimitedFrom when several
        // messages share one stream.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ProtoHeader parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoHeader parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then parses exactly that many bytes, so consecutive
        // messages on one stream can be read one at a time.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoHeader parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The same delimited read, with the registry handed on to the entry parser.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoHeader parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        // Reads from an existing CodedInputStream, stopping at tag 0 or at an end-group tag, as
        // MERGE_FROM_STREAM shows.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ProtoHeader parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance reaches NEW_BUILDER, so the builder starts on the
        // shared frozen default and copies it on the first change.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoHeader prototype) {
        // mergeFrom runs VISIT with the merge visitor, so each non-empty string of prototype is
        // copied and its map entries are added. For example, a prototype with only appId_ = "7"
        // yields a builder whose appId is "7" and whose other fields are "".
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ProtoHeader}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProtoHeader, Builder> implements
            ProtoHeaderOrBuilder {
        // Construct using com.yy.platform.loginlite.proto.ProtoHeader.newBuilder()
        private Builder() {
            // Starts the builder on the frozen DEFAULT_INSTANCE; no copy exists until a setter
            // triggers copyOnWrite.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * //协议版本号
         * </pre>
         * <p>
         * 协议版本号
         * </p>
         */
        @Override
        public String getInfVer() {
            // Builder getters read straight from the current instance and never copy it.
            return instance.getInfVer();
        }

        /**
         * <pre>
         * //协议版本号
         * </pre>
         * <p>
         * 协议版本号
         * </p>
         */
        @Override
        public ByteString
        getInfVerBytes() {
            // Gives the UTF-8 form of the builder's current value, encoded anew on each call.
            return instance.getInfVerBytes();
        }

        /**
         * <pre>
         * //协议版本号
         * </pre>
         * <p>
         * 协议版本号
         * </p>
         */
        public Builder setInfVer(
                String value) {
            // copyOnWrite must run before the instance changes, so that a message returned by an
            // earlier build, or the shared default, is not changed.
            copyOnWrite();
            instance.setInfVer(value);
            // Returns this so calls can be chained; a null value has already thrown in the
            // instance setter, after the copy.
            return this;
        }

        /**
         * <pre>
         * //协议版本号
         * </pre>
         * <p>
         * 协议版本号
         * </p>
         */
        public Builder clearInfVer() {
            copyOnWrite();
            // Copies first, then resets the field to "", so earlier built messages keep their
            // value.
            instance.clearInfVer();
            return this;
        }

        /**
         * <pre>
         * //协议版本号
         * </pre>
         * <p>
         * 协议版本号
         * </p>
         */
        public Builder setInfVerBytes(
                ByteString value) {
            copyOnWrite();
            // Copies first; invalid UTF-8 then throws inside the instance setter and leaves the
            // builder's field as it was.
            instance.setInfVerBytes(value);
            return this;
        }

        /**
         * <pre>
         * //业务id
         * </pre>
         * <p>
         * 业务id
         * </p>
         */
        @Override
        public String getAppId() {
            return instance.getAppId();
        }

        /**
         * <pre>
         * //业务id
         * </pre>
         * <p>
         * 业务id
         * </p>
         */
        @Override
        public ByteString
        getAppIdBytes() {
            return instance.getAppIdBytes();
        }

        /**
         * <pre>
         * //业务id
         * </pre>
         * <p>
         * 业务id
         * </p>
         */
        public Builder setAppId(
                String value) {
            // Same order as setInfVer: copy, then set, then return this for chaining.
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }

        /**
         * <pre>
         * //业务id
         * </pre>
         * <p>
         * 业务id
         * </p>
         */
        public Builder clearAppId() {
            copyOnWrite();
            // Clearing also copies first, even when the field is already empty.
            instance.clearAppId();
            return this;
        }

        /**
         * <pre>
         * //业务id
         * </pre>
         * <p>
         * 业务id
         * </p>
         */
        public Builder setAppIdBytes(
                ByteString value) {
            copyOnWrite();
            // The instance setter performs the null and UTF-8 checks after the copy.
            instance.setAppIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * //平台
         * </pre>
         * <p>
         * 平台
         * </p>
         */
        @Override
        public String getSys() {
            return instance.getSys();
        }

        /**
         * <pre>
         * //平台
         * </pre>
         * <p>
         * 平台
         * </p>
         */
        @Override
        public ByteString
        getSysBytes() {
            return instance.getSysBytes();
        }

        /**
         * <pre>
         * //平台
         * </pre>
         * <p>
         * 平台
         * </p>
         */
        public Builder setSys(
                String value) {
            copyOnWrite();
            // Copy-on-write before the change keeps built messages unaffected.
            instance.setSys(value);
            return this;
        }

        /**
         * <pre>
         * //平台
         * </pre>
         * <p>
         * 平台
         * </p>
         */
        public Builder clearSys() {
            copyOnWrite();
            // Resets sys on the builder's own copy only.
            instance.clearSys();
            return this;
        }

        /**
         * <pre>
         * //平台
         * </pre>
         * <p>
         * 平台
         * </p>
         */
        public Builder setSysBytes(
                ByteString value) {
            copyOnWrite();
            // Delegates validation to the instance's setSysBytes.
            instance.setSysBytes(value);
            return this;
        }

        /**
         * <pre>
         * //平台版本
         * </pre>
         * <p>
         * 平台版本
         * </p>
         */
        @Override
        public String getSysVer() {
            return instance.getSysVer();
        }

        /**
         * <pre>
         * //平台版本
         * </pre>
         * <p>
         * 平台版本
         * </p>
         */
        @Override
        public ByteString
        getSysVerBytes() {
            return instance.getSysVerBytes();
        }

        /**
         * <pre>
         * //平台版本
         * </pre>
         * <p>
         * 平台版本
         * </p>
         */
        public Builder setSysVer(
                String value) {
            copyOnWrite();
            // Changes only the builder's instance, after copyOnWrite.
            instance.setSysVer(value);
            return this;
        }

        /**
         * <pre>
         * //平台版本
         * </pre>
         * <p>
         * 平台版本
         * </p>
         */
        public Builder clearSysVer() {
            copyOnWrite();
            // Returns sysVer to "", after copying.
            instance.clearSysVer();
            return this;
        }

        /**
         * <pre>
         * //平台版本
         * </pre>
         * <p>
         * 平台版本
         * </p>
         */
        public Builder setSysVerBytes(
                ByteString value) {
            copyOnWrite();
            // UTF-8 checking happens inside the instance setter.
            instance.setSysVerBytes(value);
            return this;
        }

        /**
         * <pre>
         * //应用版本号
         * </pre>
         * <p>
         * 应用版本号
         * </p>
         */
        @Override
        public String getAppVer() {
            return instance.getAppVer();
        }

        /**
         * <pre>
         * //应用版本号
         * </pre>
         * <p>
         * 应用版本号
         * </p>
         */
        @Override
        public ByteString
        getAppVerBytes() {
            return instance.getAppVerBytes();
        }

        /**
         * <pre>
         * //应用版本号
         * </pre>
         * <p>
         * 应用版本号
         * </p>
         */
        public Builder setAppVer(
                String value) {
            copyOnWrite();
            // Copy first, then store; the instance setter throws on null.
            instance.setAppVer(value);
            return this;
        }

        /**
         * <pre>
         * //应用版本号
         * </pre>
         * <p>
         * 应用版本号
         * </p>
         */
        public Builder clearAppVer() {
            copyOnWrite();
            // After copying, appVer becomes "" and is no longer serialized.
            instance.clearAppVer();
            return this;
        }

        /**
         * <pre>
         * //应用版本号
         * </pre>
         * <p>
         * 应用版本号
         * </p>
         */
        public Builder setAppVerBytes(
                ByteString value) {
            copyOnWrite();
            // Copy, then validate and decode in the instance setter.
            instance.setAppVerBytes(value);
            return this;
        }

        /**
         * <pre>
         * //设备ID
         * </pre>
         * <p>
         * 设备ID
         * </p>
         */
        @Override
        public String getDeviceId() {
            return instance.getDeviceId();
        }

        /**
         * <pre>
         * //设备ID
         * </pre>
         * <p>
         * 设备ID
         * </p>
         */
        @Override
        public ByteString
        getDeviceIdBytes() {
            return instance.getDeviceIdBytes();
        }

        /**
         * <pre>
         * //设备ID
         * </pre>
         * <p>
         * 设备ID
         * </p>
         */
        public Builder setDeviceId(
                String value) {
            copyOnWrite();
            // The same copy-then-set sequence as every other Builder setter.
            instance.setDeviceId(value);
            return this;
        }

        /**
         * <pre>
         * //设备ID
         * </pre>
         * <p>
         * 设备ID
         * </p>
         */
        public Builder clearDeviceId() {
            copyOnWrite();
            // Clears deviceId on the copy, leaving earlier built messages untouched.
            instance.clearDeviceId();
            return this;
        }

        /**
         * <pre>
         * //设备ID
         * </pre>
         * <p>
         * 设备ID
         * </p>
         */
        public Builder setDeviceIdBytes(
                ByteString value) {
            copyOnWrite();
            // Bytes are checked for UTF-8 by the instance method.
            instance.setDeviceIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * //网卡MAC地址信息
         * </pre>
         * <p>
         * 网卡MAC地址信息
         * </p>
         */
        @Override
        public String getMac() {
            return instance.getMac();
        }

        /**
         * <pre>
         * //网卡MAC地址信息
         * </pre>
         * <p>
         * 网卡MAC地址信息
         * </p>
         */
        @Override
        public ByteString
        getMacBytes() {
            return instance.getMacBytes();
        }

        /**
         * <pre>
         * //网卡MAC地址信息
         * </pre>
         * <p>
         * 网卡MAC地址信息
         * </p>
         */
        public Builder setMac(
                String value) {
            copyOnWrite();
            // Copy before change, then delegate to the private instance setter.
            instance.setMac(value);
            return this;
        }

        /**
         * <pre>
         * //网卡MAC地址信息
         * </pre>
         * <p>
         * 网卡MAC地址信息
         * </p>
         */
        public Builder clearMac() {
            copyOnWrite();
            // Clearing makes mac "" on the builder's copy.
            instance.clearMac();
            return this;
        }

        /**
         * <pre>
         * //网卡MAC地址信息
         * </pre>
         * <p>
         * 网卡MAC地址信息
         * </p>
         */
        public Builder setMacBytes(
                ByteString value) {
            copyOnWrite();
            // Validation and decoding are handled by setMacBytes on the instance.
            instance.setMacBytes(value);
            return this;
        }

        /**
         * <pre>
         * //设备唯一码
         * </pre>
         * <p>
         * 设备唯一码
         * </p>
         */
        @Override
        public String getImei() {
            return instance.getImei();
        }

        /**
         * <pre>
         * //设备唯一码
         * </pre>
         * <p>
         * 设备唯一码
         * </p>
         */
        @Override
        public ByteString
        getImeiBytes() {
            return instance.getImeiBytes();
        }

        /**
         * <pre>
         * //设备唯一码
         * </pre>
         * <p>
         * 设备唯一码
         * </p>
         */
        public Builder setImei(
                String value) {
            copyOnWrite();
            // Copies, then stores imei through the instance's null-checking setter.
            instance.setImei(value);
            return this;
        }

        /**
         * <pre>
         * //设备唯一码
         * </pre>
         * <p>
         * 设备唯一码
         * </p>
         */
        public Builder clearImei() {
            copyOnWrite();
            // After copying, imei is reset to the default "".
            instance.clearImei();
            return this;
        }

        /**
         * <pre>
         * //设备唯一码
         * </pre>
         * <p>
         * 设备唯一码
         * </p>
         */
        public Builder setImeiBytes(
                ByteString value) {
            copyOnWrite();
            // The instance method rejects null and malformed UTF-8.
            instance.setImeiBytes(value);
            return this;
        }

        /**
         * <pre>
         * //SIM卡号
         * </pre>
         * <p>
         * SIM卡号
         * </p>
         */
        @Override
        public String getSimNum() {
            return instance.getSimNum();
        }

        /**
         * <pre>
         * //SIM卡号
         * </pre>
         * <p>
         * SIM卡号
         * </p>
         */
        @Override
        public ByteString
        getSimNumBytes() {
            return instance.getSimNumBytes();
        }

        /**
         * <pre>
         * //SIM卡号
         * </pre>
         * <p>
         * SIM卡号
         * </p>
         */
        public Builder setSimNum(
                String value) {
            copyOnWrite();
            // Copy-on-write, then the instance setter stores simNum.
            instance.setSimNum(value);
            return this;
        }

        /**
         * <pre>
         * //SIM卡号
         * </pre>
         * <p>
         * SIM卡号
         * </p>
         */
        public Builder clearSimNum() {
            copyOnWrite();
            // Resets simNum to "" on the builder's copy.
            instance.clearSimNum();
            return this;
        }

        /**
         * <pre>
         * //SIM卡号
         * </pre>
         * <p>
         * SIM卡号
         * </p>
         */
        public Builder setSimNumBytes(
                ByteString value) {
            copyOnWrite();
            // UTF-8 is checked in the instance setter after the copy.
            instance.setSimNumBytes(value);
            return this;
        }

        /**
         * <pre>
         * //地区
         * </pre>
         * <p>
         * 地区
         * </p>
         */
        @Override
        public String getRegion() {
            return instance.getRegion();
        }

        /**
         * <pre>
         * //地区
         * </pre>
         * <p>
         * 地区
         * </p>
         */
        @Override
        public ByteString
        getRegionBytes() {
            return instance.getRegionBytes();
        }

        /**
         * <pre>
         * //地区
         * </pre>
         * <p>
         * 地区
         * </p>
         */
        public Builder setRegion(
                String value) {
            copyOnWrite();
            // Region is changed only on the builder's private copy.
            instance.setRegion(value);
            return this;
        }

        /**
         * <pre>
         * //地区
         * </pre>
         * <p>
         * 地区
         * </p>
         */
        public Builder clearRegion() {
            copyOnWrite();
            // Clearing region returns it to the empty, unwritten state.
            instance.clearRegion();
            return this;
        }

        /**
         * <pre>
         * //地区
         * </pre>
         * <p>
         * 地区
         * </p>
         */
        public Builder setRegionBytes(
                ByteString value) {
            copyOnWrite();
            // Delegates null and UTF-8 checks to the instance.
            instance.setRegionBytes(value);
            return this;
        }

        /**
         * <pre>
         * //该客户端支持的Capability
         * </pre>
         * <p>
         * 该客户端支持的Capability
         * </p>
         */
        @Override
        public String getCapsupport() {
            return instance.getCapsupport();
        }

        /**
         * <pre>
         * //该客户端支持的Capability
         * </pre>
         * <p>
         * 该客户端支持的Capability
         * </p>
         */
        @Override
        public ByteString
        getCapsupportBytes() {
            return instance.getCapsupportBytes();
        }

        /**
         * <pre>
         * //该客户端支持的Capability
         * </pre>
         * <p>
         * 该客户端支持的Capability
         * </p>
         */
        public Builder setCapsupport(
                String value) {
            copyOnWrite();
            // Copies, then sets capsupport through the instance setter.
            instance.setCapsupport(value);
            return this;
        }

        /**
         * <pre>
         * //该客户端支持的Capability
         * </pre>
         * <p>
         * 该客户端支持的Capability
         * </p>
         */
        public Builder clearCapsupport() {
            copyOnWrite();
            // Resets capsupport to "" on the copy.
            instance.clearCapsupport();
            return this;
        }

        /**
         * <pre>
         * //该客户端支持的Capability
         * </pre>
         * <p>
         * 该客户端支持的Capability
         * </p>
         */
        public Builder setCapsupportBytes(
                ByteString value) {
            copyOnWrite();
            // The instance method validates the bytes before storing them.
            instance.setCapsupportBytes(value);
            return this;
        }

        /**
         * <pre>
         * //来源ip
         * </pre>
         * <p>
         * 来源ip
         * </p>
         */
        @Override
        public String getClientip() {
            return instance.getClientip();
        }

        /**
         * <pre>
         * //来源ip
         * </pre>
         * <p>
         * 来源ip
         * </p>
         */
        @Override
        public ByteString
        getClientipBytes() {
            return instance.getClientipBytes();
        }

        /**
         * <pre>
         * //来源ip
         * </pre>
         * <p>
         * 来源ip
         * </p>
         */
        public Builder setClientip(
                String value) {
            copyOnWrite();
            // Copy-on-write, then store clientip.
            instance.setClientip(value);
            return this;
        }

        /**
         * <pre>
         * //来源ip
         * </pre>
         * <p>
         * 来源ip
         * </p>
         */
        public Builder clearClientip() {
            copyOnWrite();
            // Clears clientip on the copy only.
            instance.clearClientip();
            return this;
        }

        /**
         * <pre>
         * //来源ip
         * </pre>
         * <p>
         * 来源ip
         * </p>
         */
        public Builder setClientipBytes(
                ByteString value) {
            copyOnWrite();
            // Validation happens in the instance's setClientipBytes.
            instance.setClientipBytes(value);
            return this;
        }

        @Override
        public int getExtmapCount() {
            // Counts through the instance's read-only view; no copy is made for a read.
            return instance.getExtmapMap().size();
        }

        /**
         * <pre>
         * //扩展字段
         * </pre>
         * <p>
         * 扩展字段
         * </p>
         */
        @Override

        public boolean containsExtmap(
                String key) {

            // Null keys are rejected before the lookup, as on the message side.
            if (key == null) {
                throw new NullPointerException();

            }
            // Looks up the key in the builder's current instance, without copying.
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
         * <pre>
         * //扩展字段
         * </pre>
         * <p>
         * 扩展字段
         * </p>
         */
        @Override

        public Map<String, String> getExtmapMap() {
            // Wraps the instance's view again, which gives a read-only view of the live map. It
            // reflects later puts on this builder until the next copyOnWrite swaps the instance.
            return Collections.unmodifiableMap(
                    instance.getExtmapMap());
        }

        /**
         * <pre>
         * //扩展字段
         * </pre>
         * <p>
         * 扩展字段
         * </p>
         */
        @Override

        public String getExtmapOrDefault(
                String key,
                String defaultValue) {

            // The same null-key check as the message's getExtmapOrDefault.
            if (key == null) {
                throw new NullPointerException();

            }
            Map<String, String> map =
                    instance.getExtmapMap();
            // containsKey decides, so a stored "" is returned rather than the default.
            return map.containsKey(key)
                    ? map.get(key)
                    : defaultValue;
        }

        /**
         * <pre>
         * //扩展字段
         * </pre>
         * <p>
         * 扩展字段
         * </p>
         */
        @Override

        public String getExtmapOrThrow(
                String key) {
            // Null keys fail with NullPointerException before any lookup.
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    instance.getExtmapMap();
            // An absent key throws IllegalArgumentException, matching the message-side method.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearExtmap() {
            // Copies the instance, then clears through getMutableExtmapMap, which first replaces a
            // frozen or shared map with a mutable copy.
            copyOnWrite();
            instance.getMutableExtmapMap().clear();
            return this;
        }

        /**
         * <pre>
         * //扩展字段
         * </pre>
         * <p>
         * 扩展字段
         * </p>
         */

        public Builder removeExtmap(
                String key) {
            // The argument is checked before copyOnWrite, so a rejected call leaves the builder as
            // it was.
            if (key == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            // Removing a key that is not present leaves the map unchanged.
            instance.getMutableExtmapMap().remove(key);
            return this;
        }

        /**
         * <pre>
         * //扩展字段
         * </pre>
         * <p>
         * 扩展字段
         * </p>
         */
        public Builder putExtmap(
                String key,
                String value) {
            // Both key and value are checked before anything is copied; either null throws
            // NullPointerException.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            // A duplicate key replaces the earlier value, so each key appears at most once in the
            // output.
            instance.getMutableExtmapMap().put(key, value);
            return this;
        }

        /**
         * <pre>
         * //扩展字段
         * </pre>
         * <p>
         * 扩展字段
         * </p>
         */

        public Builder putAllExtmap(
                Map<String, String> values) {
            // Copies the instance, then adds all given pairs; existing keys take the new values.
            copyOnWrite();
            instance.getMutableExtmapMap().putAll(values);
            return this;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The lite runtime calls this switch for each internal operation it needs: creating,
        // checking, freezing, building, merging, parsing and fetching the parser.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance with every string "" and the shared empty map; copyOnWrite and
                // parsing start from this.
                return new ProtoHeader();
            }
            case IS_INITIALIZED: {
                // The runtime reads a non-null result as initialized. No field is checked, so
                // every instance passes.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the map so later writes must copy it first; the string fields are Java
                // Strings, which cannot change in place.
                extmap_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                // Gives the runtime a new Builder, used by toBuilder and newBuilder.
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor that decides how each pair of values combines, and arg1 is
                // the other message.
                Visitor visitor = (Visitor) arg0;
                ProtoHeader other = (ProtoHeader) arg1;
                // Each field is passed with a flag that is true when non-empty. For a merge, this
                // "1.0" with other "" keeps "1.0", while other "2.0" replaces it with "2.0".
                infVer_ = visitor.visitString(
                        !infVer_.isEmpty(), infVer_,
                        !other.infVer_.isEmpty(), other.infVer_);
                appId_ = visitor.visitString(
                        !appId_.isEmpty(), appId_,
                        !other.appId_.isEmpty(), other.appId_);
                sys_ = visitor.visitString(
                        !sys_.isEmpty(), sys_,
                        !other.sys_.isEmpty(), other.sys_);
                sysVer_ = visitor.visitString(
                        !sysVer_.isEmpty(), sysVer_,
                        !other.sysVer_.isEmpty(), other.sysVer_);
                appVer_ = visitor.visitString(
                        !appVer_.isEmpty(), appVer_,
                        !other.appVer_.isEmpty(), other.appVer_);
                deviceId_ = visitor.visitString(
                        !deviceId_.isEmpty(), deviceId_,
                        !other.deviceId_.isEmpty(), other.deviceId_);
                mac_ = visitor.visitString(
                        !mac_.isEmpty(), mac_,
                        !other.mac_.isEmpty(), other.mac_);
                imei_ = visitor.visitString(
                        !imei_.isEmpty(), imei_,
                        !other.imei_.isEmpty(), other.imei_);
                simNum_ = visitor.visitString(
                        !simNum_.isEmpty(), simNum_,
                        !other.simNum_.isEmpty(), other.simNum_);
                region_ = visitor.visitString(
                        !region_.isEmpty(), region_,
                        !other.region_.isEmpty(), other.region_);
                capsupport_ = visitor.visitString(
                        !capsupport_.isEmpty(), capsupport_,
                        !other.capsupport_.isEmpty(), other.capsupport_);
                clientip_ = visitor.visitString(
                        !clientip_.isEmpty(), clientip_,
                        !other.clientip_.isEmpty(), other.clientip_);
                // The visitor combines the maps; for a merge, the other map's entries are added to
                // this one.
                extmap_ = visitor.visitMap(
                        extmap_, other.internalGetExtmap());
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                // Reads fields until end of input or an end-group tag. Fields may arrive in any
                // order, and a repeated string field keeps its last value.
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
                                // Unknown tags are skipped and not kept. skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Tag 10 is field 1 with wire type 2; the read throws if the bytes
                                // are not valid UTF-8.
                                String s = input.readStringRequireUtf8();

                                infVer_ = s;
                                break;
                            }
                            case 18: {
                                // Tag 18 maps to field 2.
                                String s = input.readStringRequireUtf8();

                                appId_ = s;
                                break;
                            }
                            case 26: {
                                // Tag 26 maps to field 3.
                                String s = input.readStringRequireUtf8();

                                sys_ = s;
                                break;
                            }
                            case 34: {
                                // Tag 34 maps to field 4.
                                String s = input.readStringRequireUtf8();

                                sysVer_ = s;
                                break;
                            }
                            case 42: {
                                // Tag 42 maps to field 5.
                                String s = input.readStringRequireUtf8();

                                appVer_ = s;
                                break;
                            }
                            case 50: {
                                // Tag 50 maps to field 6.
                                String s = input.readStringRequireUtf8();

                                deviceId_ = s;
                                break;
                            }
                            case 58: {
                                // Tag 58 maps to field 7.
                                String s = input.readStringRequireUtf8();

                                mac_ = s;
                                break;
                            }
                            case 66: {
                                // Tag 66 maps to field 8.
                                String s = input.readStringRequireUtf8();

                                imei_ = s;
                                break;
                            }
                            case 74: {
                                // Tag 74 maps to field 9.
                                String s = input.readStringRequireUtf8();

                                simNum_ = s;
                                break;
                            }
                            case 82: {
                                // Tag 82 maps to field 10.
                                String s = input.readStringRequireUtf8();

                                region_ = s;
                                break;
                            }
                            case 90: {
                                // Tag 90 maps to field 11.
                                String s = input.readStringRequireUtf8();

                                capsupport_ = s;
                                break;
                            }
                            case 98: {
                                // Tag 98 maps to field 12.
                                String s = input.readStringRequireUtf8();

                                clientip_ = s;
                                break;
                            }
                            case 106: {
                                // Tag 106 is a map entry; the map is copied first if it is still
                                // the shared empty field or is frozen.
                                if (!extmap_.isMutable()) {
                                    extmap_ = extmap_.mutableCopy();
                                }
                                // Reads one key/value entry into the map; a key seen again
                                // replaces the earlier value.
                                ExtmapDefaultEntryHolder.defaultEntry.parseInto(
                                        extmap_, input, extensionRegistry);
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error in a RuntimeException and attaches the partly
                        // filled message, which the runtime unwraps for the caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException with
                        // the same message, so callers see a single exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: parsing done, return the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                // Also reached by fall-through from MERGE_FROM_STREAM; the result is the shared
                // frozen default.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class: the volatile PARSER lets most calls skip
                // the lock, and the second check stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (ProtoHeader.class) {
                        if (PARSER == null) {
                            // The parser creates instances from DEFAULT_INSTANCE, so each parse
                            // goes through NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM above.
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any operation not handled by the cases above ends here.
        throw new UnsupportedOperationException();
    }

    /**
     * The single shared empty message; getDefaultInstance, the clear methods, builders and parsers
     * all start from it.
     */
    private static final ProtoHeader DEFAULT_INSTANCE;

    static {
        // Built with the private constructor, so all strings are "" and the map is the shared
        // empty field.
        DEFAULT_INSTANCE = new ProtoHeader();
        // Freezes the map through MAKE_IMMUTABLE, so no caller can add entries to the shared
        // default.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoHeader getDefaultInstance() {
        // Always returns the same frozen instance.
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, so a parser published inside the lock in GET_PARSER is seen complete by threads
     * that read it without the lock.
     */
    private static volatile Parser<ProtoHeader> PARSER;

    public static Parser<ProtoHeader> parser() {
        // Goes through GET_PARSER, which creates the parser once and returns the same one
        // afterwards.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
