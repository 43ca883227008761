/*
 * Resolves a user's yyUid from a uid with two HTTP GETs, run one after the other. queryYyUid first
 * asks the server whether the signed-in user is an assistant, and flatMap starts the user-info
 * request only after that check emits. Each response body is parsed by a mapper that either
 * returns a value or throws, and a throw ends the Maybe with an error. Both requests carry the
 * current auth token, and the chain subscribes on the io scheduler.
 */
package com.yy.onepiece.watchlive.component.util

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.HashMap

class AssistantInfoRepository {
    fun queryYyUid(uid: Long):Maybe<String>{
        return queryMySelfIsAssistant()
                .flatMap<String>(Function<Boolean, MaybeSource<String>> {
                    // The emitted Boolean is never read. AssistantCheckMapper can only return true
                    // or throw, so reaching this point means the check passed.
                    return@Function queryUserInfo(uid.toString())
                })
                .subscribeOn(Schedulers.io())
    }

  private fun queryMySelfIsAssistant():Maybe<Boolean>{
      val map = HashMap<String, String>()

          map["uid"] = AuthCore.getInstance().uid.toString()
          val token: String = AuthCore.getToken()
          map["token"] = token
          // firstElement turns the response stream into a Maybe. The Maybe completes empty if the
          // stream ends without a response.
          return HttpManager.getInstance().createService(NormalGetApi::class.java).get(ApiUrls.assistantCheckUrl, map)
                  .map(AssistantCheckMapper).firstElement()

          .subscribeOn(Schedulers.io())
  }

    private fun queryUserInfo(uids: String):Maybe<String>{
        val map = HashMap<String, String>()
            map["uids"] = uids
            val token: String = AuthCore.getToken()
            map["token"] = token
            return HttpManager.getInstance().createService(NormalGetApi::class.java)
                    .get(ApiUrls.userInfoUrl, map)
                    .map(YyUidMapper(uids)).firstElement()

            .subscribeOn(Schedulers.io())
    }

    /**
     * The uids string is also the JSON key, so uid "123" reads data["123"].yyUid. A missing key
     * makes getJSONObject or getString throw JSONException.
     */
    private class YyUidMapper(val uids: String) : Function<ResponseBody, String> {
        override fun apply(t: ResponseBody): String {
            val string = t.string()
            LogHelper.logVerbose("OfficialInfo", "queryUserInfo is $string")

            val json = JSONObject(string)
            val code = json.optInt("code")
            if (code == 200) {
                return json.getJSONObject("data")
                        .getJSONObject(uids)
                        .getString("yyUid")
            }
            throw IllegalAccessException("queryUserInfo error is ${json.optString("message", "")}")
        }

    }

    /**
     * Success here means code 0 with a data value of true, unlike the 200 that YyUidMapper
     * expects. A false or missing data value throws and carries the server's message.
     */
    private object AssistantCheckMapper : Function<ResponseBody, Boolean> {
        override fun apply(t: ResponseBody): Boolean {
            val string = t.string()
            LogHelper.logVerbose("OfficialInfo", "queryMySelfIsAssistant is $string")

            val json = JSONObject(string)
            val code = json.optInt("code")
            if (code == 0 && json.optBoolean("data", false)) {
               return true
            }
            throw IllegalAccessException("queryMySelfIsAssistant error is ${json.optString("message", "")}")

        }
    }
}
