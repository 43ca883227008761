package com.yy.onepiece.shop

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

/**
 * 商店修改页的指令通知接口
 */
@Observer
interface IShopEditNotify : INotify {

    //更新头像
    fun changeUserIcon(url: String)

    //设置ViewPager当前页
    fun setViewPagePos(position: Int)

}
