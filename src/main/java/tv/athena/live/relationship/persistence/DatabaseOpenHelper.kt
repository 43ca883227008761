/*
 * Opens the module's SQLite file through ORMLite's Android helper with a null cursor factory.
 * onCreate only logs and creates no tables; DaoCache.createTable adds them with
 * createTableIfNotExists. onUpgrade is empty, so raising the version leaves existing tables
 * untouched.
 */
package tv.athena.live.relationship.persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import tv.athena.live.service.ChannelModule

class DatabaseOpenHelper(context: Context, databaseName: String, databaseVersion: Int) : OrmLiteSqliteOpenHelper(context, databaseName, null, databaseVersion) {
    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        ChannelModule.logger.e(TAG, "DatabaseOpenHelper.onCreate")
    }

    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {

    }

    companion object {
        const val TAG = "DatabaseOpenHelper"
    }
}
