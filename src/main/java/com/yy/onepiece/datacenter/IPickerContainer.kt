/*
 * Implemented by screens that set up a date picker inside the given view.
 */
package com.yy.onepiece.datacenter

import android.view.View

/**
 * 日期选择器容器
 */
interface IPickerContainer {
    fun initPicker(dateContainer: View)
}
