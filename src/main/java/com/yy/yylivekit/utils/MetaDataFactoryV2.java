/*
 * Collects numeric metadata per user from a channel's stream list. Only streams with mix 1 or 2
 * and type 2 are read. Each such stream's metadata string is parsed as a JSON object whose keys
 * become Short ids and whose values become longs, with booleans mapped to 1 or 0. The result is
 * stored under the stream's uid, taken as an unsigned long. A stream whose metadata is empty or
 * malformed is logged and skipped without affecting the others, and a later stream with the same
 * uid replaces an earlier one.
 */
package com.yy.yylivekit.utils;

import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.yylivekit.log.YLKLog;
import com.yy.common.yyp.Uint32;
import com.bratevik.utils.FP;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MetaDataFactoryV2 {

    public static Map<Long, Map<Short, Long>> make(StreamCliMsg2C.ChannelStreamInfo streamSet) {
        final Map<Long, Map<Short, Long>> metas = new HashMap<>();

        // A null or empty stream list is replaced by an empty array, so the loop simply produces
        // an empty map.
        final StreamCliMsg2C.Stream[] streamInfos = FP.isEmpty(streamSet.streams) ? StreamCliMsg2C.Stream.emptyArray() : streamSet.streams;
        for (StreamCliMsg2C.Stream streamInfo : streamInfos) {
            if (streamInfo.mix != 1 && streamInfo.mix != 2) {
                continue;
            }

            if (streamInfo.type != 2) {
                continue;
            }

            final String metadata = streamInfo.metadata;
            final Map<Short, Long> meta = new HashMap<>();

            try {
                // The continue inside try still skips this stream; empty metadata or an empty JSON
                // object adds no entry for the uid.
                if (FP.isEmpty(metadata)) {
                    continue;
                }

                JSONObject root = new JSONObject(metadata);
                if (root.length() == 0) {
                    continue;
                }

                Iterator<String> keys = root.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = root.opt(key);

                    long parsed;
                    // true or "TRUE" becomes 1 and false becomes 0. Other values are parsed from
                    // their text: 42 or "42" gives 42, while 1.5 or "abc" throws and drops this
                    // stream.
                    Boolean b = toBoolean(value);
                    if (b != null) {
                        parsed = b ? 1 : 0;
                    } else {
                        parsed = Long.valueOf(String.valueOf(value));
                    }

                    // A key that isn't a whole number within short range, such as "x" or "40000",
                    // throws and drops the stream.
                    meta.put(Short.valueOf(key), parsed);
                }

                // Stored only after every key has parsed, so a stream never contributes a partial
                // map.
                metas.put(Uint32.toUInt(streamInfo.uid).longValue(), meta);

            } catch (Throwable t) {
                YLKLog.e("MetaDataFactory", "make parse metadata failed:" + t);
                continue;
            }
        }

        return metas;
    }

    /**
     * Accepts a Boolean, or a String equal to "true" or "false" in any letter case. Anything else,
     * including null and numbers, yields null, which tells the caller to parse the value as a
     * number instead.
     */
    static Boolean toBoolean(Object obj) {
        if (obj instanceof Boolean)
            return (Boolean) obj;

        if (obj instanceof String) {
            final String string = (String) obj;
            if ("true".equalsIgnoreCase(string)) return true;
            if ("false".equalsIgnoreCase(string)) return false;
        }

        return null;
    }

    private MetaDataFactoryV2() {
        // no-op
    }
}
