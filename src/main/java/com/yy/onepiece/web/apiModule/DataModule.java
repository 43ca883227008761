/*
 * Exposes native features to web pages through the JS bridge under the module name "data". Calls
 * arrive at invoke, which routes each method name to one IApiMethod handler; handlers parse a JSON
 * string parameter and answer either through the return value, through the IJSCallback, or both.
 * Web cache and web data are delegated to an optional IDataCallback, while other handlers read or
 * write CommonPreferences, the shared StringMapHolder.params map, the channel cores, the
 * statistics core, or the network. Following an anchor is split across calls: followAnchor stores
 * the callback and uid in fields, and the later onFollowResult notification answers it.
 */
package com.yy.onepiece.web.apiModule;

import android.app.Activity;
import android.location.Address;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.mic.ChannelMicCoreHolder;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.javascript.JsBridgeResult;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.FP;
import com.yy.common.util.MediaUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.json.JsonParser;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.location.LocationHelper;
import com.yy.onepiece.permission.PermissionUtils;
import com.yy.onepiece.web.utils.WebUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataModule implements IApiModule {

    /**
     * JS callback of the most recent followAnchor request, answered once by onFollowResult; a
     * newer followAnchor call overwrites it, so only the latest request gets an answer.
     */
    private IJSCallback jsCallback;
    /**
     * Uid of the anchor whose follow result is awaited; onFollowResult ignores notifications for
     * any other uid, and a value of 0 or less never matches.
     */
    private long anchorUid;
    /**
     * May be null (the no-argument constructor passes null); getWebCache then returns "", while
     * updateWebCache and webDataToServer still report success without storing anything.
     */
    private IDataCallback dataCallback;

    /**
     * Host-side hooks: a key/value web cache read by getWebCache and written by updateWebCache,
     * plus a sink for raw data sent by webDataToServer.
     */
    public interface IDataCallback {
        String getWebCache(String key);

        void updateWebCache(String key, String value);

        void onActWebData(String actwebdata);
    }

    /**
     * Held weakly so this module does not keep the Activity alive; every user calls get() at the
     * time of use, and the no-argument constructor wraps null.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Builds a module with no data callback and no Activity, so cache calls fall back to defaults
     * and getLocationPlacemark returns without requesting a location.
     */
    public DataModule() {
        this(null, null);
    }

    public DataModule(IDataCallback dataCallback, Activity activity) {
        this.dataCallback = dataCallback;
        // Registration starts at construction so that onFollowResult can receive subscribe
        // notifications; release undoes it, and onFollowResult also removes it after its first
        // matching result.
        NotificationCenter.INSTANCE.addObserver(this);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void release() {
        // Removes only this module; LocationCallback instances register and unregister themselves
        // separately in requestLocation and stopLocating.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public String invoke(String method, String param, IJSCallback callback) {
        // Dispatch is by exact, case-sensitive method name; an unknown name matches no branch and
        // returns "". The returned string is the synchronous answer, while many handlers also or
        // instead answer later through the callback.
        LogHelper.logVerbose("DataModule","invoke method:" + method + " param:" + param);
        String result = "";
        if ("webDataToServer".equals(method)) {
            result = webDataToServerMethod.invoke(param, callback);
        } else if ("uploadFileToBS2".equals(method)) {
            result = uploadFileMethod.invoke(param, callback);
        } else if ("updateWebCache".equals(method)) {
            result = updateWebCacheMethod.invoke(param, callback);
        } else if ("getWebCache".equals(method)) {
            result = getWebCacheMethod.invoke(param, callback);
        } else if ("toThumbnailBase64".equals(method)) {
            result = thumbnailMethod.invoke(param, callback);
        }  else if ("persistWebData".equals(method)) {
            result = persistWebDataMethod.invoke(param, callback);
        } else if ("getWebDataFromDisk".equals(method)) {
            result = getWebDataFromDiskMethod.invoke(param, callback);
        } else if ("setOnePieceCache".equals(method)) {
            result = setOnePieceCacheMethod.invoke(param,callback);
        } else if ("getOnePieceCache".equals(method)) {
            result = getOnePieceCacheMethod.invoke(param,callback);
        } else if ("getAnchorUid".equals(method)) {
            result = anchorUidMethod.invoke(param,callback);
        } else if ("getChannelTopASid".equals(method)) {
            result = channelTopASidMethod.invoke(param,callback);
        } else if ("getChannelTopSid".equals(method)) {
            result = channelTopSidMethod.invoke(param,callback);
        } else if ("getChannelSubSid".equals(method)) {
            result = channelSubSidMethod.invoke(param,callback);
        } else if ("getOnePieceAnchorUid".equals(method)) {
            result = onePieceAnchorUidMethod.invoke(param,callback);
        } else if ("onepieceSendHiidoEvent".equals(method)) {
            result = hiidoEventMethod.invoke(param,callback);
        }
        else if ("followAnchor".equals(method)) {
            result = followAnchorMethod.invoke(param,callback);
        } else if ("onePieceHttpRequest".equals(method)) {
            result = httpRequestMethod.invoke(param,callback);
        }else if ("saveImageToAblum".equals(method)) {
            // Handled inline because saving needs the storage permission, which is requested from
            // the Activity; the save runs only from onAllGranted, and its return value is not
            // used.
            FragmentActivity activity = ContextUtils.toFragmentActivity(activityRef.get());
            if (activity != null) {
                PermissionUtils.requestPermissions(activity,
                        PermissionUtils.STORAGE_PERMISSIONS, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onAllGranted() {
                                saveBase64Method.invoke(param,callback);
                            }
                        });
            }
            // "1" is returned at once, before the permission prompt is answered and whether or not
            // the image is later saved.
            result = "1";
        }else if ("getLocationPlacemark".equals(method)) {
            result = locationPlacemarkMethod.invoke(param,callback);
        }else if ("getRedPacketPriceInfo".equals(method)) {
            result = getRedPacketPriceInfoMethod.invoke(param,callback);
        } else if("setRedPacketPriceInfo".equals(method)){
            result = setRedPacketPriceInfoMethod.invoke(param,callback);
        }
        return result;
    }

    /**
     * content : 上报内容
     * callback : 回调方法及参数
     */
    private static IApiMethod hiidoEventMethod = new IApiMethod() {
        // Static, so it reads no instance state. It reads eventId, eventLabelId and options, then
        // calls the most specific overload: all four arguments when a label and at least one
        // option exist, otherwise uid, id and label, otherwise uid and id. Example:
        // {"eventId":"e1","eventLabelId":"l1","options":{"a":1}} sends e1/l1 with {"a":"1"}. The
        // callback always receives "true", including for malformed JSON; the return is "" only
        // when eventId is empty.
        @Override
        public String invoke(String content, IJSCallback callback) {
            try {
                JSONObject contentObj = new JSONObject(content);
                String eventId = contentObj.optString("eventId", "");
                String eventLabelId = contentObj.optString("eventLabelId", "");
                JSONObject options = contentObj.optJSONObject("options");
                Map<String, String> optionsMap = new HashMap<>(); //参数
                if (options != null && options.names() != null && options.names().length() > 0) {
                    for (int i = 0; i < options.names().length(); i++) {
                        String key = options.names().getString(i);
                        // optString turns non-string option values into their text form, so
                        // numbers and booleans arrive in the map as strings.
                        optionsMap.put(key, options.optString(key, "0"));
                    }
                }
                // Without an event id nothing is reported, but the callback is still answered so
                // the page is not left waiting.
                if (TextUtils.isEmpty(eventId)) {
                    if (callback != null) {
                        callback.invokeCallback("true");
                    }
                    return "";
                }
                long uid = AuthCoreImpl.getInstance().getUserId();
                if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(eventLabelId) && optionsMap.size() > 0) {
                    HiidoStatisticCore.getInstance().sendEventStatistic(uid, eventId, eventLabelId, optionsMap);
                } else if ((!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(eventLabelId))) {
                    HiidoStatisticCore.getInstance().sendEventStatistic(uid, eventId, eventLabelId);
                } else if (!TextUtils.isEmpty(eventId)) {
                    HiidoStatisticCore.getInstance().sendEventStatistic(uid, eventId);
                }
                if (callback != null) {
                    callback.invokeCallback("true");
                }
                return "true";
            } catch (JSONException e) {
                LogHelper.logException("DataModule", "onepieceSendHiidoEvent", e, new Object[0]);
            }
            if (callback != null) {
                callback.invokeCallback("true");
            }
            return "true";
        }
    };

    /**
     * base64|url 图片保存到本地
     */
    private IApiMethod saveBase64Method = new IApiMethod() {
        // A non-empty base64 field takes precedence over url; either way the resulting local path,
        // if not empty, is passed to MediaUtils.scanFile. Errors are only logged, the callback is
        // never invoked, and "1" is always returned.
        @Override
        public String invoke(String content, IJSCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String base64Str = jsonObject.optString("base64");
                String imageUrl = jsonObject.optString("url");
                String path = "";
                if (!TextUtils.isEmpty(base64Str)) {
                    path = WebUtils.saveBase64ImageToLocal(base64Str, activityRef.get());
                    if(!TextUtils.isEmpty(path)){
                        //保存成功
                    }
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    Pair<Boolean, String> PairRet = WebUtils.downloadImageToLocal(imageUrl);
                    if(PairRet.first){
                        //保存成功
                    }
                    // The path is taken from the pair whether or not its first element is true;
                    // only an empty path prevents the scan.
                    path = PairRet.second;
                }
                if (!TextUtils.isEmpty(path)) {
                    MediaUtils.scanFile(path);
                }
            } catch (Throwable e) {
                LogHelper.logError("DataModule","saveBase64ToLocal invoke:" + e.getMessage());
            }
            return "1";
        }
    };

    /**
     * Expects {"type":1 or 2,"uris":[{"uri":...}]}: type 1 converts image thumbnails and type 2
     * video thumbnails, and any other type converts nothing. getJSONArray throws when uris is
     * absent or not an array, and the catch turns that into code -1 with the exception message.
     */
    private IApiMethod thumbnailMethod = new IApiMethod() {
        @Override
        public String invoke(String content, IJSCallback callback) {
            JsBridgeResult jsBridgeResult = new JsBridgeResult();

            LogHelper.logVerbose("DataModule", "[toThumbnailBase64].param=" + content);
            try {
                JSONObject jsonObject = new JSONObject(content);
                int type = jsonObject.optInt("type");
                JSONArray jsonArray = jsonObject.getJSONArray("uris");
                if (jsonArray == null || jsonArray.length() == 0) {
                    jsBridgeResult.code = -1;
                    jsBridgeResult.message = "jsonArray is null";
                    return JsonParser.toJson(jsBridgeResult);
                }

                JSONArray outputJson = new JSONArray();
                // Entries whose conversion returns null are skipped, so with three uris of which
                // one fails, the output array holds two objects.
                switch (type) {
                    case 1:
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject uriJson = jsonArray.getJSONObject(i);
                            String uri = uriJson.optString("uri");
                            JSONObject imgJson = WebUtils.imageThumbnailToBase64(uri);
                            if (imgJson == null) {
                                continue;
                            }
                            outputJson.put(imgJson);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            String uri = jsonObj.optString("uri");
                            JSONObject imgJson = WebUtils.videoThumbnailToBase64(uri);
                            if (imgJson == null) {
                                continue;
                            }
                            outputJson.put(imgJson);
                        }
                        break;
                }
                // The array text is returned only when at least one thumbnail succeeded; an
                // unknown type or all-failed conversions fall through to a default JsBridgeResult
                // with no error code set.
                if (outputJson.length() > 0) {
                    LogHelper.logVerbose("toThumbnailBase64", "[ReturnBase64ImgToWeb].imgSizes=" + outputJson.length());
                    return outputJson.toString();
                }
            } catch (Throwable e) {
                jsBridgeResult.code = -1;
                jsBridgeResult.message = e.getMessage();
                LogHelper.logWarn(this, "[WebInterface].[DataModule].[toThumbnailBase64] error=" + jsBridgeResult.message);
            }
            return JsonParser.toJson(jsBridgeResult);
        }
    };

    /**
     * Reads {"key":...} and returns the host's cached value as given, without JSON encoding,
     * unlike getWebDataFromDisk. It returns "" when there is no data callback, when content fails
     * the emptiness check, or when parsing throws; the callback is never used.
     */
    private IApiMethod getWebCacheMethod = new IApiMethod() {
        @Override
        public String invoke(String content, IJSCallback callback) {
            try {
                if (dataCallback != null && !FP.isEmpty(content)) {
                    JSONObject jsonObjcet = new JSONObject(content);
                    String cache = dataCallback.getWebCache(jsonObjcet.optString("key"));
                    LogHelper.logDebug(this,
                            "[DataModule].getWebCache key=" + jsonObjcet.optString("key") + ",value=" + cache);
                    return cache;
                }
            } catch (Throwable e) {
                LogHelper.logError("DataModule", "[getWebCache].error=" + e);
            }
            return "";
        }
    };

    /**
     * Every top-level key is forwarded as a string through optString, so {"a":1,"b":{"c":2}}
     * stores "a"→"1" and "b"→"{\"c\":2}". Keys handled before an exception stay stored. A parse
     * failure yields code -1 with the message; otherwise a default result is returned even when no
     * data callback exists.
     */
    private IApiMethod updateWebCacheMethod = new IApiMethod() {
        @Override
        public String invoke(String content, IJSCallback callback) {
            JsBridgeResult jsBridgeResult = new JsBridgeResult();
            try {
                JSONObject jsonObject = new JSONObject(content);
                Iterator<String> keys = jsonObject.keys();
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (dataCallback != null) {
                            dataCallback.updateWebCache(key, jsonObject.optString(key));
                        }
                    }
                }
            } catch (Throwable e) {
                jsBridgeResult.code = -1;
                jsBridgeResult.message = e.getMessage();
                LogHelper.logWarn(this, "[WebInterface].[DataModule].[setWebCache] error=" + e);
            }
            return JsonParser.toJson(jsBridgeResult);
        }
    };

    /**
     * Parameter checks: an empty object, or a missing postToken, localFileName, bucketName,
     * fileType or remoteFileName, returns code -1 with a message. fileId, putToken and getToken
     * are read but not required. Every other path, including a parse failure that is only logged,
     * returns the default JsBridgeResult.
     */
    private IApiMethod uploadFileMethod = new IApiMethod() {
        @Override
        public String invoke(String content, IJSCallback callback) {
            JsBridgeResult jsBridgeResult = new JsBridgeResult();
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.length() <= 0) {
                    LogHelper.logVerbose(this, "[uploadToBS2SingleFile] param is null");
                    jsBridgeResult.code = -1;
                    jsBridgeResult.message = "param is null";
                    return JsonParser.toJson(jsBridgeResult);
                }
                String fileId = jsonObject.optString("fileId");
                String postToken = jsonObject.optString("postToken");
                String putToken = jsonObject.optString("putToken");
                String getToken = jsonObject.optString("getToken");
                String localFileName = jsonObject.optString("localFileName");
                String bucketName = jsonObject.optString("bucketName");
                String fileType = jsonObject.optString("fileType");
                String remoteFileName = jsonObject.optString("remoteFileName");
                if (FP.isEmpty(postToken) || FP.isEmpty(localFileName) || FP.isEmpty(bucketName) || FP
                        .isEmpty(fileType) || FP.isEmpty(remoteFileName)) {
                    LogHelper.logVerbose(this,
                            "[uploadToBS2SingleFile] Missing Parameters,jsonParam=" + jsonObject.toString());
                    jsBridgeResult.code = -1;
                    jsBridgeResult.message = "Missing Parameters";
                    return JsonParser.toJson(jsBridgeResult);
                }
            } catch (Throwable e) {
                LogHelper
                        .logError("devuser", "[WebInterface].[DataModule].[uploadFileToBS2] error=" + (e == null ? "null"
                                : e.getMessage()));
            }
            return JsonParser.toJson(jsBridgeResult);
        }
    };

    /**
     * 将web的持久化数据提交给native
     */
    private IApiMethod webDataToServerMethod = new IApiMethod() {
        // Hands the raw, unparsed content to onActWebData and always returns the default result,
        // whether or not a data callback exists.
        @Override
        public String invoke(String content, IJSCallback callback) {
            JsBridgeResult jsBridgeResult = new JsBridgeResult();
            if (dataCallback != null) {
                dataCallback.onActWebData(content);
            }
            return JsonParser.toJson(jsBridgeResult);
        }
    };

    /**
     * 读取web持久化到本地的数据
     */
    private IApiMethod getWebDataFromDiskMethod = new IApiMethod() {
        // Reads the preference stored under the given key, usually written by persistWebData. A
        // value that passes NumberParser.isNullOrEmpty's check is returned JSON-encoded; a null
        // content, a parse error or a value that fails the check yields the encoded sentinel "-1".
        @Override
        public String invoke(String content, IJSCallback callback) {
            if (content != null) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String key = jsonObject.optString("key");
                    if (key != null) {
                        String result = CommonPreferences.getInstance().getString(key, "");
                        if (!NumberParser.isNullOrEmpty(result)) {
                            return JsonParser.toJson(result);
                        }
                    }
                } catch (Exception e) {
                    LogHelper.logWarn(this, "getWebDataFromDisk error=" + e);
                }
            }
            return JsonParser.toJson("-1");
        }
    };

    /**
     * Stores {"key":k,"result":v} in CommonPreferences and returns encoded "ok"; a later
     * getWebDataFromDisk call with {"key":k} reads it back. A missing result field is stored as ""
     * because optString defaults to it. A null or unparsable parameter returns encoded "error".
     */
    private IApiMethod persistWebDataMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            if (params != null) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String key = jsonObject.optString("key");
                    String result = jsonObject.optString("result");
                    if (key != null && result != null) {
                        CommonPreferences.getInstance().putString(key, result);
                        return JsonParser.toJson("ok");
                    }
                } catch (Exception e) {
                    LogHelper.logWarn(this, "persistWebData error=" + e);
                }
            return JsonParser.toJson("error");
            }
            return JsonParser.toJson("error");
        }
    };



    /**
     * 存储
     */
    private IApiMethod setOnePieceCacheMethod = new IApiMethod() {

        // The map in StringMapHolder.params is static, so entries are shared by every DataModule
        // instance and created on first use. clearAll empties it; an empty value with a non-empty
        // key removes that key; everything else is a put, so {"value":"x"} stores "x" under the
        // empty key. The callback and the return are always encoded true, even when parsing fails.
        @Override
        public String invoke(String content, IJSCallback callback) {
            if (StringMapHolder.params == null){
                StringMapHolder.params = new HashMap<>();
            }
            String value = "";
            try {
                JSONObject jsonObject = new JSONObject(content);
                String key = jsonObject.optString("key","");
                value = jsonObject.optString("value","");
                boolean clearAll = jsonObject.optBoolean("clearAll",false);
                if (clearAll) {
                    StringMapHolder.params.clear();
                } else if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
                    StringMapHolder.params.remove(key);
                } else {
                    StringMapHolder.params.put(key,value);
                }

            } catch (Exception e) {
                LogHelper.logError("DataModule","setOnePieceCache invoke:" + e.getMessage());
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(true));
            }
            return JsonParser.toJson(true);
        }
    };
    /**
     * Needs a callback; without one it returns encoded "" without reading the map. getString
     * throws when "key" is absent, which is logged and leaves the callback uninvoked. A missing
     * map or missing key answers with encoded "".
     */
    private IApiMethod getOnePieceCacheMethod = new IApiMethod() {

        @Override
        public String invoke(String content, IJSCallback callback) {
            if (callback == null){
                return JsonParser.toJson("");
            }
             try {
                 JSONObject jsonObject = new JSONObject(content);
                 String key = jsonObject.getString("key");
                 if (StringMapHolder.params == null){
                     callback.invokeCallback(JsonParser.toJson(""));
                 } else if (StringMapHolder.params.containsKey(key)) {
                     // 判断缓存值是否为json字符串
                     try {
                         // The parsed object is discarded; construction serves only as a test of
                         // whether the stored value is JSON object text.
                         new JSONObject(StringMapHolder.params.get(key));
                         // A JSON object value goes to the callback as raw text, so the page
                         // receives an object, e.g. {"a":1}; any other value is JSON-encoded
                         // first, and the return value is additionally wrapped in single quotes.
                         callback.invokeCallback(StringMapHolder.params.get(key));
                         return JsonParser.toJson(StringMapHolder.params.get(key));
                     } catch (JSONException e) {
                         callback.invokeCallback(JsonParser.toJson(StringMapHolder.params.get(key)));
                         return "'" + JsonParser.toJson(StringMapHolder.params.get(key)) + "'";
                     }
                 } else {
                     callback.invokeCallback(JsonParser.toJson(""));
                 }
             } catch (JSONException e) {
                 LogHelper.logError("DataModule", "getOnePieceCache invoke:" + e.getMessage());
             }
            return JsonParser.toJson("");

        }
    };

    /**
     * 获取主播uid
     */
    private IApiMethod anchorUidMethod = new IApiMethod() {

        // Needs a callback; without one it returns encoded "". Otherwise the current top-mic uid
        // is sent to the callback and returned, both as plain decimal text.
        @Override
        public String invoke(String content, IJSCallback callback) {
            if (callback == null){
                return JsonParser.toJson("");
            }
            callback.invokeCallback(""+ChannelMicCoreHolder.Companion.getCore().getCurrentTopMicUid());
            return ""+ChannelMicCoreHolder.Companion.getCore().getCurrentTopMicUid();
        }
    };

    /**
     * 获取当前频道的topASid
     */
    private IApiMethod channelTopASidMethod = new IApiMethod() {

        // Yields "0" unless the channel state is In_Channel and channel info is available; the
        // callback is optional. The next two handlers follow the same pattern for topSid and
        // subSid.
        @Override
        public String invoke(String content, IJSCallback callback) {
            String sid = "0";
            if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
                ChannelDetail channelInfo = ChannelCore.getInstance().getChannelInfo();
                if (channelInfo != null) {
                    sid = String.valueOf(channelInfo.topASid);
                }
            }
            if(callback!=null) callback.invokeCallback(sid);
            return sid;
        }
    };

    /**
     * 获取当前频道的topSid
     */
    private IApiMethod channelTopSidMethod = new IApiMethod() {

        // Same rules as getChannelTopASid, reading topSid instead.
        @Override
        public String invoke(String content, IJSCallback callback) {
            String sid = "0";
            if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
                ChannelDetail channelInfo = ChannelCore.getInstance().getChannelInfo();
                if (channelInfo != null) {
                    sid = String.valueOf(channelInfo.topSid);
                }
            }
            if(callback!=null) callback.invokeCallback(sid);
            return sid;
        }
    };

    /**
     * 获取当前频道的subSid
     */
    private IApiMethod channelSubSidMethod = new IApiMethod() {

        // Same rules as getChannelTopASid, reading subSid instead.
        @Override
        public String invoke(String content, IJSCallback callback) {
            String sid = "0";
            if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
                ChannelDetail channelInfo = ChannelCore.getInstance().getChannelInfo();
                if (channelInfo != null) {
                    sid = String.valueOf(channelInfo.subSid);
                }
            }
            if(callback!=null) callback.invokeCallback(sid);
            return sid;
        }
    };

    /**
     * 获取主播uid
     */
    private IApiMethod onePieceAnchorUidMethod = new IApiMethod() {

        // Needs a callback. Any state other than No_Channel counts here, unlike the sid handlers.
        // A positive anchor uid is sent to the callback; otherwise, with channel info present, the
        // owner uid is requested for topSid and subSid and an observer is registered, without the
        // callback being invoked by this method. In No_Channel the current anchor uid is sent
        // whatever its value. The return is always the anchor uid read last.
        @Override
        public String invoke(String content, IJSCallback c) {
            if (c == null) {
                return JsonParser.toJson("");
            }

            if (ChannelCore.getInstance().getChannelState() != ChannelState.No_Channel) {
                long anchorUid = ChannelCore.getInstance().getCurrentChannelAnchorUid();
                if (anchorUid > 0) {
                    c.invokeCallback("" + ChannelCore.getInstance().getCurrentChannelAnchorUid());
               } else if (ChannelCore.getInstance().getChannelInfo() != null) {
                    long topSid = ChannelCore.getInstance().getChannelInfo().topSid;
                    long subSid = ChannelCore.getInstance().getChannelInfo().subSid;
                    ChannelCore.getInstance().getChannelOwnerUid(topSid, subSid);
                    Object observer = new Object() {
                    };
                    //注册通知
                    NotificationCenter.INSTANCE.removeObserver(observer);
                    NotificationCenter.INSTANCE.addObserver(observer);
                }
            } else {
                c.invokeCallback("" + ChannelCore.getInstance().getCurrentChannelAnchorUid());
            }
            return "" + ChannelCore.getInstance().getCurrentChannelAnchorUid();
        }
    };

    //订阅主播
    private IApiMethod followAnchorMethod = new IApiMethod() {

        // Expects {"anchorID":uid}. The callback and uid are stored before subscribing so that
        // onFollowResult can match the notification. Removing before adding keeps repeated calls
        // from adding the module again on top of an existing registration. Example:
        // {"anchorID":123} subscribes 123, and onFollowResult(true, 123) answers {"result":"1"}. A
        // uid of 0 or less still overwrites both fields but subscribes nothing. The return is
        // always "true".
        @Override
        public String invoke(String content, IJSCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                long anchorUid = jsonObject.optLong("anchorID", 0);
                jsCallback = callback;
                DataModule.this.anchorUid = anchorUid;
                if (anchorUid > 0) {
                    NotificationCenter.INSTANCE.removeObserver(DataModule.this);
                    NotificationCenter.INSTANCE.addObserver(DataModule.this);
                    SubscribeCore.getInstance().subscribe(anchorUid);
                }

            } catch (Exception e) {
                LogHelper.logError("DataModule","followAnchor invoke:" + e.getMessage());
            }
            return "true";
        }
    };

    /**
     * Expects {"url":u,"method":m,"params":{...}}, with m defaulting to GET and matched against
     * POST without regard to case. POST sends the params object as a JSON body; anything else
     * sends a GET with params flattened into a string map. An empty url answers {"meta":-1,...} at
     * once. The callback must be non-null, since it is dereferenced without a check. The return is
     * always "", with results arriving through the callback as meta 0 (success) or 1 (network
     * failure).
     */
    private IApiMethod httpRequestMethod = new IApiMethod() {
        @Override
        public String invoke(String content, IJSCallback callback) {
            LogHelper.logVerbose("DataModule","httpRequest param:" + content);
            JSONObject finalResult = new JSONObject();
            try {
                JSONObject contentObj = new JSONObject(content);
                String url = contentObj.optString("url");
                String method = contentObj.optString("method", "GET");
                Map<String, String> params = new HashMap<>();
                JSONObject paramsObj = contentObj.optJSONObject("params");
                if (paramsObj != null && paramsObj.length() > 0) {
                    // The loop runs once per field and takes each name by index from names();
                    // every value is converted to text with optString.
                    for (int i = 0; i < paramsObj.length(); i ++) {
                        String key = paramsObj.names().getString(i);
                        params.put(key, paramsObj.optString(key, ""));
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    finalResult.put("meta", -1);
                    finalResult.put("result", "参数错误");
                    callback.invokeCallback(finalResult.toString());
                    return "";
                }
                LogHelper.logVerbose("DataModule","httpRequest url:" + url + " method:" + method + " params:" + params);
                if (method.equalsIgnoreCase("POST")) {
                    postRequest(callback, url, paramsObj == null ? null : paramsObj.toString());
                } else {
                    getRequest(callback, url, params);
                }
            } catch (Exception e) {
                LogHelper.logException("DataModule", "httpRequest", e, new Object[0]);
            }
            return "";
        }
    };

    /**
     * A null body string becomes "" before being wrapped as a JSON request body. The request runs
     * on the io scheduler and the result is handled on the main thread. Success answers
     * {"meta":0,"result":body}, so a body of {"x":1} reaches the page as an escaped string; any
     * error answers meta 1 with a fixed message.
     */
    private void postRequest(IJSCallback callback, String url, String params) {
        final JSONObject result = new JSONObject();
        if (params == null) {
            params = "";
        }
        HttpManager.getInstance().createService(NormalGetApi.class)
                .post(url, RequestBodies.jsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody didiHttpResponse) throws Exception {
                        String ret = didiHttpResponse.string();
                        LogHelper.logVerbose("DataModule","httpRequest post accept:" + ret);
                        result.put("meta", 0);
                        result.put("result", ret == null ? "" : ret);
                        callback.invokeCallback(result.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogHelper.logVerbose("DataModule","httpRequest post error:" + throwable);
                        result.put("meta", 1);
                        result.put("result", "网络问题");
                        callback.invokeCallback(result.toString());
                    }
                });
    }

    /**
     * Same flow as postRequest but with a GET, where the map supplies the parameters and null
     * becomes an empty map; the callback receives the same meta codes.
     */
    private void getRequest(IJSCallback callback, String url, Map<String, String> params) {
        final JSONObject result = new JSONObject();
        if (params == null) {
            params = new HashMap<>();
        }
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody didiHttpResponse) throws Exception {
                        String ret = didiHttpResponse.string();
                        LogHelper.logVerbose("DataModule","httpRequest get accept:" + ret);
                        result.put("meta", 0);
                        result.put("result", ret == null ? "" : ret);
                        callback.invokeCallback(result.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogHelper.logVerbose("DataModule","httpRequest get error:" + throwable);
                        result.put("meta", 1);
                        result.put("result", "网络问题");(callback).invokeCallback(result.toString());
                    }
                });
    }

    /**
     * Fixed module name returned through IApiModule.
     */
    @Override
    public String moduleName() {
        return "data";
    }

    /**
     * Reacts to subscribe notifications and ignores any whose uid is 0 or less or differs from the
     * pending one, leaving the module registered. The first match unregisters the module, which
     * also ends the registration made in the constructor, then answers the stored callback with
     * {"result":"1"} or {"result":"0"}.
     */
    @Observe(cls = ISubscribeNotify.class)
    public void onFollowResult(boolean result, long anchorUid) {
        if (anchorUid > 0 && anchorUid == this.anchorUid) {
            NotificationCenter.INSTANCE.removeObserver(this);
            JSONObject object = new JSONObject();
            try {
                object.put("result", result ? "1" : "0");
            } catch (JSONException e) {
                LogHelper.logError("DataModule","followAnchor onSubscribe:" + e.getMessage());
            }
            jsCallback.invokeCallback(object.toString());
        }
    }

    /**
     * 获取定位位置信息
     */
    private IApiMethod locationPlacemarkMethod = new IApiMethod() {
        // Constructing LocationCallback starts the whole flow, so the instance is not kept here.
        // "true" is returned immediately and the placemark arrives later through the callback;
        // nothing is sent when the Activity is gone or is not a FragmentActivity.
        @Override
        public String invoke(String params, IJSCallback callback) {
            LocationCallback locationCallback = new LocationCallback(callback);
            return "true";
        }
    };

    /**
     * An inner class so it can read activityRef. pendingCallback holds the JS callback from the
     * permission grant until the first answer and is cleared afterwards, so the timeout and the
     * location event together deliver at most one reply.
     */
    public class LocationCallback {
        private IJSCallback pendingCallback;

        /**
         * Returns early unless the Activity is a FragmentActivity, which makes the cast in
         * requestLocation hold; the permission request is then posted to the UI thread.
         */
        public LocationCallback(final IJSCallback callback) {
             if (activityRef == null  || activityRef.get() == null ||! (activityRef.get() instanceof FragmentActivity)) {
                return;
            }
			
            Activity fragmentActivity = activityRef.get();
            fragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestLocation(callback);
                }
            });

        }

        /**
         * Runs only once all location permissions are granted; if any are denied, no reply is
         * sent. A known last address answers at once. Otherwise locating starts, this object
         * registers for location bus events, and a 10-second timer stops locating and answers {}
         * if no result came. The timer is not cancelled on success; it then finds pendingCallback
         * null and only calls stopLocating again.
         */
        private void requestLocation(final IJSCallback callback) {
            PermissionUtils.requestPermissions((FragmentActivity) activityRef.get(),
                    PermissionUtils.LOCATION_PERMISSIONS,
                    new PermissionUtils.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    pendingCallback = callback;
                    if (LocationHelper.getInstance().getLastKnownAddress() == null) {
                        LocationHelper.getInstance().startLocation();
                        NotificationCenter.INSTANCE.addObserver(LocationCallback.this);

                        // 取定位结果超时机制
                        io.reactivex.Observable.timer(10L, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long o) throws Exception {
                                        stopLocating();
                                        if (pendingCallback != null) {
                                            pendingCallback.invokeCallback(new JSONObject().toString());
                                            pendingCallback = null;
                                        }
                                    }
                                });

                    } else {
                        onLocationChanged(LocationHelper.getInstance().getLastKnownAddress());
                    }
                }
            });
        }

        /**
         * stopLocating runs first so no further events arrive. Fields use ""+value, so a null
         * field becomes the text "null". street prefers featureName; otherwise thoroughfare,
         * prefixed by subAdminArea and a space when present (e.g. "A B"); otherwise no street key.
         * An exception, such as from a null address, is logged and the callback still receives the
         * fields set so far, at worst {}.
         */
        @BusEvent
        public void onLocationChanged(Address aMapLocation) {
            LogHelper.logVerbose("DataModule","getLocationPlacemark aMapLocation：" + aMapLocation);
            stopLocating();
            JSONObject object = new JSONObject();
            try {
                object.put("country","" + aMapLocation.getCountryName());
                object.put("province","" + aMapLocation.getAdminArea());
                object.put("city","" + aMapLocation.getLocality());
                object.put("district","" + aMapLocation.getSubLocality());
                if (!TextUtils.isEmpty(aMapLocation.getFeatureName())) {
                    object.put("street","" + aMapLocation.getFeatureName());
                } else if (!TextUtils.isEmpty(aMapLocation.getThoroughfare())) {
                    if (!TextUtils.isEmpty(aMapLocation.getSubAdminArea())) {
                        object.put("street",aMapLocation.getSubAdminArea() + " " +aMapLocation.getThoroughfare());
                    } else {
                        object.put("street","" + aMapLocation.getThoroughfare());
                    }
                }
            } catch (Exception e) {
                LogHelper.logError("DataModule","onLocationChange:" + e.getMessage());
            }
            if(pendingCallback != null) {
                pendingCallback.invokeCallback(object.toString());
                pendingCallback = null;
            }
        }

        /**
         * Called from both the timeout and onLocationChanged, so it can run twice for one request.
         */
        private void stopLocating() {
            LocationHelper.getInstance().stopLocation();
            NotificationCenter.INSTANCE.removeObserver(LocationCallback.this);
        }
    }

    /**
     * Sends the string stored under cacheKey, or "{}" when none is stored, to the callback; a
     * missing cacheKey is looked up as "". A null callback or a parse error throws inside the try
     * and is only logged. The return is always "true".
     */
    private static String getRedPacketPriceInfo(String content, IJSCallback callback){
        try{
            JSONObject jsonObject = new JSONObject(content);
            String cacheKey = jsonObject.optString("cacheKey");
            callback.invokeCallback(CommonPreferences.getInstance().getStringOrDefault(cacheKey, "{}"));
        }catch(Throwable t){
            LogHelper.logException("DataModule","getRedPacketPriceInfo", t, new Object[0]);
        }
        return "true";
    }

    /**
     * Stores cacheValue under cacheKey, with a missing value stored as "", in the preferences read
     * by getRedPacketPriceInfo, then answers "true". Errors are only logged, and "true" is
     * returned either way.
     */
    private static String setRedPacketPriceInfo(String content, IJSCallback callback){
        try{
            JSONObject jsonObject = new JSONObject(content);
            String cacheKey = jsonObject.optString("cacheKey");
            String cacheValue = jsonObject.optString("cacheValue");
            CommonPreferences.getInstance().saveString(cacheKey, cacheValue);
            callback.invokeCallback("true");
        }catch(Throwable t){
            LogHelper.logException("DataModule","setRedPacketPriceInfo", t, new Object[0]);
        }
        return "true";
    }

    /**
     * 获取红包价格信息
     */
    private IApiMethod getRedPacketPriceInfoMethod = (content, callback) -> {return getRedPacketPriceInfo(content, callback);};

    /**
     * 设置红包价格信息
     */
    private IApiMethod setRedPacketPriceInfoMethod = (content, callback) -> {return setRedPacketPriceInfo(content, callback);};
}
