/*
 * Carries a store coupon definition's sequence id, name and extra string map through the packed
 * protocol. marshall and unmarshall use the same field order, so a packed instance unpacks to the
 * same values.
 */
package com.cynelix.core.coupon.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class StoreCouponDef : Marshallable {

    var couponDefSeq: String = ""
        private set
    var name: String = ""//优惠券名称
        private set
    private var extend: HashMap<String, String> = HashMap()

    override fun marshall(pack: ProtocolPacker) {
        pack.pushString(couponDefSeq)
        pack.pushString(name)
        ProtocolMapWriter.writeStringMap(pack, extend)
    }

    /**
     * Reads id, then name, then the map, mirroring marshall; changing the order on only one side
     * misaligns every later field.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        couponDefSeq = up.popString()
        name = up.popString()
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun toString(): String {
        return "StoreCouponDef(couponDefSeq='$couponDefSeq', name='$name', extend=$extend)"
    }

}
