/*
 * Forwards the host activity's resume and pause to Hiido and Umeng analytics, so each activity
 * using this logical gets page-level tracking keyed by its class name.
 */
package com.yy.onepiece.base.logical

import androidx.lifecycle.LifecycleOwner
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.hiido.HiidoStatisticHelper
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseLogical
import com.yy.onepiece.umeng.analytics.UmengAnalytics

class StatisticLogical : BaseLogical<BaseActivity>() {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        HiidoStatisticHelper.reportActivityId(AuthCore.getInstance().getUserId(), host)
        UmengAnalytics.onResume(host)
        // Page start and page end both use host.className, so the two events carry the same page
        // key.
        UmengAnalytics.onPageStart(host.className)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        HiidoStatisticHelper.reportPageOnResume(host)
        UmengAnalytics.onPause(host)
        UmengAnalytics.onPageEnd(host.className)
    }

}
