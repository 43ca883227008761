/*
 * Issues the pre-live HTTP requests through the shared HttpManager and exposes each one as an
 * RxJava Observable. Every method creates a NormalGetApi service, sends a GET or POST, and maps
 * the body through one of this package's parser objects. A server error code therefore surfaces as
 * onError rather than as a value. All requests subscribe on the io scheduler, and only the notice
 * update also moves delivery to the main thread.
 */
package com.cynelix.core.prelive

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.body.RequestBodies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import org.json.JSONObject

class PreLiveCoreImpl : IPreLiveCore {
    companion object {
        /**
         * Kotlin's lazy delegate is synchronized by default, so concurrent getInstance calls share
         * one instance.
         */
        private val lazyInstance: Lazy<PreLiveCoreImpl> = lazy { PreLiveCoreImpl() }

        @JvmStatic
        fun getInstance(): IPreLiveCore {
            return lazyInstance.value
        }
    }

    /**
     * Serializes the bean into a JSON body. id is sent only when nonzero, id and uid are sent as
     * strings, and liveDate and liveTime are sent only when non-empty.
     */
    override fun createAndUpdateLiveLiveNotice(liveBean: LiveNoticeBean): Observable<Pair<Int, String>> {
        val jsonObject = JSONObject()
        if (liveBean.id != 0L) jsonObject.put("", "${liveBean.id}")
        jsonObject.put("uid", "${liveBean.uid}")
        jsonObject.put("cover", liveBean.cover)
        jsonObject.put("description", liveBean.description)
        jsonObject.put("showLiveTime", liveBean.showLiveTime)

        if(1 == liveBean.showLiveTime){
            jsonObject.put("type", liveBean.type)
        }

        jsonObject.put("type", "${liveBean.type}")

        if(liveBean.liveDate.isNotEmpty()) {
            jsonObject.put("liveDate", liveBean.liveDate)
        }

        if(liveBean.liveTime.isNotEmpty()) {
            jsonObject.put("liveTime", liveBean.liveTime)
        }

        // This is the only method that adds observeOn for the main thread. The others emit
        // wherever the call completes, so callers must switch threads before touching views.
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .post(ApiUrls.liveNoticeUpdateUrl, RequestBodies.jsonBody(jsonObject.toString()))
                .map(CodeMessageParser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    override fun getLiveNotice(liveUid: Long): Observable<LiveNoticeBean> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.liveNoticeByUidUrl, mapOf("uid" to "$liveUid" ))
                .map(LiveNoticeParser)
                .subscribeOn(Schedulers.io())
    }

    override fun queryLiverInfo(sellerId: Long): Observable<LiveInfoBean> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.liveInfoUrl, mapOf("sellerId" to "$sellerId"))
                .map(LiveInfoParser)
                .subscribeOn(Schedulers.io())
    }

    override fun queryShareInviteCode(sellerId: Long): Observable<String> {
        // Sent as a form-encoded POST. ShareCodeParser fails the stream when the reply has no
        // share code.
        val params = FormBody.Builder()
                .add("shareType", "9")
                .add("sellerId", "$sellerId")
                .add("sourceApp", "1")
                .build()
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .post(ApiUrls.initiateSharingUrl, params)
                .map(ShareCodeParser)
                .subscribeOn(Schedulers.io())
    }

    override fun getRefillInviteCodeInfo(): Observable<RefillInviteCodeInfo> {
        // The token is read from AuthCoreImpl when this method is called, not on subscription. An
        // Observable built earlier keeps the token it was built with.
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.canRepairInviteCodeUrl, mapOf("token" to AuthCoreImpl.getInternationalCookie()))
                .map(RefillInviteCodeInfoParser)
                .subscribeOn(Schedulers.io())
    }

    override fun getInvitorInfo(): Observable<InvitorInfo> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.inviteCodeInvitorInfoUrl, mapOf("token" to AuthCoreImpl.getInternationalCookie()))
                .map(InvitorInfoParser)
                .subscribeOn(Schedulers.io())
    }

    override fun submitInviteCode(inviteCode: String): Observable<Boolean> {
        // A rejected code arrives as onError from SubmitResultParser, and a successful submit
        // always emits true.
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.repairInviteCodeUrl, mapOf("token" to AuthCoreImpl.getInternationalCookie(), "inviteCode" to inviteCode))
                .map(SubmitResultParser)
                .subscribeOn(Schedulers.io())
    }
}
