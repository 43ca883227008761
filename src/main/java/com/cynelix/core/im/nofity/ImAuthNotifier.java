/*
 * Turns IM login, logout and kick-off callbacks into tagged RxEvents passed to RxEventCenter, with
 * each method using its own tag. A consumer matches on the tag and reads the arguments by
 * position. The single instance comes from getInstance.
 */
package com.cynelix.core.im.nofity;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.im.ImAuthState;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class ImAuthNotifier implements IImAuthNotify {
    protected ImAuthNotifier() {
    }

    public static ImAuthNotifier getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onImStateChange(ImAuthState state) {
        RxEventCenter.registerObserver(new RxEvent(-813250514L, state));
    }

    @Override
    public void onImLoginSucceed(long imUid) {
        // imUid is a long, so a consumer reads args[0] as a Long, for example with (long) args[0].
        RxEventCenter.registerObserver(new RxEvent(79740553L, imUid));
    }

    @Override
    public void onImLoginFail(CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(301193688L, error));
    }

    @Override
    public void onImKickOff() {
        // Carries no arguments, so a consumer must not read args[0] for this tag.
        RxEventCenter.registerObserver(new RxEvent(2123184176L));
    }

    @Override
    public void onImLogout() {
        RxEventCenter.registerObserver(new RxEvent(1349710275L));
    }

    @Override
    public void onImAlreadyLogin(long imUid) {
        RxEventCenter.registerObserver(new RxEvent(-1401668047L, imUid));
    }

    private static class InstanceHolder {
        private static ImAuthNotifier instance = new ImAuthNotifier();
    }
}
