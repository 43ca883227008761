/*
 * Holds the broadcast message that announces a change to intended users; it is only read from the
 * stream, and any payload lands in a string map.
 */
package com.cynelix.core.intendeduser

import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.onepiece.annotation.protocol.YYPProtocol

object IntendedUserProtocols {
    /**
     * 意向用户变化通知(8100)
     * extend 附加结构
     */
    @YYPProtocol(
        minMsg = 1,
        maxMsg = 8100
    )
    class IntendedUserChangedBc : IEntProtocol {
        private val extend = HashMap<String, String>()

        override fun unString(bs: ProtocolStream) {
            // Reads a string-to-string map from the stream buffer into extend; nothing in this
            // class clears extend first.
            ProtocolMapReader.readStringMap(ProtocolUnpacker(bs.buffer()), extend)
        }

        /**
         * Encoding writes nothing, so this message is only ever decoded.
         */
        override fun toString(bs: ProtocolStream) {}

        override fun toString(): String {
            return "IntendedUserChangedBc(extend=$extend)"
        }
    }
}
