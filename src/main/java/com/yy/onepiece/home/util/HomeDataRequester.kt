/*
 * Loads the module list of one home tab and then pages through more modules, keeping paging state
 * between calls. loadHomePage either wraps navigation data it is given as a success response or
 * fetches the tab config over HTTP. It caches a successful result and emits the tab name with its
 * non-null modules, and its doOnNext sets hasMore and moduleId from the last module. loadNextPage
 * uses that moduleId and an incremented pageIndex to fetch one more module per call. Until
 * loadHomePage has emitted modules that allow paging, loadNextPage only returns an empty list. Any
 * non-200 code schedules a failure trace upload.
 */
package com.yy.onepiece.home.util

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.recommend.RecommendCore
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.FP
import com.yy.common.util.StringUtils
import com.yy.onepiece.home.HomeCacheHelper
import com.yy.onepiece.home.HomeGsonProvider
import com.yy.onepiece.home.bean.HomePageDataConfig
import com.yy.onepiece.home.bean.HomePageDataWrapConfig
import com.yy.onepiece.home.bean.ModuleData
import com.yy.onepiece.home.http.HomeHttpApi
import com.yy.onepiece.trace.TraceUploader
import com.yy.onepiece.trace.UploadScene
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomeDataRequester(private val tabId: Int) {

    private val TAG = "HomeDataRequestUtils"

    //单位为秒
    private val timeoutSec = 20L

    /**
     * Starts at 1 for the home page; loadNextPage increments before requesting, so its first
     * request asks for page 2.
     */
    private var pageIndex = 1
    /**
     * Id of the last module from loadHomePage; 0 means none yet, which makes loadNextPage return
     * an empty list.
     */
    private var moduleId = 0
    /**
     * Cleared when a request starts and set again only by doOnNext or doOnError, so a second
     * loadNextPage while one is in flight returns an empty list.
     */
    private var hasMore = true

    companion object {

        @JvmStatic
        fun getUserId(): Long {
            return AuthCore.getInternationalUid()
        }

    }

    /**
     * The lock covers only building the Observable; the doOnNext state updates run later on the
     * main thread.
     */
    @Synchronized
    fun loadHomePage(data: HomePageDataWrapConfig?): Observable<Pair<String, ArrayList<ModuleData>>> {
        pageIndex = 1
        // Cleared so that next-page calls made during this load do nothing until doOnNext decides.
        hasMore = false

        if (tabId <= 0) {
            //tabId无效时直接返回空数据
            val result = ArrayList<ModuleData>()
            return Observable.just(Pair("", result))
        }
        // Navigation data is reused only when it has modules and its id matches this tab; anything
        // else goes to the network.
        return (if (data != null && !FP.isEmpty(data.modules) && data.id == tabId) {
            val config = HomePageDataConfig()
            config.msg = "from NavData instead of request network"
            // Code 200 lets the map step treat the wrapped data like a successful response, so it
            // is cached too.
            config.code = 200
            config.data = data
            Observable.just(config)
        } else {
            // The request sends the tab, user id and the cached categories joined with commas,
            // e.g. [3, 7] becomes "3,7"; no response within 20 seconds ends the stream with an
            // error.
            HttpManager.getInstance().createService(HomeHttpApi.primaryBaseUrl, HomeHttpApi::class.java, HomeGsonProvider.gson)
                    .getHomePageConfig(tabId, getUserId(), StringUtils.join(RecommendCore.instance.queryCacheCategory(), ","))
                    .timeout(timeoutSec, TimeUnit.SECONDS)
        })
                .map { config ->
                    val result = ArrayList<ModuleData>()
                    if (config.code == 200 && config.data != null && !FP.isEmpty(config.data.modules)) {
                        HomeCacheHelper.instance.updateHomePage(config.data)
                        for (module in config.data.modules) {
                            // Null entries are dropped.
                            module?.also { result.add(it) }
                        }
                    }
                    if (config.code != 200) {
                        TraceUploader.scheduleSceneUpload(UploadScene.SCENE_HOME_REQUEST_FAIL, "${config.code}")
                    }
                    // The name falls back to an empty string when no data came back.
                    Pair(config.data?.name ?: "", result)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer {
                    if (it.second.size == 0) {
                        hasMore = false
                    } else {
                        val lastModuleData = it.second[it.second.size - 1]
                        // Paging goes on only if the last module has pageable 1 and isLastPage
                        // other than 1, e.g. pageable 1 with isLastPage 0 gives true, and
                        // isLastPage 1 gives false.
                        hasMore = lastModuleData.getPageable() == 1 && lastModuleData.getIsLastPage() != 1
                        // Only set when the list is non-empty; an empty result keeps the old
                        // moduleId but leaves hasMore false.
                        moduleId = lastModuleData.getId()
                    }
                })
    }

    @Synchronized
    fun loadNextPage(onLoading: () -> Unit = {}): Observable<ArrayList<ModuleData>> {

        LogHelper.logVerbose(TAG, "requestNextPageData $hasMore $pageIndex")
        return if (hasMore && moduleId > 0) {
            pageIndex++
            val requestedPage = pageIndex
            hasMore = false

            // Runs on the caller's thread before the request is built.
            onLoading()
            HttpManager.getInstance().createService(HomeHttpApi.primaryBaseUrl, HomeHttpApi::class.java, HomeGsonProvider.gson)
                    .getModuleConfig2(moduleId, pageIndex, getUserId(), StringUtils.join(RecommendCore.instance.queryCacheCategory(), ","))
                    .map { config ->
                        val result = ArrayList<ModuleData>()
                        if (config.code == 200 && config.data != null) {
                            config.data.setShowName(0)
                            result.add(config.data)
                        }
                        if (config.code != 200) {
                            TraceUploader.scheduleSceneUpload(UploadScene.SCENE_HOME_REQUEST_FAIL, "${config.code}")
                        }
                        result
                    }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(Consumer {
                        if (it.size == 0) {
                            hasMore = false
                        } else {
                            val lastModuleData = it.last()
                            // moduleId is left alone, so later pages keep asking for the same
                            // module with a rising page index.
                            hasMore = lastModuleData.getPageable() == 1 && lastModuleData.getIsLastPage() != 1
                        }
                    })
                    .doOnError {
                        // Example: page 3 fails while pageIndex is still 3, so it goes back to 2
                        // and hasMore is true, and the next call asks for page 3 again.
                        if (pageIndex == requestedPage) {
                            pageIndex--
                            hasMore = true
                        }
                    }
        } else {
            // No request is made when paging is over or no module id is known.
            Observable.just(ArrayList())
        }
    }
}
