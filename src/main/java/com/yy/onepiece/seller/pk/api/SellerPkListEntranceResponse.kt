/*
 * Holds the nullable has_show_pk flag from a seller PK list entrance response.
 */
package com.yy.onepiece.seller.pk.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class SellerPkListEntranceResponse(
        val has_show_pk: Boolean?
)
