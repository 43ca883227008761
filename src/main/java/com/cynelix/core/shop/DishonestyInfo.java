package com.cynelix.core.shop;

import com.yy.common.yyp.MarshalContainer;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.Pack;
import com.yy.common.yyp.UnmarshalContainer;
import com.yy.common.yyp.Unpack;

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
    public void marshall(Pack buf) {
        // The field order (uid, count, extend) must match unmarshall. uid is the key of ShopCore's
        // blacklist cache.
        buf.packLong(uid);
        buf.packLong(dishonestyCount);
        MarshalContainer.writeMap(buf, extend);
    }

    /**
     * Unmarshall.
     * @param buf The unmarshall pack.
     */
    @Override
    public void unmarshall(Unpack buf) {
        // readLong returns a wrapper, which longValue converts to the plain field type.
        this.uid = buf.readLong().longValue();
        this.dishonestyCount = buf.readLong().longValue();
        UnmarshalContainer.readMap(buf, this.extend);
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
