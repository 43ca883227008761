package com.yy.onepiece.personalcenter.storemem

import com.cynelix.core.assistant.bean.storemem.StorePermission
import com.yy.onepiece.base.mvp.PresenterView

interface IAdminPermissionView : PresenterView {
    fun updatePhoneNum(phoneNum: String)
    /**
     * A null list means no permissions; elements may also be null.
     */
    fun updatePermissonList(permissionList: List<StorePermission?>?)
}
