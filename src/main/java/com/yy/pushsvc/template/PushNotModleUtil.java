/*
 * Fetches the app's notification template list from a push server and caches template content in a
 * private SharedPreferences file keyed by template id. A process-wide singleton holds the first
 * context it was given. asyncInitModleJson fills the cache on the push thread pool with
 * syncModleFromNet(null), and syncModleFromNet(id) downloads one template from its own URL and
 * caches it. getFromData reads the cache, and every failure is logged and becomes a null result.
 */
package com.yy.pushsvc.template;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.NetUtil;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;
import com.yy.pushsvc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class PushNotModleUtil {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile PushNotModleUtil instance = null;

    public static class SyncModelException extends Exception {
        public SyncModelException(String string) {
            super(string);
        }
    }

    private final static String TAG = "PushNotModleUtil";
    private Context context;


    private PushNotModleUtil(Context context) {
        setRequestUrl(context);
        this.context = context;
    }


    static PushNotModleUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (PushNotModleUtil.class) {
                if (instance == null) {
                    // Later calls ignore their context argument; the first caller's context is
                    // kept for network checks and preferences.
                    instance = new PushNotModleUtil(context);
                }
            }
        }
        return instance;
    }

    void asyncInitModleJson() {
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                syncModleFromNet(null);
            }
        });
    }

    private String mUrl;
    private String releaseModleUrl = "https://push-api.example/push/api/getAppTemplatesInfoForCDN";
    private String testModleUrl = "https://push-api-test.example/push/api/getAppTemplatesInfoForCDN";

    private void setRequestUrl(Context context) {
        boolean isTestServer = CommonHelper.getTestFlag(context);
        // The test flag picks the server. syncModleFromNet calls this again on each run, so mUrl
        // starts from the bare base URL before the query string is appended.
        mUrl = isTestServer ? testModleUrl : releaseModleUrl;
    }


    public String syncModleFromNet(String modleId) {
        // Each failing step throws SyncModelException with the text stored under its code; the
        // catch at the end logs it and returns null.
        final Map<Integer, String> message = new HashMap<Integer, String>() {{
            put(-1, "Net work disable!");
            put(-2, "Rsp is not 200!");
            put(-3, "RespseContent is invalide!");
            put(-4, "RespseContent code is not 0!");
            put(-5, "RespseContent data is null!");
            put(-6, "RespseContent templates is invalide!");
            put(-7, "Not found modleId:");
        }};

        try {
            boolean res = NetUtil.isNetworkAvailable(context);
            if (!res) {
                throw new SyncModelException(message.get(-1));
            }
            setRequestUrl(context);
            // Test mode is inferred by comparing the chosen base URL with the release one, and is
            // passed on to both HTTP requests.
            boolean isTestServer = mUrl.equals(releaseModleUrl) ? false : true;

            String appId = AppPackageUtil.getPushEfoxAppId(context);
            String version = "1";
            String sdkVersion = "214.1.748-game";
            mUrl += ("?appId=" + appId + "&version=" + version + "&sdkver=" + sdkVersion);

            PushLog.inst().log("PushNotModleUtil.syncModleFromNet,mUrl = " + mUrl + ",isTest = " + isTestServer + ", modelId = " + modleId);

            PushHttpUtil.PushHttpResp mResult = PushHttpUtil.getModle("PushNotModleUtil", mUrl, isTestServer);
            PushLog.inst().log("PushNotModleUtil.syncModleFromNet httpStatusCode:" + mResult.statusCode + ", reason:" + mResult.reason + "");
            if (mResult.statusCode != 200) {
                throw new SyncModelException(message.get(-2));
            }
            String content = mResult.result;
            PushLog.inst().log("PushNotModleUtil.syncModleFromNet, mResult.content = " + content);
            if (content == null || content.isEmpty()) {
                throw new SyncModelException(message.get(-3));
            }
            //解析json
            JSONObject contentJson = new JSONObject(content);
            // The expected shape is code 0, a msg string and data.templates as a non-empty array
            // of objects with templateId, content and url. Missing keys make the get calls throw
            // JSONException, which also ends in null.
            int code = contentJson.getInt("code");
            String msg = contentJson.getString("msg");
            if (code != 0) {
                throw new SyncModelException(message.get(-4));
            }

            JSONObject dataJson = contentJson.getJSONObject("data");
            if (dataJson == null) {
                throw new SyncModelException(message.get(-5));
            }
            JSONArray modleArr = dataJson.getJSONArray("templates");
            if (modleArr == null || modleArr.length() <= 0) {
                throw new SyncModelException(message.get(-6));
            }

            if (StringUtil.isNullOrEmpty(modleId)) {
                // Cache every template's content that is not stored locally yet
                SharedPreferences sp = getSP();
                for (int i = 0; i < modleArr.length(); i++) {
                    JSONObject itemJson = modleArr.optJSONObject(i);
                    String templateId = itemJson.optString("templateId");
                    // Ids already cached with non-empty content are never overwritten. Example:
                    // the cache holds "a" and the server lists "a" and "b", so only "b" is
                    // written. An item without content makes getString throw and the call returns
                    // null, keeping entries already saved.
                    String old = sp.getString(templateId, null);
                    if (!TextUtils.isEmpty(old)) {
                        continue;
                    }
                    PushLog.inst().log("PushNotModleUtil.syncModleFromNet, localCache templateId = %s, will be save", templateId, old);
                    String modleContent = itemJson.getString("content");
                    if (!TextUtils.isEmpty(modleContent)) {
                        sp.edit().putString(templateId, modleContent).apply();
                    }
                }

                // Returns the whole template array as JSON text, not a single template.
                return modleArr.toString();
            }

            // Download and cache the requested template
            for (int i = 0; i < modleArr.length(); i++) {
                JSONObject itemObjJson = modleArr.getJSONObject(i);
                String templateId = itemObjJson.getString("templateId");
                if (TextUtils.isEmpty(modleId) || TextUtils.isEmpty(templateId) || !modleId.equals(templateId)) {
                    continue;
                }

                String modelUrl = itemObjJson.getString("url");
                PushHttpUtil.PushHttpResp item = PushHttpUtil.getTemplateJson(modelUrl, isTestServer);
                PushLog.inst().log("PushNotModleUtil.syncModleFromNet setp2, modelUrl = " + modelUrl + ",isTest = " + isTestServer);
                // An empty or failed download moves on to any later entry with the same id. The
                // first non-empty result is cached, replacing any older copy, and returned.
                if (item == null || TextUtils.isEmpty(item.result)) {
                    continue;
                }

                PushLog.inst().log("PushNotModleUtil.syncModleFromNet setp2, resultData=" + item.result);
                SharedPreferences sp = getSP();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so getFromData sees the value immediately.
                sp.edit().putString(templateId, item.result).apply();
                return item.result;
            }

            // 没有请求的素材，返回null
            throw new SyncModelException(message.get(-7) + modleId);
        } catch (Throwable e) {
            PushLog.inst().log("PushNotModleUtil.syncModleFromNet failed " + e.toString());
            return null;
        }
    }


    public String getFromData(String templateId) {
        // Returns null for an id that was never cached, and never touches the network.
        return getSP().getString(templateId, null);
    }

    private SharedPreferences getSP() {
        // The file name is the class TAG, so all templates share one preferences file.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }
}
