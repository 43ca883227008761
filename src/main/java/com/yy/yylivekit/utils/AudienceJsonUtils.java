/*
 * Turns a stream-description JSON string into a LiveInfo for the audience side, and holds small
 * JSON helpers. makeLiveInfo reads the root fields and builds one mic-to-uid layout that every
 * stream shares. For each stream entry it then assembles an AudioInfo and a VideoInfo, with config
 * maps from makeConfig, and wraps them in a StreamInfo. When a stream carries no usable gear info,
 * a gear is derived from its video rate through VideoQualityCalc.
 */
package com.yy.yylivekit.utils;

import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norletix.video.LiveStreamLineLib;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.BuzInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.model.VideoQuality;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类，用于将 JSON 的内容转化为 SDK 内部的 Model 对象，方便 SDK 内部使用
 */
public class AudienceJsonUtils {
    private static final String TAG = "JsonUtils";

    /**
     * Builds one Params per entry of the mic-to-uid array, with zero position and size, so the
     * layout records only who is on which mic. SparseArray iterates its keys in ascending order,
     * and an empty array yields Style.NA with an empty list.
     */
    public static MixVideoLayout createLayoutParams(SparseArray<Long> layout) {
        List<MixVideoLayout.Params> params = new ArrayList<>();
        for (int i = 0; i < layout.size(); i++) {
            int mic = layout.keyAt(i);
            long uid = layout.get(mic);
            params.add(new MixVideoLayout.Params(0, 0, 0, 0, mic, uid));
        }

        return new MixVideoLayout(MixVideoLayout.Style.NA, params);
    }

    /**
     * 解析流信息 JSON 为 LiveInfo，缺少 appid、wh_ratio 或 stream 时返回 null
     */
    public static LiveInfo makeLiveInfo(String jsonString) throws JSONException {
        long start = System.currentTimeMillis();
        YLKLog.i(TAG, "makeLiveInfo, json: %s", jsonString);

        JSONObject root = new JSONObject(jsonString);
        // A missing appid falls back to the default here, so only an explicit -1 makes the check
        // below reject the input.
        int appId = root.optInt("appid", 15013);
        String whRatio = root.optString("wh_ratio");
        JSONArray jsonArray = root.optJSONArray("stream");
        // Returns null rather than throwing when appid is -1, when wh_ratio is absent or empty, or
        // when stream is missing or not an array.
        if (appId == -1 || FP.empty(whRatio) || jsonArray == null) {
            return null;
        }

        // Filled once and reused for every stream. An entry with a repeated mic overwrites the
        // earlier one, and missing mic or uid fields become 0.
        SparseArray<Long> layout = new SparseArray<>(2);
        JSONObject extend = root.optJSONObject("extend");
        if (extend != null) {
            Object layoutObj = extend.opt("layout");
            if (layoutObj != null) {
                // Round-tripping through toString accepts layout either as a JSON array or as a
                // string holding array text; anything else fails with JSONException.
                JSONArray layOutJsonArray = new JSONArray(layoutObj.toString());
                for (int i = 0; i < layOutJsonArray.length(); i++) {
                    JSONObject obj = layOutJsonArray.optJSONObject(i);
                    if (obj != null) {
                        layout.put(obj.optInt("mic", 0), obj.optLong("uid", 0L));
                    }
                }
            }
        }

        List<StreamInfo> streamInfoList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            int aEncoderType = jsonObject.optInt("a_encoderType");
            int aRate = jsonObject.optInt("a_rate");
            String aStreamName = jsonObject.optString("a_stream_name");

            int vEncoderType = jsonObject.optInt("v_encoderType");
            int vRate = jsonObject.optInt("v_rate");
            String vStreamName = jsonObject.optString("v_stream_name");

            int pair = jsonObject.optInt("pair");

            int source = 0;
            boolean hasSource = false;
            VideoGearInfo videoGearInfo = null;

            JSONObject extendObj = jsonObject.optJSONObject("extend");
            if (extendObj != null) {
                String sourceStr = extendObj.optString("source");
                if (!FP.empty(sourceStr)) {
                    source = Integer.valueOf(sourceStr);
                    hasSource = true;
                }

                String gearInfoStr = extendObj.optString("gearInfo");
                // An empty gearInfo is parsed as an empty object, so every field below takes its
                // default.
                JSONObject gearInfoJsonObject = new JSONObject(FP.empty(gearInfoStr) ? "{}" : gearInfoStr);

                int gear = gearInfoJsonObject.optInt("gear", -1);
                String name = gearInfoJsonObject.optString("name", "");
                int seq = gearInfoJsonObject.optInt("seq", -1);
                // Any one field is enough to keep the server gear; for example, a name alone gives
                // gear -1 and seq -1 with that name.
                if (gear != -1 || !FP.empty(name) || seq != -1) {
                    videoGearInfo = new VideoGearInfo(gear, name, seq, vRate);
                }
            }

            // gearInfo 为空时根据码率估算档位
            if (videoGearInfo == null) {
                // Encoder type 100 is evaluated as type 200 and any other value as 220. The gear
                // is the quality ordinal plus one, and seq is that gear times 100, so ordinal 2
                // gives gear 3 and seq 300.
                int typeX264 = 200;
                if (vEncoderType != 100) {
                    typeX264 = 220;
                }

                VideoQuality videoQuality = VideoQualityCalc.eval(vRate, typeX264);
                videoGearInfo = new VideoGearInfo(videoQuality.ordinal() + 1, VideoQuality.description(videoQuality), (videoQuality.ordinal() + 1) * 100, vRate);
                YLKLog.i(TAG, "makeLiveInfo fake video gear=" + videoGearInfo);
            }

            AudioInfo audioInfo = new AudioInfo(appId, aStreamName, source, hasSource, pair, true,
                    makeAudioConfig(pair, 0, aRate, aEncoderType));

            // wh_ratio must be two integers joined by a colon: "16:9" gives w 16 and h 9, while
            // text without a colon throws ArrayIndexOutOfBoundsException.
            String[] ps = whRatio.split(":");
            int w = Integer.valueOf(ps[0]);
            int h = Integer.valueOf(ps[1]);

            VideoInfo videoInfo = new VideoInfo(appId, vStreamName, source, hasSource,
                    w, h, vRate, vEncoderType, 0, pair,
                    new BuzInfo(-1, -1),
                    createLayoutParams(layout),
                    true, // enabled
                    videoGearInfo,
                    makeVideoConfig(pair, 0, vRate, vEncoderType, w, h),
                    new HashSet<String>() {
                        {
                            add("mob");
                        }
                    }
            );
            // Streams whose video encode value is 101 are dropped unless H265 decoding is enabled
            // in the media configs; all others are kept.
            if (Env.instance().getYlkMediaConfigs().isSupportH265Decode() || videoInfo.encode != 101) {
                streamInfoList.add(new StreamInfo(videoInfo, audioInfo, 2));
            }
        }

