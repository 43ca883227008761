/*
 * Reads and writes a seller id kept in a JSON extension string. getCpsSellerId prefers the
 * cpsSellerId key and falls back to NATIVE_CPS_SELLER_ID. createNativeCps writes only
 * NATIVE_CPS_SELLER_ID, and uses the related uid instead for sellers with another role.
 */
package com.yy.onepiece.product.utils

import com.cynelix.core.assistant.AssistantCore
import com.yy.common.mLog.LogHelper
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object CpsSellerIdParseUtil {
    private const val TAG = "CpsSellerIdParseUtil"

    /*
    * {
    *     "NATIVE_CPS_SELLER_ID":1231343546,
    *     "cpsSellerId":23423
    * }
    *
    * */

    @JvmStatic
    fun getCpsSellerId(extStr: String?): Long {
        // Any failure to parse or look up the key is caught and leaves 0, so callers get 0 rather
        // than an exception.
        var cpsSellerId: Long = 0L

        try {
            cpsSellerId = JSONObject(extStr).getLong("cpsSellerId")
        } catch (ex: Throwable) {
            LogHelper.logError(TAG, "getCpsSellerId error")
            cpsSellerId = 0L
        }

        // The fallback also runs when cpsSellerId is present but 0:
        // {"cpsSellerId":0,"NATIVE_CPS_SELLER_ID":7} returns 7.
        if (cpsSellerId == 0L) {
            try {
                cpsSellerId = JSONObject(extStr).getLong("NATIVE_CPS_SELLER_ID")
            } catch (ex: Throwable) {
                LogHelper.logError(TAG, "getCpsSellerId error")
            }
        }

        return cpsSellerId
    }

    @JvmStatic
    fun createNativeCps(cpsSellerId: Long, extStr: String?): String{
        try {
            // Keys already in extStr are kept; put replaces any earlier NATIVE_CPS_SELLER_ID.
            val jsonObject:JSONObject =  if(extStr.isNullOrEmpty()){
                JSONObject()
            }else {
                JSONObject(extStr)
            }

          if(AssistantCore.getInstance().`is2Seller`().getIs2Seller().hasOtherRole()) {
            jsonObject.put("NATIVE_CPS_SELLER_ID", AssistantCore.getInstance().`is2Seller`().getIs2Seller().getRelateUid())
          } else {
            jsonObject.put("NATIVE_CPS_SELLER_ID", cpsSellerId)
          }

            return jsonObject.toString()

        }catch(ex:Throwable){
            LogHelper.logError(TAG, "createNativeCps error")
            // An empty string, not null, signals that extStr could not be parsed.
            return ""
        }
    }


}
