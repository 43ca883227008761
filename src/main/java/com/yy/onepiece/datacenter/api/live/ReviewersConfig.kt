/*
 * Holds a data set of live-indexed ReviewerConfigData entries, each carrying one reviewers count
 * that defaults to 0.
 */
package com.yy.onepiece.datacenter.api.live

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndexLive
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class ReviewersConfig: AbsConfigWithDataSet<ReviewersConfig.ReviewerConfigData>() {
    @ProguardKeepClass
    class ReviewerConfigData: AbsConfigDataWithIndexLive() {
        var reviewers: Int = 0
    }
}
