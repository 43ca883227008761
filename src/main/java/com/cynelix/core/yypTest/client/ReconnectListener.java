/*
 * Callback run by NonBlockingClient after a pending connect finishes and read interest is set.
 */
package com.cynelix.core.yypTest.client;

import java.util.EventListener;

public interface ReconnectListener extends EventListener {

    void onReconnect();

}
