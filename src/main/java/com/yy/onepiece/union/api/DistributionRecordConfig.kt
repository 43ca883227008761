/*
 * Paged response: Data extends AbsPageData and lists InnerData records, each a Long createTime and
 * content text.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class DistributionRecordConfig : AbsConfig<DistributionRecordConfig.Data>() {

    @ProguardKeepClass
    class Data : AbsPageData() {

        var list: List<InnerData> = mutableListOf()

        @ProguardKeepClass
        class InnerData {

            var createTime: Long = 0
            var content = ""
        }

    }
}
