/*
 * Declares two no-argument calls that start and stop app usage statistics.
 */
package com.cynelix.core.pcu.app;

public interface ITerminalAPPReportApi {
    void startAppStatistic();
    void endAppStatistic();
}
