/*
 * Callback that receives each decoded message of type R.
 */
package com.cynelix.core.yypTest.client;

import java.util.EventListener;

public interface ReceiveListener<R> extends EventListener {

    void onReceive(R message);

}
