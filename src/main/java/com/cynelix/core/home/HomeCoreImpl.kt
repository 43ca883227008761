/*
 * Serves home-page data over HTTP as RxJava Observables through one shared instance. Each call
 * builds a NormalGetApi service from HttpManager, issues a GET and maps the raw body through a
 * parser object into a model. The show-resource call parses off the main thread and delivers
 * results on the Android main thread. The share-info call only moves work to the io scheduler, so
 * its results arrive on that thread.
 */
package com.cynelix.core.home

import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class HomeCoreImpl : IHomeCore {

    var cachedShowResource: ShowResourceModel? = null
    companion object {
        /**
         * SYNCHRONIZED lazy init makes racing first calls to getInstance share one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeCoreImpl() }
        fun getInstance():HomeCoreImpl { return instanceLazy.value }
    }

    override fun getShowResource():Observable<ShowResourceModel> =HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.pagePlaceUrl)
            .map(ShowResourceParser::parseShowResource)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * With no observeOn, subscribers get the bean or the parser's error on an io thread.
     */
    override fun getHomePageShareInfo(scenesType: Int, scenesValue: Int): Observable<HomeShareBean> {
        // All query values are sent as strings, for example scenesType 3 becomes "3".
        val param = mapOf(
                "scenesType" to scenesType.toString(),
                "scenesValue" to scenesValue.toString(),
                "appName" to "app")
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.shareConfUrl, param)
                .map(HomeShareBeanParser::parseShareBean)
                .subscribeOn(Schedulers.io())
    }

}
