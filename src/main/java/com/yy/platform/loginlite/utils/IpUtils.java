package com.yy.platform.loginlite.utils;

import android.content.Context;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own address: the first one that is neither loopback nor link-local.
 */
public class IpUtils {

    public static class IPAddress {
        public String address = "";
        public boolean isIPv6;
    }

    public static IPAddress getIPAddress(Context context) {
        IPAddress result = new IPAddress();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        result.address = address.getHostAddress();
                        result.isIPv6 = address instanceof Inet6Address;
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            // no interface to read: no address
        }
        return result;
    }
}
