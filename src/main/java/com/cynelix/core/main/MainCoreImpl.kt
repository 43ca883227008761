/*
 * Implements ImainCore with four HTTP requests made through HttpManager's NormalGetApi. Each raw
 * ResponseBody is turned into a small result by its own stateless parser object, passed to map.
 * Every chain is subscribed on the computation scheduler and observed on the Android main thread,
 * so subscribers receive results on the UI thread. The two POST methods build their JSON body,
 * with the token from AuthCoreImpl, when they are called rather than when subscribed. Malformed
 * JSON makes the JSONObject constructor throw inside map, which reaches subscribers as onError.
 */
package com.cynelix.core.main

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.body.RequestBodies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class MainCoreImpl :ImainCore {
    companion object {
        private val instance : MainCoreImpl by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        ){
            MainCoreImpl()
        }
    }
    override fun validateInvidateCode(code: String): Observable<VidateCode> {
        // The code travels to get as the parameter map, e.g. code "AB12" becomes {code=AB12}.
        val params = hashMapOf<String,String>()
        params["code"] = code
        // parse on a background scheduler, deliver on the main thread
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerInviteTrustedUrl,params)
                .map(VidateCodeParser).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Holds no state, so this one object serves every response.
     */
    private object VidateCodeParser : Function<ResponseBody,VidateCode>{
        override fun apply(t: ResponseBody): VidateCode {
            return parseVidateCode(t)
        }

        private fun parseVidateCode(responseBody: ResponseBody):VidateCode{
            // string() reads the whole body in one go, and OkHttp allows that only once per body.
            val stringBody = responseBody.string()
            val mainBodoy = JSONObject(stringBody)
            // A missing data object falls back to an empty one, and absent flags read false, so
            // {"data":{"valid":true}} gives VidateCode(true,false).
            val dataBody = mainBodoy.optJSONObject("data") ?: JSONObject()
            val valid = dataBody.optBoolean("valid")
            val trusted = dataBody.optBoolean("trusted")
            return VidateCode(valid,trusted)
        }
    }

    override fun checkIntegralScore(): Observable<String> {

        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerTaskScoreUrl).map(IntegralScoreParser)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private object IntegralScoreParser : Function<ResponseBody,String>{
        override fun apply(t: ResponseBody): String {
            return parseIntegralScore(t)
        }

        private fun parseIntegralScore(responseBody: ResponseBody):String{
            val stringBody = responseBody.string()
            val mainBodoy = JSONObject(stringBody)
            val code = mainBodoy.optInt("code")
            // Any non-zero code yields "0" without touching data, while a missing code reads as 0
            // and goes on to read data.
            if(code != 0) return "0"
            val dataBody = mainBodoy.optJSONObject("data")
            // optString coerces numbers, so a score of 120 comes back as "120".
            return dataBody.optString("score")
        }
    }

    @Throws(JSONException::class)
    override fun checkValidateCode(code: String): Observable<MainResult> {
        val json = JSONObject()
        // The token is read now, at call time, so resubscribing the returned Observable later
        // sends this same token again.
        json.put("token",AuthCoreImpl.getInternationalCookie())
        json.put("inviteCode",code)
        // put runs before any subscription, so its JSONException reaches the caller directly, not
        // the Observable.
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .post(ApiUrls.sellerInviteCheckUrl,RequestBodies.jsonBody(json.toString()))
                .map(MainResultParser)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private object MainResultParser : Function<ResponseBody,MainResult>{
        override fun apply(t: ResponseBody): MainResult {
            return parseMainResult(t)
        }

        private fun parseMainResult(responseBody: ResponseBody):MainResult{
            val stringBody = responseBody.string()
            val mainBodoy = JSONObject(stringBody)
            // Code and message are passed through unchanged for the caller to judge, and a missing
            // code reads as 0.
            val code = mainBodoy.optInt("code")
            val message = mainBodoy.optString("message")
            return MainResult(code,message)
        }
    }

    @Throws(JSONException::class)
    override fun getIntegralScore(): Observable<String> {
        val json = JSONObject()
        // Only the token goes in this body, and it is POSTed, unlike the plain GET in
        // checkIntegralScore.
        json.put("token",AuthCoreImpl.getInternationalCookie())
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .post(ApiUrls.receiveTaskScoreUrl,RequestBodies.jsonBody(json.toString()))
                .map(ReceivedScoreParser)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private object ReceivedScoreParser : Function<ResponseBody,String>{
        override fun apply(t: ResponseBody): String {
            return parseRecived(t)
        }

        private fun parseRecived(responseBody: ResponseBody):String{
            val stringBody = responseBody.string()
            val mainBodoy = JSONObject(stringBody)
            val code = mainBodoy.optInt("code")
            // Same rule as the score parser: a non-zero code gives "0", otherwise data's
            // receivedScore is returned.
            if(code != 0) return "0"
            val dataBody = mainBodoy.optJSONObject("data")
            return dataBody.optString("receivedScore")
        }
    }
}
