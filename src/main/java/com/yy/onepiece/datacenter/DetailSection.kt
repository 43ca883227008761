package com.yy.onepiece.datacenter

/**
 * 详细数据列表分区信息
 *
 * @param title 标题
 * @param items 数据项
 */
class DetailSection(val title: String, val items: List<Any>) {
}
