/*
 * Holds the chosen product category id and name, and lets the user pick one from a
 * `SelectCategoryPopup`. Each pick updates the fields and the label, then calls the callback
 * registered through `categoryIdHasChange`. In `onCreate`, an empty `ProductCore` cache triggers a
 * fetch, whose result arrives through the `@Observe` handler `onCategoriesChanged`; a filled cache
 * is copied into `categories` at once. `setProductCategory` pre-fills a selection and, when no
 * name is given, resolves it from the cached tree with the recursive `findCategory`.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.Category
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductCategoryView
import com.yy.onepiece.ui.widget.picker.PickerItem
import com.yy.onepiece.watchlive.component.popup.OnPickerCallback
import com.yy.onepiece.watchlive.component.popup.SelectCategoryPopup
import kotlinx.android.synthetic.main.component_product_category.*

/**
 * 添加商品页面，商品分类 组件
 */
class ProductCategoryComponent : BaseFragment(), IProductComponent, IProductCategoryView {

    // 0 until something is picked or set; it is passed to the popup as the preselected id.
    var categoryId: Long = 0

    var categoryName = ""

    // Only one listener is kept; it is set through `categoryIdHasChange` and cleared in
    // `onDestroy`.
    var categoryCallback: ((categoryId: Long) -> Unit)? = null
        private set

    // Replaced only by successful (`errCode == 0`) notifications; a failed one keeps the previous
    // list.
    val categories = ArrayList<Category>()

    override fun getProductCategoryName(): String {
        return categoryName
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_category, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        bindCategoryClick()
    }

    private fun bindCategoryClick() {
        productCategory.setOnClickListener {
            // The popup reads the category list from ProductCore's cache and preselects categoryId.
            SelectCategoryPopup.newInstance(false, object : OnPickerCallback {
                override fun onResult(categoryItem: PickerItem) {
                    // A pick updates the stored id and name and the label before the callback sees
                    // the new id.
                    categoryId = categoryItem.id()
                    categoryName = categoryItem.name()
                    tv_category.text = categoryItem.name()
                    categoryCallback?.invoke(categoryId)
                }
            }).apply { arguments?.putLong("SELECTED_CATEGORY_ID", this@ProductCategoryComponent.categoryId) }.show(childFragmentManager, "")
        }
    }

    // A later call replaces the earlier listener rather than adding one.
    override fun categoryIdHasChange(callback: (Long) -> Unit) {
        categoryCallback = callback
    }

    override fun setEnable(flag: Boolean) {
        // Disabling the row stops the popup from opening, so the category cannot be changed.
        productCategory.isEnabled = flag
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the views exist, so it touches only data, never `tv_category`.
        loadCategories()
    }

    override fun getProductCategoryId(): Long {
        return categoryId
    }

    private fun loadCategories() {
        // The fetch result is delivered asynchronously to `onCategoriesChanged`; a filled cache is
        // fed straight in as a success with code 0.
        if (ProductCore.getInstance().categoryListCache.isEmpty()) {
            ProductCore.getInstance().getProductCategory()
        } else {
            onCategoriesChanged(0, "", ProductCore.getInstance().categoryListCache, emptyMap())
        }
    }

    override fun setProductCategory(categoryId: Long, categoryName: String) {
        // -1 means "nothing to set" and keeps the current selection untouched.
        if (categoryId == -1L) {
            return
        }
        this.categoryId = categoryId
        // With an empty name, the id is stored but the name and label change only if the cached
        // tree holds that id. For example, `(42, "")` with an empty cache sets `categoryId` to 42
        // and leaves the old name showing.
        if (categoryName == "") {
            if(!ProductCore.getInstance().categoryListCache.isEmpty()) {
                val category = findCategory(ProductCore.getInstance().categoryListCache, categoryId)
                category?.let {
                    this.categoryName = it.categoryDeplayName
                    tv_category.text = it.categoryDeplayName
                }
            }
        } else {
            this.categoryName = categoryName
            tv_category.text = categoryName
        }
    }

    /**
     * 在分类树中递归查找指定 id 的分类
     */
    private fun findCategory(list: List<Category>?, categoryId: Long): Category? {
        // Depth-first and pre-order: a node is checked before its children, and the first match
        // wins. For a tree [A(1, children [B(5)]), C(5)], searching for 5 returns B.
        if (list == null) return null
        for (c in list) {
            if (c.categoryId == categoryId) {
                return c
            }
            val result = findCategory(c.content, categoryId)
            if (result != null) {
                return result
            }
        }
        return null
    }

    @Observe(cls = IProductNotify::class)
    fun onCategoriesChanged(errCode: Int, msg: String, categoryList: List<Category>, extend: Map<String, String>) {
        if (errCode == 0) {
            categories.clear()
            categories.addAll(categoryList)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the callback means a pick that arrives after destruction calls nothing.
        categoryCallback = null
    }

}
