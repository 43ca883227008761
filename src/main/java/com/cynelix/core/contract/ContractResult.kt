package com.cynelix.core.contract

/**
 * 合同签约是否存在，是否显示保证金
 * @param isExist 本期合同是否存在状态
 * @param isShowDeposit 是否显示保证金
 */
data class ContractResult(val isExist: Boolean = false, val isShowDeposit : Boolean = true)
