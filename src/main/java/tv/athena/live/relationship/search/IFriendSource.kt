/*
 * Declares the per-operator friend store: bulk writes, lookups by name or uid, remark updates,
 * deletes, and reconciling stored friends with a server uid list.
 */
package tv.athena.live.relationship.search

import tv.athena.live.relationship.persistence.FriendEntity

interface IFriendSource {

    fun put(operatorUid: Long, friendList: List<FriendEntity>)

    fun getByNickNameAndRemark(operatorUid: Long, nickName: String): List<FriendEntity>

    fun getByUid(operatorUid: Long, userId: Long): List<FriendEntity>

    /**
     * Returns the given uids not yet stored. FriendDbSource also deletes stored friends that are
     * missing from the list.
     */
    fun compareUid(mOperatorUid: Long, uids: List<Long>): List<Long>

    fun getFriendByUids(mOperatorUid: Long, uids: List<Long>): List<FriendEntity>

    fun updateFriendRemark(operatorUid: Long, oppositeUid: Long, remark: String)

    fun delete(operatorUid: Long, oppositeUid: Long)

}
