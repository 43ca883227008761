/*
 * Defines a key-based cache for configuration entries and the entry type it stores. An entry holds
 * a code, a version, two string maps and a time-to-live. Setting the time-to-live fixes an
 * absolute expiry time in wall-clock milliseconds, which isExpired compares against the current
 * time. toBytes and fromBytes write and read every field in one fixed order, so the two must
 * change together.
 */
package com.cynelix.core.config.cache;

import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

public interface Cache {
    class Entry {
        public String bssCode;
        public long bssVersion;
        private long ttl;
        private long expiredTime;
        /**
         * Written first on serialization and overwritten by fromBytes with whatever value the
         * bytes carry.
         */
        private int version = 51400;
        public Map<String, String> configs = new HashMap<String, String>();
        public Map<String, String> extend = new HashMap<String, String>();

        public void setTtl(long ttl) {
            this.ttl = ttl;
            // The expiry is computed once, at call time: a ttl of 1000 set when the clock reads
            // 5000 gives expiredTime 6000.
            expiredTime = this.ttl + System.currentTimeMillis();
        }

        public boolean isExpired() {
            // The comparison is strict, so at exactly 6000 the entry is not yet expired.
            return expiredTime < System.currentTimeMillis();
        }

        public byte[] toBytes() {
            ProtocolPacker packer = new ProtocolPacker();
            packer.push(Integer.valueOf(version));
            packer.push(Long.valueOf(ttl));
            // The absolute expiry is stored, so a restored entry keeps its original deadline
            // instead of restarting its ttl.
            packer.push(Long.valueOf(expiredTime));
            packer.push(bssCode);
            packer.push(Long.valueOf(bssVersion));
            ProtocolMapWriter.writeStringMap(packer, this.configs);
            ProtocolMapWriter.writeStringMap(packer, extend);
            return packer.toBytes();
        }

        /**
         * Fills this same instance in place and returns it; each pop must match the type and
         * position pushed in toBytes.
         */
        public Entry fromBytes(byte[] bytes) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(bytes);
            version = unpacker.popInt();
            ttl = unpacker.popLong();
            expiredTime = unpacker.popLong();
            bssCode = unpacker.popString();
            bssVersion = unpacker.popLong();
            ProtocolMapReader.readStringMap(unpacker, this.configs);
            ProtocolMapReader.readStringMap(unpacker, extend);
            return this;
        }

        @Override
        public String toString() {
            return "Entry{" +
                    "version=" + version +
                    ", ttl=" + ttl +
                    ", expiredTime=" + expiredTime +
                    ", bssCode='" + bssCode + '\'' +
                    ", bssVersion=" + bssVersion +
                    ", configs=" + configs +
                    ", extend=" + extend +
                    '}';
        }
    }

    Entry get(String configKey);
    void put(String configKey, Entry cacheEntry);
    void remove(String configKey);
    void clear();
    void initialize();
}
