/*
 * Keeps a vertical list of top-level categories in step with a three-column grid of their
 * contents. setCategories fills the top list, and buildSubItems flattens each category into the
 * grid as a title string, an optional banner list and third-level children. It also records where
 * each category starts and which grid positions map back to which category. Clicking a top item
 * scrolls the grid to that start, and scrolling the grid moves the top highlight. initTopCategory
 * and initSubCategory register the binders and attach the adapters, so they come before
 * setCategories.
 */
package com.yy.onepiece.category

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.category.bean.Banner
import com.cynelix.core.category.bean.Category
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.multitype.ClassLinker
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnRecyclerItemClickListener
import com.yy.onepiece.statistic.StatisticReporter

class CategoryListController(private val topRecyclerView: RecyclerView, private val subRecyclerView: RecyclerView) {
    private val topCategoryVb = TopCategoryVb()
    private val topAdapter = MultiTypeAdapter()
    private val subAdapter = MultiTypeAdapter()
    private val subItems = ArrayList<Any>()
    /**
     * Maps a category id to the grid position of its title; read when a top item is clicked.
     */
    private val categoryPositions = mutableMapOf<Int, Int>()
    /**
     * Maps a grid position to the pair of category id and top-list index; scrolling to a position
     * without an entry leaves the highlight unchanged.
     */
    private val positionInfo = mutableMapOf<Int, Pair<Int, Int>>()
    /**
     * Sent with the banner and third-level click statistics.
     */
    private var selectedCategoryId = -1
    private var categoryIndex = 0

    init {
        subRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // On every scroll the first visible grid item is looked up, and the top adapter is
                // redrawn each time, whether or not the highlight moves.
                val position = (subRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()

                val info = positionInfo[position]

                if (info != null) {
                    selectedCategoryId = info.first
                    categoryIndex = info.second
                    topCategoryVb.selectedPosition = categoryIndex
                    topAdapter.notifyDataSetChanged()
                } else {
                    topCategoryVb.selectedPosition = categoryIndex
                    topAdapter.notifyDataSetChanged()
                }
            }




            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        topRecyclerView.addOnItemTouchListener(object : OnRecyclerItemClickListener(topRecyclerView.context) {
            override fun onItemClick(view: View?, i: Int) {
                topCategoryVb.selectedPosition = i
                topAdapter.notifyDataSetChanged()

                val category = topAdapter.items[i] as Category
                val itemPosition = categoryPositions[category.id]

                // The title position recorded by buildSubItems is both the positionInfo key and
                // the scroll target, which offset 0 puts at the grid's top edge.
                val info = positionInfo[itemPosition!!]

                if (info != null) {
                    selectedCategoryId = info.first
                    categoryIndex = info.second
                }

                val gridLm = subRecyclerView.layoutManager as GridLayoutManager
                gridLm.scrollToPositionWithOffset(itemPosition!!, 0)

                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0302", "0001", mapOf(Pair("key1", category.id.toString()), Pair("key2", category.name)))
            }
        })
    }

    fun initTopCategory() {
        topRecyclerView.layoutManager = LinearLayoutManager(topRecyclerView.context)
        topAdapter.register(Category::class.java, topCategoryVb)
        topRecyclerView.adapter = topAdapter
    }

    fun initSubCategory() {
        val subLayoutManager = GridLayoutManager(subRecyclerView.context, 3)
        subLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Leaf categories take one of the three columns; titles, banner lists and categories
            // that still have children take the full row.
            override fun getSpanSize(position: Int): Int {
                val item = subAdapter.items[position]
                if (item is Category && item.children.isEmpty()) {
                    return 1
                }
                return 3
            }
        }
        subRecyclerView.layoutManager = subLayoutManager
        subAdapter.register(String::class.java, SubCategoryTitleVb())
        subAdapter.apply {
            register(Category::class.java)
                .to(ThirdCategoryVb { position ->
                    StatisticReporter.reportEvent0302(2, position, selectedCategoryId.toString())
                }, BlankVb())
                .withClassLinker(CategoryClassLinker)
        }

        // Banners are matched by the ArrayList class, which is the runtime type of the banner list
        // added in buildSubItems.
        subAdapter.register(ArrayList::class.java as Class<out List<Banner>>, BannerVb { position ->
            StatisticReporter.reportEvent0302(1, position, selectedCategoryId.toString())
        })

        subRecyclerView.adapter = subAdapter
    }

    fun setCategories(categories: List<Category>) {
        // Returning on an empty list also protects buildSubItems, which reads the last element.
        if (categories.isEmpty()) {
            return
        }
        // categoryIndex is kept across reloads, while selectedCategoryId resets to the first
        // category.
        topCategoryVb.selectedPosition = categoryIndex
        selectedCategoryId = categories.first().id
        topAdapter.setItems(categories)
        topAdapter.notifyDataSetChanged()

        buildSubItems(categories)
        subAdapter.setItems(subItems)
        subAdapter.notifyDataSetChanged()
    }

    private fun buildSubItems(items: List<Category>) {
        subItems.clear()
        categoryPositions.clear()
        positionInfo.clear()
        // position of the previous category's title in subItems
        var lastTitlePosition = 0
        for (i in 0 until items.size) {
            val category = items[i]
            // Example: A (with banners, child B holding b1 and b2) then D (child E holding e1)
            // gives 0 "A", 1 banners, 2 b1, 3 b2, 4 "D", 5 e1, 6 D, with positionInfo entries 0
            // and 1 for A and 4 for D.
            categoryPositions[category.id] = subItems.size
            if (i - 1 >= 0) {
                lastTitlePosition++
                positionInfo[lastTitlePosition] = Pair(items[i - 1].id, i - 1)
            }
            subItems.add(category.name as Any)
            positionInfo[subItems.size - 1] = Pair(category.id, i)
            lastTitlePosition = subItems.size - 1
            if (category.banners.isNotEmpty()) {
                subItems.add(category.banners as Any)
            }
            // Only second-level children that have children of their own contribute, and they add
            // those children rather than themselves.
            category.children.filter {
                it.children.isNotEmpty()
            }.flatMapTo(subItems) {
                it.children
            }
        }

        // The last top-level category is appended itself as a trailing item, bound through
        // CategoryClassLinker like any other Category.
        subItems.add(items[items.size - 1])
    }

    private object CategoryClassLinker : ClassLinker<Category> {
        override fun index(position: Int, item: Category): Class<out ItemViewBinder<Category, *>> {
            return classFor(position, item)
        }

        fun classFor(position: Int, item: Category): Class<out ItemViewBinder<Category, *>> {
            // Only leaf categories get ThirdCategoryVb, matching the one-column span in
            // initSubCategory.
            return if (item.children.isEmpty()) ThirdCategoryVb::class.java else BlankVb::class.java
        }
    }
}
