/*
 * Declares the view callbacks for a union main screen: owner details, income totals and an invite
 * code.
 */
package com.yy.onepiece.union.presenterview

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.union.bean.AllIncomeBean
import com.yy.onepiece.union.bean.InviteCodeBean
import com.yy.onepiece.union.bean.UnionOwnerDetailBean
import org.json.JSONException

interface IUnionMain : PresenterView{

    /**
     * Callers written in Java must catch or declare JSONException when they call this method.
     */
    @Throws(JSONException::class)
    fun updateUnionOwnerinfo(unionOwnerDetailBean: UnionOwnerDetailBean)

    fun updateAllShowIncomes(allIncomeBean: AllIncomeBean)

    fun updateInviteCode(inviteCodeBean: InviteCodeBean)
}
