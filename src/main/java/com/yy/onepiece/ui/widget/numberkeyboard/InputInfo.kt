/*
 * Parcelable settings for one input field: the title, hint and default text, whether the input is
 * numeric and its precision or integer mode, the allowed range, and the messages for values
 * outside that range. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. Changing the order or the field set in one without the other shifts every later
 * read. Booleans travel as single bytes, and the companion CREATOR rebuilds instances from a
 * Parcel.
 */
package com.yy.onepiece.ui.widget.numberkeyboard

import android.os.Parcel
import android.os.Parcelable

class InputInfo() : Parcelable {
    var title: String = ""
    var hint: String = ""
    var defaultText: String = ""
    var isNumber: Boolean = true
    var numberPrecision: Int = 2
    var isInteger: Boolean = false
    var maxNumber: Double = 0.0
    var minNumber: Double = 0.0
    var beyondNumberNotify: String = ""
    var lessThanNumberNotify: String = ""
    var isRequstFocus: Boolean = false

    /**
     * An empty custom message falls back to a fixed prefix joined with minNumber's Double text, so
     * minNumber 5 produces the prefix followed by "5.0".
     */
    fun getLessThanNotify(): String = if (lessThanNumberNotify.length > 0) lessThanNumberNotify else "输入小于" + minNumber
    fun getBeyondNotify(): String = if (beyondNumberNotify.length > 0) beyondNumberNotify else "输入大于" + maxNumber

    constructor(parcel: Parcel) : this() {
        // !! throws if a null string was read, but writeToParcel only writes these non-null String
        // properties.
        title = parcel.readString()!!
        hint = parcel.readString()!!
        defaultText = parcel.readString()!!
        // Written as 1 or 0, and any non-zero byte reads back as true.
        isNumber = parcel.readByte() != 0.toByte()
        numberPrecision = parcel.readInt()
        isInteger = parcel.readByte() != 0.toByte()
        maxNumber = parcel.readDouble()
        minNumber = parcel.readDouble()
        beyondNumberNotify = parcel.readString()!!
        lessThanNumberNotify = parcel.readString()!!
        isRequstFocus = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(hint)
        parcel.writeString(defaultText)
        parcel.writeByte(if (isNumber) 1 else 0)
        parcel.writeInt(numberPrecision)
        parcel.writeByte(if (isInteger) 1 else 0)
        parcel.writeDouble(maxNumber)
        parcel.writeDouble(minNumber)
        parcel.writeString(beyondNumberNotify)
        parcel.writeString(lessThanNumberNotify)
        parcel.writeByte(if (isRequstFocus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InputInfo(title='$title', hint='$hint', defaultText='$defaultText', isNumber=$isNumber, numberPrecision=$numberPrecision, isInteger=$isInteger, maxNumber=$maxNumber, minNumber=$minNumber, beyondNumberNotify='$beyondNumberNotify', lessThanNumberNotify='$lessThanNumberNotify')"
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to unparcel the class.
     */
    companion object CREATOR : Parcelable.Creator<InputInfo> {
        override fun createFromParcel(parcel: Parcel): InputInfo {
            return InputInfo(parcel)
        }

        override fun newArray(size: Int): Array<InputInfo?> {
            return arrayOfNulls(size)
        }
    }
}
