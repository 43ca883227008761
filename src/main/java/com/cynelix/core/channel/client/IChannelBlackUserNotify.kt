package com.cynelix.core.channel.client

import com.cynelix.core.base.INotify
import com.cynelix.core.channel.bean.ChannelBlackUserInfo
import com.yy.onepiece.annotation.Observer

/**
 * Result callbacks for black-list operations. Each carries a result code and message. The uid is
 * passed back so a reply can be matched to its request, and paged queries report hasNextPage and
 * pageNum.
 */
@Observer
interface IChannelBlackUserNotify : INotify {
    /**
     * 加人拉黑返回
     * @param result
     * @param msg
     * @param uid
     */
    fun onAddUserToBlackListResult(result:Int,msg: String, uid: Long )

    /**
     * 解除拉黑返回
     * @param result
     * @param msg
     * @param uid
     */
    fun onDelUserFromBlackListResult(result:Int, msg: String, uid: Long )
    /**
     * 分页查询频道被拉黑列表
     * @param result
     * @param msg
     * @param blackList
     */
    fun onQueryChannelBlackListResult(result:Int, msg: String, blackList: MutableList<ChannelBlackUserInfo>, hasNextPage: Boolean, pageNum: Int)

    /**
     * 查询某人是否被拉黑了
     * @param result
     * @param msg
     * @param isBlackUser
     * @param uid
     */
    fun onIsChannelBlackUserResult(result: Int, msg: String, isBlackUser: Boolean, uid: Long)
}
