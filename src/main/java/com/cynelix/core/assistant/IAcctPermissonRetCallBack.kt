/*
 * Callback delivering the raw permission query result, which may be null.
 */
package com.cynelix.core.assistant

import com.cynelix.core.assistant.bean.AcctPermissionRet

interface IAcctPermissonRetCallBack {
    fun onCheckPermisson(acctPermissionRet: AcctPermissionRet?)
}
