/*
 * Keeps one user IP stack value in a lazily created singleton; each set stores it, passes it to
 * the media video layer and sends it in a protocol request, and the getter maps the stored value
 * to a short label.
 */
package com.yy.yylivekit.config.ipv6;

import com.yy.MediaProvider;
import com.yy.yylivekit.log.YLKLog;
import com.bratevik.outlet.ProtoManager;
import com.bratevik.outlet.ProtoRequests;

public class IPv6Manager {
    private static final String TAG = "IPv6Manager";
    private long mIpStack;


    private IPv6Manager() {
    }

    public static IPv6Manager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Created on the first getInstance call; the JVM runs that initialisation once, even across
     * threads.
     */
    private static class Holder {

        private static final IPv6Manager INSTANCE = new IPv6Manager();
    }

    public void setLiveSetUserIpStack(long ipStack) {
        YLKLog.i(TAG, "liveSetUserIpStack called with, from %d to %d", mIpStack, ipStack);
        mIpStack = ipStack;
        MediaProvider.instance().getMediaVideo().liveSetUserIpStack(ipStack);
        ProtoRequests.IpStackRequest request = new ProtoRequests.IpStackRequest();
        // Narrowed to int, so only the low 32 bits of the stored value are sent.
        request.ipStack = (int) mIpStack;
        ProtoManager.instance().getSvc().sendRequest(request);
    }


    public String liveGetUserIpStackStr() {
        String results;
        // 2 gives "v6" and 3 gives "both"; anything else, including the initial 0 before any set,
        // gives "v4".
        if (2 == mIpStack) {
            results = "v6";
        } else if (3 == mIpStack) {
            results = "both";
        } else {
            results = "v4";
        }
        YLKLog.i(TAG, "liveGetUserIpStackStr: %s", results);
        return results;
    }
}
