package com.elretec.outlet;

import com.elretec.base.Event2;

/**
 * The service events under the names the service module uses; each reads the layout of its
 * OutletProtocol response of the same type.
 */
public class SvcMessage {
    public static class SvcMessageBase extends Event2 {
    }

    /** Data of a service: code is the service (app) id it comes from, read into sid and appId. */
    public static class ServiceResultEvent extends OutletProtocol.BlobResponse {
        public int sid;
        public int appId;
        public int resultCode;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            sid = code;
            appId = code;
        }
    }

    /** The subscription result: the service types that succeeded and those that failed. */
    public static class ServiceStatusEvent extends OutletProtocol.IdListResponse {
        public int[] successTypes;
        public int[] failSvcTypes;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            successTypes = ids;
            failSvcTypes = states;
        }
    }

    public static class ChannelStateEvent extends OutletProtocol.PairResponse {
        public int state;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            state = v0;
        }
    }

    public static class ServiceDataEvent extends OutletProtocol.AccountResponse {
    }

    public static class ServiceAckEvent extends OutletProtocol.DataResponse {
    }

    public static class ServiceNotifyEvent extends OutletProtocol.ExtendedResponse {
    }

    public static class ServiceQueryEvent extends OutletProtocol.StatsResponse {
    }

    public static class ServiceCloseEvent extends OutletProtocol.DetailResponse {
    }

    public static class ServiceInfoEvent extends OutletProtocol.ListItemsResponse {
    }
}
