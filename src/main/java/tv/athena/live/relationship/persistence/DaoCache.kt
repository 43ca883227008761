/*
 * Keeps one lazily opened SQLite database and hands out ORMLite DAOs for it, caching each DAO
 * under a string key built from its table config. createTable and clearTable use the same
 * connection source as the DAOs. getDao checks its own map first and asks DaoManager to build a
 * DAO only on a miss. It clears DaoManager's global cache before and after that call, so the
 * created DAO ends up held only here.
 */
package tv.athena.live.relationship.persistence

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.table.DatabaseTableConfig
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException
import tv.athena.live.service.ChannelModule

object DaoCache {
    /**
     * Built on first use, so ChannelModule.context() is read then rather than when DaoCache
     * loads.
     */
    private val lazyOpenHelper by lazy { DatabaseOpenHelper(ChannelModule.context(), "athlivechannel.db", 1) }
    /**
     * Only successfully created DAOs are stored, so a null result is tried again on the next
     * getDao call.
     */
    private val daoCache = mutableMapOf<String, Dao<*, *>>()

    @Throws(SQLException::class)
    fun <T> createTable(config: DatabaseTableConfig<T>) {
        TableUtils.createTableIfNotExists(getOpenHelper().connectionSource, config)
    }

    fun <T> clearTable(config: DatabaseTableConfig<T>) {
        TableUtils.clearTable(getOpenHelper().connectionSource, config)
    }

    fun <T, ID> getDao(config: DatabaseTableConfig<T>, modelClass: Class<T>): Dao<T, ID>? {
        val key = tableKey(config, modelClass)
        return (daoCache[key] as? Dao<T, ID>) ?: run {
            DaoManager.clearDaoCache()
            // A config with a table name builds the DAO from that config; otherwise the DAO is
            // built from the model class itself.
            val dao = (if (config.tableName != null) DaoManager.createDao(getOpenHelper().connectionSource, config) else DaoManager.createDao(getOpenHelper().connectionSource, modelClass)) as Dao<T, ID>?
            DaoManager.clearDaoCache()

            if (dao == null) {
                ChannelModule.logger.e("DatabaseService", "create dao error")
            } else {
                daoCache[key] = dao
            }

            dao
        }
    }

    private fun getOpenHelper(): DatabaseOpenHelper {
        return lazyOpenHelper
    }

    /**
     * Example: tableName "friend" gives "table|friend"; a null tableName gives "model|" plus the
     * class name, such as "model|tv.athena.live.relationship.persistence.FriendEntity".
     */
    private fun <T> tableKey(config: DatabaseTableConfig<T>, modelClass: Class<T>): String {
        val name: String?

        return if (config.tableName != null) {
            name = config.tableName
            "table|$name"
        } else "model|${modelClass.name}"
    }
}
