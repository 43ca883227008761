/*
 * Singleton implementation of IMediaWatchVideoNotify that turns each callback into an RxEvent with
 * a fixed numeric tag and hands it to RxEventCenter. The call's arguments are boxed, in order,
 * into the event's argument array. The nested holder class creates the single instance when
 * getInstance first reads it.
 */
package com.cynelix.core.media.watch;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class MediaWatchVideoNotifier implements IMediaWatchVideoNotify {

    protected MediaWatchVideoNotifier() {
    }

    public static MediaWatchVideoNotifier getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void onVideoMsgInfoChangeNotify() {
        RxEventCenter.registerObserver(new RxEvent(Long.valueOf(-2140511264L)));
    }

    @Override
    public void onFirstFrameRenderNotify(int width) {
        RxEventCenter.registerObserver(new RxEvent(Long.valueOf(-1291243009L), new Object[]{Integer.valueOf(width)}));
    }

    @Override
    public void onAudioSpeakerNotify(long uid, boolean talking) {
        RxEventCenter.registerObserver(new RxEvent(Long.valueOf(1916945759L), new Object[]{Long.valueOf(uid), Boolean.valueOf(talking)}));
    }

    private static class SingletonHolder {
        private static MediaWatchVideoNotifier instance = new MediaWatchVideoNotifier();
    }
}
