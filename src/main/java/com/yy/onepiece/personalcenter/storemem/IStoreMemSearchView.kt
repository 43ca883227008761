/*
 * Declares the view callback that receives a possibly null list of user search results.
 */
package com.yy.onepiece.personalcenter.storemem

import com.cynelix.core.assistant.bean.SearchUser
import com.yy.onepiece.base.mvp.PresenterView

interface IStoreMemSearchView: PresenterView {
    fun showData(data: List<SearchUser>?)
}
