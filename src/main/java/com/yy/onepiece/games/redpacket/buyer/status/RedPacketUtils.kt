/*
 * Stores a period id in common preferences as a small JSON object under h5_has_goto_with_draw, and
 * reads it back.
 */
package com.yy.onepiece.games.redpacket.buyer.status

import com.yy.common.mLog.LogHelper
import com.yy.common.util.prefs.CommonPreferences

import org.json.JSONObject

object RedPacketUtils {

    private const val TAG = "RedpacketUtils"

    /**
     * select period_id from h5_has_goto_with_draw
     */
    fun getPeriodId(): Long = try {
        // A missing key gives 0; an empty or malformed stored string throws, and the catch returns
        // 0.
        JSONObject(CommonPreferences.getInstance().getString("h5_has_goto_with_draw", ""))
                .optLong("period_id", 0)
    } catch (ignored: Throwable) {
        LogHelper.e(TAG, "parse h5_has_goto_with_draw error")
        0L
    }

    /**
     * save period_id into h5_has_goto_with_draw
     */
    fun savePeriodId(periodId: Long) {
        // An id of zero or below is never written, so any earlier value stays in place.
        if (periodId > 0L) {
            CommonPreferences.getInstance().putString("h5_has_goto_with_draw", "{'period_id':$periodId}")
        }
    }
}
