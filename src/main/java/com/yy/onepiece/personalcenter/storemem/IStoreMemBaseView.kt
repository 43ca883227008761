package com.yy.onepiece.personalcenter.storemem

import com.cynelix.core.assistant.bean.storemem.Role
import com.cynelix.core.assistant.bean.storemem.StoreMemInfo
import com.cynelix.core.user.bean.UserInfo
import com.yy.onepiece.base.mvp.PresenterView

interface IStoreMemBaseView : PresenterView {
    fun updateYYId(uid: Long, info: UserInfo?)
    /**
     * isFirstRequest lets the view tell the initial load apart from later reloads; storeMemInfo
     * may be null.
     */
    fun updateStoreMemInfo(storeMemInfo: StoreMemInfo?, isFirstRequest: Boolean)
    fun updateRoleList(roleList: List<Role?>?, isFirstRequest: Boolean)
}
