/*
 * Declares the splash advertising contract: fetch and cache the config, check cached ads and the
 * live-room entry, parse ad JSON, download ad images and map a thumb to its local path. Callers
 * reach it through AdvertiseCore.instance.
 */
package com.cynelix.core.advertise

import com.cynelix.core.advertise.bean.AdvertiseBean
import com.cynelix.core.advertise.bean.SplashLiveBean
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import io.reactivex.Observable

interface IAdvertiseCore {
    /**
     * When arguments are omitted, the screen height and width are read from the app context at
     * each call; implementations inherit these defaults.
     */
    fun getAdvertiseInfo(h: Int = ScreenUtils.getScreenHeight(AppUtils.getContext()),
                         w: Int = ScreenUtils.getScreenWidth(AppUtils.getContext()))
    fun refreshAdvertiseInfo(h: Int = ScreenUtils.getScreenHeight(AppUtils.getContext()),
                             w: Int = ScreenUtils.getScreenWidth(AppUtils.getContext())): Observable<SplashLiveBean>

    fun isLocalSplashOrAdEmpty(): Boolean
    fun checkLocalAdsInfo(): Observable<AdvertiseBean>
    fun checkLiveRoomInfo(): Observable<SplashLiveBean>

    fun strToAdvertisBean(str: String?): List<AdvertiseBean>
    fun downloadAdsImg(adsList: List<AdvertiseBean?>?)
    fun getAdvrtisImgPath(name: String):String
}
