/*
 * Holds one anchor record decoded from a binary protocol stream. Only unmarshall fills it, popping
 * every field in a fixed sequence, and marshall writes nothing. Avatar, uid, nickname, living
 * flag, sid, ssid and order count can be read from outside; the other fields appear only in
 * toString.
 */
package com.cynelix.core.search.model

import com.yy.common.util.NumberParser
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class AnchorVo : Marshallable {

    var avatar: String = ""
        private set
    var uid: Long = 0L
        private set
    private var startTime: Long = 0
    private var subscribe: Long = 0
    private var count: Long = 0
    var nickname: String = ""
        private set
    private var yyno: Long = 0
    private var title: String = ""
    var isLiving: Boolean = false
        private set
    var sid: Long = 0
        private set
    var ssid: Long = 0
        private set
    var orderCount: Long = 0
        private set
    private var extend: HashMap<String, String> = HashMap()

    /**
     * Writes nothing, so this type can be decoded but never encoded.
     */
    override fun marshall(pack: ProtocolPacker) {
    }

    /**
     * Each pop consumes the next value in the stream, so this order must match the sender exactly.
     * Swapping two lines would shift every later field. Unsigned 32-bit values are widened to Long
     * so they stay non-negative.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        avatar = up.popString()
        uid = up.popUint32().toLong()
        startTime = up.popUint32().toLong()
        subscribe = up.popUint32().toLong()
        count = up.popInt64().toLong()
        nickname = up.popString()
        // yyno arrives as a string on the wire and is converted with NumberParser.parseLong.
        yyno = NumberParser.parseLong(up.popString())
        title = up.popString()
        isLiving = up.popBool()
        sid = up.popUint32().toLong()
        ssid = up.popUint32().toLong()
        orderCount = up.popUint64().toLong()
        // The string map comes last in the stream, after orderCount.
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun toString(): String {
        return "AnchorVo(avatar='$avatar', uid=$uid, startTime=$startTime, subscribe=$subscribe, count=$count, nickname='$nickname', yyno=$yyno, title='$title', isLiving=$isLiving, sid=$sid, ssid=$ssid, orderCount=$orderCount, extend=$extend)"
    }
}
