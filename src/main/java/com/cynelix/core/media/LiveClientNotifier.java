/*
 * Relays every ILiveClient media callback onto RxEventCenter as an RxEvent with a fixed long tag
 * per callback, so preview, camera, link, recording, publish and sound-effect events reach
 * whatever subscribers filter on those tags. Callbacks with a parameter pass it as the event's
 * only argument; the rest post the tag alone. No state is kept beyond the holder's single
 * instance.
 */
package com.cynelix.core.media;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class LiveClientNotifier implements ILiveClient{


    private static class InstanceHolder {
        private static LiveClientNotifier instance = new LiveClientNotifier();
    }

    protected LiveClientNotifier(){

    }

    public static LiveClientNotifier getInstance(){
        return InstanceHolder.instance;
    }


    @Override
    public void onPreviewStopped() {
        RxEventCenter.post(new RxEvent(-2004213401L));
    }

    @Override
    public void onPreviewStartSuccess() {
        RxEventCenter.post(new RxEvent(333636071L));
    }

    @Override
    public void onSwitchCamera(boolean frontCam) {
        // frontCam is sent as the single argument, so a subscriber reads it from args[0].
        RxEventCenter.post(new RxEvent(-1507066780L, frontCam));
    }

    @Override
    public void onVideoLinkConnection() {
        RxEventCenter.post(new RxEvent(-222487407L));
    }

    @Override
    public void onVideoLinkDisConnected() {
        RxEventCenter.post(new RxEvent(-362558706L));
    }

    @Override
    public void onVideoLinkConnected() {
        RxEventCenter.post(new RxEvent(1793938166L));
    }

    @Override
    public void onPreviewStartFailed() {
        RxEventCenter.post(new RxEvent(1559963097L));
    }

    @Override
    public void onOpenCameraFailed() {
        RxEventCenter.post(new RxEvent(-229637330L));
    }

    @Override
    public void onVideoRecordStarted() {
        RxEventCenter.post(new RxEvent(-2043562569L));
    }

    @Override
    public void onVideoRecordStopped() {
        RxEventCenter.post(new RxEvent(-2030696701L));
    }

    @Override
    public void onVideoPublishStatus(int errord) {
        // The status code is forwarded as is; no value is filtered or mapped here.
        RxEventCenter.post(new RxEvent(-2143429672L, errord));
    }

    @Override
    public void onSoundEffectPlayEnd(String sfxName) {
        RxEventCenter.post(new RxEvent(1662663751L, sfxName));
    }
}
