// Stand-in for the video library's VideoDataStatHelper: writes a stat record's entries as key=value pairs, joined by '&' in key order.
package com.yy.videoplayer.stat;

import java.util.Map;
import java.util.TreeMap;

public class VideoDataStatHelper {

    public static String getParamsOrderByKey(Map<?, ?> data) {
        StringBuilder builder = new StringBuilder();
        if (data == null) {
            return "";
        }
        Map<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            sorted.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
