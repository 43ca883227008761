/*
 * Migrates the conversation index table and the 64 chat message tables from the stored database
 * version to the current one, and reports the outcome through the completion passed to the
 * constructor. Each upgradeToVersionN step calls the next one itself. Step 2 reaches step 3 from a
 * queued query callback, step 3 reaches step 4 from the merge query callback, and step 4 calls
 * step 5, which dispatches success. Steps 2 and 3 queue DBActions on the DBService, so part of the
 * work runs after process has returned. SQL failures inside those callbacks are reported through
 * dispatchFailure.
 */
package com.syroren.im._internals;

import com.syroren.im.HMR;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im.db.DBActions;
import com.syroren.im.db.DBService;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.Identifiable;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class ActChatUpgrade implements DBService.Action {
    private static final String TAG = "ActChatUpgrade";
    /**
     * Completion notified when the chain reaches its end or when a step run from a queued callback
     * throws. Only the constructor sets it.
     */
    private HMRCompletion completion;

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, final DBService.DaoSet daoSet) throws SQLException {
        Log.i(TAG, Trace.method("process").msg("Upgrade conversation table"));
        // Both versions are read from the DBService. Equal versions mean there is nothing to
        // migrate, so success is reported at once.
        int oldVersion = HMR.getService(DBService.class).getOldVersion();
        int newVersion = HMR.getService(DBService.class).getNewVersion();
        if (oldVersion == newVersion) {
            CompletionUtils.dispatchSuccess(completion);
            return;
        }
        // DAO for the conversation table. It is passed down the chain so that each step alters the
        // same table.
        final Dao<BeanConversation, ?> dao = daoSet.create(null, BeanConversation.class);
        // Only the first matching branch is entered, because each step goes on to the next by
        // itself. An old version of 1 runs steps 2, 3, 4 and 5 in turn, while an old version of 3
        // starts at step 4 and then runs 5. An old version above the new one reports success
        // without touching any table.
        if (oldVersion < newVersion) {
            if (oldVersion < 2) {
                upgradeToVersion2(daoSet, dao);
            } else if (oldVersion < 3) {
                upgradeToVersion3(daoSet, dao);
            } else if (oldVersion < 4) {
                upgradeToVersion4(daoSet, dao);
            } else if (oldVersion < 5) {
                upgradeToVersion5(daoSet, dao);
            }
        } else {
            CompletionUtils.dispatchSuccess(completion);
        }
    }

    private void upgradeToVersion2(final DBService.DaoSet daoSet, final Dao<BeanConversation, ?> dao) throws SQLException {
        // SQLite's ALTER TABLE adds one column per statement, so three statements are needed.
        dao.executeRaw("ALTER TABLE `" + dao.getTableName() + "` ADD COLUMN latest_msg TEXT;");
        dao.executeRaw("ALTER TABLE `" + dao.getTableName() + "` ADD COLUMN unread_num INTEGER;");
        dao.executeRaw("ALTER TABLE `" + dao.getTableName() + "` ADD COLUMN timestamp REAL;");

        // The query runs as a queued action. Its callback queues a latest-message refresh for each
        // conversation and then continues with step 3, so step 3 starts only after the
        // conversations have been read.
        DBActions actions = new DBActions();
        actions.queryAll(BeanConversation.class, new DBActions.QueryAcceptor<BeanConversation>() {
            @Override
            public void onQueryResults(List<BeanConversation> conversations) {
                for (BeanConversation conversation : conversations) {
                    HMR.getService(DBService.class).execute(new ActUpdateChatLatestMsg(BeanConversation.toConversation(conversation)));
                }
                try {
                    upgradeToVersion3(daoSet, dao);
                } catch (SQLException e) {
                    // An exception cannot leave the query callback, so it becomes an error with
                    // code 1003 and the exception message, which is handed to the completion.
                    com.syroren.im.Error error = new com.syroren.im.Error(1003, "数据库访问异常: " + e.getMessage());
                    Log.e(TAG, Trace.method("execute").msg(error));
                    CompletionUtils.dispatchFailure(completion, error);
                }
            }
        });
        HMR.getService(DBService.class).execute(actions);
    }

    private void upgradeToVersion3(final DBService.DaoSet daoSet, final Dao<BeanConversation, ?> dao) throws SQLException {
        // Existing rows receive priority 0 and tags '[]' through the column defaults.
        dao.executeRawNoArgs("ALTER TABLE "+ dao.getTableName() + " ADD COLUMN priority INTEGER DEFAULT 0 ");
        dao.executeRawNoArgs("ALTER TABLE "+ dao.getTableName() + " ADD COLUMN tags TEXT DEFAULT '[]' ");
        // merge table
        mergeTable(daoSet, dao);
    }

    private void upgradeToVersion4(DBService.DaoSet daoSet, Dao<BeanConversation, ?> dao) throws SQLException {
        // Once one table rejects the ALTER, the flag is cleared and every later table skips the
        // ALTER, on the view that the column already exists.
        boolean alterTable = true;
        // Message tables are indexed 0 to 63. The same count is used by every loop in this class
        // and by ActFixConversationsIfNeeded.
        for (int i = 0; i < 64; ++i) {
            final DatabaseTableConfig<BeanChatMessage> config =
                    BeanChatMessage.chatMessageTableConfig(i);
            Dao<BeanChatMessage, ?> msgDao = daoSet.create(config, BeanChatMessage.class);
            if (alterTable) {
                try {
                    String sql = String.format("ALTER TABLE %s ADD COLUMN new_content TEXT DEFAULT ''", config.getTableName());
                    msgDao.executeRawNoArgs(sql);
                } catch (SQLException e) {
                    Log.e(TAG, Trace.method("upgradeToVersion4").msg("column `new_content` is exist, ignore"));
                    alterTable = false;
                }
            }
            // push_content is emptied on every row of every table, whether or not the column was
            // just added.
            String sql = "update " + config.getTableName() + " set push_content = ''";
            msgDao.updateRaw(sql);
        }
        // Version 5 runs directly on the same thread, and success is dispatched from there.
        upgradeToVersion5(daoSet, dao);
    }

    private void upgradeToVersion5(DBService.DaoSet daoSet, Dao<BeanConversation, ?> dao) throws SQLException {
        // This uses the same short-cut as version 4, with both columns added inside one try. An
        // error on the first statement skips the second one for that table and skips both for all
        // later tables.
        boolean alterTable = true;
        for (int i = 0; i < 64; ++i) {
            final DatabaseTableConfig<BeanChatMessage> config =
                    BeanChatMessage.chatMessageTableConfig(i);
            Dao<BeanChatMessage, ?> msgDao = daoSet.create(config, BeanChatMessage.class);
            if (alterTable) {
                try {
                    // Existing rows receive is_last_message 1 and an empty store_strategy.
                    String sql = String.format("ALTER TABLE %s ADD COLUMN is_last_message INTEGER DEFAULT 1", config.getTableName());
                    msgDao.executeRawNoArgs(sql);
                    sql = String.format("ALTER TABLE %s ADD COLUMN store_strategy TEXT DEFAULT ''", config.getTableName());
                    msgDao.executeRawNoArgs(sql);
                } catch (SQLException e) {
                    Log.e(TAG, Trace.method("upgradeToVersion5").msg("column `is_last_message` and 'store_strategy' is exist, ignore"));
                    alterTable = false;
                }
            }
        }
        CompletionUtils.dispatchSuccess(completion);
    }

    /**
     * Queues creation of all 64 message tables. It then copies each conversation's messages from
     * its old conversation table into the message table chosen for its identifier, and after that
     * calls step 4.
     */
    private void mergeTable(final DBService.DaoSet daoSet, final Dao<BeanConversation, ?> dao) {
        final DBActions actions = new DBActions();
        // Each table-creation action is wrapped into the single combined action that is queued
        // below.
        for (int i = 0; i < 64; ++i) {
            actions.custom(new DBActions().createTableIfNeeded(BeanChatMessage.chatMessageTableConfig(i)));
        }
        HMR.getService(DBService.class).execute(actions);

        DBActions actions2 = new DBActions();
        actions2.queryAll(BeanConversation.class, new DBActions.QueryAcceptor<BeanConversation>() {
            @Override
            public void onQueryResults(List<BeanConversation> result) {
                for (BeanConversation conversation : result) {
                    // gen a full table config
                    final Identifiable identifiable = IDFactory.makeId(conversation.name);
                    final DatabaseTableConfig<BeanChatMessage> newMsgTableConfig = BeanChatMessage.chatMessageTableConfig(identifiable);

                    final DatabaseTableConfig<BeanMessage> oldMsgTableConfig = BeanMessage.conversationConfig(identifiable);
                    DBActions actions2 = new DBActions();
                    // Old rows are converted to Message objects and then to chat message beans,
                    // and each bean is saved by its own queued create action.
                    actions2.queryAll(oldMsgTableConfig, new DBActions.QueryAcceptor<BeanMessage>() {
                        @Override
                        public void onQueryResults(List<BeanMessage> result) {
                            for (Message message : BeanMessage.toMessages(result)) {
                                HMR.getService(DBService.class).execute(new DBActions().create(BeanChatMessage.fromMessage(message), newMsgTableConfig));
                            }
                        }
                    });
                    HMR.getService(DBService.class).execute(actions2);
                }
                // Step 4 starts as soon as the copy actions have been queued. Their completion is
                // not waited for here.
                try {
                    upgradeToVersion4(daoSet, dao);
                } catch (SQLException e) {
                    com.syroren.im.Error error = new com.syroren.im.Error(1003, "数据库访问异常: " + e.getMessage());
                    Log.e(TAG, Trace.method("execute").msg(error));
                    CompletionUtils.dispatchFailure(completion, error);
                }
            }
        });
        HMR.getService(DBService.class).execute(actions2);
    }

    /**
     * The given completion receives the result of the whole upgrade chain, including steps that
     * run later from queued callbacks.
     */
    ActChatUpgrade(HMRCompletion completion) {
        this.completion = completion;
    }
}
