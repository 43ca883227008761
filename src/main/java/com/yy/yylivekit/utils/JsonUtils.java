/*
 * Turns JSON configuration into live-publishing settings: encoder presets keyed by resolution and
 * a hardware-encoder blacklist, each with a built-in default JSON used when the input is empty.
 * parsePublishEncodeConfig reads the "anchor" object and hands its "resolution2" array to
 * configsFromJsonArray, which builds one EncodeMeta per entry. Each entry's encode id passes
 * through adjustedEncodeId, so the blacklist from parseHardwareEncodeBlacklist must exist first,
 * and each nested "modifyConfig" array goes through modifyConfigFromJsonArray. Parse errors are
 * logged and swallowed, so callers get empty, partial or null results rather than exceptions.
 * Smaller helpers check keys on Gson elements, read three code-rate tiers and build Integer-keyed
 * stream config maps for LiveStreamLineLib.
 */
package com.yy.yylivekit.utils;

import android.os.Build;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norletix.video.LiveStreamLineLib;
import com.yy.mediaframework.YYVideoCodec;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.HardwareEncodeBlacklist;
import com.yy.yylivekit.model.LiveMeta;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final String TAG = "JsonUtils";

    /**
     * Returns a map holding "modifyInterval" (Integer) and "encodeMetaMap" (Map of key to
     * EncodeMeta). If the JSON can't be read, or "anchor" is missing (optJSONObject gives null and
     * the next call throws), the exception is caught and the map comes back empty. The blacklist
     * must be non-null; otherwise adjustedEncodeId throws inside configsFromJsonArray, which then
     * yields null for "encodeMetaMap".
     */
    public static Map<String, Object> parsePublishEncodeConfig(String jsonStr, HardwareEncodeBlacklist blacklist) {
        if (FP.isEmpty(jsonStr)) {
            YLKLog.e(TAG, "HardwareEncodeBlacklist null params");
            // The built-in default has two presets: key 1 at 368x640, 800 rate, and key 2 at
            // 544x960, 1200 rate, marked isDefault. Both use encode_id 200. They carry "param"
            // rather than "encode_param", so their encode_param ends up "".
            jsonStr = "{\"anchor\":{\n" +
                    "    \"entEncode\":1,\n" +
                    "    \"bframeswitch\": 0,\n" +
                    "    \"resolutionModifyInterval\":10,\n" +
                    "    \"resolution2\":[\n" +
                    "        {\n" +
                    "            \"key\":1,\n" +
                    "            \"width\":368,\n" +
                    "            \"height\":640,\n" +
                    "            \"codeRate\":800,\n" +
                    "            \"currate\":800,\n" +
                    "            \"frameRate\":24,\n" +
                    "            \"isDefault\":0,\n" +
                    "            \"meiyan\":\"\",\n" +
                    "            \"encode_id\":200,\n" +
                    "            \"param\":\"\",\n" +
                    "            \"modifyConfig\":[\n" +
                    "                {\n" +
                    "                    \"width\":368,\n" +
                    "                    \"height\":640,\n" +
                    "                    \"minCodeRate\":200,\n" +
                    "                    \"maxCodeRate\":800,\n" +
                    "                    \"minFrameRate\":15,\n" +
                    "                    \"maxFrameRate\":24\n" +
                    "                }\n" +
                    "            ]\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"key\":2,\n" +
                    "            \"width\":544,\n" +
                    "            \"height\":960,\n" +
                    "            \"codeRate\":1200,\n" +
                    "            \"currate\":1200,\n" +
                    "            \"frameRate\":24,\n" +
                    "            \"isDefault\":1,\n" +
                    "            \"meiyan\":\"\",\n" +
                    "            \"encode_id\":200,\n" +
                    "            \"param\":\"\",\n" +
                    "            \"modifyConfig\":[\n" +
                    "                {\n" +
                    "                    \"width\":368,\n" +
                    "                    \"height\":640,\n" +
                    "                    \"minCodeRate\":200,\n" +
                    "                    \"maxCodeRate\":1000,\n" +
                    "                    \"minFrameRate\":15,\n" +
                    "                    \"maxFrameRate\":24\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"width\":544,\n" +
                    "                    \"height\":960,\n" +
                    "                    \"minCodeRate\":600,\n" +
                    "                    \"maxCodeRate\":1200,\n" +
                    "                    \"minFrameRate\":15,\n" +
                    "                    \"maxFrameRate\":24\n" +
                    "                }\n" +
                    "            ]\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}}";
        }

        Map<String, Object> m = new HashMap<>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONObject anchor = json.optJSONObject("anchor");
            // optInt gives 0 when the interval is absent.
            int resolutionModifyInterval = anchor.optInt("resolutionModifyInterval");
            Map<Integer, LiveMeta.EncodeMeta> encodeMetaMap = configsFromJsonArray(anchor.optJSONArray("resolution2"), blacklist);
            // Both puts come after all parsing, so a thrown exception never leaves one key without
            // the other.
            m.put("modifyInterval", resolutionModifyInterval);
            m.put("encodeMetaMap", encodeMetaMap);
        } catch (Exception e) {
            YLKLog.e(TAG, "parseEncodeMeta failed!" + Log.getStackTraceString(e));
        }
        return m;
    }

    /**
     * Collects "blackCodec" and "blackModel" strings into sets, so duplicates collapse. A failure
     * partway keeps whatever was added before it. For example, a missing "blackCodec" array throws
     * at length() and leaves both sets empty. A HardwareEncodeBlacklist is always returned, even
     * after an error.
     */
    public static HardwareEncodeBlacklist parseHardwareEncodeBlacklist(String jsonStr) {
        if (FP.isEmpty(jsonStr)) {
            YLKLog.e(TAG, "HardwareEncodeBlacklist null params");
            // Default blacklist of one encoder name and a list of device models, used when no
            // config string is given.
            jsonStr = "{\"anchor\":{" +
                    "\"blackCodec\":[\"OMX.IMG.TOPAZ.VIDEO.Encoder\"]" +
                    ",\"blackModel\":[\"SM-N9006\",\"SM-N900\",\"Moto X Pro\",\"HM 2A\",\"Lenovo A938t\",\"HUAWEI P7-L09\",\"HUAWEI P7-L" +
                    "07\",\"L39u\",\"Lenovo A788t\",\"Coolpad 8720L\",\"Coolpad 8705\",\"vivo X5Pro D\",\"SCL-CL00\",\"GT-I9300\",\"HS-" +
                    "X8T\",\"vivo V3M A\",\"vivo X5L\"]" +
                    "}" +
                    "}";
        }

        HashSet<String> blackCodecs = new HashSet<>();
        HashSet<String> blackModels = new HashSet<>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONObject anchorObj = json.optJSONObject("anchor");
            JSONArray blackCodecsJson = anchorObj.optJSONArray("blackCodec");
            for (int i = 0; i < blackCodecsJson.length(); i++) {
                blackCodecs.add(blackCodecsJson.optString(i));
            }
            JSONArray blackModelsJson = anchorObj.optJSONArray("blackModel");
            for (int i = 0; i < blackModelsJson.length(); i++) {
                blackModels.add(blackModelsJson.optString(i));
            }
        } catch (Exception e) {
            YLKLog.e(TAG, "parseHardwareEncodeBlacklist failed!" + Log.getStackTraceString(e));
        }
        return new HardwareEncodeBlacklist(blackCodecs, blackModels);
    }

    /**
     * True only when json is an object that has every listed key. An empty keys array accepts any
     * object. A null json throws instead of returning false.
     */
    public static boolean validateJsonObject(JsonElement json, String[] keys) {
        if (!json.isJsonObject()) {
            return false;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        for (String k : keys) {
            if (!jsonObject.has(k)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a map keyed by each entry's "key" (0 when absent). A repeated key overwrites the
     * earlier entry. Any exception, such as a null array when "resolution2" is missing or a
     * non-object element, discards all entries and returns null.
     */
    private static Map<Integer, LiveMeta.EncodeMeta> configsFromJsonArray(JSONArray array, HardwareEncodeBlacklist blacklist) {
        try {
            Map<Integer, LiveMeta.EncodeMeta> configs = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                int key = obj.optInt("key");
                // Absent isDefault means 0, and an absent encode_id means 200, the same id the
                // built-in presets use.
                int isDefault = obj.optInt("isDefault", 0);
                int encode_id = obj.optInt("encode_id", 200);
                int realEncodeId = adjustedEncodeId(encode_id, blacklist);
                String encode_param = obj.optString("encode_param", "");
                // The special value "default" is kept only when the id, after blacklist
                // adjustment, counts as a hardware encoder type. Otherwise it is replaced by an
                // empty parameter string.
                if (encode_param.equals("default")) {
                    if (!HardwareEncoderTypeConverter.isHardwareEncoderType(realEncodeId)) {
                        encode_param = "";
                    }
                }
                // Optional fields (currate, minrate, maxrate, preview width, height and frame
                // rate) default to -1. width, height, codeRate and frameRate default to 0.
                LiveMeta.EncodeMeta config = new LiveMeta.EncodeMeta(isDefault, key, obj.optInt("width"), obj.optInt("height"),
                        obj.optInt("codeRate"), obj.optInt("currate", -1), obj.optInt("minrate", -1),
                        obj.optInt("maxrate", -1), obj.optInt("frameRate"),
                        realEncodeId,
                        encode_param,
                        obj.optInt("previewWidth", -1),
                        obj.optInt("previewHeight", -1),
                        obj.optInt("previewFrameRate", -1),
                        modifyConfigFromJsonArray(obj.optJSONArray("modifyConfig"))
                );
                configs.put(key, config);
            }

            YLKLog.i("YLK", " configsFromJsonArray configs = [" + configs + "]");
            return configs;
        } catch (Exception e) {
            YLKLog.e("YLK", " configsFromJsonArray Exception: " + e);
            return null;
        }
    }

    // Falls back from hardware to software encoding when the device or codec is blacklisted
    private static int adjustedEncodeId(int encodeId, HardwareEncodeBlacklist blacklist) {
        // Any one match is enough: the device model, the current H.264 encoder name or the current
        // H.265 encoder name. Only 200 and 220 are remapped, to 201 and 221. For example, 200 on a
        // blacklisted model gives 201, while 210 is returned unchanged, and nothing changes on a
        // model that isn't listed.
        if (blacklist.contains(Build.MODEL)
                || blacklist.contains(YYVideoCodec.getH264EncodeName())
                || blacklist.contains(YYVideoCodec.getH265EncodeName())) {
            if (encodeId == 200) {
                return 201;
            } else if (encodeId == 220) {
                return 221;
            }
        }
        return encodeId;
    }

    /**
     * An entry without "modifyConfig" passes a null array. length() then throws, which is logged
     * and yields an empty list, so callers always get a list. Every numeric field defaults to 0
     * and encode_param to "".
     */
    private static List<LiveMeta.ModifyMeta> modifyConfigFromJsonArray(JSONArray array) {
        try {
            List<LiveMeta.ModifyMeta> configs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                LiveMeta.ModifyMeta config = new LiveMeta.ModifyMeta(obj.optInt("width", 0), obj.optInt("height", 0),
                        obj.optInt("minCodeRate", 0), obj.optInt("maxCodeRate", 0),
                        obj.optInt("minFrameRate", 0), obj.optInt("maxFrameRate", 0),
                        obj.optInt("encode_id", 0),
                        obj.optString("encode_param", ""));
                configs.add(config);
            }
            return configs;
        } catch (Exception e) {
            YLKLog.e("YLK", " modifyConfigFromJsonArray Exception: " + e);
            return new ArrayList<>();
        }
    }

    /**
     * Always returns three values in the order standard, high, super; a missing key contributes 0.
     * For example, {"standard":500,"super":1500} gives [500, 0, 1500]. A null codeRateJson throws.
     */
    public static List<Integer> parseCodeRateRange(JSONObject codeRateJson) {
        String[] keys = new String[]{"standard", "high", "super"};
        List<Integer> codeRates = new ArrayList<>();
        for (String key : keys)
            codeRates.add(codeRateJson.optInt(key));
        return codeRates;
    }

    /**
     * Tags the config as VIDEO and forwards width and height; makeConfig stores them only when
     * that type value equals 2.
     */
    private static Map<Integer, Integer> makeVideoConfig(final int pair, final long uid, final int rate, final int encodeType, final int with, final int height) {
        return makeConfig(pair, uid, LiveStreamLineLib.StreamType.VIDEO, rate, encodeType, with, height);
    }

    /**
     * Audio configs pass 0 for width and height, which makeConfig leaves out unless the AUDIO type
     * value is 2.
     */
    private static Map<Integer, Integer> makeAudioConfig(final int pair, final long uid, final int rate, final int encodeType) {
        return makeConfig(pair, uid, LiveStreamLineLib.StreamType.AUDIO, rate, encodeType, 0, 0);
    }

    /**
     * Builds the map as an anonymous HashMap subclass initialised in place; ENABLED is always 1.
     */
    private static Map<Integer, Integer> makeConfig(final int pair, final long uid, final int streamType,
                                                    final int rate, final int encodeType, final int with, final int height) {
        return new HashMap<Integer, Integer>() {{
            put(LiveStreamLineLib.ConfigKey.STREAM_TYPE, streamType);
            // The uid is narrowed to int, keeping only its low 32 bits. For example, 4294967297L
            // is stored as 1.
            put(LiveStreamLineLib.ConfigKey.UID, (int) uid);
            put(LiveStreamLineLib.ConfigKey.PAIR, pair);
            put(LiveStreamLineLib.ConfigKey.ENABLED, 1);
            put(LiveStreamLineLib.ConfigKey.RATE, rate);
            put(LiveStreamLineLib.ConfigKey.ENCODE_TYPE, encodeType);

            // Width and height are added only for stream type 2, so other types produce six
            // entries instead of eight.
            if (streamType == 2) {
                put(LiveStreamLineLib.ConfigKey.WIDTH, with);
                put(LiveStreamLineLib.ConfigKey.HEIGHT, height);
            }
        }};
    }
}
