/*
 * Recomputes a chat's latest message from its message table and writes the chat back to the
 * conversation index. It picks the chat's message table and asks for the row with the greatest
 * msg_id that is not deleted, is flagged as a last message and has the target as sender or
 * receiver. It then sets that message on the passed Chat, or clears it when there is none. Finally
 * it writes the chat back through BeanConversation.fromConversation, so the Chat object is changed
 * in place before it is stored.
 */
package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im.db.DBService;
import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.id.IDFactory;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class ActUpdateChatLatestMsg implements DBService.Action {
    private final static String TAG = "ActUpdateChatLatestMsg";

    private final Chat chat;

    ActUpdateChatLatestMsg(@NonNull Chat chat) {
        this.chat = chat;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daos) throws SQLException {
        // The annotation is not checked at run time, so a null chat is logged and the action
        // returns before any table is touched.
        if (chat == null) {
            Log.e(TAG, Trace.method("process").msg("chat is null"));
            return;
        }

        // The table is chosen from the target, for example an index of 7 gives chat_message_7, and
        // the rows are still filtered by the target id below.
        DatabaseTableConfig<BeanChatMessage> chatTableConfig = BeanChatMessage
            .chatMessageTableConfig(chat.getTarget());
        String targetId = IDFactory.makeString(chat.getTarget());
        // Both placeholders get the same target id through SelectArg, so the id is passed as a
        // bound parameter rather than spliced into the SQL text.
        String querySql = String.format("(%s = ? or %s = ?)",
            BeanChatMessage.FIELD_SENDER, BeanChatMessage.FIELD_RECEIVER);

        Dao<BeanChatMessage, String> chatMessageDao = daos.create(chatTableConfig, null);
        QueryBuilder<BeanChatMessage, String> queryBuilder = chatMessageDao.queryBuilder();

        queryBuilder.where().eq(BeanChatMessage.FIELD_DELETED, false)
            .and().eq(BeanChatMessage.FIELD_IS_LAST_MESSAGE, true)
            .and().raw(querySql,
                new SelectArg(SqlType.STRING, targetId),
                new SelectArg(SqlType.STRING, targetId));

        // Sorting msg_id descending and limiting to one row returns the single row whose msg_id
        // string sorts highest.
        queryBuilder.orderBy(BeanChatMessage.FIELD_MSG_ID, false);
        queryBuilder.limit(1L);

        List<BeanChatMessage> messageList = queryBuilder.query();

        if (messageList.size() > 0) {
            Message message = BeanChatMessage.toMessage(messageList.get(0));
            chat.setLatestMsg(message);
            // The chat timestamp changes only when a row is found; on an empty result it keeps its
            // previous value.
            chat.setTimestamp(message.getTimestamp());
        } else {
            chat.setLatestMsg(null);
        }

        Dao<BeanConversation, String> conversationDao = daos.create(null, BeanConversation.class);
        // update changes only an existing row with the same name key, and the returned row count
        // is not checked.
        conversationDao.update(BeanConversation.fromConversation(chat));
    }
}
