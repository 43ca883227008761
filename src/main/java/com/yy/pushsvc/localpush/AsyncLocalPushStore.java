/*
 * Fetches a list of local pushes over HTTP, stores it, and falls back to the database copy when
 * the network gives nothing. setReqestValue must come first to supply the context and test flag.
 * asynGetLocalPush then runs ReqRunable on the pool, and an empty or null result triggers
 * GetCacheRunable. Both runnables write the shared cache field from pool threads. The show time,
 * receive-count threshold, version and last show time are kept in SharedPreferences named after
 * TAG, where getShowTime and isSatifyRecvCount read them.
 */
package com.yy.pushsvc.localpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.yy.hiidostatis.inner.util.hdid.d;
import com.yy.pushsvc.PushDBHelper;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.simplify.TicketInfo;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.NetUtil;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushThreadPool;
import com.yy.pushsvc.util.StringUtil;
import com.yy.pushsvc.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class AsyncLocalPushStore {
    private static final String TAG = "AsyncLocalPushStore";

    /**
     * Preference keys; SHOW_TIME and RECV_COUNT are written from each accepted server response,
     * and LAST_SHOW_TIME only through saveLastShowTime.
     */
    private static final String SHOW_TIME = "cnfTriggeShowWhenTimeAt";
    private static final String RECV_COUNT = "cnfTriggeShowWhenRevCount";
    private static final String LAST_SHOW_TIME = "lastShowLocalPushTime";

    private PushDBHelper mDb;
    private Context context;
    private boolean isTest;
    private static final String releaseBindUrl = "https://push-api1.push-service.example/push/data/getLocalPush";
    private static final String testBindUrl = "https://push-api-test.push-service.example/push/data/getLocalPush";
    /**
     * Replaced, not merged, by whichever of ReqRunable or GetCacheRunable last finished; it is
     * assigned from pool threads with no synchronisation.
     */
    private List<PushDBHelper.PushLocalPush> cache;

    public interface Callback {
        void onFinish(List<PushDBHelper.PushLocalPush> list);
    }

    public List<PushDBHelper.PushLocalPush> getCache() {
        return cache;
    }

    /**
     * A null listener is swapped for a no-op. With no context set, the method returns before
     * queuing or reporting anything.
     */
    public void asynGetLocalPush(Callback listener) {
        final AsyncLocalPushStore.Callback callback = listener == null ? new AsyncLocalPushStore.Callback() {
            @Override
            public void onFinish(List<PushDBHelper.PushLocalPush> list) {
            }
        } : listener;

        if (context == null) {
            return;
        }
        PushThreadPool.getPool().execute(new ReqRunable(new Callback() {
            @Override
            public void onFinish(List<PushDBHelper.PushLocalPush> list) {
                // A non-empty network list is reported and passed on. An empty or null list starts
                // a second pool task that loads the database copy instead.
                if (list != null && list.size() > 0) {
                    PushReporter.getInstance().newReportSucEvtToHiido(PushMgr.getInstace().getAccount(), "localPushResFromNet", "" + list.size());
                    callback.onFinish(list);
                } else {
                    PushThreadPool.getPool().execute(new GetCacheRunable(callback));
                }
            }
        }));

        // This report is sent right after queuing, so it may arrive before or after the request
        // finishes.
        PushReporter.getInstance().newReportSucEvtToHiido(PushMgr.getInstace().getAccount(), "localPushReq", isTest ? "1" : "0");
    }

    /**
     * Returns this so the call can be chained straight into asynGetLocalPush.
     */
    public AsyncLocalPushStore setReqestValue(Context context, boolean isTest) {
        this.isTest = isTest;
        this.context = context;
        return this;
    }

    private class ReqRunable implements Runnable {
        Callback callback;

        public ReqRunable(Callback callback) {
            this.callback = callback == null ? (new Callback() {
                @Override
                public void onFinish(List<PushDBHelper.PushLocalPush> list) {
                }
            }) : callback;
        }

        @Override
        public void run() {
            try {
                if (!NetUtil.isNetworkAvailable(context)) {
                    // With no network, the throw lands in the catch below and is reported as a
                    // request failure.
                    throw new Exception("Net work disable! ");
                }

                String url = isTest ? testBindUrl : releaseBindUrl;
                String strPushAppId = AppPackageUtil.getPushEfoxAppId(context);
                String deviceId = d.a(context);
                TicketInfo ticketInfo = PushMgr.getInstace().getTiecketInfo();
                // "0" stands in for the uid when there is no ticket or it has no uid.
                String uid = (ticketInfo == null || ticketInfo.uid == null) ? "0" : ticketInfo.uid;
                String language = Locale.getDefault().getLanguage();
                String countryCode = Locale.getDefault().getCountry();
                String version = AppPackageUtil.getAppVersion(context);

                StringBuffer reqUrl = new StringBuffer(url);
                // Values are appended as they are, in this fixed order, after "/?" on the chosen
                // base URL.
                reqUrl.append("/?appid=" + strPushAppId)
                        .append("&y9=" + deviceId)
                        .append("&y8=" + uid)
                        .append("&version=" + version)
                        .append("&lang=" + language)
                        .append("&y2=" + countryCode);
                PushLog.inst().log(TAG + "- ReqRunable url: " + reqUrl.toString());
                PushHttpUtil.PushHttpResp resp = PushHttpUtil.getModle(TAG, reqUrl.toString(), isTest);

                if (resp.isSucceed) {
                    PushLog.inst().log(TAG + "- resp success! " + resp.result);
                    // saveData returns an empty list when the server code is not 0 or the version
                    // is unchanged. The wrapping callback then falls back to the database, which
                    // still holds the pushes from the last accepted response.
                    cache = saveData(resp.result);
                    callback.onFinish(cache);
                } else {
                    throw new Exception("Response unsuccess! statusCode=" + resp.statusCode + ",reason=" + resp.reason);
                }
            } catch (Throwable t) {
                // Failures here do not call the callback, so neither the listener nor the database
                // fallback runs after an exception.
                PushLog.inst().log(TAG + "- ReqRunable: " + Log.getStackTraceString(t));
                reportReqFailed(Log.getStackTraceString(t));
            }
        }

        /**
         * Errors from reporting are ignored so that a failed report cannot escape the runnable.
         */
        void reportReqFailed(String res) {
            try {
                PushReporter.getInstance().newReportFailEvtToHiido(PushMgr.getInstace().getAccount(), "localPushReqFailed", "-1", res, isTest ? "1" : "0");
            } catch (Throwable t) {
            }
        }
    }

    private class GetCacheRunable implements Runnable {
        Callback callback;

        public GetCacheRunable(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // This local d is the PushDBHelper instance and hides the imported class of the
                // same name inside this method.
                PushDBHelper d = PushDBHelper.getInstance(context);
                cache = d.getLocalPushFromDb(null);
                int cnt = cache.size();
                PushReporter.getInstance().newReportSucEvtToHiido(PushMgr.getInstace().getAccount(), "localPushResFromCache", "" + cnt);
                callback.onFinish(cache);
            } catch (Throwable t) {
                PushLog.inst().log(TAG + "- GetCacheRunable: " + Log.getStackTraceString(t));
            }
        }
    }

    private SharedPreferences getSP() {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(TAG, 0);
    }

    public void saveLastShowTime(long lastShowTime) {
        try {
            getSP().edit().putLong(LAST_SHOW_TIME, lastShowTime).apply();
        } catch (Throwable t) {
            PushLog.inst().log(TAG + "- saveLastShowTime: " + Log.getStackTraceString(t));
        }
    }

    /**
     * Returns 0 when no time was ever saved. On an error it returns the current time, so the time
     * since the last show reads as about zero.
     */
    public long getLastShowTime() {
        try {
            return getSP().getLong(LAST_SHOW_TIME, 0);
        } catch (Throwable t) {
            return System.currentTimeMillis();
        }

    }

    private void saveShowTime(String time) {
        try {
            getSP().edit().putString(SHOW_TIME, time).apply();
        } catch (Throwable t) {
            PushLog.inst().log(TAG + "- saveShowTime: " + Log.getStackTraceString(t));
        }
    }

    private void saveRecvCountCnf(int count) {
        try {
            getSP().edit().putInt(RECV_COUNT, count).apply();
        } catch (Throwable t) {
            PushLog.inst().log(TAG + "- saveRecvCount: " + Log.getStackTraceString(t));
        }
    }

    /**
     * Returns 0 when no count was saved or reading fails.
     */
    private int getRecvCountCnf() {
        try {
            return getSP().getInt(RECV_COUNT, 0);
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * True when fewer messages were received in [preTime, curTime] than the configured count. For
     * example, with a count of 3 and 2 stored messages it returns true. With the default count of
     * 0 it is never true, since size is at least 0.
     */
    public boolean isSatifyRecvCount(long preTime, long curTime) {
        if (mDb == null) {
            mDb = PushDBHelper.getInstance(context);
        }
        PushLog.inst().log(TAG + "- isSatifyRecvCount: time=[%s---%s]", TimeUtil.millsecToDate(preTime), TimeUtil.millsecToDate(curTime));
        int size = mDb.getHistroyRevMsgFromDb(preTime, curTime).size();
        int cnt = getRecvCountCnf();
        PushLog.inst().log(TAG + "- isSatifyRecvCount: size=" + size + ",cnt=" + cnt);
        return size < cnt;
    }

    public List<PushDBHelper.PushLocalPush> getLocalPushList() {
        // The database helper is fetched lazily on first use and then reused.
        if (mDb == null)
            mDb = PushDBHelper.getInstance(context);
        List<PushDBHelper.PushLocalPush> list = mDb.getLocalPushFromDb(null);
        return list;
    }

    /**
     * Null when no accepted response has stored a show time yet, or when reading fails.
     */
    public String getShowTime() {
        try {
            return getSP().getString(SHOW_TIME, null);
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Steps run in a fixed order: a code of 0 is required, then a data object, then a new version,
     * then a non-empty showTime, then a pushList. Any failed check returns the empty list. Throws
     * are caught below and also return the list.
     */
    private List<PushDBHelper.PushLocalPush> saveData(String res) {
        List<PushDBHelper.PushLocalPush> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(res);
            int code = jsonObject.optInt("code", -1);
            if (code != 0) {
                return list;
            }

            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return list;
            }

            String version = data.optString("version");

            // isEquelVer stores the incoming version before the later checks run, so a response
            // that fails after this point still has its version recorded.
            if (isEquelVer(version)) {
                PushLog.inst().log(TAG + "- saveData is same version!");
                return list;
            }

            String showTime = data.optString("showTime");
            if (StringUtil.isNullOrEmpty(showTime)) {
                throw new Exception("showTime is Null!!");
            }

            saveShowTime(showTime);

            // The count defaults to 1 when the field is missing.
            int count = data.optInt("count", 1);
            saveRecvCountCnf(count);
            JSONArray array = data.optJSONArray("pushList");
            if (array == null) {
                throw new Exception("pushList is Null!!");
            }

            PushDBHelper dbHelper = PushDBHelper.getInstance(context);
            if (dbHelper == null) {
                throw new Exception("unSave db is Null!!");
            }

            // All old local pushes are deleted before any new one is written. If an element fails
            // to parse, the database and the returned list hold only the elements before it.
            dbHelper.removePushLocalFromDb();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = (JSONObject) array.get(i);
                String pushId = jo.optString("pushId");
                String android = jo.optString("androidMsg");
                // androidMsg holds JSON text inside the JSON, so it is parsed a second time to
                // reach payload.
                JSONObject androidMsg = new JSONObject(android);
                String payload = androidMsg.optString("payload");
                long createTime = jo.optLong("createTime");
                int ttl = jo.optInt("ttl");
                PushDBHelper.PushLocalPush push = new PushDBHelper.PushLocalPush(pushId, payload, createTime, ttl, 0);

                list.add(push);
                dbHelper.saveLocalPushToDB(push);
            }

            return list;
        } catch (Throwable t) {
            PushLog.inst().log(TAG + "- saveData: " + Log.getStackTraceString(t));
        }
        return list;
    }

    private boolean isEquelVer(String ver) {
        // A missing stored version reads as "0". For example, stored "3" and received "4" saves
        // "4" and returns false, while received "3" returns true and changes nothing.
        String old_version = getSP().getString("version", "0");
        if (!old_version.equals(ver)) {
            saveNewVer(ver);
            return false;
        }
        return true;
    }

    private void saveNewVer(String version) {
        try {
            getSP().edit().putString("version", version).apply();
        } catch (Throwable t) {
            PushLog.inst().log(TAG + "- saveNewVer: %s, " + Log.getStackTraceString(t), version);
        }
    }

}
