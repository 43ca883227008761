package com.syroren.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.syroren.im.Error;
import com.syroren.im.ErrorEnum;
import com.syroren.im.HMR;
import com.syroren.im._internals.ActFixConversationsIfNeeded;
import com.syroren.im._internals.BeanConversation;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.DispatchQueue;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.HMRContext;
import com.syroren.im._internals.utility.ServiceProvider;

import java.sql.SQLException;

/**
 * The local store of chats and messages: one database a user, opened before login, closed on
 * logout. Actions run one after another on the work queue.
 */
public class DBService implements ServiceProvider.Service {
    private static final String TAG = "DBService";
    private static final int VERSION = 5;

    public interface Action {
        void process(OrmLiteSqliteOpenHelper helper, DaoSet daoSet) throws SQLException;
    }

    /**
     * Makes the data access objects of an action, by table config or by class.
     */
    public static final class DaoSet {
        private final ConnectionSource source;

        public DaoSet(ConnectionSource source) {
            this.source = source;
        }

        public <T, ID> Dao<T, ID> create(DatabaseTableConfig<T> config, Class<T> type) throws SQLException {
            if (config != null) {
                return DaoManager.createDao(source, config);
            }
            return DaoManager.createDao(source, type);
        }
    }

    private volatile Helper helper;
    private int oldVersion = VERSION;

    @Override
    public void initService() {
    }

    @Override
    public void openService(@NonNull HMRCompletion completion) {
        Context context = HMRContext.appContext == null ? null : HMRContext.appContext.get();
        if (context == null || HMR.getMe() == null) {
            CompletionUtils.dispatchFailure(completion, new Error(ErrorEnum.IO_EXCEPTION, "no context or user to open the store"));
            return;
        }
        helper = new Helper(context, "hummer_" + HMRContext.appId + "_" + HMR.getMe().getId() + ".db");
        helper.getWritableDatabase();
        execute(new ActFixConversationsIfNeeded());
        CompletionUtils.dispatchSuccess(completion);
    }

    @Override
    public void closeService() {
        final Helper h = helper;
        helper = null;
        if (h != null) {
            DispatchQueue.work.async(new Runnable() {
                @Override
                public void run() {
                    DaoManager.clearCache();
                    h.close();
                }
            });
        }
    }

    @Override
    public int serviceSort() {
        return 1;
    }

    public int getOldVersion() {
        return oldVersion;
    }

    public int getNewVersion() {
        return VERSION;
    }

    public void execute(final Action action) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                Helper h = helper;
                if (h == null) {
                    Log.e(TAG, Trace.method("execute").msg("store not open").info("action", action));
                    return;
                }
                try {
                    action.process(h, new DaoSet(h.getConnectionSource()));
                } catch (SQLException e) {
                    Log.e(TAG, Trace.method("execute").info("action", action).info("error", e.getMessage()));
                }
            }
        });
    }

    private final class Helper extends OrmLiteSqliteOpenHelper {
        Helper(Context context, String name) {
            super(context, name, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, BeanConversation.class);
            } catch (SQLException e) {
                Log.e(TAG, Trace.method("onCreate").info("error", e.getMessage()));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer) {
            oldVersion = oldVer;
        }
    }
}
