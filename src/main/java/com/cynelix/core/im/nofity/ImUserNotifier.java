/*
 * Turns contact, online-status and unread-count callbacks into tagged RxEvents passed to
 * RxEventCenter, using the shared instance from getInstance. Consumers match on the tag and read
 * the arguments by position.
 */
package com.cynelix.core.im.nofity;

import com.cynelix.core.db.bean.ImContacts;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class ImUserNotifier implements IImUserNotify {
    protected ImUserNotifier() {
    }

    public static ImUserNotifier getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onGetContracts(List<ImContacts> contactsList) {
        RxEventCenter.registerObserver(new RxEvent(-1204952160L, contactsList));
    }

    @Override
    public void onDeleteContracts(long friendUid) {
        // friendUid is a long, so args[0] is read as a Long.
        RxEventCenter.registerObserver(new RxEvent(481428503L, friendUid));
    }

    @Override
    public void onImOnlineStateNotify(ImContacts contacts) {
        RxEventCenter.registerObserver(new RxEvent(1068600837L, contacts));
    }

    @Override
    public void onUpdateUserNotReadMsgCount(long friendId, int notReadCount) {
        // args[0] is the friend id as a long and args[1] the count as an int. For a count of 3,
        // casting args[1] to long instead of int throws ClassCastException, because an Integer is
        // not a Long.
        RxEventCenter.registerObserver(new RxEvent(-1167978822L, friendId, notReadCount));
    }

    @Override
    public void onUpdateNotReadMsgCount(int notReadCount) {
        RxEventCenter.registerObserver(new RxEvent(-1942906772L, notReadCount));
    }

    private static class InstanceHolder {
        private static ImUserNotifier instance = new ImUserNotifier();
    }
}
