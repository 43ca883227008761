/*
 * Republishes IEntClient callbacks as RxEvent objects. Each callback puts a fixed long id and its
 * own arguments, in parameter order, into one event and passes it to
 * RxEventCenter.registerObserver. The class keeps no state, and getInstance always returns the
 * same instance.
 */
package com.cynelix.core.yyp.base;

import com.cynelix.core.yyp.PendingRequest;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class EntClientEvents implements com.cynelix.core.yyp.base.IEntClient {

    protected EntClientEvents() {}

    public static EntClientEvents getInstance() {
        return EntClientEvents.InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialised, which is
     * the first getInstance call, so creation is lazy and happens once without explicit locking.
     */
    private static class InstanceHolder {
        private static  EntClientEvents instance = new  EntClientEvents();
    }

    @Override
    public void onReceive(IEntProtocol response) {
        RxEventCenter.registerObserver(new RxEvent(RX_ON_RECEIVE, response));
    }

    @Override
    public void onError(IEntProtocol request, EntError error) {
        RxEventCenter.registerObserver(new RxEvent(RX_ON_ERROR, request, error));
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
        RxEventCenter.registerObserver(new RxEvent(RX_ON_SVC_CONNECT_CHANGE, state));
    }

    @Override
    public void onReceiveWithContext(IEntProtocol response, PendingRequest context) {
        RxEventCenter.registerObserver(new RxEvent(RX_ON_RECEIVE_WITH_CONTEXT, response, context));
    }

    @Override
    public void onErrorWithContext(IEntProtocol request, PendingRequest context, EntError error) {
        // The event keeps the parameter order of request, then context, then error, so code that
        // reads the event's values must use the same order.
        RxEventCenter.registerObserver(new RxEvent(RX_ON_ERROR_WITH_CONTEXT, request, context, error));
    }


    @Override
    public void onReceiveSvcData(int type, byte[] data) {
        RxEventCenter.registerObserver(new RxEvent(RX_ON_RECEIVE_SVC_DATA, type, data));
    }

    /**
     * One event id per callback. The six values are distinct, so the id alone tells which callback
     * produced an event.
     */
    private static final long RX_ON_RECEIVE = -1330455998L;
    private static final long RX_ON_ERROR = 795933631L;
    private static final long RX_ON_SVC_CONNECT_CHANGE = -1656946578L;
    private static final long RX_ON_RECEIVE_WITH_CONTEXT = -1051469348L;
    private static final long RX_ON_ERROR_WITH_CONTEXT = -1879515227L;
    private static final long RX_ON_RECEIVE_SVC_DATA = 1310958389L;
}
