package com.elretec.outlet;

/**
 * The service requests under the names the service module uses; their fields and layout are the
 * route requests'.
 */
public class SvcProtocol {
    public static class AppSubscription extends RouteRequests.Route {
        public int[] appIds;

        public AppSubscription(long type, long id, int[] appIds) {
            super(type, id, appIds);
            this.appIds = appIds;
        }
    }

    public static class SubscribeRequest extends RouteRequests.RouteListRequestLegacy {
        public SubscribeRequest(AppSubscription[] apps) {
            super(apps);
        }
    }

    public static class UnsubscribeRequest extends RouteRequests.RouteListRequest {
        public UnsubscribeRequest(AppSubscription[] apps) {
            super(apps);
        }
    }

    public static class RpcCall extends RouteRequests.RouteRequest {
        public RpcCall(int type, long sid, byte[] payload) {
            super(type, sid, payload);
        }
    }
}
