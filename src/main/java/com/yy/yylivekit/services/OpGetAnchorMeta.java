/*
 * Supplies OpGetMediaMeta.Purpose implementations, each of which names the config keys to request,
 * the extra lvalue factors to send, and how to turn the returned key-to-string map into a result.
 * ForLiveMeta parses the anchor stream config into a LiveMeta for one encode gear.
 * ForPublishEncodeMeta parses the publish gear config and the hardware-encoder blacklist, or the
 * Constants fallbacks. ForLinkMicEncodeMeta sends video parameters and hands back the raw config
 * string, and a subclass swaps its key for team PK. ForSystemParams yields the new-system mode,
 * channel ids and heartbeat intervals. Parse problems here either throw out of process or are only
 * logged; none of these purposes calls a failure callback.
 */
package com.yy.yylivekit.services;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.anchor.VideoParams;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.HardwareEncodeBlacklist;
import com.yy.yylivekit.model.HeartbeatIntervalSec;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.NewSystemSupports;
import com.yy.yylivekit.utils.JsonUtils;
import com.bratevik.utils.FP;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.json.JSONException;

public class OpGetAnchorMeta {

    /**
     * 获取直播流的别名
     */
    public static class ForLiveMeta implements OpGetMediaMeta.Purpose {

        /**
         * A one-element array read from Env when the object is built; process reads the response
         * value stored under key()[0].
         */
        final String[] targetAnchorStreamKey;
        private final LiveMeta.EncodeMeta encodeMeta;
        private final Completion completion;

        ForLiveMeta(LiveMeta.EncodeMeta encodeMeta, Completion completion) {
            this.encodeMeta = encodeMeta;
            this.completion = completion;
            targetAnchorStreamKey = new String[] {Env.instance().appKeys().anchorStream};
        }

        /**
         * 上行流别名的key
         *
         * @return
         */
        @Override
        public String[] key() {

            return targetAnchorStreamKey;
        }

        @Override
        public Map<String, Object> lvalue() {

            // Returning null means OpGetMediaMeta.lvalueFactors sends only its base device fields
            // for this request.
            return null;
        }

        /**
         * 获取到配置信息的回调
         * 常见的响应配置格式
         * {"stream":{
         * "default":[{"type":1,"stream_name":"{stream_group}a3","stream_group":"0-2522072197","priority":0},{"type":2,"stream_name":"{stream_group}v3","stream_group":"0-2522072197","priority":0}],
         * "1" :[{"type":1,"stream_name":"{stream_group}a1","stream_group":"0-2522072198","priority":0},{"type":2,"stream_name":"{stream_group}v1","stream_group":"0-2522072198","priority":0}],
         * "2" :[{"type":1,"stream_name":"{stream_group}a2","stream_group":"0-2522072199","priority":0},{"type":2,"stream_name":"{stream_group}v2","stream_group":"0-2522072199","priority":0}],
         * "3" :[{"type":1,"stream_name":"{stream_group}a3","stream_group":"0-2522072200","priority":0},{"type":2,"stream_name":"{stream_group}v3","stream_group":"0-2522072200","priority":0}]}}"
         *
         * @param response
         */
        @Override
        public void process(Map<String, String> response) {
            JsonParser Json = new JsonParser();
            // If the response has no value for this key, data is null and the parse on the next
            // lines throws, so the completion is never called.
            String data = response.get(key()[0]);
            YLKLog.i("YLK", "OpGetMediaMeta ForLiveMeta response:" + data);

            JsonElement StreamConfig = Json.parse(data);
            JsonElement Stream = StreamConfig.getAsJsonObject().get("stream");

            // A missing "stream" member, or one that is JSON null, throws
            // AssertionFailedError and the completion is never called.
            Assert.assertTrue(Stream != null && !Stream.isJsonNull());

            JsonObject StreamObject = Stream.getAsJsonObject();

            // Rates whose entries lack an audio name, a video name or an audio group are dropped
            // here, before the gear is chosen.
            Map<String, Map<String, String>> streamNames = streamNamesFromObject(StreamObject);
            completion.didGetLiveMeta(makeStreamMetaList(streamNames));
        }

