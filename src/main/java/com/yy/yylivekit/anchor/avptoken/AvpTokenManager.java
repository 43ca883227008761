/*
 * Builds the JSON token that is pushed to the media video layer, and re-pushes it whenever extras
 * change or certain auth results arrive. Each update asks the registered TokenCallback for the web
 * token and sends nothing if it yields null. The token holds the web token under base.auth, the
 * stored AVP extras as top-level fields, and the business extension map under busi_extend. Both
 * maps accumulate across calls and are resent in full each time. Auth results fed through
 * onLiveSdkAuthResNotify drive a retry counter that can stop all updates until an auth success
 * resets it.
 */
package com.yy.yylivekit.anchor.avptoken;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Pair;

import com.duowan.mobile.utils.FP;
import com.google.gson.JsonObject;
import com.norletix.video.LiveStreamLineLib;
import com.yy.MediaProvider;
import com.yy.yylivekit.log.YLKLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * avp token管理类
 */
public class AvpTokenManager {
    private static final String TAG = "AvpTokenManager";

    /**
     * 记录业务方的extra信息，每次更新token时都要带上
     */
    private Map<String, String> mAvpExtra = new HashMap<>();
    /**
     * Entries are sent as string values inside a nested busi_extend object, with no int parsing,
     * and resent on every update.
     */
    private Map<String, String> mBusiExtend = new HashMap<>();

    private TokenCallback mTokenCallback;
    /**
     * Counts failure-triggered updates since the last auth success; result code 0 resets it to 0.
     */
    private int mRetryCount;
    /**
     * The guard is a strict greater-than, so failure-driven updates still go out at counts 0
     * through 5 (six in total) and are ignored from count 6 on.
     */
    private static final int MAX_RETRY_COUNT = 5; // 最大重试更新token次数

    public interface TokenCallback {
        /**
         * 获取业务方给到的WebToken字段
         *
         * @return WebToken字段
         */
        String onGetWebToken();
    }

    public void setGetTokenCallback(TokenCallback tokenCallback) {
        YLKLog.i(TAG, "setGetTokenCallback called with: tokenCallback = [" + tokenCallback + "]");
        mTokenCallback = tokenCallback;
    }

    public void onLiveSdkAuthResNotify(Message msg) {
        handleLiveSystemSdkAuthRes(msg);
    }

