/*
 * Success handler for the help info fetch that starts on login; it logs the received bean and
 * changes no state, since helpBean is already set during mapping.
 */
package com.cynelix.core.user

import com.cynelix.core.user.bean.DistributorHelpBean
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal object LoginHelpInfoConsumer : Consumer<DistributorHelpBean> {


    override fun accept(t: DistributorHelpBean) = logHelpBean(t)

    private fun logHelpBean(helpBean: DistributorHelpBean) {
        LogHelper.logVerbose("DistributorCore", "onLoginSucceed getWeChatHelpInfo $helpBean")
    }
}