        /**
         * 获取流
         *
         * @param streamNames
         * @return
         */
        private LiveMeta makeStreamMetaList(Map<String, Map<String, String>> streamNames) {
            Assert.assertTrue("流名称的档位配置不一定存在，但default配置是必须存在的", streamNames.containsKey("default"));

            // Example: with encodeMeta.key 2 and a "2" entry present, that entry is used; with key
            // 5 and no "5" entry, the "default" entry is used instead.
            int key = encodeMeta.key;
            Map<String, String> stringMap = streamNames.get(String.valueOf(key));
            if (stringMap == null) {
                stringMap = streamNames.get("default");
            }
            Assert.assertTrue(stringMap != null);
            LiveMeta.AudioMeta audioMeta = new LiveMeta.AudioMeta(stringMap.get("audioName"), stringMap.get("audioGroup"));
            LiveMeta.VideoMeta videoMeta = new LiveMeta.VideoMeta(stringMap.get("videoName"), encodeMeta);
            // audioGroup cannot be null here, because streamNamesFromObject stores a rate only
            // when all three values are present. It goes into AudioMeta and is also passed as
            // LiveMeta's last argument.
            String s = new String(stringMap.get("audioGroup"));
            // The LiveMeta carries the requested key even when the names came from the "default"
            // entry, so key 5 with a fallback still yields key 5.
            return new LiveMeta(key, videoMeta, audioMeta, s);

        }

        /**
         * 获取流名
         *
         * @param streamObject 需要处理的值
         * @return 结果通过key-value转换，就可以根据清晰度取到流名。
         */
        private Map<String, Map<String, String>> streamNamesFromObject(JsonObject streamObject) {
            Map<String, Map<String, String>> map = new HashMap<>();
            // Each member name, including "default", becomes a map key, and its value must be a
            // JSON array or getAsJsonArray throws.
            for (String rate : streamObject.keySet()) {
                String audioName = null;
                String videoName = null;
                String audioGroup = null;

                JsonObject obj;

                for (JsonElement source : streamObject.get(rate).getAsJsonArray()) {

                    obj = source.getAsJsonObject();
                    // A missing type or stream_name member makes get return null and the call on
                    // it throw.
                    int type = obj.get("type").getAsInt();
                    String stream_name = obj.get("stream_name").getAsString();

                    // Type 2 gives the video name and type 1 gives the audio name and group; other
                    // types are ignored. When several elements share a type, the last one wins.
                    if (type == 2) {
                        // 视频流
                        videoName = stream_name;
                    } else if (type == 1) {
                        // 音频流组
                        audioGroup = obj.get("stream_group").getAsString();
                        // 音频流
                        audioName = stream_name;
                    }
                }

                // Example from the sample response: the "default" array gives audioName
                // "{stream_group}a3", videoName "{stream_group}v3" and audioGroup "0-2522072197".
                // The names are stored as they are, without filling in the {stream_group} text.
                if (audioName != null && videoName != null && audioGroup != null) {
                    Map<String, String> values = new HashMap<>();
                    values.put("audioName", audioName);
                    values.put("videoName", videoName);
                    values.put("audioGroup", audioGroup);
                    map.put(rate, values);
                }
            }
            return map;
        }

        public interface Completion {
            void didGetLiveMeta(LiveMeta liveMeta);
        }
    }

    /**
     * 获取所谓的上行配置
     */
    public static class ForPublishEncodeMeta implements OpGetMediaMeta.Purpose {
        private static final String TAG = "ForPublishEncodeMeta";

        private final Completion completion;
        private final String[] targetPublishConfigKey;

