/*
 * Supplies the category list for the selection screen and reports how many categories are marked.
 * Categories load once a view attaches, ids found in RecommendCore's cached categories are
 * pre-marked, and a load error sends the user straight to the main screen. Each onChange recounts
 * the marked items and pushes the count to the view, and saveAttention hands the marked ids to
 * RecommendCore.
 */
package com.yy.onepiece.selectPreference

import com.cynelix.core.recommend.Category
import com.cynelix.core.recommend.RecommendCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.BasePresenter

class SelectPreferencePresenter : BasePresenter<ISelectPreference>() {

    /**
     * Handed to the CategoryVb binder so its onChange calls recount the marked items and refresh
     * the view.
     */
    private val categoryListener = object : CategoryVb.SelectCategoryListener {
        override fun onChange() {
            getView().showSelectCategory(getSelectedCategoryIds().size)
        }
    }
    private val adapter = MultiTypeAdapter().apply {
        register(Category::class.java, CategoryVb(categoryListener))
    }

    fun getAdapter() = adapter

    /**
     * Casts every adapter item to Category, so only Category items may be placed in the adapter.
     * Example: three items with the first and third marked yield those two ids in list order.
     */
    fun getSelectedCategoryIds(): List<Int> {
        val ids = mutableListOf<Int>()
        adapter.items
                .filter { (it as Category).hasAttention }
                .map { ids.add((it as Category).categoryId) }
        return ids
    }

    override fun attachView(preference: ISelectPreference?) {
        super.attachView(preference)

        loadCategories()
    }

    private fun loadCategories() {
        RecommendCore.instance.queryAllCategory()
                .`as`(bindToLifecycle())
                .subscribe({ list ->
                    getAdapter().items = list
                    getAdapter().notifyDataSetChanged()
                    // Mark the categories already cached as followed
                    list.forEach {
                        // queryCacheCategory is called once for each category in the list.
                        if (RecommendCore.instance.queryCacheCategory().contains(it.categoryId)) {
                            it.hasAttention = true
                        }
                    }
                    getView().showSelectCategory(getSelectedCategoryIds().size)
                }, {
                    getView().toMainActivity()
                })
    }

    fun saveAttention() {
        RecommendCore.instance.attentionCategory(getSelectedCategoryIds())
    }

}
