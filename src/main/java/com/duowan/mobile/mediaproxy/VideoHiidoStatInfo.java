/*
 * Builds query-string fragments of video statistics for audience and anchor reports, and forwards
 * player exception reports to native code. Decoder and frame-rate values are kept per cid in
 * static maps. On each getAudienceStatData call these, together with the power, OS and fluency
 * values, are copied into a shared audience map. That map is sorted by key, joined as &key=value
 * pairs and combined with text from the IGetVideoHiidoStatInfo provider. All maps are static, so
 * entries persist across calls and channels until overwritten.
 */
package com.duowan.mobile.mediaproxy;

import android.os.Build;

import com.duowan.mobile.utils.Trace;
import com.norletix.video.YYPowerService;
import com.yy.videoplayer.stat.PlayerDataStatCallback;
import com.yy.videoplayer.stat.PlayerExceptionDataStat;
import com.yy.videoplayer.stat.VideoDataStatHelper;
import com.yy.videoplayer.utils.YMFLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Android视频导播通用统计相关项：渲染帧率、Dpi、视频解码方式、渲染问题统计（卡顿、跳帧）、电池状态、屏幕亮度、系统版本
 */
public class VideoHiidoStatInfo implements PlayerDataStatCallback {
    private static final String TAG = "VideoHiidoStatInfo";
    private Object syncObj = new Object();
    private static VideoHiidoStatInfo mInstance;
    private int mBatteryState; //power
    private int mScreenBrightness;
    private static final String AB = "yy_android_723_hiidoFlow";
    private static VideoStatHelper videoStatHelper = new VideoStatHelper();
    /**
     * 视频导播统计项的获取接口，
     * 如果有其他的导播统计项可以在这里继续添加
     */
    private static IGetVideoHiidoStatInfo mIGetVideoHiidoStatInfo = null;
    /**
     * Shared by every channel and never cleared, so a key written for one cid stays in later
     * reports until overwritten.
     */
    private static LinkedHashMap<String, Object> mAudienceHashMap = new LinkedHashMap<String, Object>();
    private static LinkedHashMap<String, Object> mAnchorHashMap = new LinkedHashMap<String, Object>();
    /**
     * Keyed by cid; values are boxed ints from putVideoDecodeIdToStat and
     * putRenderFrameRateToStat.
     */
    private static HashMap<Long, Object> mDecodeIdHashMap = new HashMap<Long, Object>();
    private static HashMap<Long, Object> mRenderHashMap = new HashMap<Long, Object>();

    /**
     * Double-checked creation under the class lock; the first call also registers this instance
     * with PlayerExceptionDataStat.
     */
    public static VideoHiidoStatInfo getInstance() {
        if (null == mInstance) {
            synchronized (VideoHiidoStatInfo.class) {
                if (null == mInstance) {
                    mInstance = new VideoHiidoStatInfo();
                }
            }
        }
        return mInstance;
    }

    private VideoHiidoStatInfo() {
        PlayerExceptionDataStat.getInstance().setPlayerDataStatCallback(this);
    }

    /**
     * Keys are sorted as strings in the output, so a full audience map comes out as dr1, dr2,
     * dr39, dr40, dr6, dr7, dr8.
     */
    private interface AudienceHiidoStatInfoKey {
        String VideoDecodeId = "dr1"; // 视频解码方式，见 DecoderType
        String RenderFrameRate = "dr2"; // 渲染帧率
        String OperationSystemInfo = "dr6"; // 系统版本
        String Fluency = "dr7"; // 渲染问题统计
        String DPI = "dr8";
        String BatteryState = "dr39";
        String ScreenBrightness = "dr40";
    }

    private interface AnchorHiidoStatInfoKey {
        String BatteryState = "dr39";
        String ScreenBrightness = "dr40";
    }

    /**
     * Installs the default VideoStatHelper only when no provider is set, so a provider set earlier
     * through setmIGetVideoHiidoStatInfo is kept.
     */
    public static void initVideoHelper() {
        if (mIGetVideoHiidoStatInfo == null) {
            Trace.debug(TAG, " setmIGetVideoHiidoStatInfo " + videoStatHelper);
            setmIGetVideoHiidoStatInfo(videoStatHelper);
        }
    }

    public static IGetVideoHiidoStatInfo getmIGetVideoHiidoStatInfo() {
        return mIGetVideoHiidoStatInfo;
    }

    /**
     * 设置视频导播统计项的获取接口
     *
     * @param iGetVideoHiidoStatInfo
     */
    public static void setmIGetVideoHiidoStatInfo(IGetVideoHiidoStatInfo iGetVideoHiidoStatInfo) {
        VideoHiidoStatInfo.mIGetVideoHiidoStatInfo = iGetVideoHiidoStatInfo;
    }

    /**
     * 主播的统计数据：接口返回的数据在前，按key排序的设备相关项在后
     */
    public static String getAnchorStatData(long cid) {
        initVideoHelper();
        String params = "";
        IGetVideoHiidoStatInfo iGetVideoHiidoStatInfo = getmIGetVideoHiidoStatInfo();
        if (iGetVideoHiidoStatInfo != null) {
            params += iGetVideoHiidoStatInfo.onGetVideoAnchorStatInfo(cid);
        }
        // 主播统计项-设备相关
        putAnchorPowerInfo();

        // The anchor map holds only battery and brightness, refreshed just before this when a
        // power service is set.
        String orderedParams = getParamsOrderByKey(mAnchorHashMap);
        return params + orderedParams;
    }

