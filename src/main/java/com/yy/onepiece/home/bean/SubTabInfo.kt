/*
 * Describes one sub-tab read from JSON, with the keys page_id and is_default mapped onto pageId
 * and isDefault; equality and hashing use only id, name, pageId and isDefault.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName

data class SubTabInfo(
    var id: Long? = 0,
    var name: String? = "",
    @SerializedName("page_id")
    var pageId: Long? = 0,
    @SerializedName("is_default")
    var isDefault: Boolean? = false,
    var data : HomePageDataWrapConfig? = null,
) : BaseItemData() {

    // data 不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubTabInfo

        if (id != other.id) return false
        if (isDefault != other.isDefault) return false
        if (name != other.name) return false
        if (pageId != other.pageId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field hashes as 0 and the fields are folded in with the factor 31, so two tabs
        // that differ only in data give equal hashes, as equals requires.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        return result
    }
}
