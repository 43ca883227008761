/*
 * Holds one coupon grant record, filled by unmarshall from a packed protocol message. It covers
 * the receiver, the grant time, the threshold, the amount, names and an extra string map. Only
 * avatar, nickname, grantTime and name can be read from outside.
 */
package com.cynelix.core.coupon.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class CouponRecord : Marshallable {
    private var uid: Long = 0//领取人
    var avatar: String = ""
        private set
    var nickname: String = ""
        private set
    var grantTime: Long = 0//发放时间
        private set
    private var limitAmount: Long = 0//门槛金额
    private var amount: Long = 0//金额
    var name: String = ""//优惠券名称
        private set
    private var description: String = ""//描述信息
    private var extName: String = ""
    private var extend: HashMap<String, String> = HashMap()

    override fun marshall(pack: ProtocolPacker) {

    }

    /**
     * Pops fields in a fixed order: uid, avatar, nickname, grant time, threshold, amount, name,
     * description, extName, then the string map. Reordering or dropping any pop shifts every later
     * field, so this order must match the sender's layout.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        uid = up.popLong().toLong()
        avatar = up.popString()
        nickname = up.popString()
        grantTime = up.popLong().toLong()
        limitAmount = up.popLong().toLong()
        amount = up.popLong().toLong()
        name = up.popString()
        description = up.popString()
        extName = up.popString()
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun toString(): String {
        return "CouponRecord(uid=$uid, avatar='$avatar', nickname='$nickname', grantTime=$grantTime, limitAmount=$limitAmount, amount=$amount, name='$name', description='$description', extName='$extName', extend=$extend)"
    }

}
