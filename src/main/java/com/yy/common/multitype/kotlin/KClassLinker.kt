package com.yy.common.multitype.kotlin

import com.yy.common.multitype.ItemViewBinder
import kotlin.reflect.KClass

/**
 * Chooses, for item t at a position, which ItemViewBinder class renders it.
 */
interface KClassLinker<T> {

    /**
     * 返回与 T 对应的 index 下的 ItemViewBinder 的 KClass 值
     *
     * @param position
     * @param t
     */
    fun index(position: Int, t: T): KClass<out ItemViewBinder<T, *>>
}
