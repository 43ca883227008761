/*
 * Typed response whose payload extends AbsPageData with a list of per-user entries, each pairing
 * one long value with an id, avatar and name.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class UnionPowerDataDetailConfig : AbsConfig<UnionPowerDataDetailConfig.Data>() {

    @ProguardKeepClass
    class Data : AbsPageData() {
        /**
         * The list starts empty rather than null, so callers can iterate it without a null check.
         */
        var detailList: MutableList<InnerData> = mutableListOf()

        @ProguardKeepClass
        class InnerData {
            var data = 0L
            var uid = 0L
            var avatar = ""
            var name = ""
        }
    }
}
