/*
 * Holds an account's permission snapshot: owner, role, sid, buyer flag and permission list, which
 * isSameInfo compares field by field against another snapshot.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class AcctResInfo(
    val list: List<AcctPermission>?,
    val ownerId: Long,
    val roleCode: String,
    val sid: Long,
    val isBuyer:Boolean,
) {
    /**
     * A null argument makes the first test false; the lists compare element by element through
     * AcctPermission's data-class equals.
     */
    fun isSameInfo(acctResInfo: AcctResInfo?) =
        acctResInfo?.ownerId == ownerId &&
        (acctResInfo?.roleCode == roleCode || (acctResInfo?.roleCode == null && roleCode == null)) &&
        acctResInfo?.sid == sid &&
        acctResInfo?.isBuyer == isBuyer &&
        (acctResInfo?.list == list || (acctResInfo?.list == null && list == null))
}
