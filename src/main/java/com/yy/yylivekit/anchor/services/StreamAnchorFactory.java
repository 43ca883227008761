/*
 * Static helpers that turn LiveMeta, VideoParams, transfer targets and metadata maps into the
 * StreamAnchor.f and StreamAnchor.i arrays sent by OpStreamHeartBeatV2, and render f, i and c
 * arrays as single-line log strings. Metadata maps become JSON with each Byte key written as its
 * decimal string. Failure handling differs by builder: makeVideoStreamAttr and the two JSON
 * helpers catch Throwable, log it and return whatever they built so far, while makeAudioStreamAttr
 * and makeForwardings let a null meta, meta.video or meta.audio throw to the caller.
 */
package com.yy.yylivekit.anchor.services;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.yy.livekit.anchor.protocol.nano.StreamAnchor;
import com.yy.yylivekit.anchor.VideoParams;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.TransferInfo;
import com.yy.common.yyp.Uint32;
import com.yy.yylivekit.utils.CodecAdapter;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流管理消息工厂，生成流属性、转发信息，并提供其日志打印
 */
public class StreamAnchorFactory {

    private static final String TAG = "StreamAnchorFactory";

    /**
     * configuredParams fills the top-level fields, liveParams only the JSON in k, and
     * channelMetaData the JSON in l.
     */
    public static StreamAnchor.f makeVideoStreamAttr(final LiveMeta meta, final VideoParams configuredParams, VideoParams liveParams, Map<Long, MediaInvoke.ChannelMetaData> channelMetaData) {
        StreamAnchor.f attr = new StreamAnchor.f();
        // One try covers every step, so a throw leaves the remaining fields unset: a null
        // liveParams fails in makeOrigJson before any field is set, and a null meta.video fails
        // before c is set.
        try {
            JSONObject origJSon = makeOrigJson(configuredParams, liveParams);
            attr.b_3 = meta.video.name;
            attr.c = 2;
            attr.e_3 = CodecAdapter.toStreamManagementCodec(configuredParams.encodeType);
            attr.f = configuredParams.frameRate;
            // Integer division drops the remainder: currate 2500 becomes 2, and anything under
            // 1000 becomes 0.
            attr.g = configuredParams.currate / 1000;
            attr.h = configuredParams.width;
            attr.i = configuredParams.height;
            attr.k = origJSon.toString();
            // makeChannelMetaData never throws outward; at worst it yields "{}".
            attr.l = makeChannelMetaData(channelMetaData).toString();
        } catch (Throwable ex) {
            YLKLog.e(TAG, "makeVideoStreamAttr Throwable:" + ex);
        }
        return attr;
    }

