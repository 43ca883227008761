/*
 * Holds one coupon's terms and owner details, decoded from a packed protocol message; unmarshall
 * fills every field from the stream in a fixed order.
 */
package com.cynelix.core.coupon.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker
import java.util.HashMap

/**
 * @Description Coupon Wrapper
 *
 */

@ProguardKeepClass
class CouponWrapper : Marshallable {

    var couponSeq: String = ""  // Coupon Seq

    var strategy: Int = 0 // Coupon Strategy

    var threshold: Int = 0  // threshold

    var amount: Int = 0  // Amount

    var expireType: Int = 0 // Expire type

    var expireStartDate: Long = 0  //  Expire start date

    var expireEndDate: Long = 0  // Expire end date

    var expireHour: Int = 0  // Effective time

    var hasProductLimit: Boolean = false  // Product limit

    var percent: Int = 0  // Percent

    var avatar: String = ""  //  Avatar

    var nickname: String = ""  //  Nickname

    var extend: HashMap<String, String> = hashMapOf()//  Extended fields

    /**
     * Pops values strictly in the order the sender packed them, since each pop call reads the next
     * value by position; moving or dropping one line shifts every later field onto the wrong
     * bytes.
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
            // The string map comes last in the stream and is read into the map instance already
            // held by extend.
            ProtocolMapReader.unmarshallStringMap(this, extend)
        }
    }

    override fun marshall(pack: ProtocolPacker) {
    }
}
