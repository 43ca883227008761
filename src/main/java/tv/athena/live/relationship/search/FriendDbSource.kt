/*
 * Serves friend lookups and changes for one operator from the local FriendDao store, and is
 * registered as the IFriendSource implementation through ServiceRegister. Every method passes the
 * operator uid on to each FriendDao call, so each operator's friends stay separate. Searches load
 * the operator's whole friend list and filter it in memory. compareUid also brings the store in
 * line with a server uid list by deleting local entries the server no longer has.
 */
package tv.athena.live.relationship.search

import tv.athena.annotation.ServiceRegister
import tv.athena.live.relationship.persistence.FriendDao
import tv.athena.live.relationship.persistence.FriendEntity
import tv.athena.live.service.ChannelModule
import tv.athena.live.utils.isSubSequenceOf

@ServiceRegister(serviceInterface = IFriendSource::class)
class FriendDbSource : IFriendSource {
    companion object {
        const val TAG = "FriendDbSource"
    }

    override fun put(operatorUid: Long, friendList: List<FriendEntity>) {
        ChannelModule.logger.i(TAG, "put $friendList")
        FriendDao.insertAll(operatorUid, friendList)
    }

    override fun getByNickNameAndRemark(operatorUid: Long, nickName: String): List<FriendEntity> {
        ChannelModule.logger.i(TAG, "getByNickName $operatorUid $nickName")
        val list = ArrayList<FriendEntity>()
        // A blank keyword returns an empty list before the store is read.
        if (nickName.isBlank()) {
            return list
        }
        val friends = FriendDao.getAll(operatorUid)
        if (friends.isNullOrEmpty()) {
            ChannelModule.logger.i(TAG, "getByNickName friends isNullOrEmpty")
            return list
        }
        // The remark is checked before the nickname, and the else-if means a friend matching both
        // is added only once. The result keeps the store's order.
        for (friend in friends) {
            if (nickName.isSubSequenceOf(friend.remark)) {
                list.add(friend)
            } else if (nickName.isSubSequenceOf(friend.nickName)) {
                list.add(friend)
            }
        }
        return list
    }

    override fun getByUid(operatorUid: Long, userId: Long): List<FriendEntity> {
        ChannelModule.logger.i(TAG, "getByUid $operatorUid")
        val friend = FriendDao.queryById(operatorUid, userId)
        // Wraps the optional row in a list: one element if found, otherwise empty.
        friend?.apply {
            return listOf(this)
        }
        return emptyList()
    }

    /**
     * Returns the server uids missing locally and deletes local friends missing from the server
     * list. For example, with local {1,2,3} and uids [2,4], it returns [4] and deletes friends 1
     * and 3.
     */
    override fun compareUid(mOperatorUid: Long, uids: List<Long>): List<Long> {
        ChannelModule.logger.i(TAG, "compareUid friends isNullOrEmpty $mOperatorUid")
        val list = ArrayList<Long>()
        // 后台删除的好友uid
        val removedUids = ArrayList<Long>()
        val friends = FriendDao.getAll(mOperatorUid)
        if (friends.isNullOrEmpty()) {
            ChannelModule.logger.i(TAG, "compareUid friends isNullOrEmpty")
            // With no local friends, nothing is deleted and the input list comes back unchanged,
            // so every server uid counts as new.
            return uids
        }
        val storedUids = friends.map {
            it.uid
        }
        // 返回服务器好友列表中比对不在本地好友列表中的存在的uid
        for (number in uids) {
            if (!storedUids.contains(number)) {
                list.add(number)
            }
        }
        // 返回本地好友列表中比对不在服务器好友列表中的存在的uid，进行移除，后台删除好友
        for (number in storedUids) {
            if (!uids.contains(number)) {
                removedUids.add(number)
            }
        }
        // Deletes use the entities from the list already loaded, only after both differences are
        // worked out.
        for (number in removedUids) {
            val first = friends.firstOrNull {
                it.uid == number
            }
            if (first != null) {
                //去除本地数据
                FriendDao.delete(mOperatorUid, first)
            }
        }
        return list
    }

    override fun getFriendByUids(mOperatorUid: Long, uids: List<Long>): List<FriendEntity> {
        ChannelModule.logger.i(TAG, "getFriendByUids $mOperatorUid")
        val list = ArrayList<FriendEntity>()
        val friends = FriendDao.getAll(mOperatorUid)
        if (friends.isNullOrEmpty()) {
            return list
        }
        // The output follows the order of uids. Unknown uids are skipped, and a repeated uid adds
        // the same friend again.
        for (number in uids) {
            val first = friends.firstOrNull {
                it.uid == number
            }
            if (first != null) {
                list.add(first)
            }
        }
        return list
    }

    override fun updateFriendRemark(operatorUid: Long, oppositeUid: Long, remark: String) {
        ChannelModule.logger.i(TAG, "updateFriendRemark $operatorUid $remark")
        // Does nothing if the operator has no stored friend with oppositeUid.
        FriendDao.queryById(operatorUid, oppositeUid)?.run {
            this.remark = remark
            FriendDao.update(operatorUid, this)
        }
    }

    override fun delete(operatorUid: Long, oppositeUid: Long) {
        ChannelModule.logger.i(TAG, "delete $operatorUid $oppositeUid")
        FriendDao.deleteById(operatorUid, oppositeUid)
    }
}