        public ForPublishEncodeMeta(Completion completion) {
            this.completion = completion;
            // Order matters: index 0 is the gear config and index 1 is the hardware-encoder
            // blacklist, as process reads them.
            targetPublishConfigKey = new String[] {Env.instance().appKeys().anchorConfig, Env.instance().appKeys().hwEncoderConfig};
        }

        @Override
        public String[] key() {
            return targetPublishConfigKey;
        }

        @Override
        public Map<String, Object> lvalue() {
            return null;
        }

        @Override
        public void process(Map<String, String> map) {
            String data = map.get(key()[0]);
            String data2 = map.get(key()[1]);

            try {
                // The blacklist is parsed first because parseAnchorConfig needs it to build the
                // encode metas.
                HardwareEncodeBlacklist hardwareEncodeBlacklist = parseHardwareEncodeBlacklist(data2);
                Map<String, Object> stringObjectMap = parseAnchorConfig(data, hardwareEncodeBlacklist);
                // An empty gear config gives an empty map from parseAnchorConfig, so it ends here
                // with a log and no completion call.
                if (stringObjectMap.get("modifyInterval") == null) {
                    YLKLog.e(TAG, "parse data failed!! no modifyInterval");
                    return;
                }
                // The unboxing cast requires the parser to store an Integer under modifyInterval.
                int modifyInterval = (int) stringObjectMap.get("modifyInterval");
                // Unchecked cast; it relies on JsonUtils.parsePublishEncodeConfig storing this map
                // under encodeMetaMap.
                Map<Integer, LiveMeta.EncodeMeta> encodeMetaMap = (Map<Integer, LiveMeta.EncodeMeta>) (stringObjectMap.get("encodeMetaMap"));
                YLKLog.i(TAG, "finish Purpose " + Arrays.toString(key()));

                completion.didGetEncodeMeta(modifyInterval, encodeMetaMap, hardwareEncodeBlacklist);

            } catch (JSONException e) {
                // Only JSONException is caught here, and in that case the completion is not
                // called; other exceptions from the parsers or casts propagate.
                YLKLog.e(TAG, "parse data failed!!" + Log.getStackTraceString(e));
            }
        }

        /**
         * Feeds the Constants fallback JSON through the same two parsers and the same completion,
         * without any request. Unlike process, it reads modifyInterval with no presence check.
         */
        public void getDefaultConfig() {
            YLKLog.i(TAG, "getDefaultConfig");
            try {
                final String data2 = Constants.DefaultHwEncoder;
                final String data = Constants.DefaultResolution;
                HardwareEncodeBlacklist hardwareEncodeBlacklist = parseHardwareEncodeBlacklist(data2);
                Map<String, Object> stringObjectMap = parseAnchorConfig(data, hardwareEncodeBlacklist);
                int modifyInterval = (int) stringObjectMap.get("modifyInterval");
                Map<Integer, LiveMeta.EncodeMeta> encodeMetaMap = (Map<Integer, LiveMeta.EncodeMeta>) (stringObjectMap.get("encodeMetaMap"));
                YLKLog.i(TAG, "finish default Purpose " + Arrays.toString(key()));

                completion.didGetEncodeMeta(modifyInterval, encodeMetaMap, hardwareEncodeBlacklist);
            } catch (JSONException e) {
                YLKLog.e(TAG, "parse data failed!!" + Log.getStackTraceString(e));
            }

        }

        /**
         * 解析硬件编码的黑名单
         *
         * @param data2 需要解析的数据
         * @return
         */
        private HardwareEncodeBlacklist parseHardwareEncodeBlacklist(String data2) {
            YLKLog.i(TAG, "parseHardwareEncodeBlacklist " + data2);
            // When FP.empty rejects the data, an empty blacklist is used and no codec or model is
            // blocked.
            if (FP.empty(data2)) {
                return new HardwareEncodeBlacklist(Collections.<String>emptySet(), Collections.<String>emptySet());
            } else {
                return JsonUtils.parseHardwareEncodeBlacklist(data2);
            }
        }

