/*
 * Holds the anchor's encode and system configuration as a process-wide singleton and turns raw
 * encode metas into one encode meta per video quality. fetchConfig fills the state either from
 * built-in defaults or from two network requests that each fall back to the defaults on failure.
 * Both paths send encode results through onUpdateEncodeMeta and system results through
 * onInitSysParams. qualityEncodeMetaMap rebuilds the quality map from the last accepted raw metas
 * on every call, and adjustHardwareEncode rewrites encode ids in those same meta objects, so its
 * changes survive later rebuilds. Only a successful network encode fetch notifies the update
 * listener.
 */
package com.yy.yylivekit.config;

import android.os.Build;

import com.yy.mediaframework.YYVideoCodec;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.HardwareEncodeBlacklist;
import com.yy.yylivekit.model.HeartbeatIntervalSec;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.NewSystemSupports;
import com.yy.yylivekit.model.VideoQuality;
import com.yy.yylivekit.services.OpGetAnchorMeta;
import com.yy.yylivekit.services.OpGetMediaMeta;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.retrystrategies.RetryNone;
import com.yy.yylivekit.utils.HardwareEncoderTypeConverter;
import com.yy.yylivekit.utils.VideoQualityCalc;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum AnchorConfigManager {
    INSTANCE;

    private static final String TAG = "AnchorConfigManager";

    /**
     * Result of the last rebuild, with h265 metas first and h264 metas only for qualities h265
     * lacks; null until a non-empty encode update arrives.
     */
    private Map<VideoQuality, LiveMeta.EncodeMeta> qualityEncodeMetaMap;
    private NewSystemSupports newSystem;
    private HeartbeatIntervalSec heartbeatSec;
    /**
     * Raw metas from the last non-empty update, kept so qualityEncodeMetaMap can rebuild;
     * adjustHardwareEncode mutates these same objects.
     */
    private Map<Integer, LiveMeta.EncodeMeta> encodeMetaMap;
    private Integer modifyInterval;
    /**
     * Replaced on each accepted encode update; adjustHardwareEncode reads it without a null check,
     * so an update must have supplied one before that call.
     */
    private HardwareEncodeBlacklist blacklist;

    private OnConfigUpdateListener mOnConfigUpdateListener;

    /** Fetch config, either the built-in defaults or from the network. */
    public void fetchConfig(boolean isDefault) {
        YLKLog.i(TAG, "fetchConfig: isDefault:%b", isDefault);

        if (isDefault) {
            fetchEncodeDefault();
            fetchSystemDefault();
        } else {
            fetchEncodeFromNet();
            fetchSystemFromNet();
        }
    }

    /**
     * Unboxes the stored Integer, so call this only after an encode update carrying a non-null
     * interval has been accepted.
     */
    public int modifyInterval() {
        return modifyInterval;
    }

    public void setOnConfigUpdateListener(OnConfigUpdateListener onConfigUpdateListener) {
        mOnConfigUpdateListener = onConfigUpdateListener;
    }

    public List<VideoQuality> availableQualities() {
        return new ArrayList<>(qualityEncodeMetaMap().keySet());
    }

    /**
     * Downgrades, via adjustedEncodeId, every quality's encode id that the blacklist rules out.
     * When the new id is not a hardware type, the encoder parameter strings are cleared on the
     * meta and on each of its modify metas, so no hardware-specific settings carry over. Modify
     * metas get the new id whether or not their params were cleared.
     */
    public void adjustHardwareEncode() {
        Map<VideoQuality, LiveMeta.EncodeMeta> qualityEncodeMap = new HashMap<>();
        for (Map.Entry<VideoQuality, LiveMeta.EncodeMeta> qualityEncode : qualityEncodeMetaMap().entrySet()) {
            LiveMeta.EncodeMeta encodeMeta = qualityEncode.getValue();
            VideoQuality vq = qualityEncode.getKey();

            int adjustedEncodeId = adjustedEncodeId(encodeMeta.type, blacklist);
            if (adjustedEncodeId != encodeMeta.type) {
                YLKLog.i(TAG, "adjustHardwareEncode from: " + encodeMeta.type + " to:" + adjustedEncodeId);
                if (!HardwareEncoderTypeConverter.isHardwareEncoderType(adjustedEncodeId)) { // 软编
                    encodeMeta.param = "";
                }
                for (LiveMeta.ModifyMeta modifyMeta : encodeMeta.modifyMetaList) {
                    modifyMeta.encodeId = adjustedEncodeId;
                    if (!HardwareEncoderTypeConverter.isHardwareEncoderType(adjustedEncodeId)) { // 软编
                        modifyMeta.encodeParam = "";
                    }
                }
                encodeMeta.type = adjustedEncodeId;
            }
            qualityEncodeMap.put(vq, encodeMeta);
        }
        // The map is swapped in only after the loop; because the entry values are the same objects
        // held in encodeMetaMap, the next rebuild already sees the adjusted types.
        qualityEncodeMetaMap = qualityEncodeMap;
        YLKLog.i(TAG, "adjustHardwareEncode qualityEncodeMeta: " + qualityEncodeMetaMap);
    }

    /*
        Rebuilds the quality map from the last received encode metas and returns a copy.
      */
    public Map<VideoQuality, LiveMeta.EncodeMeta> qualityEncodeMetaMap() {
        // Rebuilds first, so every read reflects the latest raw metas; an empty raw map leaves the
        // previous result in place.
        onUpdateEncodeMeta(modifyInterval, encodeMetaMap, blacklist);
        if (qualityEncodeMetaMap == null) {
            return new HashMap<VideoQuality, LiveMeta.EncodeMeta>();
        }
        // Copy, so callers cannot change the stored map's entries, though the EncodeMeta values
        // themselves are shared.
        return new HashMap<>(qualityEncodeMetaMap);
    }

    public HeartbeatIntervalSec heartbeatIntervalSec() {
        return heartbeatSec;
    }

    ///////////////////////////////内部逻辑//////////////////////////////////////

    private void fetchEncodeDefault() {
        OpGetAnchorMeta.ForPublishEncodeMeta op = new OpGetAnchorMeta.ForPublishEncodeMeta(new OpGetAnchorMeta.ForPublishEncodeMeta.Completion() {
            @Override
            public void didGetEncodeMeta(Integer modifyInterval, Map<Integer, LiveMeta.EncodeMeta> encodeMetas, HardwareEncodeBlacklist blacklist) {
                onUpdateEncodeMeta(modifyInterval, encodeMetas, blacklist);
            }
        });
        op.getDefaultConfig();
    }

    private void fetchSystemDefault() {
        // Defaults are BlackList mode with an empty list and a HeartbeatIntervalSec built from 5
        // and 30.
        onInitSysParams(new NewSystemSupports(NewSystemSupports.Mode.BlackList, Collections.EMPTY_LIST),
                new HeartbeatIntervalSec(5, 30));
    }

    private void fetchEncodeFromNet() {
        OpGetAnchorMeta.ForPublishEncodeMeta op = new OpGetAnchorMeta.ForPublishEncodeMeta(new OpGetAnchorMeta.ForPublishEncodeMeta.Completion() {
            @Override
            public void didGetEncodeMeta(Integer modifyInterval, Map<Integer, LiveMeta.EncodeMeta> encodeMetas, HardwareEncodeBlacklist blacklist) {
                onUpdateEncodeMeta(modifyInterval, encodeMetas, blacklist);
                if (mOnConfigUpdateListener != null) {
                    mOnConfigUpdateListener.onConfigUpdate();
                }
            }
        });
        // Network request on channel 0 using RetryNone; on failure it falls back to
        // fetchEncodeDefault, so the state still gets filled but no listener fires.
        Service.instance().launch(new OpGetMediaMeta(new Channel(0L), op, new OpGetMediaMeta.Failure() {
                    @Override
                    public void didFailGettingMediaMeta() {
                        fetchEncodeDefault();
                    }
                }),
                null,
                new RetryNone(Integer.MAX_VALUE));
    }

    private void fetchSystemFromNet() {
        OpGetAnchorMeta.ForSystemParams op = new OpGetAnchorMeta.ForSystemParams(new OpGetAnchorMeta.ForSystemParams.Completion() {
            @Override
            public void didGetSystemParams(NewSystemSupports systemSupports, HeartbeatIntervalSec heartbeatIntervalSec) {
                YLKLog.i(TAG, "didGetSystemParams: NewSystemSupports: " + systemSupports);
                onInitSysParams(systemSupports, heartbeatIntervalSec);
                YLKLog.i(TAG, heartbeatIntervalSec().toString());
            }
        });
        Service.instance().launch(new OpGetMediaMeta(new Channel(0L), op, new OpGetMediaMeta.Failure() {
                    @Override
                    public void didFailGettingMediaMeta() {
                        YLKLog.e(TAG, "didFailGettingMediaMeta - ForSystemParams");
                        fetchSystemDefault();
                    }
                }),
                null,
                new RetryNone(Integer.MAX_VALUE));
    }

    private void onInitSysParams(
            NewSystemSupports systemSupports,
            HeartbeatIntervalSec heartbeat) {

        newSystem = systemSupports;
        heartbeatSec = heartbeat;
    }

    private void onUpdateEncodeMeta(Integer modifyInterval, Map<Integer, LiveMeta.EncodeMeta> encodeMetas, HardwareEncodeBlacklist blacklist) {
        YLKLog.i(TAG, "onUpdateEncodeMeta: " + encodeMetas);

        // Empty input is ignored entirely, keeping the previous blacklist, raw map, interval and
        // quality map.
        if (FP.empty(encodeMetas)) {
            YLKLog.e(TAG, "onUpdateEncodeMeta encodeMetaMap empty ");
            return;
        }

        this.blacklist = blacklist;
        this.encodeMetaMap = encodeMetas;

        Map<VideoQuality, LiveMeta.EncodeMeta> h264EncodeMap = new HashMap<>();
        Map<VideoQuality, LiveMeta.EncodeMeta> h265EncodeMap = new HashMap<>();
        // Types 200 and 201 go to the h264 map, and 220 and 221 go to the h265 map; anything else
        // is dropped. Two metas of one codec that evaluate to the same quality overwrite each
        // other, and which one survives depends on HashMap iteration order.
        for (LiveMeta.EncodeMeta encodeMeta : encodeMetas.values()) {
            //h264Map
            if (encodeMeta.type == 200
                    || encodeMeta.type == 201) {
                h264EncodeMap.put(VideoQualityCalc.eval(encodeMeta.currate, encodeMeta.type),
                        encodeMeta);

            } else if (encodeMeta.type == 220
                    || encodeMeta.type == 221) {
                h265EncodeMap.put(VideoQualityCalc.eval(encodeMeta.currate, encodeMeta.type),
                        encodeMeta);
            }
        }

        //优先用h265
        Map<VideoQuality, LiveMeta.EncodeMeta> tmpMap = new HashMap<>(h265EncodeMap);
        // Merge with h265 preferred: if h265 yields qualities q1 and h264 yields q1 and q2, the
        // result holds q1 from h265 and q2 from h264.
        for (Map.Entry<VideoQuality, LiveMeta.EncodeMeta> h264 : h264EncodeMap.entrySet()) {
            if (!h265EncodeMap.keySet().contains(h264.getKey())) {
                tmpMap.put(h264.getKey(), h264.getValue());
            }
        }
        this.modifyInterval = modifyInterval;
        qualityEncodeMetaMap = tmpMap;
        YLKLog.i(TAG, "qualityEncodeMetaMap:" + tmpMap);
    }

    private int adjustedEncodeId(int encodeId, HardwareEncodeBlacklist blacklist) {
        // A blacklist hit on the device model or on either codec name moves 200 to 201 and 220 to
        // 221; every other id, including 201 and 221, comes back unchanged.
        if (blacklist.contains(Build.MODEL) ||
                blacklist.contains(YYVideoCodec.getH264EncodeName()) ||
                blacklist.contains(YYVideoCodec.getH265EncodeName())) {
            if (encodeId == 200) {
                encodeId = 201;

            } else if (encodeId == 220) {
                encodeId = 221;
            }
        }

        return encodeId;
    }

    public interface OnConfigUpdateListener {

        void onConfigUpdate();
    }
}