    /**
     * Reads only liveParams; for fps 15, currate 1200000 and 720x1280 it gives
     * {"fps":15,"rate":1200,"width":720,"height":1280,"encoderType":...}, and a null liveParams
     * throws NullPointerException for the caller to catch.
     */
    private static JSONObject makeOrigJson(VideoParams configuredParams, VideoParams liveParams) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fps", liveParams.frameRate);
        jsonObject.put("rate", liveParams.currate / 1000);
        jsonObject.put("width", liveParams.width);
        jsonObject.put("height", liveParams.height);
        jsonObject.put("encoderType", CodecAdapter.toStreamManagementCodec(liveParams.encodeType));
        return jsonObject;
    }

    // {"trans_config":[{"channel_id":..., "meta_data":{key:value, ...}}, ...]}
    private static JSONObject makeChannelMetaData(final Map<Long, MediaInvoke.ChannelMetaData> metaDataMap) {
        // When FP.empty rejects the map, this logs and returns "{}", so no trans_config key is sent.
        if (FP.empty(metaDataMap)) {
            YLKLog.e(TAG, "makeChannelMetaData is null!");
            return new JSONObject();
        }

        // Example: channel 7 mapped to {1:30, 2:0} gives
        // {"trans_config":[{"channel_id":7,"meta_data":{"1":30,"2":0}}]}.
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (Map.Entry<Long, MediaInvoke.ChannelMetaData> entry : metaDataMap.entrySet()) {
                Long channelId = entry.getKey();
                MediaInvoke.ChannelMetaData channelMetaData = entry.getValue();
                // The double-brace initializers run put inside anonymous JSONObject subclasses,
                // capturing channelMetaData and channelId from the loop; a null value in the map
                // throws NullPointerException here.
                JSONObject subJsonObj = new JSONObject() {{
                    for (Map.Entry<Byte, Integer> entry : channelMetaData.channelMetaData.entrySet()) {
                        put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                }};

                JSONObject obj = new JSONObject() {{
                    put("channel_id", channelId);
                    put("meta_data", subJsonObj);
                }};

                jsonArray.put(obj);
            }
            // trans_config is added only after the loop completes, so an exception for any one
            // channel drops the whole list and "{}" is returned.
            json.put("trans_config", jsonArray);
        } catch (Throwable ex) {
            YLKLog.e(TAG, "makeChannelMetaData Throwable:" + ex);
        }
        return json;
    }

    /**
     * No try here: a null meta or meta.audio throws to the caller. e_3 depends only on the flag,
     * 35 when true and 1 otherwise, and no rate or size fields are set.
     */
    public static StreamAnchor.f makeAudioStreamAttr(final LiveMeta meta, boolean isSuperHighMode) {
        StreamAnchor.f attr = new StreamAnchor.f();
        attr.b_3 = meta.audio.name;
        attr.c = 1;
        attr.e_3 = isSuperHighMode ? 35 : 1;
        return attr;
    }

    public static StreamAnchor.i[] makeForwardings(final List<TransferInfo> transferInfoList
            , final LiveMeta meta, final Map<Byte, Integer> streamMetaData) {
        // A filter type with no entry in this map, or a null one, yields a one-element name array
        // holding null; a null meta.video or meta.audio throws here, before the list is checked.
        Map<TransferInfo.FilterType, String> filterNames = new HashMap<TransferInfo.FilterType, String>() {{
            put(TransferInfo.FilterType.Nil, "");
            put(TransferInfo.FilterType.Video, meta.video.name);
            put(TransferInfo.FilterType.Audio, meta.audio.name);
        }};

        List<StreamAnchor.i> list = new ArrayList<>();
        // Built once before the loop, even for an empty list, and the same string is shared by
        // every forwarding.
        String metaData = makeStreamMetaData(streamMetaData).toString();
        // A null or empty list returns a zero-length array, never null.
        if (transferInfoList != null && !transferInfoList.isEmpty()) {
            for (TransferInfo info : transferInfoList) {
                StreamAnchor.i forwarding = new StreamAnchor.i();
                // Long ids and micNo are cast to int, keeping their low 32 bits.
                forwarding.b_3 = (int) info.cid;
                forwarding.c = (int) info.sid;
                forwarding.d = (int) info.micNo;
                forwarding.e_3 = new String[]{filterNames.get(info.filterType)};
                forwarding.f = metaData;
                list.add(forwarding);
            }
        }
        return list.toArray(new StreamAnchor.i[list.size()]);
    }

    private static JSONObject makeStreamMetaData(Map<Byte, Integer> metaDataMap) {
        // A null map throws inside the try, so the result is "{}" after a logged error; {1:100,
        // 3:5} gives {"1":100,"3":5}.
        JSONObject json = new JSONObject();

        try {
            for (Map.Entry<Byte, Integer> entry : metaDataMap.entrySet()) {
                Byte key = entry.getKey();
                Integer value = entry.getValue();
                json.put(String.valueOf(key), value);
            }
        } catch (Throwable ex) {
            YLKLog.e(TAG, "makeStreamMetaData Throwable:" + ex);
        }
        return json;
    }

    public static String printStreamAttrs(final StreamAnchor.f[] streamAttrs) {
        // When FP.empty rejects the array, it prints as "[]". Null elements print as an empty
        // StreamAttr{}.
        if (FP.empty(streamAttrs)) {
            return "[]";
        }

        // Each entry opens with "StreamAttr{," and entries follow one another with no separator,
        // for example [StreamAttr{,name:v,...}StreamAttr{}].
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (StreamAnchor.f attr : streamAttrs) {
            if (attr != null) {
                sb.append("StreamAttr{");
                sb.append(",name:" + attr.b_3);
                sb.append(",type:" + attr.c);
                sb.append(",groupName:" + attr.d);
                sb.append(",encodeType:" + attr.e_3);
                sb.append(",fps:" + attr.f);
                sb.append(",rate:" + attr.g);
                sb.append(",width:" + attr.h);
                sb.append(",height:" + attr.i);
                sb.append(",source:" + attr.j);
                sb.append(",orig:" + attr.k);
                sb.append(",compat:" + attr.l);
                sb.append("}");
            } else {
                sb.append("StreamAttr{}");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static String printTransferInfos(final StreamAnchor.i[] forwardings) {
        if (FP.empty(forwardings)) {
            return "[]";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (StreamAnchor.i forwarding : forwardings) {
            if (forwarding != null) {
                sb.append("TransferInfo{");
                // The int ids are passed through Uint32.toUInt and printed as a long rather than
                // printed raw.
                sb.append(",toCid:" + Uint32.toUInt(forwarding.b_3).longValue());
                sb.append(",toSid:" + Uint32.toUInt(forwarding.c).longValue());
                sb.append(",micNo:" + forwarding.d);
                sb.append(",filterNames:" + Arrays.toString(forwarding.e_3));
                sb.append(",metaData:" + forwarding.f);
                sb.append("}");
            } else {
                sb.append("TransferInfo{}");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Renders arrays built by OpStopStreamV2.makeStopInfos: name, c and both ids per entry, framed
     * like the other two printers, with null elements shown as StopInfo{}.
     */
    public static String printStopInfos(final StreamAnchor.c[] stopInfos) {
        if (FP.empty(stopInfos)) {
            return "[]";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (StreamAnchor.c stopInfo : stopInfos) {
            if (stopInfo != null) {
                sb.append("StopInfo{");
                sb.append(",name:" + stopInfo.b_3);
                sb.append(",type:" + stopInfo.c);
                sb.append(",toCid:" + Uint32.toUInt(stopInfo.d).longValue());
                sb.append(",toSid:" + Uint32.toUInt(stopInfo.e_3).longValue());
                sb.append("}");
            } else {
                sb.append("StopInfo{}");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