        /**
         * 解析档位的配置
         *
         * @param data2 需要解析的数据
         * @return
         * @throws JSONException
         */
        private Map<String, Object> parseAnchorConfig(String data2, HardwareEncodeBlacklist hardwareEncodeBlacklist) throws JSONException {
            YLKLog.i(TAG, "parseAnchorConfig " + data2);

            Map<String, Object> anchorConfigMap;

            // FP.empty decides the fallback: an empty, immutable map, which process treats as
            // lacking modifyInterval.
            if (FP.empty(data2)) {
                anchorConfigMap = Collections.emptyMap();
            } else {
                anchorConfigMap = JsonUtils.parsePublishEncodeConfig(data2, hardwareEncodeBlacklist);
            }
            return anchorConfigMap;
        }

        /**
         * 获取档位配置的回调
         */
        public interface Completion {
            void didGetEncodeMeta(Integer modifyInterval, Map<Integer, LiveMeta.EncodeMeta> encodeMeta, HardwareEncodeBlacklist blacklist);
        }
    }

    /**
     * 获取连麦档位配置的 OpGetMediaMeta实现
     */
    public static class ForLinkMicEncodeMeta implements OpGetMediaMeta.Purpose {
        private static final String TAG = "ForLinkMicEncodeMeta";
        Completion completion;
        VideoParams videoParams;
        boolean isLinkMic;
        /**
         * Not final, so ForLinkMicEncodeMetaOfSpecialBiz can replace the key after the superclass
         * constructor has set it from Env.
         */
        String[] targetAnchorStreamKey;

        /**
         * 可以自动解析的档位
         * @param vp
         * @param isLinkMic
         * @param completion
         */
        public ForLinkMicEncodeMeta(VideoParams vp, boolean isLinkMic, Completion completion) {
            // A null vp throws AssertionFailedError before any field is set.
            Assert.assertNotNull("videoParams must not nll", vp);
            YLKLog.i(TAG, "ForLinkMicEncodeMeta videoParams = [" + vp + "], islinkmic = [" + isLinkMic + "]");
            this.completion = completion;
            videoParams = vp;
            this.isLinkMic = isLinkMic;
            targetAnchorStreamKey = new String[] {Env.instance().appKeys().linkmicConfig};
        }

        @Override
        public String[] key() {
            return targetAnchorStreamKey;
        }

        @Override
        public Map<String, Object> lvalue() {
            // These entries are written after lvalueFactors' base fields, so ismac, bitrate,
            // width, framerate and height here replace the base values of false or 0.
            return new HashMap<String, Object>() {{
                put("ismac", isLinkMic);
                // Example: a currate of 1200000 is sent as 1200.
                put("bitrate", videoParams.currate / 1000);
                put("width", videoParams.width);
                put("framerate", videoParams.frameRate);
                put("height", videoParams.height);
                put("hevc", hevc(videoParams.encodeType));
                // Only a portrait frame gives 9_16: 544x960 gives 9_16, while 960x960 or 960x544
                // gives 16_9.
                put("scale", videoParams.width < videoParams.height ? "9_16" : "16_9");
            }};
        }

        /**
         * Only the soft and hard H265 encoder types map to h265; every other encoder type is sent
         * as h264.
         */
        private String hevc(VideoEncoderType encodeType) {
            switch (encodeType) {
                case SOFT_ENCODER_H265:
                case HARD_ENCODER_H265:
                    return "h265";
                default:
                    return "h264";
            }
        }

        @Override
        public void process(Map<String, String> response) {
            String data = response.get(key()[0]);

            // The raw string is handed on unparsed, and it is null when the response has no value
            // for the key.
            completion.didGetLinkMicEncodeMeta(data);
        }

        public interface Completion {
            void didGetLinkMicEncodeMeta(String encodeMeta);
        }
    }

