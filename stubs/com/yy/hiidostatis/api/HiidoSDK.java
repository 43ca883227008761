// Stand-in for the statistics SDK's entry: keeps its options, start arguments, listeners and the last record handed to it; sends nothing.
package com.yy.hiidostatis.api;

import android.app.Activity;
import android.content.Context;
import com.yy.hiidostatis.defs.c;
import com.yy.hiidostatis.defs.listener.ActAdditionListener;
import com.yy.hiidostatis.defs.obj.Property;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();

    /** When the page report of a paused page is made. */
    public enum PageActionReportOption {
        REPORT_ON_FUTURE_RESUME
    }

    /** The SDK's options. */
    public static class a {
        public int a;
        public String d;
        public boolean e;
        public boolean k;
        private boolean enabled = true;
        private long defaultMetricsExpire;

        public void a(boolean enabled) {
            this.enabled = enabled;
        }

        /** The expiry of the default metrics, in seconds. */
        public long h() {
            return defaultMetricsExpire;
        }
    }

    private volatile a options = new a();
    private volatile Context context;
    private volatile d startOption;
    private volatile OnStatisListener listener;
    private final List<ActAdditionListener> additionListeners = new CopyOnWriteArrayList<>();
    private volatile String pushToken;
    private volatile long loginUid;
    private volatile String currentPage;
    private volatile String lastReport;

    public static HiidoSDK a() {
        return INSTANCE;
    }

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void a(a options) {
        this.options = options;
    }

    public a b() {
        return options;
    }

    public Context c() {
        return context;
    }

    public void a(ActAdditionListener listener) {
        additionListeners.add(listener);
    }

    /** Starts the SDK with the app's key and the listener that tells the current user. */
    public void a(Context context, d option, OnStatisListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.startOption = option;
        this.listener = listener;
    }

    /** A separate reporting API. */
    public c d() {
        return new c();
    }

    public String getHdid(Context context) {
        return com.yy.hiidostatis.inner.util.hdid.d.a(context);
    }

    public String a(Context context) {
        return getHdid(context);
    }

    public void a(String pushToken) {
        this.pushToken = pushToken;
    }

    /** A login of the user. */
    public void a(long uid) {
        loginUid = uid;
    }

    /** A registration of the user. */
    public void a(String uid, String account, String type, Map<String, String> extension) {
        lastReport = "reg:" + uid + ":" + account + ":" + type + ":" + extension;
    }

    /** The page of the activity is resumed. */
    public void a(long uid, Activity activity) {
        currentPage = activity.getClass().getName();
    }

    /** The page of the activity is paused. */
    public void a(Activity activity, PageActionReportOption option) {
        if (activity.getClass().getName().equals(currentPage)) {
            currentPage = null;
        }
    }

    /** A count under a service code. */
    public void a(int scode, String uri, String countName, long count) {
        lastReport = "count:" + scode + ":" + uri + ":" + countName + ":" + count;
    }

    public void a(int scode, String uri, String countName, long count, int times) {
        lastReport = "count:" + scode + ":" + uri + ":" + countName + ":" + count + ":" + times;
    }

    /** A return code under a service code, with the time the call took. */
    public void a(int scode, String uri, long timeConsumption, String code) {
        lastReport = "code:" + scode + ":" + uri + ":" + timeConsumption + ":" + code;
    }

    /** A record of content under an action id. */
    public void a(String act, StatisContent content) {
        lastReport = act + ":" + content.getContent();
    }

    /** An event with its label and properties (either may be null). */
    public void a(long uid, String eventId, String label, Property property) {
        lastReport = "event:" + uid + ":" + eventId + ":" + label;
    }
}
