/*
 * One report type that Gson parses from the channel-report config array, holding its type key and
 * its display name.
 */
package com.cynelix.core.report;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class ReportItem {

    public String type;
    public String name;

    @Override
    public String toString() {
        return "ReportItem{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
