/*
 * Adapts a saved index sequence into the big-fans coupon query, logging the index and returning
 * the core's Single, so it can serve as a flatMap step.
 */
package com.yy.onepiece.main

import com.cynelix.core.bigfans.model.BigFansReceiveCouponList
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * 查询大粉优惠券信息
 */
object BigFansCouponQuery:Function<String,Single<BigFansReceiveCouponList>> {
    override fun apply(it: String): Single<BigFansReceiveCouponList> {
        LogHelper.logVerbose("BigFansCore"," query info index is "+ it)
        return BigFansCoreImpl.getInstance().queryBigFansCouponInfo(it)
    }
}
