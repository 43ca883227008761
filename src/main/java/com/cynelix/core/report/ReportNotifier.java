/*
 * Implements IReportNotify by wrapping each onLiveReport call in an RxEvent that has a fixed tag
 * and holds result, message and extend as args in that order. The event is then passed to
 * RxEventCenter.registerObserver, and subscribers read the args by position.
 */
package com.cynelix.core.report;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.Map;

public final class ReportNotifier implements IReportNotify {

    public static ReportNotifier getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ReportNotifier instance = new ReportNotifier();
    }

    protected ReportNotifier() {

    }

    @Override
    public void onLiveReport(int result, String message, Map<String, String> extend) {
        RxEventCenter.registerObserver(
                new RxEvent(889999069L, result, message, extend));
    }
}
