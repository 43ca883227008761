/*
 * Holds one administrative area's name, code and child areas, usable as a picker item.
 */
package com.yy.onepiece.utils.provincecity

import com.yy.common.ui.widget.NumberPickerView
import java.io.Serializable

/**
 * 行政区域对象
 */
class AreaBean(var name: String, var code: Long, var child: List<AreaBean>) : NumberPickerView.Item, Serializable {
    override fun name(): String {
        return name
    }
}
