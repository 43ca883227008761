/*
 * Defines the view contract the presenter drives: append one page of broadcast session records, or
 * signal a failed request.
 */
package com.yy.onepiece.buyerData.liveanalysis

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.datacenter.api.live.LiveBroadcastConfig

interface ILiveAnalysis : PresenterView {

    /**
     * 添加数据
     */
    fun addData(mData: List<LiveBroadcastConfig.Page.Data>)

    /**
     * 出错
     */
    fun showError()

}