    /**
     * 获取特殊业务的连麦档位配置的OpGetMediaMeta实现
     */
    public static class ForLinkMicEncodeMetaOfSpecialBiz extends ForLinkMicEncodeMeta {

        /**
         * 可以自动解析的档位
         * @param videoParams
         * @param teamType
         * @param islinkmic
         * @param completion
         */
        public ForLinkMicEncodeMetaOfSpecialBiz(VideoParams videoParams, int teamType, boolean islinkmic, Completion completion) {
            super(videoParams, islinkmic, completion);
            // The superclass constructor has already set the key to the Env link-mic config key.
            // It is replaced only for the AppYY business with team type 91; every other case keeps
            // that key.
            if (Constants.AppYY.equals(Env.instance().names().business) && teamType == Constants.kLianMaiTeamPk) {
                // 连麦团战pk的专有配置
                targetAnchorStreamKey = new String[] {"mob_team_pk"};
            }
        }
    }

    /**
     * 获取系统配置的OpGetMediaMeta实现
     */
    public static class ForSystemParams implements OpGetMediaMeta.Purpose {
        private final Completion completion;

        public ForSystemParams(Completion completion) {
            this.completion = completion;
        }

        @Override
        public String[] key() {
            // A new one-element array is made on each call, and process reads the same key from
            // the response.
            return new String[] {"sysparam"};
        }

        @Override
        public Map<String, Object> lvalue() {
            return null;
        }

        @Override
        public void process(Map<String, String> response) {
            JsonParser Json = new JsonParser();

            String data = response.get(key()[0]);
            YLKLog.i("YLK", "OpGetMediaMeta ForSystemParams response:" + data);

            JsonElement GetSysParamConfig = Json.parse(data);
            JsonElement GetSysParam = GetSysParamConfig.getAsJsonObject().get("sysparam");

            // A missing or JSON-null sysparam member throws AssertionFailedError, and no
            // completion is called.
            Assert.assertTrue(GetSysParam != null && !GetSysParam.isJsonNull());
            JsonObject objSysParam = GetSysParam.getAsJsonObject();
            NewSystemSupports.Mode mode;
            JsonArray newModelArray;
            // A newmodel of 0 gives a whitelist read from whitecids; any other value gives a
            // blacklist read from blackcids. A missing newmodel member throws.
            if (objSysParam.get("newmodel").getAsInt() == 0) {
                mode = NewSystemSupports.Mode.WhiteList;
                newModelArray = objSysParam.get("whitecids").getAsJsonArray();
            } else {
                mode = NewSystemSupports.Mode.BlackList;
                newModelArray = objSysParam.get("blackcids").getAsJsonArray();
            }

            HeartbeatIntervalSec heartbeatIntervalSec = null;
            // Only video_heartbeat_time is checked for presence; once it is there,
            // only_audio_heartbeat_time must exist as well or the read throws.
            if (objSysParam.has("video_heartbeat_time")) {
                long video_heartbeat_time = objSysParam.get("video_heartbeat_time").getAsLong();
                long only_audio_heartbeat_time = objSysParam.get("only_audio_heartbeat_time").getAsLong();
                heartbeatIntervalSec = new HeartbeatIntervalSec(video_heartbeat_time, only_audio_heartbeat_time);
            } else {
                // use default values
                heartbeatIntervalSec = new HeartbeatIntervalSec(5, 30);
            }
            // Gson converts the chosen array of ids into a List<Long> through the TypeToken.
            List<Long> cids = new Gson().fromJson(newModelArray, (new TypeToken<List<Long>>() {
            }).getType());
            completion.didGetSystemParams(new NewSystemSupports(mode, cids), heartbeatIntervalSec);
        }

        public interface Completion {
            void didGetSystemParams(NewSystemSupports supports, HeartbeatIntervalSec heartbeatIntervalSec);
        }

    }
}
