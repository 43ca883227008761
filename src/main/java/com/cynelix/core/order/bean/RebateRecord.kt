/*
 * Carries one rebate record through the YYP binary protocol, with marshall writing the fields that
 * unmarshall reads back. Properties have private setters, so outside code sees only values filled
 * by unmarshall or the empty defaults.
 */
package com.cynelix.core.order.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class RebateRecord : Marshallable {
    var transactionRecordId = ""
        private set
    var dealTime = 0L
        private set
    var transaction = 0L
        private set
    var month = 0
        private set
    private var extend = hashMapOf<String, String>()

    override fun marshall(pack: ProtocolPacker) {
        pack.pushString(transactionRecordId)
        pack.pushLong(dealTime)
        pack.pushLong(transaction)
        pack.pushInt(month)
        ProtocolMapWriter.writeStringMap(pack, extend)
    }

    /**
     * Pops fields in exactly the order marshall pushes them: the string id, two Longs, an Int,
     * then the string map. Any reordering on either side misreads the stream.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        transactionRecordId = up.popString()
        dealTime = up.popLong()
        transaction = up.popLong()
        month = up.popInt()
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun toString(): String {
        return "RebateRecord(transactionRecordId='$transactionRecordId', dealTime=$dealTime, transaction=$transaction, month=$month, extend=$extend)"
    }
}
