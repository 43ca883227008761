/*
 * Formats protocol stream messages into readable text for logs. printStreams and printRules open a
 * StringBuffer and pass it down to the per-item printers, which append into that same buffer. A
 * visibility rule prints field regions, each field region prints integer, string and object
 * regions, and an object region recurses back into a field region for each map entry. A null
 * buffer makes every printer a no-op, and a null item prints as empty braces.
 */
package com.yy.yylivekit.utils;

import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.common.yyp.Uint32;
import com.bratevik.utils.FP;

import java.util.Arrays;
import java.util.Map;

public class MessageUtils {

    /**
     * Returns "[]" when FP.isEmpty reports no streams. Otherwise every element, the last included,
     * is followed by a newline, so the text ends with "\n]".
     */
    public static String printStreams(StreamCliMsg2C.Stream[] streams) {
        if (FP.isEmpty(streams)) {
            return "[]";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (StreamCliMsg2C.Stream info : streams) {
            MessageUtils.printStreamInfo(info, buffer);
            buffer.append("\n");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * uid and sid are passed through Uint32.toUInt(...).longValue() before printing, unlike the
     * other numeric fields, which are appended as they are.
     */
    public static void printStreamInfo(StreamCliMsg2C.Stream streamInfo, StringBuffer buffer) {
        if (buffer == null) {
            return;
        }

        if (streamInfo != null) {
            buffer.append("StreamInfo{");
            buffer.append("streamName:" + streamInfo.streamName);
            buffer.append(",appid:" + streamInfo.appid);
            buffer.append(",bid:" + streamInfo.bid);
            buffer.append(",uid:" + Uint32.toUInt(streamInfo.uid).longValue());
            buffer.append(",cid:" + streamInfo.cid);
            buffer.append(",sid:" + Uint32.toUInt(streamInfo.sid).longValue());
            buffer.append(",micNo:" + streamInfo.micNo);
            buffer.append(",json:" + streamInfo.json);
            buffer.append(",audioVideoGroup:" + streamInfo.audioVideoGroup);
            buffer.append(",metadata:" + streamInfo.metadata);
            buffer.append(",streamGroup:" + streamInfo.streamGroup);
            buffer.append(",mix:" + streamInfo.mix);
            buffer.append(",extend:" + streamInfo.extend);
            buffer.append(",type:" + streamInfo.type);
            buffer.append(",ver:" + streamInfo.ver);
            buffer.append(",gear:" + streamInfo.gear);
            buffer.append(",mixGroupNo:" + streamInfo.mixGroupNo);
            buffer.append("}");
        } else {
            buffer.append("StreamInfo{}");
        }
    }

    /**
     * Same layout as printStreams: "[]" when empty, otherwise a newline after every rule including
     * the last.
     */
    public static String printRules(StreamCliMsg2C.VisibilityRule[] rules) {
        if (FP.isEmpty(rules)) {
            return "[]";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (StreamCliMsg2C.VisibilityRule rule : rules) {
            MessageUtils.printVisibilityRule(rule, buffer);
            buffer.append("\n");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Prints the three field regions in a fixed order (type, mix, gear), then the json object
     * region, separated by commas. For example:
     * StreamVisibilityRule{type{...},mix{...},gear{...},json{...}}.
     */
    public static void printVisibilityRule(StreamCliMsg2C.VisibilityRule rule, StringBuffer buffer) {
        if (buffer == null) {
            return;
        }

        if (rule != null) {
            buffer.append("StreamVisibilityRule{");
            printFieldRegion(rule.typeRegion, buffer, "type");
            buffer.append(",");
            printFieldRegion(rule.mix, buffer, "mix");
            buffer.append(",");
            printFieldRegion(rule.gear, buffer, "gear");
            buffer.append(",");
            printObjectRegion(rule.jsonRegion, buffer, "json");
            buffer.append("}");
        } else {
            buffer.append("StreamVisibilityRule{}");
        }
    }

    /**
     * Returns "" for null. Each label and value is followed by a space, so a non-empty result
     * always ends with a trailing space.
     */
    public static String printClientAttribute(StreamCliMsg2C.ClientAttribute clientAttribute) {
        if(clientAttribute == null){
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("H265:").append(clientAttribute.supportH265).append(" ");
        buffer.append("Cpu:").append(clientAttribute.cpu).append(" ");
        buffer.append("CpuFrequency:").append(clientAttribute.cpuFrequency).append(" ");
        buffer.append("GraphicsCard:").append(clientAttribute.graphicsCard).append(" ");
        buffer.append("DeviceMemory:").append(clientAttribute.deviceMemory).append(" ");

        return buffer.toString();
    }

    /**
     * The tag is written even when the region is null, giving text such as "mix{}".
     * printObjectRegion passes an empty tag, so nested entries read "key:{...}".
     */
    private static void printFieldRegion(StreamCliMsg2C.FieldRegion region, StringBuffer buffer, String tag) {
        if (buffer == null) {
            return;
        }

        buffer.append(tag);
        if (region != null) {
            buffer.append("{");
            printIntegerRegion(region.intRegion, buffer, "integer");
            buffer.append(",");
            printStringRegion(region.stringRegion, buffer, "str");
            buffer.append(",");
            printObjectRegion(region.objectRegion, buffer, "attr");
            buffer.append("}");
        } else {
            buffer.append("{}");
        }
    }

    /**
     * A missing value set or range prints as the word null. For example, with only a range:
     * integer{discrete:null,range:min:1,max:5}.
     */
    private static void printIntegerRegion(StreamCliMsg2C.IntegerRegion region, StringBuffer buffer, String tag) {
        if (buffer == null) {
            return;
        }

        buffer.append(tag);
        if (region != null) {
            buffer.append("{");
            String discrete = null;
            if (region.valueSet != null) {
                discrete = Arrays.toString(region.valueSet.values);
            }

            String range = null;
            if (region.range != null) {
                range = "min:" + region.range.min + ",max:" + region.range.max;
            }

            buffer.append("discrete:" + discrete);
            buffer.append(",");
            buffer.append("range:" + range);
            buffer.append("}");
        } else {
            buffer.append("{}");
        }
    }

    private static void printStringRegion(StreamCliMsg2C.StringRegion region, StringBuffer buffer, String tag) {
        if (buffer == null) {
            return;
        }

        buffer.append(tag);
        if (region != null) {
            buffer.append("{");
            // Arrays.toString gives "null" when values is null.
            buffer.append("values:" + Arrays.toString(region.values));
            buffer.append("}");
        } else {
            buffer.append("{}");
        }
    }

    /**
     * A null region and an empty fields map both print "tag{}". Entries appear in the map's
     * iteration order, each followed by a comma, the last one included. The recursion depth
     * follows the nesting of the message.
     */
    private static void printObjectRegion(StreamCliMsg2C.ObjectRegion region, StringBuffer buffer, String tag) {
        if (buffer == null) {
            return;
        }

        buffer.append(tag);
        if (region != null && !FP.isEmpty(region.fields)) {
            buffer.append("{");
            for (Map.Entry<String, StreamCliMsg2C.FieldRegion> entry : region.fields.entrySet()) {
                buffer.append(entry.getKey() + ":");
                printFieldRegion(entry.getValue(), buffer, "");
                buffer.append(",");
            }
            buffer.append("}");
        } else {
            buffer.append("{}");
        }
    }
}
