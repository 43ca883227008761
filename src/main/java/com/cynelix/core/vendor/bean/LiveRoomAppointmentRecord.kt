/*
 * Decodes one appointment entry inside a LiveRoomLivePeriodRecord, with the same five-value wire
 * order as AppointmentRecord. Unlike that class, state has a public getter and appears in
 * toString.
 */
package com.cynelix.core.vendor.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.Uint64
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class LiveRoomAppointmentRecord(vendorId: Uint64 = Uint64(0), nickname: String = "", appointmentId: Uint64 = Uint64(0), avatar: String = "", state: String = ""):Marshallable {
    private var vendorId = vendorId
    var nickname = nickname
        private set
    var appointmentId = appointmentId
        private set
    var avatar = avatar
        private set
    var state = state
        private set

    // Nothing is written; this record is only read.
    override fun marshall(pack: ProtocolPacker) {
    }

    /**
     * The order is uint64, string, uint64, string, string; each entry consumes exactly these five
     * values before the next entry or field is read.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        vendorId = up.popUint64()
        nickname = up.popString()
        appointmentId = up.popUint64()
        avatar = up.popString()
        state = up.popString()
    }

    override fun toString(): String {
        return "LiveRoomAppointmentRecord(vendorId=$vendorId, nickname='$nickname', appointmentId=$appointmentId, avatar='$avatar', state='$state')"
    }


}
