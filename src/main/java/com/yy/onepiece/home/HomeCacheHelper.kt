/*
 * Keeps the home navigation tabs, and the page data of one chosen tab, in memory and in a JSON
 * file. loadCache reads the file on an IO coroutine. updateNavData writes new tabs to the file,
 * picks the page again and asks the attached presenter to refresh on the main thread.
 * updateHomePage puts fresh page data into the matching tab and rewrites the file. takeCachedPage
 * hands the chosen page out once, and only for the matching page id.
 */
package com.yy.onepiece.home

import com.google.gson.reflect.TypeToken
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.onepiece.home.bean.HomePageDataWrapConfig
import com.yy.onepiece.home.bean.NavData
import com.yy.onepiece.home.presenter.HomePresenter
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeCacheHelper {

    companion object {
        private val instanceLazy = lazy { HomeCacheHelper() }
        @JvmStatic
        val instance: HomeCacheHelper by instanceLazy
    }

    private var cachedNavData: List<NavData>? = null
    /**
     * Starts at 0, the same value used when no page is found, so a request for page id 0 passes
     * the id check even when nothing is cached.
     */
    private var cachedPageId: Int? = 0
    private var cachedPage: HomePageDataWrapConfig? = null
    private var presenterRef: WeakReference<HomePresenter>? = null


    fun attachPresenter(presenter: HomePresenter, pageId: Int) {

        // The presenter is kept only when its page id is the cached one. For example, with
        // cachedPageId 5, attaching for page 3 is ignored, and that presenter is never refreshed.
        if (pageId == cachedPageId) {
            presenterRef = WeakReference(presenter)
        }
    }

    private fun resolveCacheFilePath(): String {
        return BasicConfig.getInstance().appContext.filesDir.absolutePath + File.separator + "home_cache"
    }


    fun loadCache() {
        val path = resolveCacheFilePath()
        // The existence check runs on the caller's thread, but the read is asynchronous, so
        // getNavData can return null until the coroutine finishes.
        if (!(CommonFileUtils.isFileExists(path))){
            LogHelper.logVerbose("HomeCacheHelper", "no cache file")
            return
        }
        GlobalScope.launch(Dispatchers.IO){
            try {
                val str = CommonFileUtils.readFile(path)
                val type = object : TypeToken<ArrayList<NavData>>() {}.type
                cachedNavData = HomeGsonProvider.gson.fromJson<ArrayList<NavData>>(str, type)
            }catch (t:Throwable){
                // an unreadable cache file is ignored
            }

            // prefer the selected tab's page, else the first tab that carries page data
            cachedPage = cachedNavData?.firstOrNull { it.selected == 1 }?.data
                    ?: cachedNavData?.firstOrNull { it.data != null }?.data
            // For example, tabs [A without data, B with page id 7, C selected with page id 9] give
            // page 9. With no selected tab the result is 7, and if no tab has data it is 0.
            cachedPageId = cachedPage?.id ?: 0

            LogHelper.logVerbose("HomeCacheHelper", "load cache end")
        }




    }

    fun updateNavData(navData: List<NavData>) {
        GlobalScope.launch(Dispatchers.IO) {
            val str = HomeGsonProvider.gson.toJson(navData)
            CommonFileUtils.writeFile(resolveCacheFilePath(), str)
            LogHelper.logVerbose("HomeCacheHelper", "update NavData cache")

            cachedNavData = navData

            cachedPage = cachedNavData?.firstOrNull { it.selected == 1 }?.data
                    ?: cachedNavData?.firstOrNull { it.data != null }?.data
            cachedPageId = cachedPage?.id ?: 0

            LogHelper.logVerbose("HomeCacheHelper", "update cachePageId $cachedPageId")
            // The fields are set before this switch, so the refreshing presenter reads the new
            // page.
            withContext(Dispatchers.Main) {
                presenterRef?.get()?.refresh()
            }
        }
    }

    fun updateHomePage(homePageData: HomePageDataWrapConfig) {
        GlobalScope.launch(Dispatchers.Main){
            cachedNavData?.let { cachedNavData ->
                val navData = cachedNavData.firstOrNull { it.pageId == homePageData.id }


                // The reference check skips the file rewrite when the tab already holds this same
                // object.
                if (homePageData.id == cachedPageId && navData?.data !== homePageData) {
                    navData?.data = homePageData
                    val json = HomeGsonProvider.gson.toJson(cachedNavData)
                    withContext(Dispatchers.IO){
                        CommonFileUtils.writeFile(resolveCacheFilePath(), json)
                        LogHelper.logVerbose("HomeCacheHelper", "update HomePage cache pageId $cachedPageId")
                    }
                } else {
                    LogHelper.logVerbose("HomeCacheHelper", "update HomePage noop $cachedPageId ${homePageData.id}")
                }
            }
        }

    }

    fun getNavData(): List<NavData>? {
        LogHelper.logVerbose("HomeCacheHelper", "get NavData cache")
        return cachedNavData
    }

    /**
     * Structural equality, so a freshly parsed list with equal tabs counts as unchanged.
     */
    fun isNavDataChanged(navData: List<NavData>) = navData != cachedNavData

    /**
     * Reference equality, true only for the very list instance held in the cache.
     */
    fun isSameNavData(navData: List<NavData>) = navData === cachedNavData


    // the cached page is handed out only once
    fun takeCachedPage(pageId: Int): HomePageDataWrapConfig? {
        if (pageId != cachedPageId){
            LogHelper.logVerbose("HomeCacheHelper", "get HomePage cache miss $pageId not cached page ")
            return null
        }

        val homePage = cachedPage
        // Clearing the field makes a second call with the same id return null.
        cachedPage = null
        LogHelper.logVerbose("HomeCacheHelper", "get HomePage cache return null ${homePage == null}")
        return homePage

    }

}
