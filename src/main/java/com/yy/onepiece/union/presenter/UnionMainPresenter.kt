/*
 * Loads the union main screen. Each method subscribes to one UnionCore stream bound to the view's
 * lifecycle, forwards the result to a matching IUnionMain update, and routes errors to a dedicated
 * logging consumer; the three loads are independent of one another.
 */
package com.yy.onepiece.union.presenter

import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.presenterview.IUnionMain
import com.yy.onepiece.base.mvp.BasePresenter

class UnionMainPresenter : BasePresenter<IUnionMain>() {

    companion object {
        var Tag = "UnionMainPresenter"
            private set
    }

    fun loadAllIncomes() {
        UnionCore.get()
                .getAllShowIncomes()
                .`as`(view.bindToLifecycle())
                .subscribe({ allIncomeBean -> view.updateAllShowIncomes(allIncomeBean) }, AllShowIncomesErrorConsumer.instance)
    }

    fun loadInviteCode() {
        UnionCore.get()
                .getInviteCode()
                .`as`(view.bindToLifecycle())
                .subscribe({ bean -> view.updateInviteCode(bean) }, InviteCodeErrorConsumer.instance)
    }

    /**
     * Uses the same UnionCore call as UnionIncomePresenter.loadUnionOwnerDetail, but sends results
     * to updateUnionOwnerinfo and logs errors under this presenter's tag.
     */
    fun loadUnionOwnerInfo() {
        UnionCore.get()
                .getUnionOwnerDetail()
                .`as`(view.bindToLifecycle())
                .subscribe({ bean -> view.updateUnionOwnerinfo(bean) }, UnionMainOwnerDetailErrorConsumer.instance)
    }

}
