/*
 * Decodes one topic entry from a yyp stream: three strings, then a string map from which
 * effectType is derived. QueryChannelTopicRsp reads a list of these and may then set svgaUrl on
 * each.
 */
package com.cynelix.core.shop;

import com.yy.common.util.NumberParser;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

public class Topic implements Marshallable {

    public String name = "";
    public String thumb = "";
    public String actionLink = "";
    public Map<String, String> extend = new HashMap<>();
    /**
     * No default; set only from outside, by QueryChannelTopicRsp.applySvgaUrl, so it stays null
     * when the response carries no svgaurl.
     */
    public String svgaUrl;

    public int effectType;

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        name = unpacker.popString();
        thumb = unpacker.popString();
        actionLink = unpacker.popString();

        ProtocolMapReader.readStringMap(unpacker, extend);
        // Runs after readStringMap because it reads the effectType entry from the map just filled.
        parseEffectType();
    }

    private void parseEffectType() {
        String effectTypeStr = extend.get("effectType");
        // The int comes from NumberParser.toInt on the map value, which may be null when the key
        // is absent.
        effectType = NumberParser.toInt(effectTypeStr);
    }


    /**
     * Left empty, so marshalling a Topic writes nothing to the packer.
     */
    @Override
    public void marshall(ProtocolPacker packer) {

    }

    @Override
    public String toString() {
        return "Topic{" +
                "name='" + name + '\'' +
                ", thumb='" + thumb + '\'' +
                ", actionLink='" + actionLink + '\'' +
                ", extend=" + extend +
                '}';
    }
}
