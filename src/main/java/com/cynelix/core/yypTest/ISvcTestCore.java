package com.cynelix.core.yypTest;

import com.elretec.outlet.SvcMessage;
import com.cynelix.core.yypTest.protocol.SvcRequest;

/**
 * Sends a service request to a host:port address and routes each decoded reply to the registered
 * ISvcDataClient observers.
 */
public interface ISvcTestCore {

    /**
     * send data
     *
     * @param request Request
     */
    int sendData(final SvcRequest request, String  address);

    /**
     * Cli-Svc Data dispatcher
     *
     * @param data received data
     */
    void onSvcData(final SvcMessage.ServiceResultEvent data);

}
