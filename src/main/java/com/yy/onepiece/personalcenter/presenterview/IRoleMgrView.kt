/*
 * View contract through which a presenter replaces the displayed role list; the list may be null.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.cynelix.core.assistant.bean.storemem.Role
import com.yy.onepiece.base.mvp.PresenterView

interface IRoleMgrView : PresenterView {
    fun updateRoleList(roleList: List<Role>?)
}
