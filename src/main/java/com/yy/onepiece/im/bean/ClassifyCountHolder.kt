package com.yy.onepiece.im.bean

import java.util.HashMap

/**
 * @param countMapByClassifyId 按分类 id 分开的计数, key: classify id, value: count
 */
class ClassifyCountHolder(val countMapByClassifyId: Map<Int, Int> = HashMap())
