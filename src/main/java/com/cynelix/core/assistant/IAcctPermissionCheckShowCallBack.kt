/*
 * Callback that receives the list of account permission types to check.
 */
package com.cynelix.core.assistant

import com.cynelix.core.assistant.bean.AcctPermissionType

interface IAcctPermissionCheckShowCallBack {
    fun onCheckPermission(permissionTypeList: List<AcctPermissionType>)
}