        long end = System.currentTimeMillis();
        YLKLog.i(TAG, "[makeLiveInfo][cost time]" + (end - start));
        // A LiveInfo is returned even when every stream was dropped, leaving an empty stream list.
        return new LiveInfo(0, -1, 0, streamInfoList, true);
    }

    private static Map<Integer, Integer> makeAudioConfig(int link, long uid, int rate, int encoderType) {
        return makeConfig(link, uid, LiveStreamLineLib.StreamKind.AUDIO, rate, encoderType, 0, 0);
    }

    private static Map<Integer, Integer> makeVideoConfig(int link, long uid, int rate, int encoderType, int width, int height) {
        return makeConfig(link, uid, LiveStreamLineLib.StreamKind.VIDEO, rate, encoderType, width, height);
    }

    /**
     * Builds the per-stream config map handed to the stream line library. The uid is narrowed to
     * int, and width and height are added only when streamKind is 2.
     */
    private static Map<Integer, Integer> makeConfig(int link, long uid, int streamKind, int rate, int encoderType, int width, int height) {
        return new HashMap<Integer, Integer>() {
            {
                put(LiveStreamLineLib.ConfigKey.STREAM_TYPE, streamKind);
                put(LiveStreamLineLib.ConfigKey.UID, (int) uid);
                put(LiveStreamLineLib.ConfigKey.PAIR, link);
                put(LiveStreamLineLib.ConfigKey.ENABLED, 1);
                put(LiveStreamLineLib.ConfigKey.RATE, rate);
                put(LiveStreamLineLib.ConfigKey.ENCODE_TYPE, encoderType);
                if (streamKind == 2) {
                    put(LiveStreamLineLib.ConfigKey.WIDTH, width);
                    put(LiveStreamLineLib.ConfigKey.HEIGHT, height);
                }
            }
        };
    }

    /**
     * Returns the three rates in the fixed order standard, high, super, with 0 for any key that is
     * missing or not numeric.
     */
    public static List<Integer> parseCodeRateRange(JSONObject jsonObject) {
        // 目前只有3个码率档
        String[] rate = {"standard", "high", "super"};
        List<Integer> rateRange = new ArrayList<>();
        for (String key : rate) {
            int value = jsonObject.optInt(key);
            rateRange.add(value);
        }
        return rateRange;
    }

    /**
     * True only when the element is a JSON object that has every listed key. An empty key array
     * passes for any object, and a non-object fails at once.
     */
    public static boolean validateJsonObject(JsonElement jsonElement, String[] key) {
        if (!jsonElement.isJsonObject()) {
            return false;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        for (String str : key) {
            if (!jsonObject.has(str)) {
                return false;
            }
        }
        return true;
    }
}
