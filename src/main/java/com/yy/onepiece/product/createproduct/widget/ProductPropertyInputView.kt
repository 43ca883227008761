/*
 * Shows one category property as a row with a typed text field, or, for time-type properties, a
 * field filled from a three-column picker. setProperty must come first: it stores the property and
 * binds the label, input limits, required marker and any saved value. getPropertyValue turns the
 * field text back into a ValueUnitList. isRequiredAndCorrect fails only when the property is
 * required and the field is empty.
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
import com.yy.common.util.KeyboardUtils
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.layout_product_property_input.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

class ProductPropertyInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), IGetPropertyValue {

    /**
     * Set only by setProperty and null until then, which makes isRequiredAndCorrect true.
     */
    var mProperty: CategoryProperty? = null
    /**
     * Holds the last three picked titles and is passed to the picker on every open; it is replaced
     * only when a pick returns exactly three.
     */
    var mSelectedValueList: ArrayList<String> = arrayListOf()

    init {
        inflate(context, R.layout.layout_product_property_input, this)
    }

    override fun setProperty(property: CategoryProperty) {
        mProperty = property
        bindProperty(property)
    }

    private fun bindProperty(property: CategoryProperty) {
        tvName.text = property.attrName
        if (!property.valueUnitTypeName.isNullOrEmpty()) {
            // Example: name "Weight" with unit "kg" shows as "Weight(kg)".
            tvName.text = "${tvName.text}(${property.valueUnitTypeName})"
        }
        PropertyInputHelper.applyInputConstraints(editText, property)

        // Time-type values are picked rather than typed, so both the time text and the whole row
        // open the picker.
        if (property.valueType == CategoryProperty.ValueType.VALUE_TYPE_TIME.value) {
            timeText.visibility = VISIBLE
            timeText.onClick { pickValue() }
            root.onClick { pickValue() }
        } else {
            // The arrow is hidden only for typed fields.
            ivNext.visibility = GONE
            // focus the field, open the keyboard and put the cursor at the end
            editText.onClick {
                editText.requestFocus()
                KeyboardUtils.showSoftInput(ContextUtils.getActivity(context), editText)
                editText.setSelection(editText.text.length)
            }
        }
        tvIsRequired.visibility = if (mProperty?.isRequired == true) View.VISIBLE else View.GONE
        // Only a ProductCategoryProperty carries saved values; the first entry's attrValueFirst
        // prefills the field, and later entries are ignored.
        if (property is ProductCategoryProperty) {
            val valueList = property.valueList
            if (valueList != null && valueList.size > 0) {
                editText.setText(valueList[0].attrValueFirst)
            }
        }
    }

    private fun pickValue() {
        PropertyInputHelper.showDatePicker(editText.context, mSelectedValueList, object : DialogManager.OnMultiPickerCallback {
            override fun onSelected(callback: String?) {
                callback?.let {
                    // The result is a JSON object whose "title" array holds the picked columns.
                    // Any length other than 3 leaves the list and field unchanged. Example:
                    // ["a","b","c"] shows "a-b-c".
                    val optJSONArray = JSONObject(callback).optJSONArray("title")
                    if (optJSONArray?.length() == 3) {
                        mSelectedValueList.clear()
                        mSelectedValueList.add(optJSONArray.get(0).toString())
                        mSelectedValueList.add(optJSONArray.get(1).toString())
                        mSelectedValueList.add(optJSONArray.get(2).toString())
                        editText.setText(mSelectedValueList[0] + "-" + mSelectedValueList[1] + "-" + mSelectedValueList[2])
                    }
                }
            }

            override fun onCancel() {
                // Cancelling clears the field but keeps mSelectedValueList.
                editText.setText("")
            }
        })
    }

    override fun getView(): View = this

    /**
     * Non-empty text is returned with id -1, and empty text gives null. Whitespace-only text still
     * counts as a value.
     */
    override fun getPropertyValue(): ValueUnitList? = editText.text.toString().let {
            if (it.isNotEmpty()) {
                ValueUnitList(-1, it)
            } else {
                null
            }
        }

    /**
     * True when no property is set, the property is not required, or the field has text.
     */
    override val isRequiredAndCorrect: Boolean get() = (mProperty == null || mProperty?.isRequired == false || getPropertyValue() != null)

    override fun getProperty(): CategoryProperty? = mProperty
}
