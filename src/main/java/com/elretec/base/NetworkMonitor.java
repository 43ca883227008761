/*
 * Reads the device's connectivity, cellular radio type, Wi-Fi SSID, local IP addresses and SIM
 * operator through Android system services. It reports network changes as Frames.IndexedRequest
 * messages sent over the OutletFacade login channel. Once registerReceiver has been called on an
 * instance, each connectivity broadcast runs updateNetInfo, which picks index 2 (no network), 1
 * (mobile) or 0 (Wi-Fi) and fills the request from getTelephoneNetType, getNetStatus or
 * getWifiSsid. getNetStatus builds on getLocalIps and classifyAddress. Most state is static and
 * shared by all instances: the latest connectivity lookup, and the values getIspType remembers so
 * it logs only on change.
 */
package com.elretec.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elretec.outlet.Frames;
import com.elretec.outlet.OutletFacade;
import com.elretec.utils.Logger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkMonitor {
    private final static String logTag = "com.elretec.base.h";
    /**
     * Both static fields are overwritten on every updateNetInfo call, so they hold only the most
     * recent lookup, shared by all instances.
     */
    private static ConnectivityManager connectivityManager;
    private static NetworkInfo activeNetWorkInfo;

    /**
     * Runs on each connectivity broadcast once registered, and passes the broadcast's context, not
     * the stored one, to updateNetInfo.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("DemoSDK", "rowan NetworkStateService onReceive pid " + Thread.currentThread().getId());
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.log(logTag,"current network connectivity action");
                updateNetInfo(context);
            }
        }
    };

    /**
     * Used only to register and unregister the receiver; the static methods take their own context
     * argument.
     */
    private Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    /**
     * Carries the IP family code set by getNetStatus: 0 for IPv4 only (also the default when
     * nothing is classified), 1 for IPv6 only, 2 for both.
     */
    public static class NetStatus {
        public int netStatus;
    }

    /**
     * Sends at most one request per call, and none when context is null or when the active network
     * is available but neither mobile nor Wi-Fi, in which case only the type name is logged.
     */
    public static void updateNetInfo(Context context) {
        Logger.log(logTag,"updateNetInfo");
        if (context == null) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetWorkInfo = connectivityManager.getActiveNetworkInfo();
        if ((activeNetWorkInfo == null) || !activeNetWorkInfo.isAvailable()) {
            Logger.log(logTag,"current network No usable network!!");
            // Index 2 with no other fields set signals that there is no usable network.
            Frames.IndexedRequest req = new Frames.IndexedRequest(2);
            OutletFacade.getInstance().getLogin().sendRequest(req);
        } else {
            int netType = activeNetWorkInfo.getType();
            if (netType == ConnectivityManager.TYPE_MOBILE) {
            	Frames.IndexedRequest req = new Frames.IndexedRequest(1);
            	// count holds the radio type code (LTE gives 13) and size holds the IP family code
            	// from getNetStatus.
            	req.count = getTelephoneNetType(context);
                req.size = getNetStatus().netStatus;
            	OutletFacade.getInstance().getLogin().sendRequest(req);
            } else if (netType == ConnectivityManager.TYPE_WIFI) {
            	Frames.IndexedRequest req = new Frames.IndexedRequest(0);
                String ssid = getWifiSsid(context);
                // A null SSID leaves payload null; otherwise the string is encoded with the
                // platform default charset.
                req.payload = (ssid == null ? null : ssid.getBytes());
                OutletFacade.getInstance().getLogin().sendRequest(req);
                Logger.log("DemoSDK", "current network wifi ssid=" + (req.payload == null ? "null" : new String(req.payload)));
            }
            Logger.log(logTag,"current network: " + activeNetWorkInfo.getTypeName());
        }

    }

    /**
     * Returns the same codes that updateNetInfo uses as the request index: 2 when no network is
     * available, 0 for Wi-Fi, 1 for mobile, and 0x7f for any other available type. Unlike
     * updateNetInfo, it has no null check on context.
     */
    public static byte getNetworkTypeCode(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if ((activeNetworkInfo == null) || !activeNetworkInfo.isAvailable()) {
            // mark no usable network
            return 2;
        } else {
            int netType = activeNetworkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI)
                return 0;
            else if (netType == ConnectivityManager.TYPE_MOBILE) {
                return 1;
            }
        }

        return 0x7f;
    }


    /**
     * Maps the radio type to 1..15, each equal to the platform constant's own value (GPRS 1, LTE
     * 13, HSPAP 15). Any type not listed, or an exception such as a missing telephony service,
     * leaves the result at 0.
     */
    public static int getTelephoneNetType(Context context) {
        int NET_TYPE = 0;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int networkType = telephonyManager.getNetworkType();
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    NET_TYPE = 1;
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    NET_TYPE = 2;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    NET_TYPE = 3;
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    NET_TYPE = 4;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    NET_TYPE = 5;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    NET_TYPE = 6;
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    NET_TYPE = 7;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    NET_TYPE = 8;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    NET_TYPE = 9;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    NET_TYPE = 10;
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    NET_TYPE = 11;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    NET_TYPE = 12;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    NET_TYPE = 13;
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    NET_TYPE = 14;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    NET_TYPE = 15;
                    break;
            }
        } catch (Exception e) {
            Logger.log("DemoSDK", "getTelephoneNetType error: " + e.getMessage());
        }

        return NET_TYPE;
    }

    /**
     * Returns null when the Wi-Fi service or its connection info is missing, or when a call
     * throws. getConnectionInfo is queried twice: once for the check and once for the SSID.
     */
    public static String getWifiSsid(Context context) {
        try {
            WifiManager wifiManager =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if ((wifiManager != null) && (wifiManager.getConnectionInfo() != null)) {
                return wifiManager.getConnectionInfo().getSSID();
            }
        } catch (Exception e) {
            Logger.log("DemoSDK", "getWiFiSsid exception, message=" + e.toString());
        }
        return null;
    }

    public static NetStatus getNetStatus() {
        NetStatus netstatus = new NetStatus();
        boolean haveIpv6 = false;
        boolean isIpv6_ScopeGlobal = false;
        List<String> ips = getLocalIps();
        for (String ip : ips) {
            // The interface name at index 0 is classified too; a name with letters and no colon
            // yields 0 and changes nothing.
            int type = classifyAddress(ip);
            if (type == 4) {    //ipv4
                isIpv6_ScopeGlobal = true;
            } else if (type == 6) {//ipv6
                haveIpv6 = true;
            }
        }
        if (isIpv6_ScopeGlobal && haveIpv6) {
            netstatus.netStatus = 2;//Ipv4AndIpv6;
        } else if (!isIpv6_ScopeGlobal && haveIpv6) {
            netstatus.netStatus = 1;//Ipv6;
        } else if (isIpv6_ScopeGlobal && !haveIpv6) {
            netstatus.netStatus = 0;//Ipv4;
        }
        return netstatus;
    }

    public static List<String> getLocalIps() {
        List<String> ips = new ArrayList<String>();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                String name = intf.getName();
                // Interfaces whose name contains "usb" are never considered, so they can never
                // become the chosen interface.
                if (name.contains("usb")) continue;

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                        // the first entry is the interface name; only addresses of that interface are collected
                        boolean isIpv4 = true;
                        // isIpv4 here only means the address belongs to the interface recorded at
                        // index 0; addresses of both families pass.
                        int size = ips.size();
                        if (size < 1) {
                            isIpv4 = true;
                            ips.add(name);
                        } else {
                            String tmpname = ips.get(0);
                            if (tmpname != null && tmpname.equals(name)) {
                                isIpv4 = true;
                            } else {
                                isIpv4 = false;
                            }
                        }
                        String ip = inetAddress.getHostAddress();
                        if (isIpv4) ips.add(ip);
                    }
                }
            }
        } catch (Exception e) {
            // On failure, the method still returns whatever was collected before the exception.
            Logger.log("DemoSDK", "DemoSdkService::getCurrentIp null");
        }
        return ips;
    }

    public static int classifyAddress(String ip) {
        if (ip.contains(":")) {
            return 6;
        } else if (7 <= ip.length() && ip.length() <= 15) {
            boolean isIpv4 = true;
            for (int i = 0; i < ip.length(); i++) {
                if (ip.charAt(i) != '.' && !Character.isDigit(ip.charAt(i))) {
                    isIpv4 = false;
                    break;
                }
            }
            if (isIpv4) {
                return 4;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        Context context = this.context;
        context.registerReceiver(this.networkReceiver, intentFilter);
    }

    /**
     * The platform throws IllegalArgumentException if the receiver is not currently registered, so
     * this must follow registerReceiver.
     */
    public void unregisterReceiver() {
        Context context = this.context;
        context.unregisterReceiver(this.networkReceiver);
    }

    /**
     * lastWifiState, lastSimState, lastSimOperator and ispType only remember the last values seen,
     * so getIspType logs on change; none of them alters its return value.
     */
    private static int lastWifiState = 0;

    private static int lastSimState = 0;

    private static String lastSimOperator = "";

    private static Object lock = new Object();

    private static int ispType;

    /**
     * Returns 0 at once while Wi-Fi is enabled (state 3, WIFI_STATE_ENABLED), without reading the
     * SIM or updating the SIM fields. Otherwise, when the SIM is ready (state 5, SIM_STATE_READY),
     * operator codes 46000/46002/46007/46020 give 32, 46001/46006 give 2, and 46003/46005 give 1;
     * any other code or SIM state gives 0. Example: a ready SIM with "46001" returns 2.
     */
    public static int getIspType(Context context) {
        int isp = 0;

        try {
            WifiManager mgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (mgr != null) {
                int wifiState = mgr.getWifiState();

                if (wifiState == 3) {
                    if (lastWifiState != wifiState) {
                        Logger.log("DemoSDK", "DemoSdkService::getISPType: wifiState:" + wifiState);
                        lastWifiState = wifiState;
                    }

                    return 0;
                }
            }

            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

            String operator = telephonyManager.getSimOperator();
            int simState = telephonyManager.getSimState();

            if (simState == 5) {
                if ((operator.equals("46000")) || (operator.equals("46002")) || (operator.equals("46007")) || (operator.equals("46020"))) {
                    isp = 32;
                } else if ((operator.equals("46001")) || (operator.equals("46006"))) {
                    isp = 2;
                } else if ((operator.equals("46003")) || (operator.equals("46005"))) {
                    isp = 1;
                }
            }

            // The new values are logged and remembered only when state, operator or result differs
            // from the previous call, so repeated polls stay silent.
            if ((lastSimState != simState) || (!TextUtils.equals(lastSimOperator, operator)) || (ispType != isp)) {
                Logger.log("DemoSDK", "DemoSdkService::getISPType: state:" + simState + ", op:" + operator + ", isp:" + isp);
                lastSimState = simState;
                lastSimOperator = operator;
                ispType = isp;
            }
        } catch (Exception e) {
            // Any exception, such as a missing telephony service, is logged, and the current isp
            // is returned (0 unless it was already set).
            Logger.log("DemoSDK", "DemoSdkService::getISPType: Exception:" + e.getMessage());
        }

        return isp;
    }


}
