/*
 * Defines the mobile packet. MobHead holds two Uint16 type codes and a map from Uint16 keys to
 * string values. MobPacket pairs that head with an opaque byte body. Helper setters fill header
 * keys from KeyEnum with platform, device, version, trace and app data values. Writing packs the
 * head and then the body into one byte array, and reading pops them in the same order.
 */
package com.cynelix.core.yyp.protos;

import android.annotation.SuppressLint;

import com.cynelix.core.statistic.HiidoStatisticCore;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.TraceIdGenerator;
import com.yy.common.util.VersionInfoUtil;
import com.yy.common.yyp.ByteStringable;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint16;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PMobcli {

    public static class MobHead implements Marshallable {
        public Uint16 maxType; // maxtype
        public Uint16 minType; // mintype， 类型
        public Map<Uint16, String> extend; // {键：Uint16，值：字符串 }

        @SuppressLint("UseSparseArrays")
        public MobHead() {
            maxType = new Uint16(0);
            minType = new Uint16(0);
            extend = new HashMap<>();
        }

        /**
         * Wire order is maxType, minType, then the extend map; unmarshall must read in exactly
         * this order.
         */
        @Override
        public void marshall(ProtocolPacker p) {
            p.pushUint16(maxType).pushUint16(minType);
            ProtocolMapWriter.writeMap(p, extend);

        }

        @Override
        public void unmarshall(ProtocolUnpacker up) {
            maxType = up.popUint16();
            minType = up.popUint16();
            // Entries are read into the existing extend map instead of a new one.
            ProtocolMapReader.readUint16StringMap(up, extend);
        }

        @Override
        public String toString() {
            return "MobHead{" +
                    "maxType=" + maxType +
                    ", minType=" + minType +
                    ", extend=" + extend +
                    '}';
        }

        public void setSubcid(long subcid) {
            putExtend(KeyEnum.Subcid_Key.getValue(), String.valueOf(subcid));
        }

        /**
         * Returns 0 when the key is absent or the value is not a valid long: Long.valueOf throws
         * on null or on text such as "abc", and the catch keeps the default.
         */
        public long getSubcid() {
            String result = getExtend(KeyEnum.Subcid_Key.getValue());
            long value = 0L;
            try {
                value = Long.valueOf(result);
            } catch (Exception e) {

            }
            return value;
        }

        public void setPlatform() {
            // Stores the Android ordinal as text, so the header carries "1" under key 2.
            putExtendInt(KeyEnum.Platform_Key.getValue(), PlatformEnum.Android_Platform.getValue());
        }

        public void setDeviceId() {
            putExtend(KeyEnum.Deviceid_Key.getValue(), HiidoStatisticCore.getInstance().getHdid());
        }

        /**
         * The value has the form name:env; for example, ("group", 3) gives "group:3".
         */
        public void setTestEnvNameGroup(String nameGroup, int testEnv) {
            putExtend(KeyEnum.TestEnv_ToNameGroup_Key.getValue(), nameGroup + ":" + testEnv);
        }

        public void putExtend(int key, String value) {
            extend.put(new Uint16(key), value);
        }

        public void putExtendInt(int key, int value) {
            putExtend(key, String.valueOf(value));
        }

        public String getExtend(int key) {
            // The lookup wraps the int in a new Uint16, so it finds an entry only if Uint16
            // compares by value.
            return extend.get(new Uint16(key));
        }

        /**
         * Appends -T for non-formal runs so that isFormal can tell the two apart from the value
         * alone.
         */
        public void initAppData(boolean isFormal) {
            StringBuilder appData = new StringBuilder(UUID.randomUUID().toString());
            if (!isFormal) {
                appData.append("-T");
            }

            putExtend(KeyEnum.AppData_Key.getValue(), appData.toString());
        }

        /**
         * Expects initAppData to have stored a value first, because the string is dereferenced.
         * Formal means the value has no -T suffix.
         */
        public boolean isFormal() {
            String appData = getAppData();
            return !appData.endsWith("-T");
        }

        public String getAppData() {
            return getExtend(KeyEnum.AppData_Key.getValue());
        }

        public void setVersion() {

            String versionInfo = VersionInfoUtil.getVersionInfo(BasicConfig.getInstance().getAppContext()).getVersionName();
            putExtend(KeyEnum.Version_Key.getValue(), versionInfo);
        }

        public void setHdid() {
            // Stores the same identifier value as setDeviceId, but under a different key.
            putExtend(KeyEnum.Hdid_Key.getValue(), HiidoStatisticCore.getInstance().getHdid());
        }

        public void setTraceId() {
            String tid = TraceIdGenerator.INSTANCE.generateTraceId();
            putExtend(KeyEnum.TraceId_Key.getValue(), tid);
        }

        public String getTraceId() {
            String traceId = getExtend(KeyEnum.TraceId_Key.getValue());
            return traceId;
        }

        public enum PlatformEnum {
            Invalid_Platform, //无效平台 0
            Android_Platform, // 1
            IPhone_Platform, // 2
            WPhone_Platform, // 3
            YY_Android_Platform,
            YY_IPhone_Platform,
            ;

            /**
             * Wire values are ordinals, so inserting or reordering constants changes what is sent.
             */
            public int getValue() {
                return ordinal();
            }

            /**
             * Clamps out-of-range input instead of throwing: any negative value gives
             * Invalid_Platform, and 10 gives the last constant, at index 5.
             */
            public static PlatformEnum getPlatformEnum(int value) {
                int tmp = value;
                if (value < 0) {
                    tmp = 0;
                } else if (value >= values().length) {
                    tmp = values().length - 1;
                }
                return values()[tmp];
            }
        }

        /**
         * Header key codes are set explicitly, so declaration order does not matter. Each code
         * fits in an unsigned 16-bit key (at most 65535).
         */
        public enum KeyEnum {
            Invalid_Key(0),
            Subcid_Key(1),
            Platform_Key(2),
            Deviceid_Key(3),
            LoginType_Key(4),
            AppData_Key(5),
            Version_Key(6),
            Tag_MobileActName_key(7),
            Tag_MobileAct_id(8),
            Tag_MobileJsonp_key(9),
            TestEnv_ToIpPort_Key(60001),
            TestEnv_ToNameGroup_Key(60003),
            Hdid_Key(65011),
            TraceId_Key(23333),

            ;
            private int value;

            KeyEnum(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

    }

    public static class MobPacket implements ByteStringable {
        public MobHead head; // 包头
        public byte[] body; //内容体

        public MobPacket() {
            this.head = new MobHead();
            this.body = new byte[0];
        }

        @Override
        public void toString(ProtocolStream ps) {
            // Head and body share one packer, so the body follows the header bytes; an empty body
            // is written when none was set.
            ProtocolPacker p = new ProtocolPacker();
            head.marshall(p);
            p.pushBytes(body);
            ps.setBytes(p.toBytes());
        }

        @Override
        public void unString(ProtocolStream ps) {
            // Reads the head first, then the body, reversing toString.
            ProtocolUnpacker up = new ProtocolUnpacker(ps.getBytes());
            head.unmarshall(up);
            body = up.popBytes();
        }
    }

}
