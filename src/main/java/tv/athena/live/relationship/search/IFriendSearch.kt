/*
 * Declares the read-only friend searches, each scoped to an operator uid and returning the
 * matching FriendEntity rows as a list.
 */
package tv.athena.live.relationship.search

import tv.athena.live.relationship.persistence.FriendEntity

/**
 *@Description 搜索好友
 */
interface IFriendSearch {

    fun searchFriendByNickNameAndRemark(operatorUid: Long, nickName: String): List<FriendEntity>

    fun searchFriendByUid(operatorUid: Long, uid: Long): List<FriendEntity>

    fun searchFriendByUids(operatorUid: Long, uids: List<Long>): List<FriendEntity>
}
