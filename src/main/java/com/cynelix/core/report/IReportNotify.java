/*
 * Observer callback that carries a live report's result code, message and extra key-value data.
 */
package com.cynelix.core.report;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

import java.util.Map;

@Observer
public interface IReportNotify extends INotify {

    void onLiveReport(int result, String message, Map<String, String> extend);
}
