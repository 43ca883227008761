/*
 * Declares the binary push message carrying a shop's channel rank, which ShopRankCore's observer
 * forwards as showChannelRankInfo.
 */
package com.cynelix.core.live

import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.protocol.YYPProtocol

object ShopRankProtocols {

    @YYPProtocol(maxMsg = 4500, minMsg = 100)
    class ShopRankProtocol : IEntProtocol {

        /**
         * Setters are private, so only unString fills these fields, and the defaults remain when
         * nothing was unpacked.
         */
        var taskId: Long = 0
            private set
        var rank: Int = 0
            private set
        var name: String = ""
            private set
        private var extraParams: Map<String, String> = HashMap()

        override fun unString(bs: ProtocolStream) {
            LogHelper.logVerbose("ShopRankProtocol", "ShopRankProtocol unString")
            // Fields are popped in wire order: int rank, long taskId, string name, then a string
            // map. Reordering them would misread every later field.
            ProtocolUnpacker(bs.getBytes()).run {
                rank = this.popInt()
                taskId = this.popLong()
                name = this.popString()
                ProtocolMapReader.readMap(this, extraParams)
            }
        }

        override fun toString(bs: ProtocolStream) {

        }
    }
}
