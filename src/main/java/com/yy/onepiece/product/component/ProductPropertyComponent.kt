/*
 * Shows a product's dynamic property inputs, then checks and saves them. setCategoryId and
 * queryProductPropertyByCategorySeq each fetch a property list from ProductPropertyControl. A
 * non-empty result makes the container visible. buildPropertyViews then turns each property into
 * an IGetPropertyValue widget, and renderPropertyViews puts those widgets in the container. The
 * kept widget list is shared state: getPropertyJson, checkProductPropertyIsCorrect and
 * updateProductProperty all read it, so they reflect whichever query finished last.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.product.property.ProductPropertyControl
import com.cynelix.core.product.property.bean.CategoryProperty
import com.cynelix.core.product.property.bean.ProductCategoryProperty
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductPropertyView
import com.yy.onepiece.product.createproduct.ProductPropertyViewFactory
import com.yy.onepiece.product.createproduct.widget.IGetPropertyValue
import com.yy.onepiece.product.createproduct.widget.PropertyInputHelper
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.component_product_property.*
import org.json.JSONException
import java.util.ArrayList

class ProductPropertyComponent : BaseFragment(), IProductPropertyView {

    /**
     * Holds the widgets built from the latest property list, in list order; it is only rebuilt
     * when a non-empty list arrives.
     */
    private val propertyValues = ArrayList<IGetPropertyValue>()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_property, container, false)
    }

    override fun setCategoryId(categoryId: Long) {
        loadCategoryProperties(categoryId)
    }

    private fun loadCategoryProperties(categoryId: Long) {
        // A non-positive id sends no request and hides the section; for example, categoryId 0
        // shows no properties.
        if (categoryId > 0) {
            ProductPropertyControl.queryCategoryProperty(categoryId)
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    LogHelper.logVerbose("ProductPropertyComponent", "requestData $categoryId $it")
                    // On an empty result the section is hidden, but propertyValues keeps whatever
                    // the previous build left in it.
                    if (it.size > 0) {
                        productPropertyContainer.visibility = View.VISIBLE
                        buildPropertyViews(it)
                    } else {
                        productPropertyContainer.visibility = View.GONE
                    }
                })
        } else {
            productPropertyContainer.visibility = View.GONE
        }
    }

    private fun buildPropertyViews(propertyList: List<CategoryProperty>) {
        // Cleared first so that repeated queries replace the widgets instead of adding to them.
        propertyValues.clear()
        for (categoryProperty in propertyList) {
            val factory = context!!
            // The factory may return null for a property; such properties are dropped, so
            // propertyValues can be shorter than propertyList.
            val view = ProductPropertyViewFactory.createView(factory, categoryProperty)
            if (view != null) {
                propertyValues.add(view)
            }
        }
        // The guard tests the input list, not the built widgets; if every property produced null,
        // rendering still runs and just empties the container.
        if (propertyList.isNotEmpty()) renderPropertyViews(propertyValues)
    }

    override fun queryProductPropertyByCategorySeq(prodcutSeq: String) {
        ProductPropertyControl.queryProductValues(prodcutSeq)
                .`as`(bindToLifecycle())
                .subscribe(Consumer<ArrayList<ProductCategoryProperty>> {
                    // A null result is ignored and leaves the section's visibility as it was.
                    it?.let {
                        if (it.size > 0) {
                            productPropertyContainer.visibility = View.VISIBLE
                            buildPropertyViews(it)
                        } else {
                            productPropertyContainer.visibility = View.GONE
                        }
                    }
                })
    }

    private fun renderPropertyViews(views: ArrayList<IGetPropertyValue>) {
        // Old children are removed so the container holds only the current widgets, added in
        // propertyValues order.
        if (productPropertyContainer.childCount > 0) {
            productPropertyContainer.removeViews(0, productPropertyContainer.childCount)
        }
        for (view in views) {
            productPropertyContainer.addView(view.getView())
        }
    }

    @Throws(JSONException::class)
    override fun getPropertyJson(): String {
        return PropertyInputHelper.toPropertyListJson(propertyValues)
    }

    override fun checkProductPropertyIsCorrect(): Boolean {
        // A hidden section counts as valid, because there are no inputs to check.
        if (productPropertyContainer.visibility == View.GONE) return true
        for (current in propertyValues) {
            // The first widget that fails its own required or format check fails the whole form.
            if (!current.isRequiredAndCorrect) {
                return false
            }
        }
        return true
    }

    @Throws(JSONException::class)
    override fun updateProductProperty(productSeq: String) {
        // The property JSON is built before the save call, so a JSONException reaches the caller
        // and nothing is sent.
        ProductPropertyControl.saveProductValuesAlt(productSeq, getPropertyJson())
    }
}
