package com.syroren.im.model.message;

import java.util.Collections;
import java.util.Map;

/**
 * A peer-to-peer message: its uuid, time and extra values.
 */
public abstract class BaseMessage {
    private Map<String, String> extra = Collections.emptyMap();

    public abstract String getUuid();

    public abstract long getTimestamp();

    public abstract MessageType getType();

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? Collections.<String, String>emptyMap() : extra;
    }
}
