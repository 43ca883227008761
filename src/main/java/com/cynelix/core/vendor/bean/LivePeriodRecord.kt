/*
 * Decodes one live-period entry from a ProtocolUnpacker: nine scalar fields, then a list of
 * AppointmentRecord entries and a string map. Building it with the defaults gives an empty record
 * that unmarshall then overwrites. Public getters with private setters keep callers from changing
 * decoded values. marshall writes nothing, so the class works only on the reading side.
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

class LivePeriodRecord(persentSegmentId: Uint64 = Uint64(0), startTime: Uint64 = Uint64(0), endTime: Uint64 = Uint64(0)
                       , day: Uint64 = Uint64(0), maxAppointment: Uint32 = Uint32(0), alreadyAppointment: Uint32 = Uint32(0)
                       , openAppointment: Uint32 = Uint32(0), requestDesc: String = "", state: String = "",
                       appointmentRecords: MutableList<AppointmentRecord> = ArrayList(), extend: MutableMap<String, String> = HashMap()):Marshallable {

    var persentSegmentId: Uint64
        private set
    var startTime: Uint64
        private set
    var endTime: Uint64
        private set
    var day: Uint64
        private set
    var maxAppointment: Uint32
        private set
    var alreadyAppointment: Uint32
        private set
    var openAppointment: Uint32
        private set
    var requestDesc: String
        private set
    var state: String
        private set
    var appointmentRecords: MutableList<AppointmentRecord>
        private set
    private var extend: MutableMap<String, String>

     /**
      * The properties are declared without initializers, so this block is what gives each one its
      * constructor value; removing an assignment would not compile.
      */
     init{
         this.persentSegmentId = persentSegmentId
         this.startTime = startTime
         this.endTime = endTime
         this.day = day
         this.maxAppointment = maxAppointment
         this.alreadyAppointment = alreadyAppointment
         this.openAppointment = openAppointment
         this.requestDesc = requestDesc
         this.state = state
         this.appointmentRecords = appointmentRecords
         this.extend = extend
     }

    // Nothing is written; this record is only read.
    override fun marshall(pack: ProtocolPacker) {
    }

    /**
     * Reads in a fixed order: four Uint64, three Uint32, two strings, then the list and the map.
     * The order must match the sender exactly, or every later value shifts.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        persentSegmentId = up.popUint64()
        startTime = up.popUint64()
        endTime = up.popUint64()
        day = up.popUint64()
        maxAppointment = up.popUint32()
        alreadyAppointment = up.popUint32()
        openAppointment = up.popUint32()
        requestDesc = up.popString()
        state = up.popString()
        // Hands over the list object this record holds together with the element class, whose
        // unmarshall reads five values per entry.
        ProtocolMapReader.readCollection(up, appointmentRecords, AppointmentRecord::class.java)
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun toString(): String {
        return "LivePeriodRecord(persentSegmentId=$persentSegmentId, startTime=$startTime, endTime=$endTime, day=$day, maxAppointment=$maxAppointment, alreadyAppointment=$alreadyAppointment, openAppointment=$openAppointment, requestDesc='$requestDesc', state='$state', appointmentRecords=$appointmentRecords, extend=$extend)"
    }


}
