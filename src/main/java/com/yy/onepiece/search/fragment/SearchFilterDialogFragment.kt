/*
 * Shows a full-height filter panel docked to the end edge of the screen, listing filter options in
 * a grid and returning the chosen ones as a RequestProductParam. Option groups are flattened into
 * plain lists of a title followed by its children. filterGroups holds the fixed price, seller and
 * product-type groups, and productAttributesChildren holds the category list plus the attributes
 * of the attached category. updateDisplayItems joins the two into displayItems, which the adapter
 * and the span lookup both read. On the done button, applyFilters turns every selected FilterItem
 * into fields of filterParams and hands them to resultListener.
 */
package com.yy.onepiece.search.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager.LayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.search.model.ProductAttributes
import com.cynelix.core.search.model.RequestProductParam
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.AppUtils
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toLongOrZero
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.search.bean.FilterCategory
import com.yy.onepiece.search.bean.FilterCategoryTitle
import com.yy.onepiece.search.bean.FilterItem
import com.yy.onepiece.search.bean.FilterTextItem
import com.yy.onepiece.search.bean.RangeFilterItem
import com.yy.onepiece.search.vb.filter.SearchFilterCategoryItemVb
import com.yy.onepiece.search.vb.filter.SearchFilterCategoryTitleVb
import com.yy.onepiece.search.vb.filter.SearchFilterRangeInputVb
import com.yy.onepiece.statistic.StatisticReporter

/**
 * Also serves as the handler for the range input binder, which is given this fragment so it can
 * call hideIME.
 */
class SearchFilterDialogFragment : BaseDialogFragment(), SearchFilterRangeInputVb.Handler {

    /**
     * 多类型适配器，创建adapter
     */
    private val adapter = MultiTypeAdapter()

    /**
     * 待显示的数据集合。
     */
    private val displayItems = mutableListOf<Any>()

    /** 已选中的条件*/
    private val filterParams = RequestProductParam()

    /**
     * Receives the same filterParams instance on every successful apply, since applyFilters resets
     * and refills it rather than creating a new one.
     */
    var resultListener: OnSearchFilterResult? = null

    /**
     * Can be set before the view exists: updateDisplayItems then returns early, and initViews
     * shows the lists later.
     */
    var productAttributes: List<ProductAttributes> = arrayListOf()
        set(value) {
            field = value
            val total = mutableListOf<Any>()
            if (value.isNotEmpty()) {
                total.addAll(
                    flattenGroup(
                        object: FilterCategory(FilterCategoryTitle("全部分类"),value.map { CategoryAttributes(it.name, it) }) {
                            override fun onChildAttached(child: FilterItem?) {
                                val children = mutableListOf<Any>()
                                (child as? CategoryAttributes)?.productAttributes?.let { productAttributes ->
                                    val groups = productAttributes.attributes.map { attribute ->
                                        FilterCategory(FilterCategoryTitle(attribute.name),attribute.values.map { AttributeValue(it, attribute.id) })
                                    }
                                    children.addAll(flattenGroups(groups))
                                }
                                productAttributesChildren.clear()
                                productAttributesChildren.addAll(total)
                                productAttributesChildren.addAll(children)
                                updateDisplayItems()
                            }
                        })
                )
            }
            // An empty list leaves total empty, so the category section is cleared.
            productAttributesChildren.clear()
            productAttributesChildren.addAll(total)
            updateDisplayItems()
        }

    private val filterGroups = mutableListOf<Any>()

    private val productAttributesChildren = mutableListOf<Any>()

