/*
 * Wraps the outlet service's group subscription and request-sending calls for the two mobile
 * server app ids. A channel subscription is sent as two AppSubscription calls, with first
 * arguments 1 and 2, for the same sid. currentSid remembers the channel subscribed that way, so
 * the next subscribeSid drops it first. The group methods take an explicit group type and id and
 * leave currentSid alone. sendData wraps a payload in an RpcCall and returns the service's result,
 * or -1 on an exception.
 */
package com.cynelix.core.yyp;

import com.elretec.outlet.OutletFacade;
import com.elretec.outlet.SvcProtocol.AppSubscription;
import com.elretec.outlet.SvcProtocol.RpcCall;
import com.yy.common.mLog.LogHelper;

import java.util.Arrays;

public class SvcUtils {

    /**
     * Zero means that subscribeSid is not tracking any channel.
     */
    private static long currentSid = 0;

    public static void subscribeSid(long sid) {

        // Only one sid stays tracked. Calling with 5 and then 7 unsubscribes 5 before subscribing
        // 7, and passing the same sid again unsubscribes it and then resubscribes it.
        if (currentSid > 0) {
            unsubscribeSid(currentSid);
        }

        currentSid = sid;

        LogHelper.logVerbose("SvcUtils", "subscribeSid sid:" + sid + " appids:" + Arrays.toString(MobileServers.getAppIds()));

        // Each getAppIds call builds a new array, which goes both to the constructor and to the
        // appIds field.
        AppSubscription as = new AppSubscription(1L, sid, MobileServers.getAppIds());
        as.appIds = MobileServers.getAppIds();
        OutletFacade.getInstance().getSvc().subScribeGroupAndAppId(new AppSubscription[]{as});

        as = new AppSubscription(2L, sid, MobileServers.getAppIds());
        as.appIds = MobileServers.getAppIds();
        OutletFacade.getInstance().getSvc().subScribeGroupAndAppId(new AppSubscription[]{as});
    }

    public static void unsubscribeSid(long sid) {

        // Clears currentSid only when it matches, so unsubscribing a different sid leaves the
        // tracked one in place for the next subscribeSid.
        if (sid == currentSid) {
            currentSid = 0;
        }

        LogHelper.logVerbose("SvcUtils", "unsubscribeSid sid:" + sid + " appids:" + Arrays.toString(MobileServers.getAppIds()));

        AppSubscription as = new AppSubscription(1L, sid, MobileServers.getAppIds());
        as.appIds = MobileServers.getAppIds();
        OutletFacade.getInstance().getSvc().unSubScribeGroupAndAppId(new AppSubscription[]{as});
        as = new AppSubscription(2L, sid, MobileServers.getAppIds());
        as.appIds = MobileServers.getAppIds();
        OutletFacade.getInstance().getSvc().unSubScribeGroupAndAppId(new AppSubscription[]{as});
    }

    /**
     * Unlike subscribeSid, this sends one subscription with the caller's group type and never
     * updates currentSid.
     */
    public static void subscribeGroup(long gat, long groupId) {

        LogHelper.logVerbose("SvcUtils", "subscribeSid groupType:" + gat + " groupId:" + groupId + " appids:" + Arrays.toString(MobileServers.getAppIds()));

        AppSubscription as = new AppSubscription(gat, groupId, MobileServers.getAppIds());
        as.appIds = MobileServers.getAppIds();
        OutletFacade.getInstance().getSvc().subScribeGroupAndAppId(new AppSubscription[]{as});
    }

    /**
     * Mirrors subscribeGroup. It sends one unsubscription and does not touch currentSid.
     */
    public static void unsubscribeGroup(long gat, long groupId) {
        LogHelper.logVerbose("SvcUtils", "unSubscribeService groupType:" + gat + " groupId:" + groupId + " appids:" + Arrays.toString(MobileServers.getAppIds()));

        AppSubscription as = new AppSubscription(gat, groupId, MobileServers.getAppIds());
        as.appIds = MobileServers.getAppIds();
        OutletFacade.getInstance().getSvc().unSubScribeGroupAndAppId(new AppSubscription[]{as});
    }

    /**
     * Returns whatever sendRequest returns. Any exception, including one thrown while building the
     * RpcCall, is logged and turned into -1, which is indistinguishable from sendRequest itself
     * returning -1.
     */
    public static int sendData(byte[] payload, int guid, int localSeq) {
        try {
            RpcCall rpcCall = new RpcCall(guid, localSeq, payload);
            return OutletFacade.getInstance().getSvc().sendRequest(rpcCall);
        } catch (Exception e) {
            LogHelper.logError("SvcUtils", "SendData error", e);
        }
        return -1;
    }
}
