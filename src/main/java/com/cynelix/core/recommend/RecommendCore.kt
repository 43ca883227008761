/*
 * Fetches recommendation categories and records which ones the user follows, uploading the choice
 * at once when logged in, otherwise caching it in memory and preferences. On a login notification,
 * onLogin merges the server's followed categories with that cache and uploads the result, then
 * asks the server to auto-follow for new users. The lazy singleton registers itself as a
 * notification observer when it is created.
 */
package com.cynelix.core.recommend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.consts.UriProvider
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.BasicConfig
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.lang.reflect.Type

class RecommendCore : IRecommendCore {
    companion object {
        var TAG = "RecommendCore"
            private set
        /**
         * Created on first access; construction runs init, so login notifications are observed
         * only after something has touched instance.
         */
        val instance: IRecommendCore by lazy { RecommendCore() }
    }

    private var cachedCategoryIds: List<Int>? = null

    init {
        NotificationCenter.addObserver(this)
    }

    override fun queryAllCategory(): io.reactivex.Observable<List<Category>> {
        val normalGetApi: NormalGetApi = HttpManager.getInstance().createService(NormalGetApi::class.java)
        val api = UriProvider.dataUrl + "/recommend/attentionCategories"
        val params = HashMap<String, String>()
        if (AuthCoreImpl.getInstance().isLogined) {
            params["token"] = AuthCoreImpl.getInternationalCookie()
        }
        // Network work runs on the io scheduler; because map follows observeOn, the JSON parsing
        // in map runs on the main thread.
        return normalGetApi.get(api, params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map { response ->
            val jsonObj = JSONObject(response.string().toString())
            LogHelper.logVerbose(TAG, "queryAllCategory $jsonObj")
            val gson: Gson = Gson()
            val listType: Type = object : TypeToken<List<Category>>() {}.type
            // Reads the data field as a JSON array string; a missing field throws, and the
            // Observable delivers that as an error.
            val categories: List<Category> = gson.fromJson<Any>(jsonObj.getString("data"), listType) as List<Category>
            categories
        }
    }

    private fun uploadAttentionCategories(list: List<Int>) {
        var idStr = ""
        for (id in list) {
            idStr = idStr + id + ","
        }
        // Drops the trailing comma: ids [3, 7] become "3,7," then "3,7"; an empty list leaves the
        // string empty, and duplicates are kept.
        if (idStr.length > 0) {
            idStr = idStr.substring(0, idStr.length - 1)
        }
        val params = HashMap<String, String>()
        params["token"] = AuthCoreImpl.getInternationalCookie()
        params["categoryIds"] = idStr
        val normalGetApi = HttpManager.getInstance().createService(NormalGetApi::class.java)
        val api = UriProvider.dataUrl + "/recommend/attention"
        // The subscription is not kept; the result and any failure are only logged.
        normalGetApi.get(api, params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
            { response -> LogHelper.logVerbose(TAG, "uploadAttentionCategory " + response.string()) },
            { throwable -> LogHelper.logInfo(TAG, "uploadAttentionCategory $throwable") }
        )
    }

    /**
     * When nobody is logged in, the selection is kept in memory and in preferences so onLogin can
     * upload it later.
     */
    override fun attentionCategory(categoryIds: List<Int>) {
        if (AuthCoreImpl.getInstance().isLogined) {
            uploadAttentionCategories(categoryIds)
        } else {
            cachedCategoryIds = categoryIds
            CommonPreferences.getInstance().putList("PRE_SELECTED_CATEGORIES", categoryIds)
        }
    }

    override fun queryCacheCategory(): List<Int> {
        if (cachedCategoryIds == null) {
            cachedCategoryIds = CommonPreferences.getInstance().getList("PRE_SELECTED_CATEGORIES")
        }
        // Preferences may hold no list, so an empty one is used and the method never returns null.
        if (cachedCategoryIds == null) {
            cachedCategoryIds = ArrayList<Int>()
        }
        return cachedCategoryIds!!
    }

    override fun autoAttention() {
        val params = HashMap<String, String>()
        params["token"] = AuthCoreImpl.getInternationalCookie()
        val normalGetApi = HttpManager.getInstance().createService(NormalGetApi::class.java)
        val api = UriProvider.dataUrl + "/recommend/autoAttention"
        normalGetApi.get(api, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
            { response -> LogHelper.logVerbose(TAG, "autoAttention " + response.string()) },
            { throwable -> LogHelper.logInfo(TAG, "autoAttention $throwable") }
        )
    }

    /**
     * Called for IAuthNotify login notifications, since init registered this object with
     * NotificationCenter.
     */
    @Observe(cls = IAuthNotify::class)
    fun onLogin(uid: Long) {
        //关注本地选择的分类
        if (queryCacheCategory().isNotEmpty()) {
            // Merges server-followed ids with cached ones: if the server follows 2 and 5 and the
            // cache holds [5, 9], the upload sends "2,5,5,9".
            queryAllCategory().subscribe({ categories ->
                val ret = ArrayList<Int>()
                for (category in categories) {
                    if (category.hasAttention) {
                        ret.add(category.categoryId)
                    }
                }
                ret.addAll(queryCacheCategory())
                uploadAttentionCategories(ret)
            }, { throwable -> LogHelper.logInfo(TAG, "queryAllCategory $throwable") })
        }
        //如果是新用户，自动关注分类
        if (AuthCoreImpl.getInstance().isNewUser) {
            // Runs independently of the cached-selection step, so a new user with a cache gets
            // both requests.
            autoAttention()
            UmengAnalytics.onEvent(BasicConfig.getInstance().appCtx(), "")
        }
    }
}
