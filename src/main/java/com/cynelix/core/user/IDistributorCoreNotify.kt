/*
 * Observer callback telling listeners the distributor marker can be refreshed.
 */
package com.cynelix.core.user

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IDistributorCoreNotify : INotify {

    /**
     * 可以刷新分销商标志
     */
    fun refreshDistributor()
}