    /**
     * Text items take one span and every other item takes all three, so options sit three to a row
     * under full-width titles and inputs.
     */
    private val spanCount = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            it.setWindowAnimations(R.style.DialogAnimationVertical)
            it.addFlags(LayoutParams.FLAG_DIM_BEHIND)
            it.addFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // A width taken from a dimension, full height and END gravity make the dialog a side
            // panel rather than a centred box.
            it.setLayout(
                AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.search_product_filter_panel_width),
                LayoutParams.MATCH_PARENT
            )
            it.setGravity(Gravity.END)
        }
        return dialog
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_search_filter, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        initRecyclerView()
        initButtons()

        // Returning false lets scrolling and clicks go on; taking focus pulls it away from any
        // range input before the keyboard is hidden.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                v.requestFocus()
                hideIME()
                return false
            }
        })

        // initDefaultGroups does nothing if the groups already exist, so recreating the view does
        // not duplicate them.
        initDefaultGroups()
        updateDisplayItems()
    }

    /**
     * 输入框隐藏键盘
     */
    override fun hideIME() {
        // Throws if called while the fragment has no dialog.
        KeyboardUtils.hideKeyboard(dialog!!.window)
    }

    /**
     * This also removes the default groups; only initDefaultGroups in initViews adds them back.
     */
    fun clearFilters() {
        filterGroups.clear()
        productAttributesChildren.clear()
        updateDisplayItems()
    }

    private fun initRecyclerView() {
        adapter.register(FilterCategoryTitle::class.java, SearchFilterCategoryTitleVb())
        adapter.register(FilterTextItem::class.java, SearchFilterCategoryItemVb(spanCount))
        adapter.register(RangeFilterItem::class.java, SearchFilterRangeInputVb(this))
        adapter.setItems(displayItems)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            val layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads displayItems, the same list the adapter was given, so positions
                        // match the adapter's.
                        return when (displayItems[position]) {
                            is FilterTextItem -> 1
                            else -> spanCount
                        }
                    }
                }
            }
            it.layoutManager = layoutManager
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initButtons() {
        requireView().findViewById<ShapeTextView>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ShapeTextView>(R.id.btnDone).setOnClickListener {
            // A false result, such as an invalid typed range, keeps the panel open and does not
            // notify the listener.
            if (applyFilters()) {
                resultListener?.onResult(filterParams)
                dismissAllowingStateLoss()
                // 标记 埋点所需数据
                if ((StatisticReporter.reportFlag and 0x100) == 0) {
                    StatisticReporter.reportFlag = StatisticReporter.reportFlag or 0x100
                }
            }
        }
    }

    /**
     * 初始化默认组数据
     */
    private fun initDefaultGroups() {
        if (filterGroups.isNotEmpty()) return
        // Preset prices use the same scaled unit as the typed range after its ×100, so the label
        // 50 maps to 5000. The top range has a maximum of 0, the same value a zero maximum input
        // produces.
        val priceRangeGroup = FilterCategory(
            FilterCategoryTitle("价格区间（元）"),
            listOf(
                RangeFilterItem("最低价", "最高价"),
                PriceRange("0-50", 0, 5000),
                PriceRange("50-100", 5000, 10000),
                PriceRange("100-300", 10000, 30000),
                PriceRange("300-1000", 30000, 100000),
                PriceRange("1000以上", 100000, 0)
            )
        )
        // The null option is preselected, so by default applyFilters writes null for this field.
        val sellerTypeGroup = FilterCategory(
            FilterCategoryTitle("商家资质"),
            listOf(
                SellerTypeFilter("全部商家", null).apply { selected = true },
                SellerTypeFilter("企业商家", 1),
                SellerTypeFilter("个人商家", 2)
            )
        )
        val productTypeGroup = FilterCategory(
            FilterCategoryTitle("商品类型"),
            listOf(
                ProductTypeFilter("全部商品", null).apply { selected = true },
                ProductTypeFilter("一口价商品", 2),
                ProductTypeFilter("拍卖商品", 4)
            )
        )
        // Flattening gives title, children, title, children: 7 + 4 + 4 = 15 entries.
        filterGroups.addAll(flattenGroups(listOf(priceRangeGroup, sellerTypeGroup, productTypeGroup)))
    }

    /**
     * 更新显示ui
     */
    private fun updateDisplayItems() {
        // Without a view there is nothing to notify, so the lists are left as they are until
        // initViews calls this again.
        if (view?.findViewById<RecyclerView>(R.id.recyclerView) == null) {
            return
        }
        displayItems.clear()
        displayItems.addAll(filterGroups)
        displayItems.addAll(productAttributesChildren)
        adapter.notifyDataSetChanged()
    }

    private fun applyFilters(): Boolean {
        // Reset first so that choices from an earlier apply do not carry over.
        filterParams.reset()
        val selectedItems = mutableListOf<Any>()
        // Selection is read in display order, so later items overwrite earlier ones. If both the
        // range input and a preset price are selected, the preset wins, since the input comes
        // first in its group.
        displayItems.forEach {
            if(it is FilterItem&&it.selected)selectedItems.add(it)
        }
        selectedItems.forEach {
            when(it) {
                is PriceRange -> {
                    filterParams.minProductPrice = it.minPrice
                    filterParams.maxProductPrice = it.maxPrice
                }
                is SellerTypeFilter -> filterParams.sellerTypes = it.sellerTypes
                is ProductTypeFilter -> filterParams.productTypes = it.productTypes
                is RangeFilterItem -> {
                    // 输入金额为元，转换为分
                    filterParams.minProductPrice = it.minValue.toLongOrZero() * 100
                    // For example, a typed "12" to "5" gives 1200 and 500.
                    filterParams.maxProductPrice = it.maxValue.toLongOrZero() * 100
                    // A maximum of 0 skips the check as unbounded. For 1200 > 500 a toast is shown
                    // and false is returned with filterParams left partly filled.
                    if(filterParams.maxProductPrice > 0 && filterParams.minProductPrice > filterParams.maxProductPrice) {
                        ToastUtil.show("请重新输入合理金额")
                        return false
                    }
                }
                is CategoryAttributes -> {
                    filterParams.categoryId = it.productAttributes.id
                }
                is AttributeValue -> {
                    // If several values of one attribute are selected, the last one in display
                    // order is kept.
                    filterParams.attributesMap[it.attributeId] = it.name
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun flattenGroups(groups: List<FilterCategory>): List<Any> {
        return mutableListOf<Any>().also {
            groups.forEach { group -> it.addAll(flattenGroup(group)) }
        }
    }

    /**
     * The title goes first so it is laid out as a full-width header above its children.
     */
    private fun flattenGroup(group: FilterCategory): List<Any> {
        return mutableListOf<Any>().also {
            it.add(group.title)
            it.addAll(group.children)
        }
    }

    /**
     * Each private item carries the value applyFilters copies into filterParams. All are
     * FilterTextItems, so they use the one-span text binder.
     */
    private class PriceRange(name: String, val minPrice: Long, val maxPrice: Long) : FilterTextItem(name)
    private class SellerTypeFilter(name: String, val sellerTypes: Int?) : FilterTextItem(name)
    private class ProductTypeFilter(name: String, val productTypes: Int?) : FilterTextItem(name)
    private class CategoryAttributes(name: String, val productAttributes: ProductAttributes) : FilterTextItem(name)
    private class AttributeValue(name: String, val attributeId: Int) : FilterTextItem(name)

}
