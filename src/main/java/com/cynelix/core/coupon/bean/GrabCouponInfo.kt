package com.cynelix.core.coupon.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker
import java.io.Serializable
import java.util.HashMap

/**
 * @Description Coupon Message
 *
 */

@ProguardKeepClass
data class GrabCouponInfo(
    var couponSeq: String = "",  // Coupon Seq

    var strategy: Int = 0, // Coupon Type

    var threshold: Int = 0,  // full amounts

    var amount: Int = 0,  // coupon amounts

    var expireType: Int = 0, //  expire type

    var expireStartDate: Long = 0,  //  start date of coupon

    var expireEndDate: Long = 0, // end date of coupon

    var expireHour: Int = 0,  // effective hours

    var hasProductLimit: Boolean = false, // has product limits

    var percent: Int = 0, // percent off

    var avatar: String = "",  // avatar

    var nickname: String = "",  // nickname

    var extend: HashMap<String, String> = hashMapOf() // coupon extend fields
) : Marshallable, Serializable {

    /**
     * This uses the same read sequence as CouponWrapper. Each pop depends on the position left by
     * the one before, so both must change together if the layout changes.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        up.run {
            couponSeq = popString()
            strategy = popInt()
            threshold = popInt()
            amount = popInt()
            expireType = popInt()
            expireStartDate = popLong()
            expireEndDate = popLong()
            expireHour = popInt()
            hasProductLimit = popBoolean()
            percent = popInt()
            avatar = popString()
            nickname = popString()
            // Extend is filled in place. A copy() of this data class shares the same map object,
            // so it also sees these entries.
            ProtocolMapReader.unmarshallStringMap(this, extend)
        }
    }

    override fun marshall(pack: ProtocolPacker) {
    }
}
