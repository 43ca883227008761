/*
 * Loads the paged list of sellers bound under one binding type into a simple list adapter and, for
 * type 3, also fetches the union owner's detail to learn the seller level. setup registers
 * BindingOwnerVb with the current bindingType, so bindingType has to be set before setup runs.
 * loadPage starts the seller request and, while sellerLevel is still NONE, the owner-detail
 * request. The detail result sets sellerLevel and redraws the adapter.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.union.UnionSellerLevel
import com.yy.onepiece.union.fromCode
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.BindingSellerInnerBean
import com.yy.onepiece.union.bean.UnionOwnerDetailBean
import com.yy.onepiece.union.vb.BindingOwnerVb

class BindingSellerListPresenter : SimpleListPresenter<ISimpleListItemView, BindingSellerInnerBean>(){

    companion object{
        val TAG = "BindingOwnerPresenter"
    }

    /**
     * Read by setup and by every loadPage; the BindingOwnerVb registered in setup keeps the Int it
     * was given, so a later change reaches only the requests.
     */
    var bindingType : Int = 0

    /**
     * Stays NONE until an owner detail arrives, so for type 3 every loadPage asks for the detail
     * again until one succeeds.
     */
    var sellerLevel : UnionSellerLevel = UnionSellerLevel.NONE
        private set

    private fun applyOwnerDetail(bean: UnionOwnerDetailBean) {
        sellerLevel = fromCode(bean.level)
        // Redraws all rows, since the level is set after the rows may already be shown.
        adapter.notifyDataSetChanged()
    }

    override fun setup() {
        adapter.register(BindingSellerInnerBean::class.java, BindingOwnerVb(view, bindingType))
    }

    override fun loadPage(page: Int) {
        currentPage = page
        loadBindingSellers(bindingType, page, pageSize)
        // 类型 3 且尚未取得等级时，查询盟主详情
        if(bindingType == 3 && sellerLevel == UnionSellerLevel.NONE){
            loadOwnerDetail()
        }
    }

    fun loadBindingSellers(type: Int, page: Int, size: Int){
        // Success hands the page to the base list presenter; failure logs and switches the view to
        // its error state.
        UnionCore.get().getBindingSellerByPage(type, page, size).`as`(view.bindToLifecycle())
                .subscribe({
                    onDataLoaded(it)
                }, {
                    LogHelper.logError(TAG, "querBindingSellerByPage accept error : ", it)
                    view.showError()
                })
    }

    fun loadOwnerDetail(){
        UnionCore.get().getUnionOwnerDetail().`as`(view.bindToLifecycle())
                .subscribe({
                    applyOwnerDetail(it)
                }, OwnerDetailErrorConsumer())
    }

}
