/*
 * Wraps requirement parent entries as one home module that always reports itself as a single
 * module. It also binds this class to RequirementHomeVB in a MultiTypeAdapter.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.home.vb.RequirementHomeVB

@ProguardKeepClass
class RequirementModuleData : ListModuleData<RequirementHomeParentInfo>() {
    override fun isSingleModule(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(RequirementModuleData::class.java, RequirementHomeVB())

        }
    }
}
