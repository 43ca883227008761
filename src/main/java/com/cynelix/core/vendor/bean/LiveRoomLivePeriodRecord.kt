/*
 * Decodes one live-room period from a ProtocolUnpacker with the same wire layout as
 * LivePeriodRecord, but its list holds LiveRoomAppointmentRecord entries. Only startTime, endTime,
 * requestDesc and appointmentRecord are readable from outside; the other decoded values show up
 * only through toString. A default-constructed instance is filled by unmarshall, and marshall
 * writes nothing.
 */
package com.cynelix.core.vendor.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.ProtocolMapReader

import java.util.ArrayList
import java.util.HashMap

/**
 * extend is typed HashMap here, not MutableMap, so callers must pass that concrete class.
 */
class LiveRoomLivePeriodRecord(presentSegmentId: Uint64 = Uint64(0), startTime: Uint64 = Uint64(0), endTime: Uint64 = Uint64(0)
                               , day: Uint64 = Uint64(0), maxAppointment: Uint32 = Uint32(0), alreadyAppointment: Uint32 = Uint32(0)
                               , openAppointment: Uint32 = Uint32(0), requestDesc: String = "", state: String = "",
                       appointmentRecord: MutableList<LiveRoomAppointmentRecord> = ArrayList(), extend: HashMap<String, String> = HashMap()):Marshallable {

    private var presentSegmentId: Uint64
    var startTime: Uint64
        private set
    var endTime: Uint64
        private set
    private var day: Uint64
    private var maxAppointment: Uint32
    private var alreadyAppointment: Uint32
    private var openAppointment: Uint32
    var requestDesc: String
        private set
    private var state: String
    var appointmentRecord: MutableList<LiveRoomAppointmentRecord>
        private set
    private var extend: HashMap<String, String>

     /**
      * Each property lacks an initializer, so this block must assign all eleven from the
      * constructor parameters.
      */
     init{
         this.presentSegmentId = presentSegmentId
         this.startTime = startTime
         this.endTime = endTime
         this.day = day
         this.maxAppointment = maxAppointment
         this.alreadyAppointment = alreadyAppointment
         this.openAppointment = openAppointment
         this.requestDesc = requestDesc
         this.state = state
         this.appointmentRecord = appointmentRecord
         this.extend = extend
     }

    // Nothing is written; this record is only read.
    override fun marshall(pack: ProtocolPacker) {
    }

    /**
     * The fixed part is four Uint64, three Uint32 and two strings; reordering these pops would
     * shift every later read, including the list.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        presentSegmentId = up.popUint64()
        startTime = up.popUint64()
        endTime = up.popUint64()
        day = up.popUint64()
        maxAppointment = up.popUint32()
        alreadyAppointment = up.popUint32()
        openAppointment = up.popUint32()
        requestDesc = up.popString()
        state = up.popString()
        // Entries are decoded as LiveRoomAppointmentRecord, five values each, using the list
        // object this record holds.
        ProtocolMapReader.readCollection(up, appointmentRecord, LiveRoomAppointmentRecord ::class.java)
        ProtocolMapReader.readStringMap(up, extend)
    }


    override fun toString(): String {
        return "LiveRoomLivePeriodRecord(presentSegmentId=$presentSegmentId, startTime=$startTime, endTime=$endTime, day=$day, maxAppointment=$maxAppointment, alreadyAppointment=$alreadyAppointment, openAppointment=$openAppointment, requestDesc='$requestDesc', state='$state', appointmentRecord=$appointmentRecord, extend=$extend)"
    }


}
