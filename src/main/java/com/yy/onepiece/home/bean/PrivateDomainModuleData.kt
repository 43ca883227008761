/*
 * Groups PrivateDomain items into one list module. registerAdapter binds that item type to
 * PrivateDomainVb, and it must run before the adapter can show those items.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.PrivateDomainVb

class PrivateDomainModuleData : ListModuleData<PrivateDomain>() {

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(PrivateDomain::class.java, PrivateDomainVb())
        }
    }

    /**
     * Reports this as a list module rather than a single-item one.
     */
    override fun isSingleModule(): Boolean {
        return false
    }
}
