/*
 * Declares the view callbacks for a union income screen: owner details, the owner count, alliance
 * and invite income, an annual-fee bean and an ad URL. Some of these match ILockFansIncome and
 * IUnionBindingOwner by name but are declared separately here.
 */
package com.yy.onepiece.union.presenterview

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.union.bean.AllianceIncomeBean
import com.yy.onepiece.union.bean.AnnualFeeBean
import com.yy.onepiece.union.bean.InviteIncomeBean
import com.yy.onepiece.union.bean.UnionOwnerDetailBean
import com.yy.onepiece.union.bean.UnionsNumBean

interface IUnionIncome : PresenterView {

    fun updateUnionOwnerInfo(unionOwnerDetailBean: UnionOwnerDetailBean)

    fun updateUnionOwnerNumView(unionsNumBean: UnionsNumBean)

    fun updateAllianceIncomeView(allianceIncomeBean: AllianceIncomeBean)

    fun updateInviteIncomeView(inviteIncomeBean: InviteIncomeBean)

    fun queryAnnualFee(annualFeeBean: AnnualFeeBean)

    /**
     * The URL is nullable, so implementers must handle a null value.
     */
    fun queryADUrl(adUrl : String?)
}
