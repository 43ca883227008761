/*
 * Observer callback that receives each UpdateInfo parsed from fresh config, the same object
 * IUpdateCore stores.
 */
package com.cynelix.core.update

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IUpdateNotify :INotify{
    /**
     * 获取到更新信息，关于更新信息可以通过[IUpdateCore.getUpdateInfo]获得
     * @param info  升级对象
     */
    fun onGetUpdate(info: UpdateInfo)
}
