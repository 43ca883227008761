/*
 * Callback delivering a map from each checked permission type to its resulting permission state.
 */
package com.cynelix.core.assistant

import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.assistant.bean.PermissionState

interface IAcctPermissionListCallBack {
    fun onCheckPermisson(permissonRetMap: Map<AcctPermissionType, PermissionState>)
}
