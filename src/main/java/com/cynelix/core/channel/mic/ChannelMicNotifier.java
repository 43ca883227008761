/*
 * Forwards each IChannelMicNotify callback to RxEventCenter as an RxEvent with its own tag and the
 * callback's arguments in call order, with primitives boxed. Listeners read the arguments by
 * position. Through the single instance from getInstance, these events reach registries such as
 * LunmaiRxRegistry, which subscribes to the tags posted by onMicInfoUpdate and onMicTimeUpdate.
 */
package com.cynelix.core.channel.mic;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class ChannelMicNotifier implements IChannelMicNotify {

    protected ChannelMicNotifier() {
    }

    public static ChannelMicNotifier getInstance() {
        return ChannelMicNotifierHolder.instance;
    }

    /**
     * The holder is initialised once, on the first getInstance call, so all callers share one
     * notifier.
     */
    private static class ChannelMicNotifierHolder {
        private static ChannelMicNotifier instance = new ChannelMicNotifier();
    }

    @Override
    public void onMicInfoUpdate(MicInfo micInfo) {
        RxEventCenter.post(new RxEvent(-979907136L, micInfo));
    }

    @Override
    public void onMicJoin(List<Long> joinUida, MicInfo micInfo) {
        RxEventCenter.post(new RxEvent(1109789718L, joinUida, micInfo));
    }

    @Override
    public void onMicDrag(long srcPos, long dstPos, MicInfo micInfo) {

        RxEventCenter.post(new RxEvent(302996797L, srcPos, dstPos, micInfo));
    }

    @Override
    public void onMicLeave(List<Long> exitUids, MicInfo micInfo) {
        RxEventCenter.post(new RxEvent(1004243183L, exitUids, micInfo));
    }

    @Override
    public void onMicKickOff(List<Long> kickOffUids, long opUid, MicInfo micInfo) {
        RxEventCenter.post(new RxEvent(1245794890L, kickOffUids, opUid, micInfo));
    }

    @Override
    public void onMicTimeUpdate(int index, MicInfo micInfo) {
        // index travels as a boxed Integer in args[0]. LunmaiRxRegistry unboxes it with an int
        // cast, so the order must stay index first, then micInfo.
        RxEventCenter.post(new RxEvent(1380242511L, index, micInfo));
    }

    @Override
    public void onMicModeUpdate(MicMode oldMode, MicMode newMode, MicInfo micInfo) {
        RxEventCenter.post(new RxEvent(564924747L, oldMode, newMode, micInfo));
    }

    @Override
    public void onMicDisable(boolean disable, long mPos) {
        // Unlike most events here, this one carries no MicInfo, only the flag and the position.
        RxEventCenter.post(new RxEvent(-1935515939L, disable, mPos));
    }

    @Override
    public void onMicMute(boolean mute, long mPos, MicInfo micInfo) {
        RxEventCenter.post(new RxEvent(-1974136068L, mute, mPos, micInfo));
    }

    @Override
    public void onMicOperateFailed(int reqStatue, int micStatue, MicInfo micInfo) {
        RxEventCenter.post(new RxEvent(908424228L, reqStatue, micStatue, micInfo));
    }

    @Override
    public void onMicSpeakerNotify(long mPos, boolean speaking, MicInfo micInfo) {
        RxEventCenter.post(new RxEvent(590136261L, mPos, speaking, micInfo));
    }

    @Override
    public void onReceiveMultiMicInvite(long ownerUid) {
        RxEventCenter.post(new RxEvent(-832078443L, ownerUid));
    }

    @Override
    public void onVoiceMultiMicResult(long micPos, boolean isOpen) {
        RxEventCenter.post(new RxEvent(1090594875L, micPos, isOpen));
    }

    @Override
    public void onTuorenSuccessResult(boolean isTuoSuccess, String reason) {
        RxEventCenter.post(new RxEvent(1561358696L, isTuoSuccess, reason));
    }
}
