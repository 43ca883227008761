/*
 * Collects string key-value pairs for the AVP token extra map; each setter stores one entry and
 * returns the builder so calls chain.
 */
package com.yy.yylivekit.anchor.avptoken;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取AvpToke的Extra参数
 */
public class AvpTokenExtraBuilder {

    private Map<String, String> extra = new HashMap<>(4);

    public AvpTokenExtraBuilder setClientType() {
        extra.put("clientType", "2");
        return this;
    }

    /**
     * @param lianMaiType 连麦模式
     */
    public AvpTokenExtraBuilder setLianMaiType(int lianMaiType) {
        extra.put("lianmaiType", String.valueOf(lianMaiType));
        return this;
    }

    /**
     * Returns the builder's own map, not a copy, so later setter calls change a map already handed
     * out.
     */
    public Map<String, String> build() {
        return extra;
    }
}
