/*
 * Holds one category attribute's definition: its value and widget kinds as raw ints, a required
 * flag, an input limit, a unit type name and the allowed dictionary values. The nested enums map
 * names to int codes through value, which is not the ordinal: ValueType runs 1 to 4, and
 * WidgetType skips 3 and 4.
 */
package com.cynelix.core.product.property.bean

import java.io.Serializable

/**
 * Every parameter has a default, so the no-argument call made by ProductCategoryProperty leaves
 * these fields at 0, empty or false.
 */
open class CategoryProperty (val id: Int = 0,
                              val attrName: String = "",
                              val valueType: Int = 0,
                              val valueUnitTypeName: String = "",
                              val widgetType: Int = 0,
                              val widgetInputLimit: Int = 0,
                              val isRequired: Boolean = false,
                              val dictValueList: ArrayList<ValueUnitList> = ArrayList()
                              ) : Serializable {

    /**
     * 数据类型
     */
    enum class ValueType(val value: Int) {
        /**
         * 整数
         */
        VALUE_TYPE_LONG(1),
        /**
         * 浮点数
         */
        VALUE_TYPE_FLOAT(2),
        /**
         * 字符串
         */
        VALUE_TYPE_STRING(3),
        /**
         * 时间
         */
        VALUE_TYPE_TIME(4)

    }

    /**
     * UI类型
     */
    enum class WidgetType(val value: Int) {
        /**
         * 输入框
         */
        WIDGET_TYPE_INPUT(1),
        /**
         * 选择器，不支持自定义
         */
        WIDGET_TYPE_PICKER(2),
        /**
         * 选择器，支持自定义
         */
        WIDGET_TYPE_PICKER_WITH_CUSTOM(5)
    }

    /**
     * Written out because an open non-data class would otherwise print only its identity; the
     * data-class subclass generates its own toString, which shows only valueList.
     */
    override fun toString(): String {
        return "CategoryProperty(id=$id, attrName='$attrName', valueType=$valueType, valueUnitTypeName='$valueUnitTypeName', widgetType=$widgetType, widgetInputLimit=$widgetInputLimit, isRequired=$isRequired, dictValueList=$dictValueList)"
    }

}
