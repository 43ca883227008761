/*
 * Posts a payload-free RxEvent on RxEventCenter for each of its three success callbacks, each
 * under its own fixed long tag; a subscriber learns which outcome happened only from the tag.
 */
package com.cynelix.core.lookforgood;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

/**
 * 找好货
 */
public final class LookForGoodNotifier implements ILookForGoodNotify{


    /**
     * Single instance, created when getInstance first loads the holder.
     */
    private static class InstanceHolder {
        private static LookForGoodNotifier instance = new LookForGoodNotifier();
    }

    protected LookForGoodNotifier(){

    }

    public static LookForGoodNotifier getInstance(){
        return InstanceHolder.instance;
    }

    @Override
    public void onQuoteSuccess() {
        RxEventCenter.post(new RxEvent(-684627771L));
    }

    @Override
    public void onCreateRequirementSuccess() {
        RxEventCenter.post(new RxEvent(185943610L));
    }

    @Override
    public void onDeleteQuoteSuccess() {
        RxEventCenter.post(new RxEvent(1191902096L));
    }
}