    private void handleLiveSystemSdkAuthRes(Message msg) {
        switch (msg.what) {
            case 506: // 鉴权结果通知
                // Any message 506 whose obj is not an AuthResult is logged and dropped without
                // touching the retry count.
                if (!(msg.obj instanceof LiveStreamLineLib.AuthResult)) {
                    YLKLog.e(TAG, "handleLiveSystemSdkAuthRes with error obj: %s", msg);
                    return;
                }
                LiveStreamLineLib.AuthResult result = (LiveStreamLineLib.AuthResult) msg.obj;
                switch (result.code) {
                    case 0:
                        YLKLog.i(TAG, "handleLiveSystemSdkAuthRes auth success, msg: %s", result);
                        mRetryCount = 0;
                        break;
                    // These three codes trigger a refresh; the update runs with the count from
                    // before the increment, so at count 5 it still sends and the count becomes 6.
                    case 10002:
                    case 10005:
                    case 10007:
                        YLKLog.e(TAG, "handleLiveSystemSdkAuthRes called with: msg: %s, will update token", result);
                        updateAvpToken();
                        mRetryCount++;
                        break;
                    default:
                        YLKLog.i(TAG, "handleLiveSystemSdkAuthRes called with: msg: %s, do nothing", result);
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 更新AvpToken，会根据业务方回调onGetWebToken获取到的WebToken字段决定更新或不更新
     */
    public void updateAvpToken() {
        updateAvpTokenInner();
    }

    /**
     * 更新AvpToken，会更新Extra字段，会根据业务方回调onGetWebToken获取到的WebToken字段决定更新或不更新
     *
     * @param extra avp的业务透传内容
     */
    public void updateAvpTokenWithExtra(Map<String, String> extra) {
        YLKLog.i(TAG, "updateAvpTokenWithExtra: extra:%s", extra);

        // Merges into the stored extras, so keys from earlier calls persist and a repeated key
        // takes the new value.
        mAvpExtra.putAll(extra);
        updateAvpTokenInner();
    }

    /**
     * 删除指定avp token extra键值对再更新到AvpToken参数中去
     *
     * @param extra 要删除的键值对
     */
    public void removeAndUpdateAvpTokenExtra(Map<String, String> extra) {

        YLKLog.i(TAG, "removeAndUpdateAvpTokenExtra: extra:%s", extra);

        // Only the keys of the argument matter; its values are ignored, and keys not stored are
        // skipped by remove.
        Set<String> keys = extra.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            mAvpExtra.remove(iterator.next());
        }
        updateAvpTokenInner();
    }

    public void addBusiExtend(Map<String, String> busiExtend) {
        YLKLog.i(TAG, "addBusiExtend, mBusiExtend: %s, busiExtend: %s", mBusiExtend, busiExtend);
        // A null map is ignored and triggers no update.
        if (busiExtend != null) {
            mBusiExtend.putAll(busiExtend);
            updateAvpTokenInner();
        }
    }

    private void updateAvpTokenInner() {

        // While the count is above the limit, every caller is blocked here, including the public
        // update and extra methods, until a code 0 result resets it.
        if (mRetryCount > MAX_RETRY_COUNT) {
            YLKLog.i(TAG, "updateAvpTokenInner retry count is %d, ignore update token", mRetryCount);
            return;
        }

        String webToken = null;
        // With no callback registered, or when it returns null, the method returns before building
        // or sending anything.
        if (mTokenCallback != null) {
            webToken = mTokenCallback.onGetWebToken();
        }
        if (webToken == null) {
            YLKLog.i(TAG, "updateAvpTokenInner failed, token is null, , retryCount: %d", mRetryCount);
            return;
        }
        // Resulting shape, e.g.
        // {"base":{"auth":"<token>"},"lianmaiType":1,"busi_extend":{"k":"v"}}.
        JsonObject tokenJson = new JsonObject();
        JsonObject base = new JsonObject();

        tokenJson.add("base", base);
        base.addProperty("auth", webToken);

        if (!FP.empty(mAvpExtra)) {
            Iterator<Map.Entry<String, String>> iterator = mAvpExtra.entrySet().iterator();
            String key;
            String value;
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                key = entry.getKey();
                value = entry.getValue();
                // Values that parse as int become JSON numbers, e.g. "2" becomes 2, while "abc"
                // stays a string and its parse failure is logged by safeParseInt.
                Pair<Boolean, Integer> pair = safeParseInt(entry.getValue());
                if (pair.first) {
                    tokenJson.addProperty(key, pair.second);
                } else {
                    tokenJson.addProperty(key, value);
                }
            }
        }

        if (!FP.empty(mBusiExtend)) {
            JsonObject busiExtend = new JsonObject();
            tokenJson.add("busi_extend", busiExtend);
            Iterator<Map.Entry<String, String>> iterator = mBusiExtend.entrySet().iterator();
            String key;
            String value;
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                key = entry.getKey();
                value = entry.getValue();
                busiExtend.addProperty(key, value);
            }
        }
        // The JSON text is converted to bytes with the platform default charset before being
        // passed on.
        MediaProvider.instance().getMediaVideo().liveUpdateToken(tokenJson.toString().getBytes());
        YLKLog.i(TAG, "updateAvpTokenInner, retryCount: %d", mRetryCount);
    }

    private AvpTokenManager() {
        init();
    }

    /**
     * JVM class initialization creates exactly one instance, on the first getInstance call.
     */
    private static class Holder {
        private static final AvpTokenManager INSTANCE = new AvpTokenManager();
    }

    /**
     * Only logs; it holds no setup.
     */
    @SuppressLint("HandlerLeak")
    private void init() {
        YLKLog.i(TAG, "init");
    }

    public static AvpTokenManager getInstance() {
        return AvpTokenManager.Holder.INSTANCE;
    }

    /**
     * 安全地解析整数
     *
     * @return first为是否解析成功，second为解析结果（失败时为0）
     */
    public static Pair<Boolean, Integer> safeParseInt(String value) {
        boolean success = false;
        if (value != null && value.length() != 0) {
            int parsed;
            try {
                parsed = Integer.parseInt(value);
                success = true;
            } catch (Throwable e) {
                YLKLog.e("TypeUtils", "safeParseInt error:", e);
                parsed = 0;
            }
            return new Pair<>(success, parsed);
        }
        return new Pair<>(false, 0);
    }

}
