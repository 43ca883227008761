/*
 * Parses the viewer evaluation JSON into a YLKMediaConfigs by reading three optional sections. A
 * missing section leaves its empty list, empty map or zero in place, while malformed JSON makes
 * the JSONObject constructor throw out of parse.
 */
package com.yy.yylivekit.config;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.yy.yylivekit.utils.AudienceJsonUtils;
import com.yy.yylivekit.utils.StringUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ViewerConfigParser {

    private static final String TAG = "ViewerConfigParser";

    /**
     * 将评估json信息解析到[YLKMediaConfigs]对象
     */
    public static YLKMediaConfigs parse(String json) throws Exception {
        List h264codeRateRanges = Collections.EMPTY_LIST;
        List h265codeRateRanges = Collections.EMPTY_LIST;
        // LinkedHashMap keeps the JSON key iteration order.
        Map<Integer, Integer> gearEncoderConf = new LinkedHashMap<>();
        int h265DecodeStatus = 0;

        JSONObject jo = new JSONObject(json);
        final JSONObject levelDefJo = jo.optJSONObject("codeRateLevelDefinition");
        final JSONObject h265SupportJo = jo.optJSONObject("h265DecodeSupport");
        final JSONObject gearCoderJo = jo.optJSONObject("gearEncoderConf");

        if (levelDefJo != null) {
            final JSONObject h264Jo = levelDefJo.optJSONObject("h264");
            final JSONObject h265Jo = levelDefJo.optJSONObject("h265");
            h264codeRateRanges = AudienceJsonUtils.parseCodeRateRange(h264Jo);
            h265codeRateRanges = AudienceJsonUtils.parseCodeRateRange(h265Jo);
        }

        if (gearCoderJo != null) {
            Iterator<String> levelKeys = gearCoderJo.keys();
            while (levelKeys.hasNext()) {
                String key = levelKeys.next();
                Object v = gearCoderJo.get(key);
                // Keys and values that don't parse become -1, so several unparsable keys collapse
                // into one -1 entry holding the last value read.
                gearEncoderConf.put(StringUtils.safeParseInt(key, -1),
                        StringUtils.safeParseInt(v, -1));
            }
        }

        if (h265SupportJo != null) {
            // The flag sits inside an object of the same name, e.g.
            // {"h265DecodeSupport":{"h265DecodeSupport":1}} gives 1.
            h265DecodeStatus = h265SupportJo.optInt("h265DecodeSupport", 0);
        }

        // The fourth argument is always an empty map here.
        final YLKMediaConfigs liveRoomParams = new YLKMediaConfigs(h264codeRateRanges, h265codeRateRanges,
                Integer.valueOf(h265DecodeStatus), Collections.EMPTY_MAP, gearEncoderConf);
        YLKLog.i(TAG, "parse viewer config to YLKMediaConfigs, viewerConfig: %s, result: %s", json, liveRoomParams);
        return liveRoomParams;
    }
}
