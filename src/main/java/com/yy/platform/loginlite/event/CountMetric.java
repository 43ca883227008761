package com.yy.platform.loginlite.event;

/**
 * One count for the metrics: the interface it belongs to, the name it is counted under and a detail.
 */
public class CountMetric {
    private final String interfaceName;
    private final String countName;
    private final String detail;

    public CountMetric(String interfaceName, String countName, String detail, int value) {
        this.interfaceName = interfaceName;
        this.countName = countName;
        this.detail = detail;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getCountName() {
        return countName;
    }

    public String getDetail() {
        return detail;
    }
}
