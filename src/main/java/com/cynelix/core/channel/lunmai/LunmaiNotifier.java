/*
 * Turns each ILunmaiNotify callback into an RxEvent posted on RxEventCenter, tagged with a fixed
 * numeric code and carrying the call's arguments in call order. Subscribers filter by tag and read
 * the arguments by position. One shared instance is reached through getInstance.
 */
package com.cynelix.core.channel.lunmai;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.Map;

/**
 * 轮麦通知，转发到 Rx 事件总线
 */
public final class LunmaiNotifier implements ILunmaiNotify {

    protected LunmaiNotifier() {
    }

    public static LunmaiNotifier getInstance() {
        return LunmaiNotifierHolder.instance;
    }

    /**
     * The nested holder is initialised on the first getInstance call, and class initialisation
     * runs once, so every caller gets the same object.
     */
    private static class LunmaiNotifierHolder {
        private static LunmaiNotifier instance = new LunmaiNotifier();
    }


    @Override
    public void notifyAnchorAuthTurnInfo(boolean show, long authTurnIndex, long authTurnTime) {
        RxEventCenter.post(new RxEvent(1049992952L, show, authTurnIndex, authTurnTime));
    }

    @Override
    public void notifyAnchorImMediateOPlayer(String im) {
        RxEventCenter.post(new RxEvent(1216761845L, im));
    }

    @Override
    public void notifyAnchorStartLunmaiResult(int ret, String msg, long msgId, Map<String, String> itemsMap) {
        RxEventCenter.post(new RxEvent(-1074636405L, ret, msg, msgId, itemsMap));
    }

    @Override
    public void notifyLunmaiAuthDialogExit() {
        RxEventCenter.post(new RxEvent(-428424155L));
    }
}
