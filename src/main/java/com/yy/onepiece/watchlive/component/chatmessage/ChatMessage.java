/*
 * Holds one chat message (its timestamp, its text, whether the current user sent it and a map of
 * extra string fields) and checks whether those extras name a sender.
 */
package com.yy.onepiece.watchlive.component.chatmessage;

import java.util.Map;

/**
 * 聊天实体
 */

public class ChatMessage {

    public long timestamp;
    public String content;
    public Map<String, String> extras;
    public boolean fromSelf;

    public ChatMessage(long timestamp, String msg, boolean fromSelf,
                       Map<String, String> extras) {
        this.timestamp = timestamp;
        content = msg;
        this.extras = extras;
        this.fromSelf = fromSelf;
    }

    /**
     * extras 中是否带有 from 字段
     */
    public boolean hasSender() {
        // Returns false when extras is null or maps "from" to null; the static overload below runs
        // the same test on a bare map, so callers can check extras without building a ChatMessage.
        return extras != null && extras.get("from") != null && extras.get("from")
                .startsWith("");
    }

    /**
     * extras 中是否带有 from 字段
     */
    public static boolean hasSender(Map<String, String> extras) {
        return extras != null && extras.get("from") != null && extras.get("from")
                .startsWith("");
    }

}
