/*
 * Logs each integration search reply and passes it through when its code is 0; any other code
 * throws IllegalStateException, which errors the Single returned by reqSearchAll.
 */
package com.cynelix.core.search

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function

class SearchAllChecker : Function<SearchProtocols.IntegrationSearchRsp, SearchProtocols.IntegrationSearchRsp> {
    override fun apply(it: SearchProtocols.IntegrationSearchRsp): SearchProtocols.IntegrationSearchRsp {
        LogHelper.logVerbose("SearchCore", "onReceive $it")
        if (it.getCode().toInt() != 0) {
            throw IllegalStateException("code ${it.getCode()}")
        }
        return it
    }

    companion object {
        val instance = SearchAllChecker()
    }
}
