package com.yy.onepiece.personalcenter.storemem

import com.cynelix.core.assistant.bean.storemem.StorePermission
import com.yy.onepiece.base.mvp.PresenterView

interface IRoleBaseView : PresenterView {
    fun updateNameAndRemark(name: String?, remark: String?)
    fun updatePermissionList(storePermissionList: List<StorePermission?>?)
    /**
     * Both the lists and their elements are nullable, and implementations must tolerate either.
     */
    fun updateRoleHasPermission(roleHasPermission: List<StorePermission?>?)
}
