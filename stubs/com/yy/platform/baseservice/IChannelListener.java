// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice;

import java.util.Map;

/** Listeners that the long connection calls. */
public interface IChannelListener {

    interface ITokenProvider {
        byte[] getToken(long uid);
    }

    interface IChannelStatusNotify {
        /** statusCode: 0 init, 1 connecting, 2 connect timeout, 3 connected, 4 closed, 5 close, 6 bound. */
        void onStatus(int statusCode);
    }

    interface IServiceUnicastNotify {
        void onUnicast(long uid, String serverName, String funcName, String extra, byte[] message);
    }

    interface IServiceBroadcastNotify {
        void onBroadCast(long uid, long groupType, long groupId, String serverName, String funcName, String extra,
                         byte[] message);
    }

    interface IServiceStrGroupBroadcastNotify {
        void onBroadCastFromStrGroup(long uid, String groupStr, String serverName, String funcName, String extra,
                                     byte[] message);
    }

    interface IForceUnBindNotify {
        void onForceOut(long uid, int code, String reason);
    }

    interface IReportPktApi {
        void reportPktError(int code, String extra, String uri);
    }

    interface IServiceHiidoMetricsStatisApi {
        void reportCount(int scode, String uri, String countName, long count);

        void reportCount(int scode, String uri, String countName, long count, int times);

        void reportReturnCode(int scode, String uri, long timeConsumption, String code);

        void reportStatisticContentTemporary(String act, Map<String, Integer> intFields, Map<String, Long> longFields,
                                             Map<String, String> stringFields);
    }
}
