/*
 * Carries one user's dishonesty record (uid and count) plus an extension map. It packs them as two
 * longs followed by the map, so the record can travel in yyp protocol messages and be cached by
 * uid.
 */
package com.cynelix.core.shop;

import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

/**
 * Dishonesty info.
 */
public class DishonestyInfo implements Marshallable {
    /**
     * The user id.
     */
    public long uid;
    /**
     * The dishonesty count.
     */
    public long dishonestyCount;
    /**
     * The extend map.
     */
    public Map<String, String> extend = new HashMap<>();

    /**
     * Mashall.
     * @param buf The marshall.
     */
    @Override
    public void marshall(ProtocolPacker buf) {
        buf.pushLong(uid);
        buf.pushLong(dishonestyCount);
        ProtocolMapWriter.writeMap(buf, extend);
    }

    /**
     * Unmarshall.
     * @param buf The unmarshall pack.
     */
    @Override
    public void unmarshall(ProtocolUnpacker buf) {
        // Reads back in the order marshall pushes: uid, then count, then the map. readMap fills
        // the existing extend instance rather than replacing it.
        this.uid = buf.popLongNumber().longValue();
        this.dishonestyCount = buf.popLongNumber().longValue();
        ProtocolMapReader.readMap(buf, this.extend);
    }

    /**
     * @return DishonestyInfo.
     */
    @Override
    public String toString() {
        return "DishonestyInfo{" +
                "uid=" + uid +
                ", dishonestyCount=" + dishonestyCount +
                ", extend=" + extend +
                '}';
    }
}
