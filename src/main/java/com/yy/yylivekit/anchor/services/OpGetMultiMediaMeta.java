/*
 * Sends caller-supplied JSON header and body as a Jsonp packet and turns the reply into a
 * MultiLiveMeta. processResponse skips the first reply string and parses the second. From it come
 * the top-level code and uri, and from data: the mic and code maps (each becomes an EncodeMeta
 * list), the playcode hcode and vcode, and the encode id and param. Results reach the caller only
 * through the Completion. Any exception while parsing is logged, and no callback follows. No
 * channel is attached to the request.
 */
package com.yy.yylivekit.anchor.services;

import com.yy.yylivekit.Env;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.MultiLiveMeta;
import com.yy.yylivekit.services.Service;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class OpGetMultiMediaMeta implements Service.Operation {

    private final Completion completion;
    /**
     * Both strings are pushed unchanged, so the caller must pass JSON that is already serialized.
     */
    private final String jsonHeader;
    private final String jsonBody;


    @Override
    public Channel channel() {
        return null;
    }

    public OpGetMultiMediaMeta(String header, String body, Completion completion) {
        this.jsonHeader = header;
        this.jsonBody = body;
        this.completion = completion;
    }

    @Override
    public int jobNumber() {
        return 1;
    }

    @Override
    public int serviceType() {
        return Env.instance().appIDs().ent;
    }

    @Override
    public int serviceNumber() {
        return 3460;
    }

    @Override
    public PackType type() {
        return PackType.Jsonp;
    }

    @Override
    public void packRequest(ProtocolPacker pack) {
        // Header first, then body; the reply is likewise read as two strings.
        pack.push(jsonHeader);
        pack.push(jsonBody);
    }

    @Override
    public void processResponse(int code, ProtocolUnpacker payload) {
        payload.popString();
        final String body = payload.popString();
        parseMsg(body);
    }

    public interface Completion {
        void didGetMultiLiveMeta(int code, String uri, MultiLiveMeta multiLiveMeta);
    }

    private List<MultiLiveMeta.EncodeMeta> parseCodeInfos(JSONObject jsonObject) {
        List<MultiLiveMeta.EncodeMeta> codeinfos = new ArrayList<>();
        // A null map yields an empty list, not null.
        if (jsonObject != null) {
            // Each key must be a numeric mic id string; a key such as "a" makes Integer.valueOf
            // throw, which reaches parseMsg's catch and drops the whole reply.
            Iterator iter = jsonObject.keys();
            while (iter.hasNext()) {
                String micId = (String) iter.next();
                JSONObject subObject = jsonObject.optJSONObject(micId);
                // Values that are not objects are skipped; missing numbers become 0 via optInt.
                // Example: {"1":{"bitrate":800}} gives mic id 1, bitrate 800 and zero for the
                // rest.
                if (subObject != null) {
                    int bitrate = subObject.optInt("bitrate");
                    int broadnum = subObject.optInt("broadnum");
                    int cid = subObject.optInt("cid");
                    int framerate = subObject.optInt("framerate");
                    int height = subObject.optInt("height");
                    int width = subObject.optInt("width");
                    int minBitrate = subObject.optInt("minBitrate");
                    int model = subObject.optInt("model");
                    codeinfos.add(new MultiLiveMeta.EncodeMeta(Integer.valueOf(micId), bitrate, broadnum, cid, framerate, height, width, minBitrate, model));
                }
            }
        }
        return codeinfos;
    }

    private void parseMsg(String body) {
        try {
            JSONObject jsonObj = new JSONObject(body);
            int code = jsonObj.optInt("code");
            String uri = jsonObj.optString("uri");
            JSONObject dataJsonObj = jsonObj.optJSONObject("data");
            // If data is absent, dataJsonObj is null and this call throws; the catch turns that
            // into a logged failure with no callback.
            JSONObject micJsonObj = dataJsonObj.optJSONObject("mic");
            JSONObject encodeJsonObj = dataJsonObj.optJSONObject("encode");
            JSONObject codeJsonObj = dataJsonObj.optJSONObject("code");
            JSONObject playcodesJsonObj = dataJsonObj.optJSONObject("playcode");

            List<MultiLiveMeta.EncodeMeta> micCodeInfoList = parseCodeInfos(micJsonObj);
            List<MultiLiveMeta.EncodeMeta> codeinfoList = parseCodeInfos(codeJsonObj);

            String mainHCode = "";
            String mainVCode = "";

            // Without playcode, both codes stay empty strings.
            if (playcodesJsonObj != null) {
                mainHCode = playcodesJsonObj.optString("hcode");
                mainVCode = playcodesJsonObj.optString("vcode");
            }

            // Without encode, the id stays 0 and the param stays empty.
            Integer multiMediaInfoId = 0;
            String param = "";

            if (encodeJsonObj != null) {
                multiMediaInfoId = encodeJsonObj.optInt("encode_id");
                param = encodeJsonObj.optString("param");
            }

            // A null completion throws here and is caught and logged like a parse failure.
            completion.didGetMultiLiveMeta(code, uri, new MultiLiveMeta(mainHCode, mainVCode, multiMediaInfoId, param, codeinfoList, micCodeInfoList));
        } catch (Exception e) {
            YLKLog.e("YLK", "OpGetMultiMediaMeta | parseMsg failed!");
        }
    }
}
