/*
 * Caches connectivity facts in static fields and keeps them current. Read methods call
 * getCachedNetworkInfo, which fetches the active NetworkInfo only when none is cached or the
 * cached one is BLOCKED; the IP and MAC getters query once and keep the result. After
 * registerNetworkReceiver, each connectivity broadcast clears every cache and schedules one
 * refresh task on TaskRunner. That task re-queries all values and posts a NetworkChangeEvent on
 * RxBus when the coarse Wifi, Mobile or Unknown type changes. Without the receiver, a cached
 * NetworkInfo is replaced only once it reports BLOCKED.
 */
package com.yy.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxBus;
import com.yy.common.util.task.TaskRunner;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {

    /**
     * Set by the first registration and never cleared, which stops later calls from registering a
     * second receiver.
     */
    private static BroadcastReceiver receiver;

    /**
     * Class.toString() adds a "class " prefix, so the tag reads "class
     * com.yy.common.util.NetworkUtils".
     */
    private static final String TAG = NetworkUtils.class.toString();

    /**
     * Volatile because the refresh task writes these on a TaskRunner thread while callers read
     * them elsewhere. Null means not yet queried, or cleared by a connectivity change.
     */
    private static volatile NetworkInfo activeNetworkInfo;
    private static volatile String localIp;
    private static volatile String macAddress;
    private static volatile String wifiMacAddress;

    /**
     * Last type seen by a refresh; it is compared with the new type to decide whether to post an
     * event.
     */
    private static ConnectivityType connectivityType = ConnectivityType.Unknown;
    /**
     * Non-null while a refresh is queued or running; the task sets it back to null near its end.
     */
    private static Runnable refreshTask;

    // 判断是否是Wifi
    public static boolean isWifiActive(Context context) {
        if (context == null) {
            LogHelper.logInfo("devuser", "isWifiActive is NULL");
            return false;
        }

        // Only the network's type is checked, not its connection state.
        NetworkInfo info = getCachedNetworkInfo(context);
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkStrictlyAvailable(Context context) {
        try {
            if (context == null) {
                LogHelper.logInfo("devuser", "isNetworkStrictlyAvailable context is NULL");
                return false;
            }

            NetworkInfo info = getCachedNetworkInfo(context);
            // Needs both isAvailable and isConnected; any throwable raised in this block is caught
            // and reported as unavailable.
            if (info == null || !info.isAvailable() || !info.isConnected()) {
                if (info != null) {
                    LogHelper.logVerbose("network",
                            "network type = " + info.getType() + ", " + (info.isAvailable() ? "available" : "inavailable") + ", "
                            + (info.isConnected() ? "" : "not") + " connected");
                } else {
                    LogHelper.logVerbose("network", "no active network");
                }
                return false;
            }
        } catch (Throwable e) {
            LogHelper.logError("NetworkUtils", e);
            return false;
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            LogHelper.logDebug(TAG, "isNetworkAvailable context is null");
            return false;
        }

        NetworkInfo info = getCachedNetworkInfo(context);
        if (info != null) {
            LogHelper.logDebug(TAG, "isNetworkAvailable NetworkInfo.mState:" + info.getState() + " isAvailable:" + info.isAvailable());
            // Looser than isNetworkStrictlyAvailable: a connected network passes, and so does one
            // that is available and still connecting.
            if (info.isConnected()) {
                return true;
            } else if (info.isAvailable() && info.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        } else {
            LogHelper.logDebug(TAG, "isNetworkAvailable NetworkInfo is null");
            return false;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivity.getActiveNetworkInfo();
        } catch (Exception e) {

        }
        return networkInfo;
    }

    private static NetworkInfo getCachedNetworkInfo(Context context) {
        // A cached non-BLOCKED value is returned as is, however old, until onConnectivityChanged
        // clears it.
        if (activeNetworkInfo == null || activeNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED) {
            activeNetworkInfo = getActiveNetworkInfo(context);
        }
        return activeNetworkInfo;
    }

    public static String getNetworkType(Context context) {
        String type = "unknown";
        // Codes 1 to 4 map to names; code 5 and any other code keep "unknown".
        int code = getNetworkTypeCode(context);
        switch (code) {
            case 1:
                type = "wifi";
                break;
            case 2:
                type = "2g";
                break;
            case 3:
                type = "3g";
                break;
            case 4:
                type = "4g";
                break;
            case 5:
                type = "unknown";
                break;
        }
        return type;
    }

    // 1:wifi  2:2g(GPRS,EDGE,CDMA,IDEN)  3:3g(1xRTT,HSDPA,HSUPA,HSPA,UMTS,EVDO_0,EVDO_A,EVDO_B,EHRPD,HSPAP)  4:4g(LTE)  5:unknown
    public static int getNetworkTypeCode(Context context) {
        NetworkInfo info = getCachedNetworkInfo(context);
        if (info != null) {
            int type = info.getType();
            // WiMAX counts as Wi-Fi here, whereas toConnectivityType maps it to Unknown.
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX) {
                return 1;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                int subType = info.getSubtype();
                if (subType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || subType == TelephonyManager.NETWORK_TYPE_HSPA
                        || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                        || subType == TelephonyManager.NETWORK_TYPE_UMTS
                        || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                    return 3;
                } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                        || subType == TelephonyManager.NETWORK_TYPE_EDGE
                        || subType == TelephonyManager.NETWORK_TYPE_CDMA
                        || subType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    return 2;
                } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                    return 4;
                }
            }
        }
        // Reached for no network, for a type other than Wi-Fi, WiMAX or mobile, and for a mobile
        // subtype in none of the lists above.
        return 5;
    }

    public static String getSimOperator(Context context) {
        // A null context or a null TelephonyManager throws here; nothing is caught.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperator();
    }

    public static String getOperatorName(Context context) {
        String imsi = getSimOperator(context);
        // FP.isEmpty covers both a null and an empty operator code.
        if (FP.isEmpty(imsi)) {
            return "Unknown";
        }
        // The prefixes are tested in order and the first match wins; a code that matches none of
        // the three groups returns Unknown.
        if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
            return "CTL";
        }
        if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
            return "UNICOM";
        }
        if (imsi.startsWith("46000") || imsi.startsWith("46002")
                || imsi.startsWith("46007") || imsi.startsWith("46020")) {
            return "CMCC";
        }
        return "Unknown";
    }

    public static void registerNetworkReceiver(Context context) {
        registerConnectivityReceiver(context);
    }

    private static void registerConnectivityReceiver(final Context context) {
        // Only the first call registers, on that call's context. onReceive passes the broadcast's
        // own context on to onConnectivityChanged.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    onConnectivityChanged(context);
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }

    }

    private static void onConnectivityChanged(Context context) {
        // Clearing first makes getters called before the refresh finishes query the system
        // themselves, instead of returning values from the old network.
        localIp = null;
        macAddress = null;
        wifiMacAddress = null;
        activeNetworkInfo = null;
        //提交任务重新获取网络信息，已有任务时先移除再提交
        if (refreshTask == null) {
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    activeNetworkInfo = getActiveNetworkInfo(context);
                    localIp = queryLocalIp();
                    macAddress = queryMacAddress(context);
                    wifiMacAddress = queryWifiMacAddress(context);
                    // Cleared before updateConnectivityType, so a broadcast that arrives while the
                    // event is posted creates a new task.
                    refreshTask = null;
                    updateConnectivityType();
                }
            };
            TaskRunner.getInstance().execute(refreshTask, 0);
        } else {
            TaskRunner.getInstance().remove(refreshTask);
            TaskRunner.getInstance().execute(refreshTask, 0);
        }
    }

    /**
     * Returns the host address of the first non-loopback address in enumeration order, which can
     * be IPv4 or IPv6. It returns null when there is none or the enumeration throws
     * SocketException.
     */
    private static String queryLocalIp() {
        Enumeration<NetworkInterface> en;
        try {
            en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress()) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogHelper.logInfo("NetworkUtils getLocalIpAddress:", e.toString());
        }
        return null;
    }

    private static String queryMacAddress(Context context) {
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr != null) {
                WifiInfo info = wifiMgr.getConnectionInfo();
                if (info != null) {
                    String macAddress = info.getMacAddress();
                    if (macAddress != null) {
                        return macAddress;
                    }
                }
            }
        } catch (Throwable e) {
            LogHelper.logInfo(TAG, "getMac error! " + e);
        }
        // The fallback string means this never returns null, so getMacAddress caches it and does
        // not retry until the next connectivity change.
        return "APP_FAKE_MAC";
    }

    private static String queryWifiMacAddress(Context context) {
        // Returns "" for a null context or a failure, but passes through whatever getMacAddress
        // returns, including null.
        String mac = "";
        if (context != null) {
            try {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (manager != null) {
                    WifiInfo info = manager.getConnectionInfo();
                    if (info != null) {
                        mac = info.getMacAddress();
                    }
                }
            } catch (Throwable th) {
                LogHelper.logError("NetworkUtils", "getWifiMacAddr", th);
            }
        }
        return mac;
    }

    public static String getLocalIp() {
        // A null from queryLocalIp is stored as null, so the query repeats on every call until an
        // address is found.
        if (localIp != null) {
            return localIp;
        }
        localIp = queryLocalIp();
        return localIp;

    }

    public static String getMacAddress(Context context) {
        if (macAddress != null) {
            return macAddress;
        }
        macAddress = queryMacAddress(context);
        return macAddress;

    }

    public static String getWifiMacAddress(Context context) {
        if (wifiMacAddress != null) {
            return wifiMacAddress;
        }
        // A null result leaves the cache empty and the next call queries again, while "" is
        // cached.
        wifiMacAddress =  queryWifiMacAddress(context);
        return wifiMacAddress;

    }

    /**
     * Coarse buckets for change events; only TYPE_MOBILE and TYPE_WIFI map to Mobile and Wifi.
     */
    public enum ConnectivityType {
        Unknown,
        Mobile,
        Wifi,
    }

    /**
     * Posted on RxBus by updateConnectivityType, carrying the type before and after a refresh. The
     * package-private constructor keeps creation inside this package.
     */
    public static class NetworkChangeEvent {
        private ConnectivityType oldType ;
        private ConnectivityType newType;

        NetworkChangeEvent(ConnectivityType oldType, ConnectivityType newType) {
            this.oldType = oldType;
            this.newType = newType;
        }

        public ConnectivityType getOldType() {
            return oldType;
        }

        public ConnectivityType getNewType() {
            return newType;
        }
    }

    private static ConnectivityType toConnectivityType(NetworkInfo info) {
        if (info == null) {
            return ConnectivityType.Unknown;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return ConnectivityType.Mobile;
            case ConnectivityManager.TYPE_WIFI:
                return ConnectivityType.Wifi;
        }
        return ConnectivityType.Unknown;
    }

    private static void updateConnectivityType() {
        ConnectivityType oldType = connectivityType;
        // Runs on the refresh task's thread using the freshly fetched activeNetworkInfo. Equal old
        // and new types post nothing, e.g. moving from one Wi-Fi network to another.
        connectivityType = toConnectivityType(activeNetworkInfo);
        if (connectivityType != oldType) {
            RxBus.getDefault().post(new NetworkChangeEvent(oldType, connectivityType));
        }
    }
}
