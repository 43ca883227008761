/*
 * Shows one category property as a row whose value is chosen in SelectValueDialog, not typed.
 * setProperty binds the label and required marker, installs the click handler and prefills from a
 * saved value. showSelectedValue is the one place that updates both the stored choice and its
 * text. The dialog result and the prefill both go through it, and getPropertyValue returns that
 * stored choice.
 */
package com.yy.onepiece.product.createproduct.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.cynelix.core.product.property.bean.CategoryProperty
import com.cynelix.core.product.property.bean.ProductCategoryProperty
import com.cynelix.core.product.property.bean.ValueUnitList
import com.yy.common.util.ContextUtils
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.layout_product_property_select.view.*

class ProductPropertySelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), IGetPropertyValue {

    var mProperty: CategoryProperty? = null
    // Null means nothing chosen; changed only through showSelectedValue.
    var mSelectedValue: ValueUnitList? = null

    init {
        inflate(context, R.layout.layout_product_property_select, this)
    }

    override fun setProperty(property: CategoryProperty) {
        mProperty = property
        tvName.text = property.attrName
        if (!property.valueUnitTypeName.isNullOrEmpty()) {
            tvName.text = "${tvName.text}(${property.valueUnitTypeName})"
        }
        // Reads mProperty at click time. Nothing opens if the context does not resolve to a
        // FragmentActivity.
        setOnClickListener {
            mProperty?.let { p ->
                ContextUtils.getFragmentActivity(context)?.let { a ->
                    val dialog = SelectValueDialog.newInstance(p, mSelectedValue)
                    // The dialog result goes through showSelectedValue, so a null value clears
                    // both the choice and the text.
                    dialog.setCallback { value ->
                        showSelectedValue(value)
                    }
                    dialog.show(a.supportFragmentManager, "")
                }
            }
        }
        tvRequired.visibility = if (mProperty?.isRequired == true) View.VISIBLE else View.GONE
        if (property is ProductCategoryProperty) {
            val valueList = property.valueList
            if (valueList != null && valueList.size > 0) {
                // The prefill keeps the first saved entry's dictionary id and attrValueFirst;
                // other entries are ignored.
                valueList[0].let { showSelectedValue(ValueUnitList(it.attrValueDictId, it.attrValueFirst)) }
            }
        }
    }

    override fun getView(): View = this

    override fun getPropertyValue(): ValueUnitList? = mSelectedValue

    // Valid unless the property is required and nothing is chosen.
    override val isRequiredAndCorrect: Boolean get() = (mProperty == null || mProperty?.isRequired == false || getPropertyValue() != null)

    override fun getProperty(): CategoryProperty? = mProperty

    private fun showSelectedValue(value: ValueUnitList?) {
        if (value == null) {
            mSelectedValue = null
            tvValue.text = ""
        } else {
            mSelectedValue = value
            // The label shows dictValueFirst.
            tvValue.text = value.dictValueFirst
        }
    }
}
