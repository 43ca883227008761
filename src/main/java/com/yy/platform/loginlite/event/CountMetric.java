package com.yy.platform.loginlite.event;

/**
 * One count for the metrics: the interface it belongs to, the name it is counted under and a detail.
 */
public class CountMetric {
    private final String interfaceName;
    private final String countName;
    private final String detail;
    private final int value;

    public CountMetric(String interfaceName, String countName, String detail, int value) {
        this.interfaceName = interfaceName;
        this.countName = countName;
        this.detail = detail;
        this.value = value;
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

    public int getValue() {
        return value;
    }
}
