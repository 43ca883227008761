/*
 * Receives the lucky-draw result on the main thread and starts the award animation, passing
 * showAwardResult as the step that runs once playback finishes.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.cynelix.core.bigfans.model.LuckyDrawResultBean
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal class ResultConsumer(private val presenter: GoldenLuckyBubblePresenter) : Consumer<LuckyDrawResultBean> {

    override fun accept(t: LuckyDrawResultBean) {
        onResult(t)
    }

    fun onResult(bean: LuckyDrawResultBean) {
        LogHelper.logVerbose(GoldenLuckyBubblePresenter.TAG, "requestLuckyDrawResult  is $bean")
        //这里处理抽奖的动画
        presenter.playAwardAnimation(bean) {
            presenter.showAwardResult(it)
        }
    }


}
