/*
 * Click handler for product footprints. It reports the click with empty sid and ssid, the
 * subjectId, and whether productType is 4. It then opens the product detail for subjectId and
 * skuSeq.
 */
package com.yy.onepiece.personalcenter.viewBinder

import android.view.View
import com.yy.onepiece.personalcenter.bean.FootPrintInfo
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils

class FootPrintProductClickListener(private val info: FootPrintInfo): View.OnClickListener{
    override fun onClick(v: View) {

        //埋点上报--足迹点击
        EventStatisticReporter.reportSidState("", "", info.subjectId ?: "", info.extend?.productType == 4)

        NavigationUtils.openProductDetailBasic(v.context, info.subjectId, info.extend?.skuSeq, "", 13)
    }
}
