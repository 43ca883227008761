/*
 * Hands stat records to PushDataToHiidoStat. For subtype 1 it takes the table name out of the map
 * and pushes the remaining entries, ordered by VideoDataStatHelper; other subtypes, missing names
 * and empty names are dropped.
 */
package com.yy;

import com.duowan.mobile.mediaproxy.PushDataToHiidoStat;
import com.yy.videoplayer.stat.VideoDataStatHelper;

import java.util.HashMap;

public class Passthrough {
   public interface DataType {

   }

    public static class METUseNewPtsStrategy extends HashMap<String, Object> {

        public static final String ptsStrategyKey = "DATA_USE_NEW_PTS_STRATEGY";
    }


    // Subtype 1 carries a stat record whose "tableName" entry selects the target table.
    public static void reportStatData(int subType, HashMap data) {
        if (subType == 1) {
            String tableName = (String) data.get("tableName");
            if (tableName != null && !tableName.isEmpty()) {
                // Removing the key keeps the table name out of the pushed parameters, and it also
                // changes the caller's map.
                data.remove("tableName");
                PushDataToHiidoStat.nativePushDataToHiidoStat(tableName, VideoDataStatHelper.getParamsOrderByKey(data));
            }
        }
    }
}
