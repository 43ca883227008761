/*
 * Forwards user search results from an assistant notification to the view.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.SearchUser
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.storemem.IStoreMemSearchView

class StoreMemSearchPresenter : BasePresenter<IStoreMemSearchView>() {

    @Observe(cls = IAssistantNotify::class)
    fun onSearchResult(code: Int, msg: String, users: List<SearchUser>, extend: Map<String, String>) {
        // Both branches show the received users, so a nonzero code displays them the same way as
        // success.
        if (code == 0) {
            view.showData(users)
        } else {
            view.showData(users)
        }
    }
}
