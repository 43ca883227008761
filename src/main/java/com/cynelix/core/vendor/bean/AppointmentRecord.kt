/*
 * Decodes one appointment entry from a ProtocolUnpacker; LivePeriodRecord reads a list of these,
 * and outside code can read nickname, appointmentId and avatar but not set them.
 */
package com.cynelix.core.vendor.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.Uint64
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

/**
 * Every parameter has a default, so a bare AppointmentRecord() can be built and then filled by
 * unmarshall.
 */
class AppointmentRecord(vendorId: Uint64 = Uint64(0), nickname: String = "", appointmentId: Uint64 = Uint64(0), avatar: String = "", state: String = ""):Marshallable {
    private var vendorId = vendorId
    var nickname = nickname
        private set
    var appointmentId = appointmentId
        private set
    var avatar = avatar
        private set
    private var state = state

    // Nothing is written; this record is only read.
    override fun marshall(pack: ProtocolPacker) {
    }

    /**
     * Pops in wire order uint64, string, uint64, string, string; swapping any two pops would
     * misread every later value.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        vendorId = up.popUint64()
        nickname = up.popString()
        appointmentId = up.popUint64()
        avatar = up.popString()
        state = up.popString()
    }

    override fun toString(): String {
        return "AppointmentRecord(vendorId=$vendorId, nickname='$nickname', appointmentId=$appointmentId, avatar='$avatar')"
    }


}
