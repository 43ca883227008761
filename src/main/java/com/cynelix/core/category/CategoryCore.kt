/*
 * Loads the category tree over HTTP and caches it in memory. It also keeps a history of common
 * categories in preferences: the newest entry comes first, entries are unique by name and the list
 * holds at most 15. Each successful tree load prunes that history to categories still present in
 * the tree. getAllCategoryWithCommon builds on the cached tree and prepends the history as a
 * two-level group. Each history change is posted on RxBus as a CategoryChangedEvent.
 */
package com.cynelix.core.category

import com.google.gson.Gson
import com.cynelix.core.category.bean.Category
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.http.api.NormalGetApi
import com.yy.common.rx.RxBus
import com.yy.common.util.prefs.CommonPreferences
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class CategoryCore : ICategoryCore{
    class CategoryChangedEvent {}

    companion object {
        /**
         * A lazily created shared instance, exposed only through the interface.
         */
        val instance: ICategoryCore by lazy { CategoryCore() }
        val TAG = "CategoryCore"
        private const val KEY_COMMOM_CATEGORY_LIST = "KEY_COMMOM_CATEGORY_LIST"
    }

    /**
     * Null until the first successful load; after that it is replaced on each successful refresh.
     */
    private var allCategories: List<Category>? = null

    override fun getAllCategory(forceRefresh: Boolean): Single<List<Category>> {
        // A cached tree is returned at once unless the caller forces a refresh.
        if (allCategories != null && !forceRefresh) {
            return Single.just(allCategories!!)
        }

        return HttpManager.getInstance().createService(NormalGetApi::class.java).get(ApiUrls.categoryAllUrl)
                .map({
                    val root = JSONObject(it.string())
                    val categories = mutableListOf<Category>()
                    // The response must carry success=true. Each element of data is read as a
                    // string and parsed by Gson into a Category.
                    if (root.optBoolean("success", false)) {
                        val gson = Gson()
                        val array = root.optJSONArray("data")
                        for (i in 0 until array.length())
                            categories.add(gson.fromJson(array.optString(i), Category::class.java))
                    } else {
                        // A failed response becomes an IOException carrying the server message, so
                        // it reaches doOnError and the subscriber.
                        throw IOException(root.optString("message"))
                    }
                    return@map categories.toList()
                })
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(Consumer {
                    // This runs after observeOn, so the cache update and pruning happen on the
                    // main thread.
                    allCategories = it
                    keepOnlyAvailableCommon()
                }).doOnError {
                    LogHelper.logInfo(TAG, "getAllCategory error:${it}")
                    it.printStackTrace()
                }
    }

    override fun addCommonCategory(category: Category) {
        // Seeds an empty stored list the first time, so later reads find the key.
        if (!CommonPreferences.getInstance().contains(KEY_COMMOM_CATEGORY_LIST)) {
            CommonPreferences.getInstance().putObject(KEY_COMMOM_CATEGORY_LIST, ArrayList<String>());
        }
        val cates = ArrayList<Category>(loadCommonCategories());
        // Only the last entry with the same name is removed, so re-adding a category moves it to
        // the front instead of duplicating it.
        val same: Category? = cates.findLast {
            it.name == category.name
        }
        same?.let { cates.remove(same) }
        cates.add(0, category);
        // Caps the history at 15. For example, 15 stored entries plus a new name give 16, and the
        // oldest one, now at index 15, is dropped.
        var catesSubList = if (cates.size > 15) {
            ArrayList<Category>(cates.subList(0, 15))
        } else {
            cates
        }
        CommonPreferences.getInstance().putObject(KEY_COMMOM_CATEGORY_LIST, catesSubList)
        RxBus.getDefault().post(CategoryChangedEvent())
    }

    override fun getAllCategoryWithCommon(): Single<List<Category>> {
        return getAllCategory(false)
                .map {
                    // The common group is added only when the stored history is non-empty.
                    // Otherwise the tree is passed through unchanged.
                    if (CommonPreferences.getInstance().contains(KEY_COMMOM_CATEGORY_LIST)
                            && loadCommonCategories().isNotEmpty()) {
                        val otherCategories = mutableListOf<Category>();

                        // The history is wrapped twice: a top-level "常用" node whose only child is
                        // another "常用" node holding the common categories.
                        val nestedChildCommonCatetory = Category()
                        nestedChildCommonCatetory.name = "常用";
                        nestedChildCommonCatetory.children = loadCommonCategories()
                        val commonCategory = Category()
                        commonCategory.name = "常用";
                        commonCategory.children = listOf(nestedChildCommonCatetory)

                        otherCategories.add(commonCategory)
                        otherCategories.addAll(it)
                        otherCategories
                    } else {
                        it
                    }
                }
    }

    /**
     * Expects the stored value to be a JSON array whose elements parse into Category. A missing
     * key gives an empty list.
     */
    private fun loadCommonCategories(): List<Category> {
        if (CommonPreferences.getInstance().contains(KEY_COMMOM_CATEGORY_LIST)) {
            var cates = CommonPreferences.getInstance().getString(KEY_COMMOM_CATEGORY_LIST, "");
            val array = JSONArray(cates)
            val categories = mutableListOf<Category>()
            val gson = Gson()
            for (i in 0 until array.length())
                categories.add(gson.fromJson(array.getString(i), Category::class.java))
            return categories
        }
        return emptyList()
    }

    private fun saveCommonCategories(cates: List<Category>) {
        CommonPreferences.getInstance().putObject(KEY_COMMOM_CATEGORY_LIST, cates);
    }

    /**
     * Keeps the history in order but drops entries whose id is found in no loaded tree. Matching
     * here uses id, while addCommonCategory matches by name.
     */
    private fun keepOnlyAvailableCommon() {
        val cates = loadCommonCategories()
        var availableCates: MutableList<Category> = mutableListOf()
        cates.forEach { cate ->
            allCategories?.forEach {
                if (containsCategory(cate, it)) {
                    availableCates.add(cate)
                }
            }
        }
        saveCommonCategories(availableCates)
    }

    /**
     * A depth-first search: true if the base category or any of its descendants has the same id.
     */
    private fun containsCategory(sameCategory: Category, baseCategory: Category): Boolean {
        if (sameCategory.id == baseCategory.id) {
            return true
        } else {
            baseCategory.children.forEach {
                if (containsCategory(sameCategory, it)) return true
            }
        }
        return false
    }
}
