// Stand-in for the push SDK's in-app notification: the push it shows and how it was sent.
package com.yy.pushsvc.facknotification;

import java.io.Serializable;

public class NotificationEntity implements Serializable {
    public long msgId;
    public String pushId;
    public String channelType;
    public String payload;
    public String title;
    public String desc;
    /** The template the server names for the card; empty for the plain card. */
    public String pushModel;
    public int pushType;
    public int notificationId;

    @Override
    public String toString() {
        return "NotificationEntity{msgId=" + msgId + ", pushId=" + pushId + ", channelType=" + channelType + "}";
    }
}
