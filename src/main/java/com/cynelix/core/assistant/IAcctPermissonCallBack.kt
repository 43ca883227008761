/*
 * Callback delivering the single permission state produced by one check.
 */
package com.cynelix.core.assistant

import com.cynelix.core.assistant.bean.PermissionState

interface IAcctPermissonCallBack {
    fun onCheckPermisson(state: PermissionState)
}
