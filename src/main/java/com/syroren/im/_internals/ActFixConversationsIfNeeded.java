/*
 * Repairs the conversation and message tables. It first makes sure the 64 chat message tables
 * exist, then deletes conversation rows that have no name. Each remaining conversation is dropped
 * when its name cannot be turned into an identifier; otherwise its message table is recreated if
 * it cannot be read. Most repair errors are ignored so that one broken table does not stop the
 * rest, and the DAO cache is cleared after schema changes.
 */
package com.syroren.im._internals;

import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im.db.DBService;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.Identifiable;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public final class ActFixConversationsIfNeeded implements DBService.Action {

    private static final String TAG = "ActFixConversationsIfNeeded";

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
        createMessageTablesIfNeeded(helper, daoSet);

        final Dao<BeanConversation, ?> dao = daoSet.create(null, BeanConversation.class);
        List<BeanConversation> conversations;
        // If the conversation table itself cannot be read, the remaining repairs are skipped
        // without a log entry.
        try {
            conversations = dao.queryForAll();
        } catch (SQLException e) {
            return;
        }

        // Rows with a null name are deleted in one statement. The list read above still contains
        // them, which is why the loop skips null names.
        DeleteBuilder<BeanConversation, ?> delete = dao.deleteBuilder();
        delete.where().isNull("name");
        delete.delete();

        for (BeanConversation conversation : conversations) {
            if (conversation.name == null) {
                continue;
            }
            // A null identifier means the name cannot be parsed. Such a conversation is removed
            // together with its old message table.
            final Identifiable identifiable = IDFactory.makeId(conversation.name);
            if (identifiable == null) {
                // illegal conversation
                dropIllegalConversation(helper, daoSet, conversation);
            } else {
                // recover missing message table if needed
                recoverMissingMessageTable(helper, daoSet, identifiable);
            }
        }
        Log.i(TAG, "ActFixConversationsIfNeeded Done");
    }

    private void recoverMissingMessageTable(
            OrmLiteSqliteOpenHelper helper,
            DBService.DaoSet daoSet,
            Identifiable identifiable
    ) {
        // just test if the table exists
        final DatabaseTableConfig<BeanChatMessage> config =
                BeanChatMessage.chatMessageTableConfig(identifiable);
        // The one-row select only tests whether the table exists, and any SQLException is taken to
        // mean it is missing.
        try {
            GenericRawResults rawResults = daoSet.create(config, null).queryRaw("SELECT * FROM " + config.getTableName() + " LIMIT 1");
            try {
                if (rawResults != null) {
                    rawResults.close();
                }
            } catch (IOException ignore) { }
        } catch (SQLException e) {
            try {
                // A failure to create the table is ignored. The DAO cache is still cleared, so
                // later DAOs for this config are not served from the cache.
                TableUtils.createTableIfNotExists(helper.getConnectionSource(), config);
            } catch (SQLException ex) {
                // ignore
            }
            DaoManager.clearDaoCache();
        }
    }

    private void dropIllegalConversation(
            OrmLiteSqliteOpenHelper helper,
            DBService.DaoSet daoSet,
            BeanConversation conversation
    ) {
        // drop conversation record
        try {
            // Conversation rows are keyed by their name.
            daoSet.create(null, BeanConversation.class).deleteById(conversation.name);
        } catch (SQLException ignore) {
            // ignore
        }
        // drop conversation messages table
        try {
            // No identifier can be built for this conversation, so the old table is addressed as
            // "conversation_" plus the raw name. Passing true to dropTable makes it ignore errors.
            final DatabaseTableConfig<BeanMessage> config = new DatabaseTableConfig<>();
            config.setTableName("conversation_" + conversation.name);
            config.setDataClass(BeanMessage.class);
            TableUtils.dropTable(helper.getConnectionSource(), config, true);
            DaoManager.clearDaoCache();
        } catch (SQLException ignore) {
            // ignore
        }
    }

    private void createMessageTablesIfNeeded(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) {
        // Only table 0 is probed. If it can be read, all 64 tables are assumed present and none is
        // created.
        DatabaseTableConfig config = BeanChatMessage.chatMessageTableConfig(0);
        GenericRawResults rawResults = null;
        try {
            rawResults = daoSet.create(config, null)
                    .queryRaw("SELECT * FROM " + config.getTableName() + " LIMIT 1");
            if (rawResults == null) {
                return;
            }
        } catch (SQLException e) {
            // Each table is created separately, so a failure on one is logged while the others are
            // still attempted.
            for (int i = 0; i < 64; ++i) {
                DatabaseTableConfig<BeanChatMessage> beanConfig = BeanChatMessage.chatMessageTableConfig(i);
                try {
                    TableUtils.createTableIfNotExists(helper.getConnectionSource(), beanConfig);
                } catch (SQLException ex) {
                    Log.e(TAG, Trace.method("createMessageTablesIfNeeded").msg("create table " + i +" error"));
                }
                DaoManager.clearDaoCache();
            }
        } finally {
            // The probe results are closed on every path, including after a successful read.
            try {
                if (rawResults != null) {
                    rawResults.close();
                }
            } catch (IOException ignore) { }
        }
    }

    @Override
    public String toString() {
        return "Hummer.FixConversationsIfNeeded";
    }
}
