/*
 * Builds a cached friend entry for oppositeUid once operatorUid has added them. The remark and the
 * user record load in parallel on the IO dispatcher and are merged into a FriendEntity. The entry
 * is then stored in the friend source under operatorUid.
 */
package tv.athena.live.relationship.biz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.relationship.persistence.FriendEntity
import tv.athena.live.user.biz.IAthUserBiz

internal suspend fun handleAddFriend(impl: AthRelationshipBizImpl, operatorUid: Long, oppositeUid: Long) {
    // Remark and user info are fetched concurrently, then combined into one cached entry
    val entity = withContext(Dispatchers.IO) {
        val remarkDeferred = async {
            // A failed or null remark lookup falls back to an empty remark instead of stopping the
            // add.
            impl.getFriendRemark(operatorUid, oppositeUid).getOrNull() ?: ""
        }
        val userInfoDeferred = async {
            // Only the record whose uid matches oppositeUid is kept; a missing service or a failed
            // batch call gives null.
            AxisServiceLocator.getService(IAthUserBiz::class.java)?.batchGetUserInfo(listOf(oppositeUid))?.getOrNull()
                ?.firstOrNull { it.uid == oppositeUid }
        }

        val remark = remarkDeferred.await()
        val userInfo = userInfoDeferred.await()
        // Without user info the block yields null, so the function returns without caching
        // anything.
        userInfo?.let { FriendEntity().updateFromUserInfo(remark, it) }
    } ?: return

    impl.friendSource?.put(operatorUid, listOf(entity))
}
