/*
 * List item holding extra followed live anchors and whether that list is expanded.
 */
package com.yy.onepiece.home.bean

data class FollowLiveAnchorMoreBean(
    var isExpand: Boolean = false,  //是否已经展开
    var followList: MutableList<FollowLiveBean> = arrayListOf(), //更多主播列表
) : BaseItemData()
