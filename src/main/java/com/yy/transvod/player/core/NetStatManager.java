/*
 * Watches connectivity changes and reports a coarse network class to a TransVodManager, and also
 * offers static helpers for the current network type, mobile subtype, Wi-Fi SSID, ISP and
 * foreground state. init registers a broadcast receiver and creates a single-thread executor. Each
 * connectivity broadcast goes through updateNetInfo onto that executor, where doUpdateNetInfo
 * queries ConnectivityManager and calls notifyNetChange with a SYSNET value. mRegistered is both
 * the registered flag and the lock that orders init, deInit and queued updates. The static
 * sNetworkInfo cache is shared by all instances; doUpdateNetInfo refreshes it, and getSubNetType,
 * isFastMobileNetwork and getTelephoneNetType read it.
 */
package com.yy.transvod.player.core;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.didiglobal.booster.instrument.ShadowExecutors;
import com.yy.transvod.player.log.TLog;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetStatManager
{
    private static final String TAG = NetStatManager.class.getSimpleName();

    private Context mContext = null;
    private TransVodManager mTransVodManager = null;
    private ExecutorService mExecutorSvc = null;
    /**
     * Doubles as the monitor for init, deInit and the update tasks; it is true only between a
     * successful init and the next deInit, and queued updates check it before notifying the
     * manager.
     */
    private AtomicBoolean mRegistered = new AtomicBoolean(false);

    /**
     * Byte codes returned by getISPType; AUTO_DETECT is also the result when the Wi-Fi radio is
     * enabled, the SIM is not ready, the operator is unlisted or the lookup throws.
     */
    class ISPType {
        public static final byte AUTO_DETECT = 0;
        public static final byte CTL = 1;    //电信
        public static final byte CNC = 2;    //联通
        public static final byte MOB = 32;   //移动
    }

    /**
     * TELNET values follow the numbering of the TelephonyManager NETWORK_TYPE constants that
     * getTelephoneNetType maps from; SYSNET values are the coarse classes passed to
     * notifyNetChange and returned by getNetType and getSubNetType.
     */
    public class NetworkType {
        // Unknown network class.
        public static final int TELNET_UNKNOWN = 0;
        // Android GPRS
        public static final int TELNET_GPRS = 1;
        // Android EDGE
        public static final int TELNET_EDGE = 2;
        // Android UMTS
        public static final int TELNET_UMTS = 3;
        // Android CDMA NONE
        public static final int TELNET_CDMA = 4;
        // Android CDMA EVDO revision 0
        public static final int TELNET_EVDO_0 = 5;
        // Android CDMA EVDO revision A
        public static final int TELNET_EVDO_A = 6;
        // Android CDMA 1x RTT
        public static final int TELNET_1xRTT = 7;
        // Android HSDPA
        public static final int TELNET_HSDPA = 8;
        // Android HSUPA
        public static final int TELNET_HSUPA = 9;
        // Android HSPA
        public static final int TELNET_HSPA = 10;
        // Android iDEN
        public static final int TELNET_IDEN = 11;
        // Android EVDO revision B
        public static final int TELNET_EVDO_B = 12;
        // Android LTE
        public static final int TELNET_LTE = 13;
        // Android eHRPD
        public static final int TELNET_EHRPD = 14;
        // Android HSPA+
        public static final int TELNET_HSPAP = 15;
        // SysNetType
        public static final byte SYSNET_WIFI = 0; //wifi网络
        public static final byte SYSNET_MOBILE = 1;  //手机网络
        public static final byte SYSNET_DISCONNECT = 2;  //无网
        public static final byte SYSNET_2G = 3; //2G网
        public static final byte SYSNET_3G = 4;  //3G
        public static final byte SYSNET_UNKNOWN = 127;  //未知网络
        public static final byte SYSNET_4G = 5; //4G
    }

    /**
     * Only stores the references; nothing is registered until init. A null context makes init and
     * deInit do nothing.
     */
    public NetStatManager (Context context, TransVodManager manager) {
        mContext = context;
        mTransVodManager = manager;
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread; it passes only the
     * connectivity action on to updateNetInfo, which moves the system queries onto the executor.
     */
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            TLog.info("[tinyvideo]", "[netrecv] NetworkStateService onReceive pid " + Thread.currentThread().getId());

            String action = intent.getAction();
            if( action.equals(ConnectivityManager.CONNECTIVITY_ACTION) ) {
                TLog.info("[tinyvideo]", "[netrecv]  current network connectivity action begin");
                updateNetInfo();
                TLog.info("[tinyvideo]", "[netrecv] current network connectivity action end");
            }
        }
    };

    /**
     * Reuses the cached NetworkInfo and queries the service again only when the cache is null or
     * reports not available or not connected or connecting, so a connected cache holds whatever
     * the last query returned.
     */
    private static NetworkInfo getActiveNetworkInfo(Context ctx)  {
        if (sNetworkInfo == null) {
            sNetworkInfo = getActiveNetworkInfoFromService(ctx);
        } else {
            if (!sNetworkInfo.isAvailable() || !sNetworkInfo.isConnectedOrConnecting()) {
                sNetworkInfo = getActiveNetworkInfoFromService(ctx);
            }
        }

        return sNetworkInfo;
    }

    /**
     * Any Throwable from the lookup or the query, including a null service, is printed and turned
     * into null, so callers treat failure like having no network.
     */
    private static NetworkInfo getActiveNetworkInfoFromService(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    /**
     * Judges only the subtype: EVDO 0/A/B, HSDPA, HSUPA, HSPA, HSPA+, UMTS, eHRPD and LTE count as
     * fast; 1xRTT, CDMA, EDGE, GPRS, iDEN, any unlisted subtype and a null network count as slow.
     */
    private static boolean isFastMobileNetwork(Context context)  {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null)
            return false;


        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Wi-Fi and WiMAX become SYSNET_WIFI; for mobile, the subtype picks 3G, 2G, or 4G for LTE
     * only. Any other type, an unlisted mobile subtype or a null network stays SYSNET_UNKNOWN.
     * Example: mobile with subtype EDGE gives SYSNET_2G (3).
     */
    private static byte getSubNetType(Context ctx)
    {
        byte subNetType = NetworkType.SYSNET_UNKNOWN;
        NetworkInfo info = getActiveNetworkInfo(ctx);

        if (info == null) {
            return subNetType;
        }

        int type = info.getType();

        if (type == ConnectivityManager.TYPE_WIFI
            || type == ConnectivityManager.TYPE_WIMAX)
        {
            subNetType = NetworkType.SYSNET_WIFI;
        }
        else
        if(type == ConnectivityManager.TYPE_MOBILE)
        {
            int subType = info.getSubtype();

            if (subType == TelephonyManager.NETWORK_TYPE_HSDPA
                || subType == TelephonyManager.NETWORK_TYPE_UMTS
                || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || subType == TelephonyManager.NETWORK_TYPE_HSPA
                || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || subType == TelephonyManager.NETWORK_TYPE_EHRPD)
            {
                subNetType = NetworkType.SYSNET_3G;
            }
            else
            if (subType == TelephonyManager.NETWORK_TYPE_EDGE
                || subType == TelephonyManager.NETWORK_TYPE_GPRS
                || subType == TelephonyManager.NETWORK_TYPE_CDMA
                || subType == TelephonyManager.NETWORK_TYPE_IDEN)
            {
                subNetType = NetworkType.SYSNET_2G;
            }
            else
            if (subType == TelephonyManager.NETWORK_TYPE_LTE)
                subNetType = NetworkType.SYSNET_4G;
        }

        return subNetType;
    }

    private static NetworkInfo sNetworkInfo = null;
    private static ConnectivityManager connectivityManager = null;
    private static NetworkInfo info = null;

    /**
     * Runs on the executor thread. After the null-context check it replaces the cache with a fresh
     * query, so the getSubNetType call below classifies that same NetworkInfo. A usable mobile
     * network reports its class, which can be SYSNET_UNKNOWN for an unlisted subtype; Wi-Fi
     * reports SYSNET_WIFI; a null or unavailable network reports SYSNET_DISCONNECT. The manager
     * must be non-null.
     */
    public static void doUpdateNetInfo(Context ctx, TransVodManager manager) {
        TLog.info("[tinyvideo]", "[netrecv] doUpdateNetInfo");

        if (ctx == null) {
            return;
        }

        byte netType = NetworkType.SYSNET_UNKNOWN;
        TLog.info("[tinyvideo]", "[netrecv] doUpdateNetInfo, getActiveNetworkInfo begin");
        connectivityManager =(ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        sNetworkInfo = getActiveNetworkInfoFromService(ctx);
        TLog.info("[tinyvideo]", "[netrecv] doUpdateNetInfo, getActiveNetworkInfo end");
        if (sNetworkInfo != null && sNetworkInfo.isAvailable()) {
            int type = sNetworkInfo.getType();

            if(type == ConnectivityManager.TYPE_MOBILE)
            {
                netType = getSubNetType(ctx);

                manager.notifyNetChange(netType);

                TLog.info("[tinyvideo]", "[netrecv] current network: " + sNetworkInfo.getTypeName() + ", mobileNetType:" + netType);
            } else
            if (type == ConnectivityManager.TYPE_WIFI) {
                manager.notifyNetChange(NetworkType.SYSNET_WIFI);

                TLog.info("[tinyvideo]", "[netrecv] current network: " + sNetworkInfo.getTypeName());
            } else {
                // Any other available type, WiMAX included, is only logged and leaves the player's
                // network state unchanged.
                TLog.info(TAG, "[netrecv] current network: " + sNetworkInfo.getTypeName());
            }
        }
        else
        {
            TLog.info("[tinyvideo]", "[netrecv] current network No usable network!!");
            manager.notifyNetChange(NetworkType.SYSNET_DISCONNECT);
        }
    }

    /**
     * Bypasses the cache and returns literals equal to SYSNET codes: 1 mobile, 0 Wi-Fi, 2 when no
     * network is available, 127 for any other available type. It has no try/catch, so a failing
     * lookup throws to the caller.
     */
    public static byte getNetType(Context context) {
        ConnectivityManager connectivityManager =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable()) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE)
                return 1;
            if (type == ConnectivityManager.TYPE_WIFI)
                return 0;
        } else {
            return 2;
        }

        return 127;
    }

    /**
     * The network type is not checked; a null network or an unlisted subtype gives TELNET_UNKNOWN.
     * Example: subtype LTE returns TELNET_LTE (13).
     */
    public static int getTelephoneNetType(Context ctx) {
        int type = NetworkType.TELNET_UNKNOWN;
        NetworkInfo info = getActiveNetworkInfo(ctx);

        if (info == null)
            return type;

        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetworkType.TELNET_1xRTT;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return NetworkType.TELNET_CDMA;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return NetworkType.TELNET_EDGE;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return NetworkType.TELNET_EVDO_0;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return NetworkType.TELNET_EVDO_A;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return NetworkType.TELNET_GPRS;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return NetworkType.TELNET_HSDPA;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return NetworkType.TELNET_HSPA;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return NetworkType.TELNET_HSUPA;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return NetworkType.TELNET_UMTS;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NetworkType.TELNET_EHRPD;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return NetworkType.TELNET_EVDO_B;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.TELNET_HSPAP;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.TELNET_IDEN;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.TELNET_LTE;
        }

        return type;
    }

    /**
     * Returns null when the Wi-Fi service or its connection info is missing; an exception is
     * logged, not rethrown, and also yields null.
     */
    public static String getWiFiSsid(Context context)  {
        String ssid = null;
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wifi != null && wifi.getConnectionInfo() != null)
                return  wifi.getConnectionInfo().getSSID();
        } catch (Exception e) {
            TLog.info("[tinyvideo]", "[netrecv] getWiFiSsid exception, message=" + e.toString());
        }

        return ssid;
    }

    /**
     * Only IMPORTANCE_FOREGROUND counts; a matching process of any other importance, or no match
     * at all, gives false.
     */
    public static Boolean isForeGround(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = am.getRunningAppProcesses().iterator();

        // only the first process entry with this package name counts
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo pinfo = iterator.next();
            if (pinfo.processName.equals(context.getPackageName()))
                return pinfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }

    /**
     * Last logged Wi-Fi state, SIM state, operator and ISP, shared by all callers; getISPType
     * compares against them so it logs only on a change.
     */
    private static int currWifiState = 0;
    private static int currSimState = 0;
    private static String currOp = "";
    private static int currIsp = 0;
    /**
     * An enabled Wi-Fi radio returns AUTO_DETECT before the SIM is read, whether or not Wi-Fi is
     * connected. Otherwise only a READY SIM is mapped: the listed operator strings give MOB, CNC
     * or CTL, and anything else stays AUTO_DETECT. An exception, such as from a null telephony
     * service, is logged and the value reached so far is returned.
     */
    public static int getISPType(Context ctx) {
        int isp = ISPType.AUTO_DETECT;
        try{
            WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            if(wifi != null){
                int currWifi = wifi.getWifiState();
                if(currWifi == WifiManager.WIFI_STATE_ENABLED){
                    if (currWifiState != currWifi) {
                        TLog.info("[tinyvideo]", "[netrecv] NetStatManager::getISPType: wifiState:" + currWifi);
                        currWifiState = currWifi;
                    }
                    return ISPType.AUTO_DETECT;
                }
            }
            TelephonyManager telManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telManager.getSimOperator();
            int simState = telManager.getSimState();
            if(simState == TelephonyManager.SIM_STATE_READY){
                if (operator.equals("46000") || operator.equals("46002")
                        || operator.equals("46007") || operator.equals("46020")) {
                    isp = ISPType.MOB;
                } else if (operator.equals("46001") || operator.equals("46006")) {
                    isp = ISPType.CNC;
                } else if (operator.equals("46003") || operator.equals("46005")) {
                    isp = ISPType.CTL;
                }
            }

            if (currSimState != simState || !TextUtils.equals(currOp, operator) || currIsp != isp) {
                TLog.info("[tinyvideo]", "[netrecv] NetStatManager::getISPType: state:" + simState + ", op:" + operator + ", isp:" + isp);
                currSimState = simState;
                currOp = operator;
                currIsp = isp;
            }
        }catch(Exception e){
            TLog.info("[tinyvideo]", "NetStatManager::getISPType: Exception:" + e.getMessage());
        }
        return  isp;
    }

    /**
     * Reads the executor once into a local, so a deInit cleanup cannot null it between the check
     * and the submit; before init or after cleanup the update is dropped. The task rechecks
     * mRegistered under the lock, so updates queued before deInit do nothing, and holding the lock
     * across doUpdateNetInfo makes deInit wait for an update already running.
     */
    public void updateNetInfo() {
        TLog.info("[tinyvideo]", "[netrecv]  updateNetInfo");

        ExecutorService executor = mExecutorSvc;
        if (executor != null) {
            executor.submit(new Runnable() {
                public void run() {
                    synchronized(mRegistered) {
                        if (!mRegistered.get())
                            return;

                        doUpdateNetInfo(mContext, mTransVodManager);
                    }
                }
            });
        }
    }

    /**
     * Registers and creates the executor only while not registered, so repeated calls do nothing.
     * The single thread runs updates one at a time in broadcast order. The action string equals
     * ConnectivityManager.CONNECTIVITY_ACTION, which onReceive checks.
     */
    public void init() {
        TLog.info("[tinyvideo]", "[netrecv] NetStatManager.setup");

        if (mContext != null) {
            synchronized(mRegistered) {
                if (!mRegistered.get()) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    mContext.registerReceiver(mNetReceiver, filter);
                    mExecutorSvc = ShadowExecutors.newSingleThreadExecutor("\u200bcom.yy.transvod.player.core.NetStatManager");
                    mRegistered.set(true);

                    TLog.info("[tinyvideo]", "[netrecv] NetStatManager.setup done");
                }
            }
        }
    }

    /**
     * Clears the flag and unregisters under the lock, so no later task notifies the manager. The
     * executor is shut down later on the main thread; shutdownNow interrupts a running task and
     * drops queued ones. The field is cleared only if it still holds that executor, so one created
     * by an init that ran before the posted task is kept.
     */
    public void deInit() {
        TLog.info("[tinyvideo]", "[netrecv] NetStatManager deInit ");

        if (mContext != null) {
            synchronized(mRegistered) {
                if (mRegistered.get()) {
                    mRegistered.set(false);
                    mContext.unregisterReceiver(mNetReceiver);
                }
            }
            final ExecutorService executor = mExecutorSvc;
            gMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (executor == null)
                        return;
                    executor.shutdownNow();
                    synchronized(mRegistered) {
                        if (mExecutorSvc == executor)
                            mExecutorSvc = null;
                    }
                }
            });
        }
    }

    /**
     * Main-looper handler shared by the class; deInit posts the executor shutdown to it.
     */
    private static final Handler gMainHandler;

    static {
        gMainHandler = new Handler(Looper.getMainLooper());
    }
}
