/*
 * Holds a name and a numeric id for use as a NumberPickerView item, and can be passed in a Parcel.
 * Equality and hashing use only the id, so two items with the same id but different names are
 * equal. writeToParcel writes the name and then the id, and the Parcel constructor reads them back
 * in that order.
 */
package com.yy.onepiece.ui.widget.picker

import android.os.Parcel
import android.os.Parcelable
import androidx.core.util.ObjectsCompat
import com.yy.common.ui.widget.NumberPickerView

class PickerItem(name: String, id: Long) : Parcelable, NumberPickerView.Item {

    private val name: String = name
    private val id: Long = id

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun name(): String {
        return name
    }

    fun id(): Long {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PickerItem

        // The name is left out on purpose in this check, so it matches hashCode, which hashes only
        // the id.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return ObjectsCompat.hash(id)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable loading looks up.
     */
    companion object CREATOR : Parcelable.Creator<PickerItem> {

        fun createItem(parcel: Parcel): PickerItem {
            return PickerItem(parcel)
        }

        fun newItemArray(size: Int): Array<PickerItem?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PickerItem {
            return createItem(parcel)
        }

        override fun newArray(size: Int): Array<PickerItem?> {
            return newItemArray(size)
        }
    }

}
