/*
 * Syncs the local friend store for one operator uid with the server's friend list. It fetches the
 * full list, asks IFriendSource which uids are missing or stale, then pulls user info for those
 * uids in pages of 100, six pages at a time, and writes FriendEntity rows back. addUid and
 * removeUid keep pendingUids for the current operator, and any uid in that list is left out of the
 * writes. currentUid, pendingUids and needRefresh are shared by all calls, and needRefresh also
 * acts as the stop flag for the paging loop.
 */
package tv.athena.live.relationship.search

import com.yy.spf.proto.FriendInfo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.base.Result
import tv.athena.live.base.log.IAthLog
import tv.athena.live.relationship.biz.IAthRelationshipBiz
import tv.athena.live.relationship.persistence.FriendEntity
import tv.athena.live.user.biz.IAthUserBiz

object FriendSourceCheckTask {
    private val TAG = "CheckFriendSourceTask"

    /**
     * Operator whose list was last checked; addUid and removeUid ignore every other operator.
     */
    private var currentUid: Long = 0L

    private var startPage: Int = 1// 从1开始

    /**
     * Uids the current operator touched after a check began; they are skipped when entities are
     * written and cleared when a new check starts.
     */
    private val pendingUids = CopyOnWriteArrayList<Long>()

    private var needRefresh = false

    fun getTag() = TAG

    fun addUid(operatorUid: Long, uid: Long) {
        if (operatorUid == currentUid && !pendingUids.contains(uid)) {
            pendingUids.add(uid)
        }
    }

    fun removeUid(operatorUid: Long, uid: Long) {
        if (operatorUid == currentUid) {
            pendingUids.remove(uid)
        }
    }

    suspend fun checkFriendSource(uid: Long, log: IAthLog) {
        // Returns early only when the uid is unchanged and needRefresh is false; a finished paging
        // loop leaves needRefresh true.
        if (currentUid == uid && !needRefresh) return
        pendingUids.clear()
        currentUid = uid
        log.i(TAG, "start ${Thread.currentThread().name} $uid")
        // Int.MAX_VALUE as the page size asks for the whole friend list in one call.
        AxisServiceLocator.getService(IAthRelationshipBiz::class.java)
            ?.queryFriendInfoList(uid, startPage, Int.MAX_VALUE)
            ?.let {
                when (it) {
                    is Result.Success -> {
                        //好友列表
                        it.getOrNull()?.let { friendInfos ->
                            withContext(Dispatchers.IO) {
                                val curUids = friendInfos.map { it.uid }
                                log.i(TAG, "compareUid ${Thread.currentThread().name} ${curUids.size} $uid")
                                val addUids = AxisServiceLocator.getService(IFriendSource::class.java)?.compareUid(uid, curUids)
                                // compareUid returning null or an empty list ends the check
                                // without paging or writing anything.
                                if (addUids.isNullOrEmpty()) {// 获取本地没有或更新的uid,如果为空证明本地数据是最新的
                                    log.i(TAG, "not need update friend")
                                    return@withContext
                                }
                                val startTime = System.currentTimeMillis()
                                // Integer division: 250 uids give 2, so this value is only logged
                                // and does not bound the loop.
                                val totalSize = addUids.size / 100 //总共多少页需要更新
                                log.i(TAG, "async batchGetUserInfo totalSize $totalSize")
                                var tempStartPage = 0//更新本地从0开始不是从1开始
                                // Reset before paging; the loop ends only once some page in a
                                // round comes back empty and sets it to true.
                                needRefresh = false
                                while (!needRefresh) {
                                    log.i(TAG, "async batchGetUserInfo start ${Thread.currentThread().name}")
                                    withContext(Dispatchers.IO) {
                                        val blockTaskList = ArrayList<Deferred<Unit>>()
                                        // 0..5 is inclusive, so each round launches six pages and
                                        // awaits all of them before the next round. With 250 uids,
                                        // pages 0 to 2 hold data and pages 3 to 5 are empty, so
                                        // the loop stops after one round.
                                        for (i in 0..5) {
                                            // Reads the page index before incrementing, so each
                                            // async task gets its own page number.
                                            val startPage = tempStartPage++
                                            val task: Deferred<Unit> = async {
                                                fetchAndFilterFriends(uid, startPage, addUids, log, friendInfos)
                                            }
                                            blockTaskList.add(task)
                                        }
                                        log.i(TAG, "async batchGetUserInfo await ${Thread.currentThread().name}")
                                        blockTaskList.forEach {
                                            it.await()
                                        }
                                    }
                                    log.i(TAG, "async batchGetUserInfo end ${Thread.currentThread().name}")
                                }
                                log.i(TAG, "async batchGetUserInfo update finish ${System.currentTimeMillis() - startTime}")
                            }
                        }
                    }
                    else -> Unit
                }
            }
    }

    private suspend fun fetchAndFilterFriends(
        operatorUid: Long,
        startPage: Int,//uidList页数
        curUids: List<Long>,
        log: IAthLog,
        friendInfos: List<FriendInfo>
    ) {
        // Pages the list of uids to update, not the full friend list.
        val curUidList = curUids.page(startPage, 100)
        // An empty page means every uid has already been handed out, and setting the flag ends the
        // loop in checkFriendSource.
        if (curUidList.isEmpty()) {
            needRefresh =  true
            return
        }
        log.i(TAG, "async doRequest start ${Thread.currentThread().name} $startPage")
        AxisServiceLocator.getService(IAthUserBiz::class.java)
            ?.batchGetUserInfo(curUidList)
            ?.let {
                when (it) {
                    is Result.Success -> {
                        log.i(TAG, "async doRequest Success ${Thread.currentThread().name} $startPage")
                        it.getOrNull().let { userInfoList ->
                            val curFriendEntityList = ArrayList<FriendEntity>()
                            // Walks the whole friend list and keeps only the friends found in this
                            // page's user info, carrying each friend's remark into the entity.
                            friendInfos.forEach { info ->
                                userInfoList?.find { it.uid == info.uid }?.apply {
                                    curFriendEntityList.add(FriendEntity().updateFromUserInfo(info.remark, this))
                                }
                            }
                            // Leaves out uids in pendingUids at write time, so entities for uids
                            // added through addUid after the check started are not written.
                            AxisServiceLocator.getService(IFriendSource::class.java)?.put(operatorUid, curFriendEntityList.filter { !pendingUids.contains(it.uid) })
                        }
                    }
                    else -> Unit
                }
            }
        log.i(TAG, "async doRequest end ${Thread.currentThread().name} $startPage")
    }

    /**
     * Returns the items from targetPage*pageSize up to, but not including,
     * (targetPage+1)*pageSize, cut off at the list end. With 250 items and a page size of 100,
     * page 2 gives items 200 to 249 and page 3 is empty. With exactly 200 items, page 2 is
     * subList(200, 200), which is also empty. The result is a subList view of the list.
     */
    fun <T> List<T>.page(targetPage: Int, pageSize: Int): List<T> {
        val total = size
        val fromIndex = targetPage * pageSize
        return if (total < fromIndex) {
            emptyList()
        } else if (total >= fromIndex && total <= (targetPage + 1) * pageSize) {
            subList(fromIndex, total)
        } else {
            subList(fromIndex, (targetPage + 1) * pageSize)
        }
    }
}
