/*
 * Declares the view callbacks for editing a store member as an admin: account-protection state,
 * member details and per-user info.
 */
package com.yy.onepiece.personalcenter.storemem

import com.cynelix.core.assistant.bean.storemem.StoreMemInfo
import com.cynelix.core.user.bean.UserInfo
import com.yy.onepiece.base.mvp.PresenterView

interface IStoreMemEditAdminView:PresenterView {
    fun updateAcctSafeState(isProtect: Boolean)
    fun updateStoreMemInfo(storeMemInfo: StoreMemInfo?)
    fun updateYY(userId: Long, info: UserInfo?)
}
