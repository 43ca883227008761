/*
 * Declares the view callbacks for a locked-fans income screen: an income bean, an annual-fee bean,
 * a fan-count bean and an ad URL.
 */
package com.yy.onepiece.union.presenterview

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.union.bean.AnnualFeeBean
import com.yy.onepiece.union.bean.LockFansIncomeBean
import com.yy.onepiece.union.bean.LockFansNumBean

interface ILockFansIncome : PresenterView {

    fun updateLockFansIncomeView(lockFansIncomeBean: LockFansIncomeBean)

    fun queryAnnualFee(annualFeeBean: AnnualFeeBean)

    /**
     * The URL is nullable, so implementers must handle a null value.
     */
    fun queryADUrl(adUrl : String?)

    fun updateLockFansNumView(lockFansNumBean: LockFansNumBean)

}
