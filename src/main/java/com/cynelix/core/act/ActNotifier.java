/*
 * Wraps each payload in an RxEvent under a fixed numeric tag, one tag per method, and passes it to
 * RxEventCenter.registerObserver; callers reach the one shared instance through getInstance.
 */
package com.cynelix.core.act;

import com.cynelix.core.act.position.PositionItem;
import com.cynelix.core.act.position.Positions;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.ArrayList;

public final class ActNotifier implements IActNotification {

    protected ActNotifier() {
    }

    public static ActNotifier getInstance() {
        // The holder class is loaded, and the instance built, only on the first call here, under
        // the JVM's class-initialisation lock.
        return ActNotifierHolder.instance;
    }

    private static class ActNotifierHolder {
        private static ActNotifier instance = new ActNotifier();
    }

    @Override
    public void onAllPositionResponse(ArrayList<Positions> data) {
        RxEventCenter.registerObserver(new RxEvent(1626473127L, data));
    }

    @Override
    public void onPositionsBC(Positions data) {
        RxEventCenter.registerObserver(new RxEvent(1293567578L, data));
    }

    @Override
    public void onOnePositionItemBC(PositionItem data) {
        RxEventCenter.registerObserver(new RxEvent(-175804684L, data));
    }

}
