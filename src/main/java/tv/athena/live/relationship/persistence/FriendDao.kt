/*
 * Keeps each operator's friends in a separate ORMLite table named after the operator uid. Every
 * public method builds that table's config, gets a DAO from DaoCache and runs one ORMLite call
 * inside runTryCatching. Only the insert paths create the table before using it, so rows must be
 * inserted before reads, updates and deletes find anything. The private function classes wrap the
 * same steps as deferred calls: creating rows, deleting a batch, checking an id, walking the table
 * with a FriendIterateBlock, or clearing it.
 */
package tv.athena.live.relationship.persistence

import com.j256.ormlite.dao.CloseableIterator
import com.j256.ormlite.table.DatabaseTableConfig
import tv.athena.live.utils.runTryCatching

object FriendDao {

    // Every operator keeps the friend list in a table of its own
    private fun tableConfig(operatorUid: Long) = DatabaseTableConfig<FriendEntity>().apply {
        tableName = "friend_$operatorUid"
        dataClass = FriendEntity::class.java
    }

    fun getAll(operatorUid: Long): List<FriendEntity> =
        runTryCatching("FriendService::queryAll") {
            // The !! turns a null DAO into an exception inside the runTryCatching block; when that
            // block yields null, the caller gets an empty list instead.
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.queryForAll()
        } ?: emptyList()

    /**
     * Rows go in one at a time through insert, each with its own createTable and runTryCatching
     * call rather than as one batch.
     */
    fun insertAll(operatorUid: Long, friends: List<FriendEntity>) {
        for (friend in friends) {
            insert(operatorUid, friend)
        }
    }

    fun insert(operatorUid: Long, friend: FriendEntity) {
        runTryCatching("FriendService::insert") {
            val config = tableConfig(operatorUid)
            // The table is created before the DAO call because this path can meet an operator with
            // no table yet; createOrUpdate then adds the row or, if its id already exists, updates
            // it.
            DaoCache.createTable(config)
            DaoCache.getDao<FriendEntity, Long>(config, FriendEntity::class.java)!!.createOrUpdate(friend)
        }
    }

    fun delete(operatorUid: Long, friend: FriendEntity) {
        runTryCatching("FriendService::delete") {
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.delete(friend)
        }
    }

    fun deleteById(operatorUid: Long, uid: Long) {
        // Removes the row whose id is uid without needing a FriendEntity instance.
        runTryCatching("FriendService::delete") {
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.deleteById(uid)
        }
    }

    fun update(operatorUid: Long, friend: FriendEntity) {
        runTryCatching("FriendService::update") {
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.update(friend)
        }
    }

    /**
     * Null means either no row has this uid or runTryCatching yielded null.
     */
    fun queryById(operatorUid: Long, uid: Long): FriendEntity? =
        runTryCatching("FriendService::query") {
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.queryForId(uid)
        }

    /**
     * The returned iterator holds an open database cursor, so the caller must close it, as
     * IterateBlock does.
     */
    fun iterator(operatorUid: Long): CloseableIterator<FriendEntity>? =
        runTryCatching("FriendService::iterator") {
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.iterator()
        }

    private class DeleteAll(
        private val operatorUid: Long,
        private val friends: List<FriendEntity>
    ) : () -> Any? {
        override fun invoke() =
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.delete(friends)
    }

    private class CreateAll(
        private val operatorUid: Long,
        private val friends: List<FriendEntity>
    ) : () -> Any? {
        /**
         * Unlike insert, create adds rows without updating existing ids, and the batch form
         * returns ORMLite's count of rows created.
         */
        override fun invoke(): Any? {
            val config = tableConfig(operatorUid)
            DaoCache.createTable(config)
            return DaoCache.getDao<FriendEntity, Long>(config, FriendEntity::class.java)!!.create(friends)
        }
    }

    private class Create(
        private val operatorUid: Long,
        private val friend: FriendEntity
    ) : () -> Any? {
        override fun invoke(): Any? {
            val config = tableConfig(operatorUid)
            DaoCache.createTable(config)
            return DaoCache.getDao<FriendEntity, Long>(config, FriendEntity::class.java)!!.create(friend)
        }
    }

    private class QueryForSameId(
        private val operatorUid: Long,
        private val friend: FriendEntity
    ) : () -> Any? {
        override fun invoke() =
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.queryForSameId(friend)
    }

    private class IdExists(
        private val operatorUid: Long,
        private val uid: Long
    ) : () -> Any? {
        override fun invoke() =
            DaoCache.getDao<FriendEntity, Long>(tableConfig(operatorUid), FriendEntity::class.java)!!.idExists(uid)
    }

    private class IterateBlock(
        private val operatorUid: Long,
        private val block: FriendIterateBlock
    ) : () -> Unit? {
        /**
         * Yields null when no iterator could be opened; otherwise it passes every row to block and
         * then closes the cursor.
         */
        override fun invoke(): Unit? =
            iterator(operatorUid)?.let { friendIterator ->
                while (friendIterator.hasNext()) {
                    block(friendIterator.next())
                }
                friendIterator.closeQuietly()
            }
    }

    private class ClearTable constructor(
        private val operatorUid: Long
    ) : () -> Unit {
        /**
         * Uses the same per-operator table name as every other call here.
         */
        override fun invoke() =
            DaoCache.clearTable(tableConfig(operatorUid))
    }

}
