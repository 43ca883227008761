/*
 * Turns one channel stream snapshot into the lists a player needs: the streams a viewer may watch,
 * the publishing anchors with their transcoded variants and transcode configs, and the channel's
 * group entries. make() is the only entry point; it routes each stream by streamType (3 for
 * viewer, 1 or 2 for publishing, 5 for transcoded video) and by mediaType (1 audio, 2 video, 3 or
 * 5 group). Viewer streams must also pass the visibility rules, checked over the stream's fields
 * and its JSON attributes. Stream attributes are read with Gson, while rule checks parse JSON with
 * org.json. Every method is static and keeps no state between calls.
 */
package com.yy.yylivekit.audience.monitor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norletix.video.LiveStreamLineLib;
import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.BuzInfo;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MetaData;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.model.VideoQuality;
import com.yy.common.yyp.Uint32;
import com.yy.yylivekit.utils.ArrayUtils;
import com.yy.yylivekit.utils.AudienceJsonUtils;
import com.yy.yylivekit.utils.Tuple;
import com.yy.yylivekit.utils.VideoQualityCalc;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveInfoFactoryV2 {

    private static final String TAG = "LiveInfoFactoryV2";

    /**
     * Keys of the map returned by make; RetSource, RetMicNum and RetStreamInfo are only used
     * inside the per-anchor maps built by parseAnchorStreamInfos.
     */
    public static final String RetGroupInfo = "GroupInfo";
    public static final String RetAudienceStream = "AudienceStream";
    public static final String RetAnchorStream = "AnchorStream";
    public static final String RetSource = "Source";
    public static final String RetMicNum = "MicNum";
    public static final String RetStreamInfo = "StreamInfo";
    public static final String RetTransConfig = "TransConfig";

    /**
     * Maps attribute names in a stream's json to LiveStreamLineLib stream-info keys;
     * parseLiveStreamInfoConfig copies only the names present, each read as an int.
     */
    private static final Map<String, Integer> conversionRules = new HashMap<String, Integer>() {{
        put("rate", LiveStreamLineLib.StreamInfoKey.RATE);
        put("encoderType", LiveStreamLineLib.StreamInfoKey.ENCODER_TYPE);
        put("channel", LiveStreamLineLib.StreamInfoKey.CHANNEL);
        put("sample_rate", LiveStreamLineLib.StreamInfoKey.SAMPLE_RATE);
        put("fps", LiveStreamLineLib.StreamInfoKey.FPS);
        put("width", LiveStreamLineLib.StreamInfoKey.WIDTH);
        put("height", LiveStreamLineLib.StreamInfoKey.HEIGHT);
    }};
    /**
     * parseVideoInfo checks these with validateJsonObject and then reads each with getAsInt
     * without a null check, so a video stream lacking any of them is dropped rather than
     * half-parsed.
     */
    private static final String[] requisiteAttrElements = new String[]{"rate", "encoderType", "width", "height", "fps"};


    /**
     * allStreams itself must be non-null; a null or empty streams array is swapped for an empty
     * one so every helper simply loops zero times and make returns empty collections.
     */
    public static Map<String, Object> make(AcceptanceRulesV2 rules, StreamCliMsg2C.ChannelStreamInfo allStreams) {
        StreamCliMsg2C.Stream[] streams;
        if (!FP.empty(allStreams.streams)) {
            streams = allStreams.streams;
        } else {
            streams = StreamCliMsg2C.Stream.emptyArray();
        }

        // Extract live group info
        List<GroupInfo> groupInfos = extractLiveGroupInfo(streams);
        // Make pushing anchor list
        Map<String, Object> anchorInfoBundle = makeAnchorBundle(streams, rules);
        // Make viewing list
        Set<LiveInfo> audienceInfo = makeViewerBundle(streams, rules);

        Map<String, Object> result = new HashMap<>();
        result.put(RetAudienceStream, audienceInfo);
        result.put(RetGroupInfo, groupInfos);
        // The anchor bundle carries two entries, which are copied out under the same keys so
        // callers see one flat result map.
        result.put(RetAnchorStream, anchorInfoBundle.get(RetAnchorStream));
        result.put(RetTransConfig, anchorInfoBundle.get(RetTransConfig));

        return result;
    }

    /**
     * Groups accepted viewer streams by source and wraps each group in a LiveInfo with uid 0 and
     * mic -1, then lets filterLiveInfo drop audio-only entries when video is also on offer.
     */
    private static Set<LiveInfo> makeViewerBundle(StreamCliMsg2C.Stream[] streams, AcceptanceRulesV2 rules) {
        Map<Integer, List<StreamInfo>> viewerInfo = parseViewerStreamInfos(streams, rules);
        YLKLog.i(TAG, "makeViewerBundle viewerInfoSize:%d, viewerInfo: %s", FP.size(viewerInfo), viewerInfo);

        Set<LiveInfo> infos = new HashSet<>();

        // Build a live info without anchor uid for each source
        for (Integer s : viewerInfo.keySet()) {
            List<StreamInfo> sis = viewerInfo.get(s);
            if (!FP.empty(sis)) {
                // parseViewerStreamInfos adds at least one StreamInfo per source, so this guard
                // only matters for an empty list.
                infos.add(new LiveInfo(0, -1, s, sis, true));
            }
        }
        return filterLiveInfo(infos);
    }

    /**
     * When both video-bearing and audio-only entries exist, only the video ones are kept; for
     * example three sources, two with video and one audio-only, yield the two video entries.
     * All-video, all-audio, or at most one entry come back unchanged.
     */
    private static Set<LiveInfo> filterLiveInfo(Set<LiveInfo> viewerInfo) {
        if (FP.size(viewerInfo) <= 1) {
            return viewerInfo;
        }

        Set<LiveInfo> videoInfo = new HashSet<>();
        Set<LiveInfo> audioInfo = new HashSet<>();

        for (LiveInfo info : viewerInfo) {
            if (info.hasVideo()) {
                videoInfo.add(info);
            } else {
                audioInfo.add(info);
            }
        }

        if (!FP.empty(videoInfo) && !FP.empty(audioInfo)) {
            YLKLog.i(TAG, "filterLiveInfo viewerInfo: " + videoInfo);
            return new HashSet<>(videoInfo);
        }
        return viewerInfo;
    }

    /**
     * A null region or a null subject passes. For regionType 0 a non-empty int whitelist wins over
     * a range, and the range is inclusive: min 1, max 3 accepts 3 and rejects 4. regionType 1
     * tests a string whitelist. Any other regionType leaves the result true.
     */
    private static boolean checkFieldRegion(StreamCliMsg2C.FieldRegion region, Object subjectToTest) {
        if (region == null) {
            return true;
        }

        if (subjectToTest == null) {
            return true;
        }

        boolean result = true;
        // Check value region of a field
        if (region.regionType == 0) {
            // Field type
            if (region.intRegion == null) {
                return true;
            }

            if (region.intRegion.valueSet != null && !FP.empty(region.intRegion.valueSet.values)) {  // white list
                // The whitelist is tested with List.contains, so it depends on equals between the
                // listed values and the subject.
                List<Object> whiteList = Arrays.asList(ArrayUtils.toObject(region.intRegion.valueSet.values));
                result = whiteList.contains(subjectToTest);
            } else if (region.intRegion.range != null) {  // range
                // This cast needs an Integer subject; shouldAccept passes int stream fields and
                // checkObjectRegion passes optInt results.
                int value = (int) subjectToTest;
                int min = region.intRegion.range.min;
                int max = region.intRegion.range.max;
                result = min <= value && value <= max;
            }
        }

        if (region.regionType == 1) {
            // Value type
            if (region.stringRegion == null || FP.empty(region.stringRegion.values)) return true;
            result = Arrays.asList(region.stringRegion.values).contains(subjectToTest); // white list
        }

        return result;
    }

    /**
     * Checks each rule field that the subject JSON has with a non-null value: type 2 recurses into
     * a nested object, 0 and 1 test ints or strings, and for a JSON array one passing element is
     * enough. Keys missing from the subject pass, and the first failing field stops the loop.
     * Example: a rule allowing ints 1 and 2 on "codec" against {"codec":[5,2]} fails on 5, passes
     * on 2, so the field passes.
     */
    private static boolean checkObjectRegion(StreamCliMsg2C.ObjectRegion region, String subject) {
        if (region == null || FP.empty(region.fields) || FP.empty(subject)) return true;

        boolean result = true;
        try {
            JSONObject subjectObj = new JSONObject(subject);
            // Traversal regions
            for (Map.Entry<String, StreamCliMsg2C.FieldRegion> ruleInfoEntry : region.fields.entrySet()) {
                String key = ruleInfoEntry.getKey();
                StreamCliMsg2C.FieldRegion ruleInfo = ruleInfoEntry.getValue();

                if (!subjectObj.has(key)) continue;
                if (subjectObj.isNull(key)) continue;

                switch (ruleInfo.regionType) {
                    case 2:
                        // getJSONObject throws when the value is not an object; the catch below
                        // then returns whatever result held at that moment.
                        JSONObject subInObj = subjectObj.getJSONObject(key);
                        String subInStr = subInObj != null ? subInObj.toString() : null;
                        result = checkObjectRegion(ruleInfo.objectRegion, subInStr);
                        break;
                    case 0:
                        JSONArray jaInt = subjectObj.optJSONArray(key);
                        if (jaInt != null) {
                            for (int i = 0; i < jaInt.length(); ++i) {
                                result = checkFieldRegion(ruleInfo, jaInt.optInt(i));
                                if (result) break;
                            }
                        } else {
                            // optInt yields 0 for a value that is not a number, so such a value is
                            // tested as 0.
                            result = checkFieldRegion(ruleInfo, subjectObj.optInt(key));
                        }
                        break;
                    case 1:
                        JSONArray jaStr = subjectObj.optJSONArray(key);
                        if (jaStr != null) {
                            for (int i = 0; i < jaStr.length(); ++i) {
                                result = checkFieldRegion(ruleInfo, jaStr.optString(i));
                                if (result) break;
                            }
                        } else {
                            result = checkFieldRegion(ruleInfo, subjectObj.optString(key));
                        }
                        break;
                }

                // Stopping here keeps a later passing field from overwriting an earlier failure.
                if (!result) break;
            }

        } catch (Throwable t) {
            YLKLog.e(TAG, "checkObjectRegion Throwable:" + t);
        }

        return result;
    }

    /**
     * All five checks must pass; the && order runs the cheap field checks before the JSON parse in
     * checkObjectRegion.
     */
    private static boolean shouldAccept(StreamCliMsg2C.VisibilityRule rule, StreamCliMsg2C.Stream streamInfo) {
        return checkFieldRegion(rule.mediaTypeRegion, streamInfo.mediaType)
                && checkFieldRegion(rule.streamTypeRegion, streamInfo.streamType)
                && checkFieldRegion(rule.subTypeRegion, streamInfo.subType)
                && checkFieldRegion(rule.typeRegion, streamInfo.type)
                && checkObjectRegion(rule.jsonRegion, streamInfo.json);
    }

    /*
     * Making viewing list
     */

    private static Map<Integer, List<StreamInfo>> parseViewerStreamInfos(StreamCliMsg2C.Stream[] streams, AcceptanceRulesV2 rules) {
        // Filter invalid data & organizing
        Map<Integer, AudioInfo> audioInfos = new HashMap<>();
        Map<Integer, List<VideoInfo>> videoInfos = new HashMap<>();

        // Only streamType 3 streams are considered. With no visibility rules every stream is
        // accepted; otherwise a stream is accepted when any one rule passes, and within a rule
        // every region must pass.
        for (StreamCliMsg2C.Stream streamInfo : streams) {
            if (streamInfo.streamType != 3) continue;

            boolean shouldAccept = true;
            if (!FP.empty(rules.visibilityRules)) {
                shouldAccept = false;
                for (StreamCliMsg2C.VisibilityRule rule : rules.visibilityRules) {
                    shouldAccept = shouldAccept(rule, streamInfo);
                    if (shouldAccept) {
                        break;
                    }
                }
            }
            if (!shouldAccept) {
                YLKLog.e(TAG, "parseViewerStreamInfos, drop invalid stream: %s ", streamInfo);
                continue;
            }

            // Audio is keyed by pair and a later audio stream with the same pair replaces an
            // earlier one; video streams accumulate in a list per pair.
            int media = streamInfo.mediaType;
            if (media == 1) {
                Tuple<Long, AudioInfo> tu = parseAudioInfo(streamInfo, true);
                // parseAudioInfo never returns null, unlike parseVideoInfo, which returns null for
                // missing or incomplete json.
                audioInfos.put(tu.b.pair, tu.b);
            } else if (media == 2) {
                Tuple<Long, VideoInfo> tu = parseVideoInfo(streamInfo, true);
                if (tu == null) continue;

                List<VideoInfo> videoInfoList = videoInfos.get(tu.b.pair);
                if (videoInfoList == null) {
                    videoInfoList = new ArrayList<>();
                    videoInfos.put(tu.b.pair, videoInfoList);
                }
                videoInfoList.add(tu.b);
            }
        }

        // Combine
        Set<Integer> pairs = new HashSet<>();
        // The union of pairs covers pairs with only audio, only video, or both.
        pairs.addAll(videoInfos.keySet());
        pairs.addAll(audioInfos.keySet());

        Map<Integer, List<StreamInfo>> retSet = new HashMap<>();
        // Each pair is filed under the source of its first video, or its audio when there is no
        // video, so pairs sharing a source merge. Example: pair 10 has two videos and audio, pair
        // 11 only audio, both source 1; source 1 then gets three StreamInfo entries, the first two
        // sharing pair 10's audio.
        for (Integer p : pairs) {
            // There can be only audio with no video
            AudioInfo audioInfo = audioInfos.get(p);
            List<VideoInfo> videos = videoInfos.get(p);
            // Every pair came from one of the two maps, and video lists are only created with an
            // element, so this assertion holds for pairs built above.
            Assert.assertFalse(audioInfo == null && FP.empty(videos));
            VideoInfo vInfo = (VideoInfo) FP.first(videos);

            final int source = vInfo != null ? vInfo.source : audioInfo.source;
            List<StreamInfo> streamInfos = retSet.get(source);
            if (streamInfos == null) {
                streamInfos = new ArrayList<>();
            }

            if (!FP.empty(videos)) {
                for (VideoInfo v : videos) {
                    // Every video in the pair is offered with the same audio, each tagged with the
                    // value 2 used for viewer entries here.
                    streamInfos.add(new StreamInfo(v, audioInfo, 2));
                }
            } else {
                streamInfos.add(new StreamInfo(null, audioInfo, 2));
            }
            retSet.put(source, streamInfos);
        }

        return retSet;
    }

    /*
     * Making pushing list
     */

    private static Map<String, Object> makeAnchorBundle(StreamCliMsg2C.Stream[] streams, AcceptanceRulesV2 rules) {
        // Pushing list
        Map<Long, Map<String, Object>> anchorInfos = parseAnchorStreamInfos(streams);
        // Transcoded videos (streamType 5) keyed by the publisher uid, attached to the matching
        // anchor below.
        Map<Long, List<VideoInfo>> transInfo = parseTranscodedVideoInfos(streams);
        // Transcode configs are read from publishing video streams' compat JSON independently of
        // the anchor list, so they are returned even for the skipped self uid.
        Set<TransConfig> transConfigs = parseAnchorStreamCompat(streams);

        YLKLog.i(TAG, "makeAnchorBundle size: %d, anchorInfo: %s", FP.size(anchorInfos), anchorInfos);
        YLKLog.i(TAG, "makeAnchorBundle transInfo: " + transInfo);

        // Anchor list
        List<LiveInfo> liveInfos = new ArrayList<>();

        // The caller's own uid is left out of the anchor list.
        for (Long uid : anchorInfos.keySet()) {
            if (uid == rules.selfUID) {
                YLKLog.i(TAG, "makeAnchorBundle filter same UID = [" + rules.selfUID + "]");
                continue;
            }

            Map<String, Object> anchorInfo = anchorInfos.get(uid);
            // These three values were put by parseAnchorStreamInfos; micNum is -1 when no mic
            // number was recorded for the uid.
            int micNum = (int) anchorInfo.get(RetMicNum);
            StreamInfo streamInfo = (StreamInfo) anchorInfo.get(RetStreamInfo);
            int source = (int) anchorInfo.get(RetSource);

            // Build & add transcoded info
            AudioInfo audioInfo = streamInfo.audio;
            List<StreamInfo> streamInfoList = new ArrayList<>();
            streamInfoList.add(streamInfo);
            // The original stream stays first; each transcoded video follows, paired with the
            // anchor's original audio and tagged 1.
            List<VideoInfo> tInfos = transInfo.get(uid);
            if (tInfos != null) {
                for (VideoInfo t : tInfos) {
                    streamInfoList.add(new StreamInfo(t, audioInfo, 1));
                }
            }

            // Anchor LiveInfos pass false here where viewer ones pass true.
            liveInfos.add(new LiveInfo(uid, micNum, source, streamInfoList, false));
        }

        return new HashMap<String, Object>() {{
            put(LiveInfoFactoryV2.RetAnchorStream, liveInfos);
            put(LiveInfoFactoryV2.RetTransConfig, transConfigs);
        }};
    }

    /**
     * For publishing video streams, reads compat.trans_config from the json; each entry with a
     * meta_data object becomes a TransConfig for the stream's uid and channel_id. Keys are parsed
     * as Short and boolean values become 1 or 0. Example:
     * {"channel_id":7,"meta_data":{"3":true,"5":720}} gives channel 7 with {3→1, 5→720}. A
     * non-numeric key throws NumberFormatException, which nothing in this class catches.
     */
    private static Set<TransConfig> parseAnchorStreamCompat(StreamCliMsg2C.Stream[] streams) {
        Set<TransConfig> configs = new HashSet<>();

        for (StreamCliMsg2C.Stream stream : streams) {
            boolean validPubstreamType = (stream.streamType == 1 || stream.streamType == 2);

            if (validPubstreamType && stream.mediaType == 2) {
                long uid = Uint32.toUInt(stream.uid).longValue();

                if (!FP.empty(stream.json)) {
                    JsonElement root = new JsonParser().parse(stream.json);
                    if (root == null) continue;

                    JsonElement compat = root.getAsJsonObject().get("compat");
                    if (compat == null || compat.isJsonNull()) continue;

                    JsonElement transConfigArray = compat.getAsJsonObject().get("trans_config");
                    if (transConfigArray == null) continue;

                    for (JsonElement transConfig : transConfigArray.getAsJsonArray()) {
                        JsonElement channel_id = transConfig.getAsJsonObject().get("channel_id");
                        JsonElement meta_data = transConfig.getAsJsonObject().get("meta_data");
                        if (meta_data == null || meta_data.isJsonNull()) {
                            continue;
                        }

                        MetaData metaData = new MetaData();
                        for (Map.Entry<String, JsonElement> entry : meta_data.getAsJsonObject().entrySet()) {
                            String key = entry.getKey();
                            JsonElement value = entry.getValue();

                            int val = value.getAsJsonPrimitive().isBoolean() ?
                                    value.getAsBoolean() ? 1 : 0 :
                                    value.getAsInt();
                            metaData.put(Short.valueOf(key), val);
                        }

                        TransConfig config = new TransConfig(uid, channel_id.getAsInt(), metaData);
                        configs.add(config);
                    }
                }
            }
        }

        return configs;
    }

    /**
     * Collects publishing streams (streamType 1 or 2) per uid; for each media type the last stream
     * of a uid wins. A mic number is recorded even when parsing that stream fails, but such a uid
     * only appears if its other media parsed.
     */
    private static Map<Long, Map<String, Object>> parseAnchorStreamInfos(StreamCliMsg2C.Stream[] streams) {
        // Organizing
        Map<Long, AudioInfo> audioInfos = new HashMap<>();
        Map<Long, VideoInfo> videoInfos = new HashMap<>();
        Map<Long, Integer> mikVideoInfos = new HashMap<>();
        Map<Long, Integer> mikAudioInfos = new HashMap<>();
        for (StreamCliMsg2C.Stream streamInfo : streams) {
            // Only pushing streams are included
            boolean isValidType = (streamInfo.streamType == 1 || streamInfo.streamType == 2);
            if (!isValidType) continue;

            int media = streamInfo.mediaType;
            long uid = Uint32.toUInt(streamInfo.uid).longValue();
            int micNo = streamInfo.micNo;

            if (media == 1) {
                mikAudioInfos.put(uid, micNo);
                Tuple<Long, AudioInfo> tuple = parseAudioInfo(streamInfo, false);
                if (tuple != null) {
                    audioInfos.put(tuple.a, tuple.b);
                }
            } else if (media == 2) {
                mikVideoInfos.put(uid, micNo);
                Tuple<Long, VideoInfo> tuple = parseVideoInfo(streamInfo, false);
                if (tuple != null) {
                    videoInfos.put(tuple.a, tuple.b);
                }
            }
        }

        // Combine
        Set<Long> uids = new HashSet<>();
        uids.addAll(videoInfos.keySet());
        uids.addAll(audioInfos.keySet());

        Map<Long, Map<String, Object>> retSet = new HashMap<>();
        for (Long uid : uids) {
            // There can be only audio with no video
            AudioInfo audioInfo = audioInfos.get(uid);
            VideoInfo videoInfo = videoInfos.get(uid);
            // The video stream's mic number is preferred: video on mic 2 with audio on mic 3 gives
            // 2; audio alone on mic 3 gives 3.
            final Integer micNo = mikVideoInfos.get(uid) != null ? mikVideoInfos.get(uid) : mikAudioInfos.get(uid);

            // Each uid in the union came from one of the two maps, so at least one side is
            // present.
            Assert.assertFalse(audioInfo == null && videoInfo == null);

            retSet.put(uid, new HashMap<String, Object>() {{
                put(LiveInfoFactoryV2.RetSource, videoInfo != null ? videoInfo.source : audioInfo.source);
                put(LiveInfoFactoryV2.RetMicNum, micNo != null ? micNo : -1);
                // The value 0 marks the anchor's original stream, against 1 for transcoded and 2
                // for viewer entries.
                put(LiveInfoFactoryV2.RetStreamInfo, new StreamInfo(videoInfo, audioInfo, 0));
            }});
        }

        return retSet;
    }

    /**
     * Only video transcodes are collected; several per uid keep their stream order.
     */
    private static Map<Long, List<VideoInfo>> parseTranscodedVideoInfos(StreamCliMsg2C.Stream[] streams) {
        // Transcoded info
        Map<Long, List<VideoInfo>> transInfo = new HashMap<>();

        for (StreamCliMsg2C.Stream transStream : streams) {
            if (transStream.streamType == 5 && transStream.mediaType == 2) {
                Tuple<Long, VideoInfo> tu = parseVideoInfo(transStream, false);
                if (tu == null) continue;

                List<VideoInfo> viList = transInfo.get(tu.a);
                if (viList == null) {
                    viList = new ArrayList<>();
                    transInfo.put(tu.a, viList);
                }
                viList.add(tu.b);
            }
        }

        return transInfo;
    }

    /*
     * Parsing
     */

    private static Tuple<Long, VideoInfo> parseVideoInfo(StreamCliMsg2C.Stream streamInfo, boolean viewer) {
        // Returns null for a null stream, empty json, or json missing a required attribute;
        // callers skip such streams. The returned tuple pairs the uid with the VideoInfo.
        if (streamInfo == null) {
            YLKLog.e(TAG, "服务器返回了错误的视频流信息（主信息错误）: " + streamInfo);
            return null;
        }

        if (FP.empty(streamInfo.json)) {
            YLKLog.e(TAG, "服务器视频数据为null");
            return null;
        }

        JsonElement root = new JsonParser().parse(streamInfo.json);
        if (!AudienceJsonUtils.validateJsonObject(root, requisiteAttrElements)) {
            YLKLog.e(TAG, "服务器返回了错误的视频流信息（属性信息错误）: " + streamInfo.json);
            return null;
        }

        int type = streamInfo.type;
        String cid = streamInfo.cid;
        long uid = Uint32.toUInt(streamInfo.uid).longValue();
        // A positive preferredPair overrides pair: preferredPair 0 with pair 4 gives 4,
        // preferredPair 6 gives 6.
        int pair = streamInfo.preferredPair > 0 ? streamInfo.preferredPair : streamInfo.pair;
        JsonObject innerAttrs = root.getAsJsonObject();
        int rate = innerAttrs.get("rate").getAsInt();
        int encordType = innerAttrs.get("encoderType").getAsInt();
        int width = innerAttrs.get("width").getAsInt();
        int height = innerAttrs.get("height").getAsInt();
        int fps = innerAttrs.get("fps").getAsInt();
        JsonElement sourceJson = innerAttrs.get("source");
        int source = sourceJson != null ? sourceJson.getAsInt() : 0;
        // hasSource tells an absent source apart from an explicit 0, since both leave source at 0.
        boolean hasSource = sourceJson != null;

        Set<String> tags = new HashSet<>();
        JsonElement tagsJson = innerAttrs.get("tag");
        if (tagsJson != null) {
            for (JsonElement elem : tagsJson.getAsJsonArray()) {
                tags.add(elem.getAsString());
            }
        } else {
            // Without a "tag" array the stream gets one default tag.
            tags.add("mob");
        }

        // lianmaiType and seat default to -1 when absent; every other businessInfo key is kept as
        // JSON text, so {"lianmaiType":1,"seat":2,"x":"a"} gives type 1, seat 2, and extras x →
        // "\"a\"" with the quotes kept.
        JsonElement buzInfoJson = innerAttrs.get("businessInfo");
        BuzInfo buzInfo;
        if (buzInfoJson != null) {
            List<String> reqKeys = FP.toList(new String[]{"lianmaiType", "seat"});

            JsonElement lianmaiTypes = buzInfoJson.getAsJsonObject().get("lianmaiType");
            JsonElement lianmaiIndex = buzInfoJson.getAsJsonObject().get("seat");
            int lianmaiType = lianmaiTypes != null ? lianmaiTypes.getAsInt() : -1;
            int lianmaiSeat = lianmaiIndex != null ? lianmaiIndex.getAsInt() : -1;

            Map<String, String> extrasBuz = new HashMap<>();
            for (String key : buzInfoJson.getAsJsonObject().keySet()) {
                if (reqKeys.contains(key)) continue;

                JsonElement value = buzInfoJson.getAsJsonObject().get(key);
                if (value != null) {
                    extrasBuz.put(key, value.toString());
                }
            }
            buzInfo = new BuzInfo(lianmaiType, lianmaiSeat, extrasBuz);
        } else {
            buzInfo = new BuzInfo(-1, -1);
        }

        VideoGearInfo videoGear;
        JsonElement gearJson = innerAttrs.get("gear_info");
        if (gearJson != null) {
            JsonElement gearTagJson = gearJson.getAsJsonObject().get("gear");
            JsonElement nameJson = gearJson.getAsJsonObject().get("name");
            JsonElement seqJson = gearJson.getAsJsonObject().get("seq");

            int tag = gearTagJson != null ? gearTagJson.getAsInt() : -1;
            String name = nameJson != null ? nameJson.getAsString() : "";
            int seq = seqJson != null ? seqJson.getAsInt() : -1;

            // A gear_info with none of gear, name or seq yields no gear at all.
            if (tag != -1 || !FP.empty(name) || seq != -1) {
                videoGear = new VideoGearInfo(tag, name, seq, rate);
            } else {
                videoGear = null;
            }
        } else {
            // Fake a video gear from rate and encoder type
            VideoQuality vQuality = VideoQualityCalc.eval(rate, encordType == 100 ? 200 : 220);
            int gearTagFake = vQuality.ordinal() + 1;
            String gearNameFake = VideoQuality.description(vQuality);
            int gearSeqFake = (vQuality.ordinal() + 1) * 100;
            videoGear = new VideoGearInfo(gearTagFake, gearNameFake, gearSeqFake, rate);
            YLKLog.i(TAG, "parseVideoInfo fake video gear=" + videoGear);
        }

        MixVideoLayout layout;
        // With no layout the stream gets a single zero-sized entry for its own uid on mic 0.
        if (innerAttrs.get("layout") != null) {
            layout = parseLayoutParams(innerAttrs);
        } else {
            layout = createLayoutParams(uid);
        }

        // The value 2 maps to the video media type in the line config.
        Map<Integer, Integer> streamConfig = parseLiveStreamInfoConfig(streamInfo, pair, uid, 2);
        return new Tuple<>(uid, new VideoInfo(type, cid, source, hasSource, width, height, rate, encordType, fps, pair, buzInfo, layout, viewer, videoGear, streamConfig, tags));
    }

    /**
     * Never returns null; json is optional and only source is read from it, defaulting to 0 with
     * hasSource false.
     */
    private static Tuple<Long, AudioInfo> parseAudioInfo(StreamCliMsg2C.Stream streamInfo, boolean viewer) {
        int type = streamInfo.type;
        String cid = streamInfo.cid;
        long uid = Uint32.toUInt(streamInfo.uid).longValue();
        int pair = streamInfo.preferredPair > 0 ? streamInfo.preferredPair : streamInfo.pair;
        Map<Integer, Integer> streamConfig = parseLiveStreamInfoConfig(streamInfo, pair, uid, 1);
        String infoStr = streamInfo.json;

        boolean hasSource;
        int source;
        if (!FP.empty(infoStr)) {
            JsonElement infoJson = new JsonParser().parse(infoStr);
            JsonObject infoObj = infoJson.getAsJsonObject();

            if (infoObj != null) {
                JsonElement sourceJson = infoObj.get("source");
                source = sourceJson != null ? sourceJson.getAsInt() : 0;
                hasSource = (sourceJson != null);
            } else {
                source = 0;
                hasSource = false;
            }
        } else {
            source = 0;
            hasSource = false;
        }

        return new Tuple<>(uid, new AudioInfo(type, cid, source, hasSource, pair, viewer, streamConfig));
    }

    /**
     * Starts from media type, uid, pair and a flag of 1, then overlays every conversionRules
     * attribute present in json; {"rate":800,"fps":15} adds RATE→800 and FPS→15. The (int) cast
     * keeps the uid's low 32 bits.
     */
    private static Map<Integer, Integer> parseLiveStreamInfoConfig(StreamCliMsg2C.Stream streamInfo, final int pair, final long uid, final int ssType) {
        Map<Integer, Integer> config = new HashMap<Integer, Integer>() {{
            put(LiveStreamLineLib.StreamInfoKey.MEDIA_TYPE, mediaTypeFromStreamType(ssType));
            put(LiveStreamLineLib.StreamInfoKey.UID, (int) uid);
            put(LiveStreamLineLib.StreamInfoKey.PAIR, pair);
            put(LiveStreamLineLib.StreamInfoKey.STREAM_FLAG, 1);
        }};

        String metaDataInfoStr = streamInfo.json;
        if (FP.empty(metaDataInfoStr)) {
            return config;
        }

        JsonElement metaDataObj = new JsonParser().parse(metaDataInfoStr);
        JsonObject metaDataRet = metaDataObj.getAsJsonObject();

        if (metaDataRet != null) {
            for (String key : conversionRules.keySet()) {
                if (metaDataRet.has(key)) {
                    config.put(conversionRules.get(key), metaDataRet.get(key).getAsInt());
                }
            }
        }

        return config;
    }

    /**
     * Group entries come only from mediaType 3 or 5, in stream order, with stream.type taken as
     * the pair.
     */
    private static List<GroupInfo> extractLiveGroupInfo(StreamCliMsg2C.Stream[] streamInfo) {
        List<GroupInfo> groupInfos = new ArrayList<>();

        for (StreamCliMsg2C.Stream stream : streamInfo) {
            int media = stream.mediaType;
            if (media != 3 && media != 5) continue;

            int pair = stream.type;
            String desc = stream.description;
            groupInfos.add(new GroupInfo(pair, desc, media));
        }

        return groupInfos;
    }

    /**
     * Every layout item must carry w, h, x, y, mic and uid, or the get call returns null and
     * reading it throws. Items are sorted by ascending mic, so mics 2, 0, 1 come out as 0, 1, 2.
     */
    private static MixVideoLayout parseLayoutParams(JsonObject root) {
        JsonElement layoutJson = root.get("layout");

        List<MixVideoLayout.Params> layoutParams = new ArrayList<>();
        for (JsonElement item : layoutJson.getAsJsonArray()) {
            JsonObject obj = item.getAsJsonObject();
            int w = obj.get("w").getAsInt();
            int h = obj.get("h").getAsInt();
            int x = obj.get("x").getAsInt();
            int y = obj.get("y").getAsInt();
            int micNo = obj.get("mic").getAsInt();
            long uid = obj.get("uid").getAsLong();

            layoutParams.add(new MixVideoLayout.Params(h, w, x, y, micNo, uid));
        }

        if (FP.size(layoutParams) > 1) {
            Collections.sort(layoutParams, new Comparator<MixVideoLayout.Params>() {
                @Override
                public int compare(MixVideoLayout.Params o1, MixVideoLayout.Params o2) {
                    return o1.mic - o2.mic;
                }
            });
        }
        return new MixVideoLayout(MixVideoLayout.Style.NA, layoutParams);
    }

    /**
     * Used when a video stream has no layout: one entry with zero geometry and mic 0 for the given
     * uid.
     */
    private static MixVideoLayout createLayoutParams(final long uid) {
        ArrayList<MixVideoLayout.Params> layoutParams = new ArrayList<MixVideoLayout.Params>() {{
            add(new MixVideoLayout.Params(0, 0, 0, 0, 0, uid));
        }};
        return new MixVideoLayout(MixVideoLayout.Style.NA, layoutParams);
    }

    /**
     * Callers pass 1 from audio parsing and 2 from video parsing; any other value maps to -1.
     */
    private static int mediaTypeFromStreamType(int mediaType) {
        switch (mediaType) {
            case 1:
                return LiveStreamLineLib.MediaType.AUDIO;
            case 2:
                return LiveStreamLineLib.MediaType.VIDEO;
            default:
                return -1;
        }
    }
}
