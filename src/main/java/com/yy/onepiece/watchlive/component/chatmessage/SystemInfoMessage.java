/*
 * Holds one system notice's display text plus optional string extras read by SystemInfoViewBinder.
 */
package com.yy.onepiece.watchlive.component.chatmessage;

import java.util.Map;

public class SystemInfoMessage {
    public CharSequence content;
    public Map<String, String> extras;

    public SystemInfoMessage(CharSequence content) {
        this.content = content;
    }
}
