/*
 * Maps an Rx stream item to the cached login user's info and ignores the item's content. apply
 * casts its input to a welfare-task response, then returns cacheLoginUserInfo cast to R. The !!
 * throws when no login user is cached.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo

import io.reactivex.functions.Function

/**
 * loginUesr
 */
internal class LoginUserInfoMapper<T, R : Any> : Function<T, R> {

    companion object {
        val instance = LoginUserInfoMapper<Any, Any>()
    }

    override fun apply(t: T): R = getLoginUserInfo(t as BaseHttpRespBody<ShopWelfareTaskInfo>) as R


    fun getLoginUserInfo(it: BaseHttpRespBody<ShopWelfareTaskInfo>): UserInfo =
            UserCoreImpl.getInstance().cacheLoginUserInfo!!


}
