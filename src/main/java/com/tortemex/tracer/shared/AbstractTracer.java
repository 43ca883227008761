package com.tortemex.tracer.shared;

import android.util.Log;

import com.yy.hiidostatis.api.StatisContent;

/**
 * The tracer's base: its log and the statistics reporter its collector sends through.
 */
public abstract class AbstractTracer {
    /** Sends one statistics event. */
    public interface StatisReporter {
        void report(String act, StatisContent content, boolean withCommon, boolean now);
    }

    private static final String TAG = "Tracer";

    final StatisReporter statisReporter;

    protected AbstractTracer(StatisReporter statisReporter) {
        this.statisReporter = statisReporter;
    }

    void debug(String msg) {
        Log.d(TAG, msg);
    }

    void error(String msg) {
        Log.e(TAG, msg);
    }
}
