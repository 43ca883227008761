/*
 * Holds one row of the overview list. The chosen constructor fixes the labels, type, weight and
 * click listener, and the presenter fills leftValue and rightValue later. Rows sort in ascending
 * order of weight.
 */
package com.yy.onepiece.datacenter.overview

import android.view.View

/**
 * Presenter输出结果, 每一个Item代表View中的一行数据
 */

class OverviewItem : Comparable<OverviewItem> {
    // 左列数值
    var leftValue: String = ""
    //右列数值
    var rightValue: String = ""
    // 左列标题
    var leftLabel: String = ""
        private set
    //右列标题
    var rightLabel: String = ""
        private set
    // 类型: 1 双区域标题, 2 单区域标题
    var type: Int = 1
        private set
    // 用于排序, 正序
    var weight: Int = 0
        private set
    // 实际位置
    var position: Int = 0
    // 点击事件
    var clickListener: View.OnClickListener? = null
        private set

    /**
     * Builds an empty row with type 4 and weight 99, which sorts after every weight from 0 to 4
     * that the presenter assigns.
     */
    constructor() {
        this.type = 4
        this.weight = 99
    }

    // 一个区域显示标题
    constructor(descLeft: String, type: Int, weight: Int, listener: View.OnClickListener?) {
        this.type = type
        this.leftLabel = descLeft
        this.weight = weight
        this.clickListener = listener
    }

    // 一个区域显示标题
    constructor(descLeft: String, weight: Int, listener: View.OnClickListener) {
        this.type = 2
        this.leftLabel = descLeft
        this.weight = weight
        this.clickListener = listener
    }


    // 双区域显示标题
    constructor(descLeft: String, descRight: String, weight: Int, listener: View.OnClickListener) {
        this.type = 1
        this.leftLabel = descLeft
        this.rightLabel = descRight
        this.weight = weight
        this.clickListener = listener
    }

    /**
     * Compares by the difference in weight. For weights 4 and 0 it returns 4, so the refund row
     * sorts after the pay summary row, and equal weights return 0.
     */
    override fun compareTo(other: OverviewItem): Int {
        return compareByWeight(other)
    }

    fun compareByWeight(other: OverviewItem): Int {
        return weight - other.weight
    }
}
