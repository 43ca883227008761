/*
 * Forwards each friend search to the IFriendSource it was given, and turns a missing source or a
 * null result into an empty list, so callers always get a list back.
 */
package tv.athena.live.relationship.search

import tv.athena.live.relationship.persistence.FriendEntity

class FriendSearchImpl(private val friendSource: IFriendSource?) : IFriendSearch {

    override fun searchFriendByNickNameAndRemark(operatorUid: Long, nickName: String): List<FriendEntity> {
        return friendSource?.getByNickNameAndRemark(operatorUid, nickName) ?: emptyList()
    }

    override fun searchFriendByUid(operatorUid: Long, uid: Long): List<FriendEntity> {
        return friendSource?.getByUid(operatorUid, uid) ?: emptyList()
    }

    override fun searchFriendByUids(operatorUid: Long, uids: List<Long>): List<FriendEntity> {
        return friendSource?.getFriendByUids(operatorUid, uids) ?: emptyList()
    }

}
