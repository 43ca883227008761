package com.cynelix.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

/**
 * An event recorded before the statistics SDK is ready, replayed by HiidoStatisticCore.inited().
 */
public class PendingStatisticEvent {
    private final long uid;
    private final String eventId;
    private final String eventLabel;
    private final Property property;

    public PendingStatisticEvent(long uid, String eventId, String eventLabel, Property property) {
        this.uid = uid;
        this.eventId = eventId;
        this.eventLabel = eventLabel;
        this.property = property;
    }

    public long getUid() {
        return uid;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public Property getProperty() {
        return property;
    }
}
