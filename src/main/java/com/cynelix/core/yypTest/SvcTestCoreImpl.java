/*
 * Sends a SvcRequest to a "host:port" address through a new YypNioClient on each call, and routes
 * every reply back through onSvcData. Replies reach the listener that sendData attaches before
 * sending. Each is decoded as a SvcDataMessage, converted to a ServiceResultEvent and handed to
 * the observer registered for ISvcDataClient. The single instance is created lazily by
 * getInstance, because the constructor is private.
 */
package com.cynelix.core.yypTest;

import com.elretec.outlet.SvcMessage.ServiceResultEvent;
import com.cynelix.core.yyp.base.ISvcDataClient;
import com.cynelix.core.yypTest.protocol.SvcDataMessage;
import com.cynelix.core.yypTest.protocol.SvcRequest;
import com.cynelix.core.yypTest.client.ReceiveListener;
import com.cynelix.core.yypTest.client.YypNioClient;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

public class SvcTestCoreImpl implements ISvcTestCore {

    private static final String TAG = "SvcTestCore";

    private static ISvcTestCore instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ISvcTestCore getInstance() {
        if (instance == null) {
            instance = new SvcTestCoreImpl();
        }
        return instance;
    }

    private SvcTestCoreImpl() {  }

    @Override
    public int sendData(final SvcRequest request, String address) {
        try {
            String[] ipport = address.split(":");
            YypNioClient client = new YypNioClient(ipport[0], Integer.valueOf(ipport[1]));
            client.addReceiveListener(new ReceiveListener<ProtocolUnpacker>() {
                @Override
                public void onReceive(ProtocolUnpacker packer) {
                    handleReceived(packer);
                }

                public void handleReceived(ProtocolUnpacker packer) {
                    LogHelper.logVerbose(TAG, "onReceive SvcData");
                    // A decode failure is logged and dropped, so it reaches neither the caller of
                    // sendData nor the observer.
                    try {
                        SvcDataMessage response = new SvcDataMessage();
                        response.unmarshall(packer); // svc数据包反序列化
                        ServiceResultEvent serviceResultEvent = response.toSvcData();
                        onSvcData(serviceResultEvent);
                    } catch (Exception e) {
                        LogHelper.logWarn(TAG, "onReceive SvcData error ", e);
                    }
                }
            });

            // Serializes the whole request into a fresh packer; an exception from marshalling or
            // sending lands in the catch below.
            ProtocolPacker pkt = new ProtocolPacker();
            request.marshall(pkt);
            client.send(pkt);
            // A return of 0 means only that the request was handed to the client, not that any
            // reply has come back.
            return 0;
        } catch (Exception e) {
            LogHelper.logError(TAG, "SendData error", e);
            return -1;
        }
    }

    @Override
    public void onSvcData(final ServiceResultEvent data) {
        // A null event is logged and not forwarded.
        if(data == null) {
            LogHelper.logInfo(TAG, "OnSvcData is null!");
            return;
        }
        // Passes the app id and the serialized packet bytes to the ISvcDataClient observer that
        // the notification center holds.
        NotificationCenter.INSTANCE.getObserver(ISvcDataClient.class).onSvcDataNotify(data.appId, data.data);
    }

}
