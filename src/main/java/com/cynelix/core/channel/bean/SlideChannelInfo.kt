/*
 * Carries a channel's sid, ssid and cover image as a Parcelable. The parcel constructor and
 * writeToParcel must handle the fields in the same order.
 */
package com.cynelix.core.channel.bean

import android.os.Parcel
import android.os.Parcelable

class SlideChannelInfo() : Parcelable {

    var cover: String = ""

    var sid = 0L

    var ssid = 0L

    constructor(sid: Long, ssid: Long) : this() {
        this.sid = sid
        this.ssid = ssid
    }

    override fun toString(): String {
        return "SlideChannelInfo(sid=$sid, ssid=$ssid)"
    }

    /**
     * Reads sid, then ssid, then cover, the same order that writeToParcel writes them. Reordering
     * either side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        sid = parcel.readLong()
        ssid = parcel.readLong()
        cover = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sid)
        parcel.writeLong(ssid)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through its CREATOR name when it rebuilds instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SlideChannelInfo> {
        override fun createFromParcel(parcel: Parcel): SlideChannelInfo {
            return SlideChannelInfo(parcel)
        }

        override fun newArray(size: Int): Array<SlideChannelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
