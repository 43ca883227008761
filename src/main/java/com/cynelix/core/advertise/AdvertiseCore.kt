/*
 * Fetches the splash configuration from the start-jump endpoint, which holds an optional live-room
 * entry and a list of ads. getAdvertiseInfo caches the live-room entry under
 * SPLASH_JUMP_LIVE_ROOM_INFO and the ads under PRE_ADS_INFO, then downloads each ad's thumb. On a
 * later launch, checkLocalAdsInfo and checkLiveRoomInfo read those preference strings back and
 * emit an entry only if its time window covers now. An ad also needs its image on disk, so the
 * fetch and its downloads must finish first. refreshAdvertiseInfo instead asks the endpoint
 * directly and gives up after two seconds.
 */
package com.cynelix.core.advertise

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.cynelix.core.advertise.bean.AdvertiseBean
import com.cynelix.core.advertise.bean.SplashLiveBean
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.prefs.CommonPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class AdvertiseCore private constructor() : IAdvertiseCore {

    companion object {
        /**
         * Built lazily on first access and typed as the interface, so every caller shares this one
         * object through IAdvertiseCore.
         */
        val instance: IAdvertiseCore by lazy { AdvertiseCore() }
    }

    override fun refreshAdvertiseInfo(h: Int, w: Int): Observable<SplashLiveBean> {
        // Emits the live-room bean only when liveRoomVo has actionType 2. Any other value, a
        // request error or no response within two seconds reaches the caller as an error carrying
        // a bare Throwable.
        return Observable.create<SplashLiveBean> { emitter ->
            HttpManager.getInstance().createService(NormalGetApi::class.java).get(ApiUrls.startJumpThumbUrl,
                    mapOf("h" to h.toString(), "w" to w.toString()))
                    .map { t ->
                        val result = JSONObject(t.string().toString()).optJSONObject("data").optJSONObject("liveRoomVo")
                        if (result.optInt("actionType") == 2) {
                            parseSplashLive(result.toString())
                        } else null
                    }
                    .timeout(2, TimeUnit.SECONDS)
                    .subscribe({ splashLiveBean ->
                        if (splashLiveBean != null) emitter.onNext(splashLiveBean) else emitter.onError(Throwable())
                    }, { emitter.onError(Throwable()) })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    }

    /**
     * The subscription is not kept, so the request runs to completion and nothing reports back to
     * the caller.
     */
    @SuppressLint("CheckResult")
    override fun getAdvertiseInfo(h: Int, w: Int) {
        LogHelper.logVerbose("AdvertiseCore", "开始加载信息")
        HttpManager.getInstance().createService(NormalGetApi::class.java).get(ApiUrls.startJumpThumbUrl,
                mapOf("h" to h.toString(),
                        "w" to w.toString()))
                .map { t ->
                    val result = JSONObject(t.string().toString())
                    LogHelper.logVerbose("AdvertiseCore", "返回信息" + result.toString())
                    val resultData = result.optJSONObject("data")
                    LogHelper.logVerbose("AdvertiseCore", "提取data信息" + resultData.toString())
                    val liveRoom = resultData.optJSONObject("liveRoomVo")
                    LogHelper.logVerbose("AdvertiseCore", "liveRoomVo = " + liveRoom)
                    if (liveRoom?.optInt("actionType") == 2) {
                        LogHelper.logVerbose("AdvertiseCore", "下次启动 跳转到直播间")
                        // Stored as raw JSON text, which checkLiveRoomInfo later parses with
                        // parseSplashLive.
                        CommonPreferences.getInstance().putString("SPLASH_JUMP_LIVE_ROOM_INFO", liveRoom.toString())
                    } else {
                        LogHelper.logVerbose("AdvertiseCore", "下次启动 跳转到首页")
                        // The safe call sends a missing liveRoomVo here too, and the empty string
                        // makes checkLiveRoomInfo and isLocalSplashOrAdEmpty treat the live room
                        // as absent.
                        CommonPreferences.getInstance().putString("SPLASH_JUMP_LIVE_ROOM_INFO", "")
                    }

                    val advertisementVos = resultData.optJSONArray("advertisementVos")
                    LogHelper.logVerbose("AdvertiseCore", " 广告页返回信息 $advertisementVos")
                    // The array text is cached before any image is downloaded, so
                    // checkLocalAdsInfo can see an ad whose image is not yet on disk;
                    // isAdAvailable then filters that ad out.
                    CommonPreferences.getInstance().putString("PRE_ADS_INFO", advertisementVos.toString())
                    strToAdvertisBean(advertisementVos.toString())
                }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ t ->
                    LogHelper.logVerbose("AdvertiseCore", "下载广告  " + t.toString())
                    // Each thumb is downloaded separately, and isAdAvailable later looks for it at
                    // getAdvrtisImgPath.
                    downloadAdsImg(t)

                }, { t ->
                    LogHelper.logVerbose("AdvertiseCore", "下载广告图失败 " + t.toString())
                })


    }

    /**
     * 本地广告信息和直播间跳转信息都为空时返回 true
     */
    override fun isLocalSplashOrAdEmpty(): Boolean {
        val ads = CommonPreferences.getInstance().getString("PRE_ADS_INFO", "")
        // The string "[]" counts as empty because getAdvertiseInfo stores the array text even when
        // the server sends no ads.
        return (TextUtils.isEmpty(ads) || ads == "[]")
                && TextUtils.isEmpty(CommonPreferences.getInstance().getString("SPLASH_JUMP_LIVE_ROOM_INFO", ""))
    }

    override fun checkLocalAdsInfo(): Observable<AdvertiseBean> {
        // The time is read once, so every cached ad is checked against the same instant.
        val currentTime = System.currentTimeMillis()
        val ads = CommonPreferences.getInstance().getString("PRE_ADS_INFO", "")

        // Emits at most one ad: the first in stored order that is inside its time window and has
        // its image file. It completes without an item when none qualifies.
        return Observable.just(ads)
                .map { str -> strToAdvertisBean(str) }
                .flatMapIterable { list -> list }
                .filter { ad -> isAdAvailable(currentTime, ad) }
                .firstElement()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    override fun checkLiveRoomInfo(): Observable<SplashLiveBean> {
        val ads = CommonPreferences.getInstance().getString("SPLASH_JUMP_LIVE_ROOM_INFO", "")
        // Emits the cached live-room bean only while now lies inside its window; otherwise it
        // completes without an item.
        return Observable.just(ads)
                .map { splashBean -> parseSplashLive(splashBean) }
                .filter { splashBean -> isSplashLiveValid(splashBean) }
                .firstElement()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    private fun isSplashLiveValid(splashBean: SplashLiveBean): Boolean {
        val currentMillis = System.currentTimeMillis()
        // Both bounds are inclusive: with startTime 1000 and endTime 2000, a time of 2000 is valid
        // and 2001 is not.
        return currentMillis >= splashBean.startTime
                && currentMillis <= splashBean.endTime
    }

    private fun isAdAvailable(currentTime: Long, ad: AdvertiseBean): Boolean {
        val onTime = currentTime >= ad.startTime && currentTime <= ad.endTime
        val path = getAdvrtisImgPath(ad.thumb)
        // A missing image file rules the ad out whatever its time window says.
        return if (!File(path).exists()) false else onTime
    }


    override fun strToAdvertisBean(str: String?): List<AdvertiseBean> {
        return Gson().fromJson<List<AdvertiseBean>>(str, AdvertiseBeanListType().type)
    }

    fun parseSplashLive(str: String?): SplashLiveBean {
        return Gson().fromJson<SplashLiveBean>(str, SplashLiveBean::class.java)
    }


    override fun downloadAdsImg(adsList: List<AdvertiseBean?>?) {

        // A null list skips every download. Each download succeeds or fails on its own, a failure
        // is only logged, and nothing signals when all of them are done.
        adsList?.forEach { ad ->
            HttpManager.getInstance().download(ad?.thumb)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ file ->
                        LogHelper.logVerbose("AdvertiseCore", "下载成功 " + file.toString())
                    }, {
                        LogHelper.logVerbose("AdvertiseCore", "下载失败")
                    })


        }
    }


    override fun getAdvrtisImgPath(name: String): String {
        // isAdAvailable can only find an image if its download landed at this download-directory
        // path, built from the name CommonFileUtils derives from the thumb URI.
        return BasicConfig.getInstance().downloadDir.absolutePath + File.separator + CommonFileUtils.getFileName(Uri.parse(name))
    }

}
