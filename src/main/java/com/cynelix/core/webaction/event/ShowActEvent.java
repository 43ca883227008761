package com.cynelix.core.webaction.event;

/**
 * Asks for an open act's page: its address, the channel info it was sent with, the act's name,
 * two display flags, its priority and the kind of message it came from.
 */
public final class ShowActEvent {
    public final String url;
    public final String channelInfo;
    public final String actName;
    public final boolean flag1;
    public final boolean flag2;
    public final long priority;
    public final String from;

    public ShowActEvent(String url, String channelInfo, String actName, boolean flag1, boolean flag2, long priority, String from) {
        this.url = url;
        this.channelInfo = channelInfo;
        this.actName = actName;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.priority = priority;
        this.from = from;
    }
}
