/*
 * Carries one scrolling-banner message, built either from plain display text or from a title,
 * link, id and picture. The set of fields a constructor does not fill stays at its defaults.
 */
package com.cynelix.core.order.bean;

import java.util.HashMap;
import java.util.Map;

public class MarqueeInfo {

    public long duration = 10* 1000;

    public MarqueeType type;

    public Map<String, String> extend = new HashMap<>();
    public CharSequence text;

    public String title;
    public String link;
    public long ssid;
    public String picUrl;

    /**
     * Neither constructor sets this, so it stays 0 until a caller assigns it.
     */
    public int priority;

    public MarqueeInfo(MarqueeType type, CharSequence text){
        this.text = text;
        this.type = type;
    }

    public MarqueeInfo(MarqueeType type, String title, String link, long ssid, String picUrl) {
        this.type = type;
        this.title = title;
        this.link = link;
        this.ssid = ssid;
        this.picUrl = picUrl;
    }


}
