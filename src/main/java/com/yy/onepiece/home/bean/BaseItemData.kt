/*
 * Common base for home list items, holding Gson-mapped channel, stream and recommendation-token
 * fields plus a link back to the owning module.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName

open class BaseItemData : ItemData {
    /**
     * Transient keeps this back-reference out of both Gson and Java serialization.
     */
    @Transient
    private var moduleData: ModuleData? = null

    override fun getModuleData(): ModuleData? = moduleData

    override fun setModuleData(moduleData: ModuleData?) {
        this.moduleData = moduleData
    }

    @SerializedName("channel_info")
    var channelInfo: Any? = null

    @SerializedName("stream_info")
    var streamInfo: String? = null

    @SerializedName("rec_token")
    var recommendToken: String? = ""
}
