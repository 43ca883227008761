/*
 * Serializable carrier for one push notification's display text, images, link, sender and receiver
 * ids and type codes.
 */
package com.yy.onepiece.push.bean;

import java.io.Serializable;

public class NotifyInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = -4841596281548157467L;

    public String nick;

    public String skipLink;

    public String pushTitle;

    public String largeThumbUrl;

    public String photoUrl;

    public String pushText;

    public long pushId;

    public int layout;

    public int msgSource;

    public boolean pushFromThird;

    /**
     * type and skipType start at -1, while the other numeric fields start at 0 and the strings at
     * null.
     */
    public int type = -1;

    public int skipType = -1;

    public int imCount;

    public long uid;

    public long touid;

    public long fromuid;

    public int trigger;


    /**
     * Leaves out nick, layout, imCount and uid.
     */
    public String toString() {
        return "[ type = " + this.type + ", skipType = " + this.skipType + ", pushText = "
                + this.pushText + ", pushTitle = " + this.pushTitle + ", skipLink = " + this
                .skipLink + ", largeThumbUrl = " + this.largeThumbUrl + ", pushId = " + this
                .pushId + ", photoUrl = " + this.photoUrl + " pushFromThird = " + this
                .pushFromThird + " msgSource = " + this.msgSource + ", trigger = " + this
                .trigger + ", fromuid =" + this
                .fromuid + ", touid =" + this.touid + "]";
    }
}
