/*
 * Loads the non-deleted messages of one chat whose ids are in a given set and leaves them in
 * messages for the caller to read after process returns. No ordering is requested, so the list
 * order is whatever the query returns.
 */
package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im.db.DBService;
import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class ActFetchMessagesByUuids implements DBService.Action {
    private Chat chat;

    private Set<String> uuids;

    List<Message> messages;

    /**
     * Both the chat and the uuid set are required. The set is passed as it is into the IN clause.
     */
    ActFetchMessagesByUuids(@NonNull Chat chat, @NonNull Set<String> uuids) {
        this.chat = chat;
        this.uuids = uuids;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
        final DatabaseTableConfig<BeanChatMessage> config = BeanChatMessage.chatMessageTableConfig(chat.getTarget());
        final Dao<BeanChatMessage, ?> dao = daoSet.create(config, null);
        final QueryBuilder<BeanChatMessage, ?> qb = dao.queryBuilder();
        final Where<BeanChatMessage, ?> where = qb.where();
        // without deleted
        where.eq("deleted", false);
        where.and();
        where.in("id", uuids);

        // Ids that match no row, or that match a deleted row, are simply missing from the result.
        messages = BeanChatMessage.toMessages(qb.query());
    }
}
