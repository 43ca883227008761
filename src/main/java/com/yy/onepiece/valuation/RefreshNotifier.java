/*
 * Posts a refresh event to RxEventCenter, tagged with the Long that CollectTabRxRegister filters
 * on, through one shared instance.
 */
package com.yy.onepiece.valuation;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class RefreshNotifier implements IRefreshNotify{

	protected RefreshNotifier() {
    }

	public static RefreshNotifier getInstance() {
        return InstanceHolder.instance;
    }

	@Override
	public void onRefresh(){
		// event id handled by CollectTabRxRegister
		RxEventCenter.registerObserver(new RxEvent(286013094L));
	}

    private static class InstanceHolder {
        private static RefreshNotifier instance = new RefreshNotifier();
    }
}
