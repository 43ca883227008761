/*
 * Holds a carousel module's list of CarouselInfo items plus thumb and body action fields filled by
 * Gson, and registers the whole module object with CarouselModuleVb so that one view binder
 * handles it.
 */
package com.yy.onepiece.home.bean

import androidx.core.util.ObjectsCompat
import com.google.gson.annotations.SerializedName
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.CarouselModuleVb

class CarouselModuleData : ListModuleData<CarouselInfo>() {
    var thumb: String? = ""
    // body_action_type
    @SerializedName("body_action_type")
    var bodyActionType: Int? = 0
    // body_action_value
    @SerializedName("body_action_value")
    var bodyActionValue: String? = ""

    /**
     * A null or empty data list adds nothing, so an empty carousel never reaches the adapter list.
     */
    override fun addToList(list: ArrayList<Any>) {
        if (!data.isNullOrEmpty()) {
            super.addToList(list)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val carouselModuleData = other as CarouselModuleData
        return super.equals(other) &&
                thumb == carouselModuleData.thumb &&
                bodyActionType == carouselModuleData.bodyActionType &&
                bodyActionValue == carouselModuleData.bodyActionValue

    }

    /**
     * Hashes only the three own fields, and objects that are equal under equals share those
     * fields, so equal objects still hash alike.
     */
    override fun hashCode(): Int {
        return ObjectsCompat.hash(thumb, bodyActionType, bodyActionValue)
    }

    override fun isSingleModule(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter : MultiTypeAdapter) {
            adapter.register(CarouselModuleData::class.java, CarouselModuleVb())
        }
    }
}
