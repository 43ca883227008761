/*
 * Rx filter that passes a welfare-task response only when success() holds and its data reports
 * userFinished(). Null data counts as not finished. The shared instance accepts any item type.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo

import io.reactivex.functions.Predicate

/**
 * 判断福利任务是否已完成
 */
internal class ShopWelfareTaskFinishedPredicate<T> : Predicate<T> {

    companion object {
        val instance = ShopWelfareTaskFinishedPredicate<Any>()
    }

    override fun test(it: T): Boolean = isTaskFinished(it as BaseHttpRespBody<ShopWelfareTaskInfo>)

    fun isTaskFinished(it: BaseHttpRespBody<ShopWelfareTaskInfo>): Boolean =
        it.success() && it.data?.userFinished() ?: false

}
