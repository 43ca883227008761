// Stand-in for the push SDK's channel types: the number of each push channel's name.
package com.yy.pushsvc.util;

public class PushTypeUtil {
    private static final String[] NAMES = {"yypush", "Xiaomi", "HUAWEI", "Umeng", "OPPO", "vivo", "Meizu", "JiGuang"};
    private static final int[] VALUES = {0, 1, 2, 3, 11, 12, 13, 14};

    /** The channel's number; -1 for a name that is no channel. */
    public static int getIntValueFromChannelType(String type) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(type)) {
                return VALUES[i];
            }
        }
        return -1;
    }
}
