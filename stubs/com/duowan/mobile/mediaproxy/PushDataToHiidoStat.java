// Stand-in for the media library's PushDataToHiidoStat: the native statistics upload; keeps the last record and sends nothing.
package com.duowan.mobile.mediaproxy;

public class PushDataToHiidoStat {
    private static volatile String lastTable;
    private static volatile String lastParams;

    public static void nativePushDataToHiidoStat(String tableName, String params) {
        lastTable = tableName;
        lastParams = params;
    }
}
