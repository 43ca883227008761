package com.syroren.im.db;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Store steps run in the order they were added, as one action.
 */
public class DBActions implements DBService.Action {

    public interface QueryAcceptor<T> {
        void onQueryResults(List<T> results);
    }

    private final List<DBService.Action> steps = new ArrayList<>();

    public DBActions custom(DBService.Action action) {
        steps.add(action);
        return this;
    }

    public <T> DBActions queryAll(final Class<T> type, final QueryAcceptor<T> acceptor) {
        return custom(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
                acceptor.onQueryResults(daoSet.<T, Object>create(null, type).queryForAll());
            }
        });
    }

    public <T> DBActions queryAll(final DatabaseTableConfig<T> config, final QueryAcceptor<T> acceptor) {
        return custom(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
                acceptor.onQueryResults(daoSet.<T, Object>create(config, null).queryForAll());
            }
        });
    }

    public <T> DBActions createTableIfNeeded(final DatabaseTableConfig<T> config) {
        return custom(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
                TableUtils.createTableIfNotExists(helper.getConnectionSource(), config);
                DaoManager.clearDaoCache();
            }
        });
    }

    public <T> DBActions create(final T bean, final DatabaseTableConfig<T> config) {
        return custom(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
                daoSet.<T, Object>create(config, null).create(bean);
            }
        });
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
        for (DBService.Action step : steps) {
            step.process(helper, daoSet);
        }
    }
}
