/*
 * One page of invite records with hasNext and total, where the list may be null.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class StoreMemInviteList(
    val hasNext: Boolean,
    val list: MutableList<StoreMemInviteRecord>?,
    val total: Long
)
