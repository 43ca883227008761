/*
 * Builds buyer-data request headers. It uses a debug-only test uid token when one is set and
 * otherwise the auth core token, keeping the test uid in memory and in preferences.
 */
package com.yy.onepiece.buyerData

import com.cynelix.core.auth.InternationalAuthCore
import com.yy.common.util.BasicConfig
import com.yy.common.util.prefs.CommonPreferences

object BuyerDataConfig {

    /**
     * -1 means not yet loaded; getTestUid replaces it with the stored value, which defaults to 0,
     * and getHeaders treats 0 as unset.
     */
    private var testUid = -1L


    fun getHeaders(): Map<String, String> {
        return HashMap<String,String>().apply {

            if(BasicConfig.getInstance().isDebugMode && getTestUid() > 0) {
                put("token", "uid_${getTestUid()}")
            } else {
                put("token", InternationalAuthCore.getInstance().token)
            }
        }
    }


    fun setTestUid(uid: Long) {
        if(uid != testUid) {
            testUid = uid
            CommonPreferences.getInstance().putLong("pref_buyer_data_test_uid", testUid)
        }
    }

    fun getTestUid(): Long {
        if(testUid < 0) {
            testUid = CommonPreferences.getInstance().getLong("pref_buyer_data_test_uid", 0)
        }
        return testUid
    }
}