    /**
     * 观众的统计数据：按key排序的统计项在前，接口返回的数据在后
     */
    public static String getAudienceStatData(long cid) {
        initVideoHelper();
        String params = "";
        IGetVideoHiidoStatInfo iGetVideoHiidoStatInfo = getmIGetVideoHiidoStatInfo();
        if (iGetVideoHiidoStatInfo != null) {
            params += iGetVideoHiidoStatInfo.onGetVideoAudienceStatInfo(cid);
        }
        // Decoder type and frame rate for this cid overwrite the shared entries only when present;
        // if absent, whatever an earlier cid stored remains.
        Object value = mDecodeIdHashMap.get(cid);
        if (value != null) {
            mAudienceHashMap.put(AudienceHiidoStatInfoKey.VideoDecodeId, value);
        }
        value = mRenderHashMap.get(cid);
        if (value != null) {
            mAudienceHashMap.put(AudienceHiidoStatInfoKey.RenderFrameRate, value);
        }
        // 观众统计项-设备相关
        putAudiencePowerInfo();

        putAndroidInfo();

        getFluencyToStat(cid);

        String orderedParams = getParamsOrderByKey(mAudienceHashMap);
        return orderedParams + params;
    }

    /**
     * Keys are copied, sorted lexicographically and joined, e.g. {dr7=3, dr1=0} gives
     * &dr1=0&dr7=3. A null map yields an empty string, and a null value prints as null.
     */
    private static String getParamsOrderByKey(Map<String, Object> params) {
        String stat = "";
        if (params != null) {
            List<String> paramKeys = new ArrayList<String>(params.size());
            paramKeys.addAll(params.keySet());
            Collections.sort(paramKeys);
            for (String key : paramKeys) {
                stat += "&";
                stat += key;
                stat += "=";
                stat += params.get(key);
            }
        }
        return stat;
    }

    /**
     * 视频解码方式的上层接口，取值见 DecoderType
     *
     * @param decodeId
     */
    public void putVideoDecodeIdToStat(long cid, int decodeId) {
        YMFLog.info(this, "putAudiencePowerInfo putVideoDecodeIdToStat:" + this);
        mDecodeIdHashMap.put(cid, decodeId);
    }

    public void putRenderFrameRateToStat(long cid, int tickcount) {
        mRenderHashMap.put(cid, tickcount);
    }

    /**
     * 将渲染问题统计（卡顿、跳帧）放入观众统计项，无数据时不放入
     *
     * @param cid
     */
    public static void getFluencyToStat(long cid) {
        // A result of -1 means no data, in which case any earlier fluency value stays in the map.
        int fluency = VideoHiidoStatUtil.getFluency(cid);
        if (fluency == -1) {
            return;
        }
        mAudienceHashMap.put(AudienceHiidoStatInfoKey.Fluency, fluency);
    }

    public void putDpiToStat(String DpiStr) {
        mAudienceHashMap.put(AudienceHiidoStatInfoKey.DPI, DpiStr);
    }

    private static void putAndroidInfo() {
        String information = "系统版本:" + Build.VERSION.RELEASE;
        // URL-encoded because the label holds non-ASCII characters and a colon.
        mAudienceHashMap.put(AudienceHiidoStatInfoKey.OperationSystemInfo, toURLEncoded(information));
    }

    private static YYPowerService mYYPowerService = null;

    /**
     * Stored in a static field, so it serves every caller; until it is set, no battery or
     * brightness items are reported.
     */
    public void setYYPowerService(YYPowerService yYPowerService) {
        YMFLog.info(TAG, "putAudiencePowerInfo putAudiencePowerInfo:" + yYPowerService + " " + this);
        mYYPowerService = yYPowerService;
    }

    private static void putAudiencePowerInfo() {
        if (mYYPowerService != null) {
            mAudienceHashMap.put(AudienceHiidoStatInfoKey.BatteryState, mYYPowerService.getBatteryState());
            mAudienceHashMap.put(AudienceHiidoStatInfoKey.ScreenBrightness, mYYPowerService.getScreenBrightness());
        }
    }

    private static void putAnchorPowerInfo() {
        if (mYYPowerService != null) {
            mAnchorHashMap.put(AnchorHiidoStatInfoKey.BatteryState, mYYPowerService.getBatteryState());
            mAnchorHashMap.put(AnchorHiidoStatInfoKey.ScreenBrightness, mYYPowerService.getScreenBrightness());
        }
    }

    public static String toURLEncoded(String param) {
        // Null or empty input and any encoding failure give an empty string. Otherwise spaces
        // become + and reserved characters become %XX, e.g. a b:c gives a+b%3Ac.
        if (param != null && !param.equals("")) {
            try {
                return URLEncoder.encode(new String(param.getBytes(), "UTF-8"), "UTF-8");
            } catch (Exception e) {
                YMFLog.error(TAG, "Exception: " + e.toString());
            }
            return "";
        }
        return "";
    }

    /**
     * Adds this cid's decoder type under dr4 to the caller's map, changing it in place, then sorts
     * it with VideoDataStatHelper and sends it to native code with the metric id.
     */
    @Override
    public void onPushExceptionForHiido(long cid, String metricId, HashMap<String, Object> params) {
        Object value = mDecodeIdHashMap.get(cid);
        String decodeId = (String) mDecodeIdHashMap.get("dr3");
        if (value != null) {
            params.put("dr4", value);
        }
        PushDataToHiidoStat.nativePushDataToHiidoStat(metricId, VideoDataStatHelper.getParamsOrderByKey(params));
    }

    /**
     * Values passed to putVideoDecodeIdToStat and reported as dr1 and dr4.
     */
    public interface DecoderType {
        int SOFT_DECODER_H264 = 0;
        int HARD_DECODER_H264 = 1;
        int SOFT_DECODER_H265 = 2;
        int HARD_DECODER_H265 = 3;
        int DEFAULT = -1;
    }
}
