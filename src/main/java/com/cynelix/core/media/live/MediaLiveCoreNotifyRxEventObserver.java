package com.cynelix.core.media.live;

import com.thunder.livesdk.ThunderEventHandler;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

/**
 * Posts each IMediaLiveCoreNotify call as the event that the observers' registers subscribe to.
 */
public final class MediaLiveCoreNotifyRxEventObserver implements IMediaLiveCoreNotify {

    private static class InstanceHolder {
        private static final MediaLiveCoreNotifyRxEventObserver instance = new MediaLiveCoreNotifyRxEventObserver();
    }

    private MediaLiveCoreNotifyRxEventObserver() {
    }

    public static MediaLiveCoreNotifyRxEventObserver getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onMicStateNotify(boolean open) {
        RxEventCenter.post(new RxEvent(1698914157L, open));
    }

    @Override
    public void onLiveStatusNotify(ThunderEventHandler.LocalVideoStats stats) {
        RxEventCenter.post(new RxEvent(299276040L, stats));
    }
}
