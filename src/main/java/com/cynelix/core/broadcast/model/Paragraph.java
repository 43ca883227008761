/*
 * Wire model for one notification sentence. marshall writes action, the MarqueeContent sections
 * and the extend string map in that order. unmarshall reads them back in the same order, then
 * lifts known extend keys into typed fields. Only those three fields are serialized; type, mode,
 * state and retryCount keep their defaults.
 */
package com.cynelix.core.broadcast.model;

import androidx.annotation.NonNull;

import com.yy.common.util.NumberParser;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des: 通知消息语句结构体
 */
public class Paragraph implements Marshallable {

    public String action;
    public List<MarqueeContent> sections;
    public HashMap<String, String> extend;

    public int type = 0;
    public int mode = 0;
    public int state = 0;
    public int retryCount = 3;
    public String businessType = "";
    public String bgColour = "";
    public long uid = 0;
    public long sellerId = 0;
    public long openFans = 0;

    /**
     * Fields start non-null so unmarshall can fill the existing sections list and extend map in
     * place.
     */
    public Paragraph() {
        this.action = "";
        this.sections = new ArrayList<>();
        this.extend = new HashMap<>();
    }

    @Override
    public void marshall(@NonNull ProtocolPacker p) {
        p.push(this.action);
        ProtocolMapWriter.write(p, this.sections);
        ProtocolMapWriter.write(p, this.extend);
    }

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker p) {
        // The read order must mirror the write order in marshall.
        this.action = p.popString();
        ProtocolMapReader.readList(p, this.sections, MarqueeContent.class);
        ProtocolMapReader.readStringMap(p, this.extend);
        if(extend != null){
            if (extend.containsKey("businessType")) {
                this.businessType = extend.get("businessType");
            }
            if (extend.containsKey("BG_COLOUR")) {
                this.bgColour = extend.get("BG_COLOUR");
            }
            // Numeric keys arrive as strings: an extend entry uid "42" becomes uid 42 through
            // NumberParser.parseLong, and an absent key leaves the field at 0.
            if (extend.containsKey("uid")) {
                this.uid = NumberParser.parseLong(extend.get("uid"));
            }
            if (extend.containsKey("openFans")) {
                this.openFans = NumberParser.parseLong(extend.get("openFans"));
            }
            if (extend.containsKey("sellerId")) {
                this.sellerId = NumberParser.parseLong(extend.get("sellerId"));
            }
        }
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "Paragraph{" +
                "action='" + action + '\'' +
                ", sections=" + sections +
                ", extend=" + extend +
                '}';
    }
}
