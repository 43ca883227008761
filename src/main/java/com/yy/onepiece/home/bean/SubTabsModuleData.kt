/*
 * Module holding the list of sub-tabs, drawn by SubTabsVB once registerAdapter has bound it in a
 * MultiTypeAdapter; it also picks which tab starts selected.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.SubTabsVB

class SubTabsModuleData : ListModuleData<SubTabInfo>() {
    /**
     * 快速切tab
     */
    @SerializedName("quick_tab")
    var quickTab: Int = 0
        get() = field

    /**
     * Returns the index of the first tab whose isDefault is true; null data, null flags or no
     * match all give 0, so the first tab is the fallback.
     */
    fun getDefaultSelectedIndex(): Int {
        data?.let { subTabs ->
            subTabs.forEachIndexed { index, tabInfo ->
                if (tabInfo.isDefault == true) {
                    return index
                }
            }
        }
        return 0
    }

    override fun isSingleModule(): Boolean = true

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(SubTabsModuleData::class.java, SubTabsVB())
        }
    }
}
