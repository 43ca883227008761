/*
 * Defines the indexed withdrawable-amount record, a single Long that defaults to zero, as the
 * element type of WithdrawConfig's data-set base.
 */
package com.yy.onepiece.datacenter.api.trade

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndex
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

/**
 * 可提现金额
 */
@ProguardKeepClass
class WithdrawConfig : AbsConfigWithDataSet<WithdrawConfig.WithdrawConfigData>() {

    @ProguardKeepClass
    class WithdrawConfigData:AbsConfigDataWithIndex(){
        var withdrawableAmount :Long = 0// 金额
    }
}
