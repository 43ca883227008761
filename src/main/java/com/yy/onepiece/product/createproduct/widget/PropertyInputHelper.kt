/*
 * Configures property input fields and builds the JSON that the product-attribute screens use.
 * applyInputConstraints sets up an EditText from a CategoryProperty's length limit and value type.
 * showDatePicker builds a year/month/day tree and opens a three-column multi-picker.
 * toPropertyJson turns one IGetPropertyValue into an attribute object, and toPropertyListJson
 * gathers those objects into a single "attrList" payload.
 */
package com.yy.onepiece.product.createproduct.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import com.cynelix.core.lookforgood.PriceFormatter
import com.cynelix.core.product.property.bean.CategoryProperty
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.ui.widget.picker.MultiPickerControl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 公共 [EditText] 输入控件属性设定
 */
object PropertyInputHelper {
    /**
     * A length filter is set only when widgetInputLimit is positive, and it replaces any filters
     * already on the field. A value type that matches none of the four branches leaves the input
     * type unchanged. For time values the field is disabled, so the value has to come from a
     * picker.
     */
    @JvmStatic
    fun applyInputConstraints(editText: EditText, property: CategoryProperty) {
        if (property.widgetInputLimit > 0) {
            editText.filters = arrayOf(InputFilter.LengthFilter(property.widgetInputLimit))
        }
        when {
            property.valueType == CategoryProperty.ValueType.VALUE_TYPE_LONG.value -> {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            property.valueType == CategoryProperty.ValueType.VALUE_TYPE_FLOAT.value -> {
                editText.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                // Each call adds one more PriceFormatter watcher to the same EditText, so this
                // should run once per field.
                editText.addTextChangedListener(PriceFormatter.watcher)
            }
            property.valueType == CategoryProperty.ValueType.VALUE_TYPE_STRING.value -> {
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            property.valueType == CategoryProperty.ValueType.VALUE_TYPE_TIME.value -> {
                editText.isEnabled = false
            }
        }
    }

    /**
     * 显示时间日期选择控件
     */
    @JvmStatic
    fun showDatePicker(context: Context, selectedValueList: ArrayList<String>, listener: DialogManager.OnMultiPickerCallback) {
        // The tree covers the current year minus 10 to plus 10, which is 21 years, and each year
        // holds 12 months.
        val currentTimeMillis = System.currentTimeMillis()
        var json = JSONArray()
        val year = TimeFormatter.getYear(currentTimeMillis)
        val min = year - 10
        val max = year + 10

        for (y in min..max) {
            var monthJson = JSONArray()
            for (month in 1..12) {
                var dayJson = JSONArray()
                // Day counts come per year and month, so February gets 28 or 29 entries depending
                // on the year.
                val maxDay = TimeFormatter.getDaysInMonth(y, month)
                for (day in 1..maxDay) {
                    var monthJsonObject = JSONObject()
                    // Titles are zero-padded to two digits, so 7 becomes "07" and 12 stays "12".
                    monthJsonObject.put("title", if (day > 9) day.toString() else "0$day")
                    dayJson.put(monthJsonObject)
                }

                var day = JSONObject()
                day.put("title", if (month > 9) month.toString() else "0$month")
                day.put("content", dayJson)
                monthJson.put(day)
            }
            var yearObject = JSONObject()
            yearObject.put("title", y.toString())
            yearObject.put("content", monthJson)
            json.put(yearObject)
        }

        val obj = JSONObject()
        obj.put("content", json)

        // With no earlier selection, the picker starts on today's date. This writes into the
        // caller's list, so the caller sees the added values.
        if (selectedValueList.isEmpty()) {
            val currentMonth = TimeFormatter.getMonth(currentTimeMillis)
            val currentDay = TimeFormatter.getDay(currentTimeMillis)
            val m = if (currentMonth >= 10) currentMonth.toString() else "0$currentMonth"
            val d = if (currentDay >= 10) currentDay.toString() else "0$currentDay"
            selectedValueList.addAll(listOf(year.toString(), m, d))
        }

        // The picker reads the tree from the string form of {"content": [years...]}.
        DialogManager(context).showMultiPickerDialog(MultiPickerControl(obj.toString(), selectedValueList), listener)
    }

    /**
     * Returns an empty string when either the property or its value is null. Otherwise it returns
     * {"attrId": id, "valueList": [{"attrValueDictId"?, "attrValueFirst"}]}.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toPropertyJson(prorpertyWidget: IGetPropertyValue): String {
        if (prorpertyWidget.getProperty() == null || prorpertyWidget.getPropertyValue() == null) {
            return ""
        }
        val obj = JSONObject()
        obj.put("attrId", prorpertyWidget.getProperty()?.id ?: 0)
        val valueList = JSONArray()

        val jsonObject = JSONObject()
        val propertyValue = prorpertyWidget.getPropertyValue()!!
        // An id of -1 marks a custom value typed by the user (SelectValueDialog creates those), so
        // no dictionary id is written.
        if (propertyValue.id != -1L) {
            jsonObject.put("attrValueDictId", propertyValue.id)
        }
        jsonObject.put("attrValueFirst", propertyValue.dictValueFirst)

        valueList.put(jsonObject)

        obj.put("valueList", valueList)
        return obj.toString()
    }

    /**
     * A null list gives {"attrList":[]}. Entries that give an empty string are skipped, and every
     * other entry is parsed back into a JSONObject before it is added.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toPropertyListJson(propertyList: ArrayList<IGetPropertyValue>?): String {
        val attrList = JSONArray()
        propertyList?.forEach {
            val json = toPropertyJson(it)
            if (json.isNotEmpty()) {
                val jsonObject = JSONObject(json)
                attrList.put(jsonObject)
            }
        }
        val obj = JSONObject()
        obj.put("attrList", attrList)
        return obj.toString()
    }
}
