/*
 * Saves one chat message into the message table chosen from the chat's target. A row whose id is
 * new is inserted. An existing row has a fixed set of columns overwritten by a raw update. After
 * the write returns, the completion callback is told which of the two paths ran.
 */
package com.syroren.im._internals;

import com.syroren.im.db.DBService;
import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.Locale;

/**
 * create or update a chat message
 */
public final class ActAddOrUpdateMessage implements DBService.Action {

    /**
     * Nine placeholders: the table name, then eight column names that each get a bound value, then
     * the key column used in the where clause.
     */
    private static final String UPDATE_SQL = "update %s set %s = ?, %s = ?, %s = ?, %s = ?, %s = ?, %s = ?, %s = ?, %s = ? where %s = ?";

    private final Chat chat;

    private final Message message;

    private final Callback completion;

    ActAddOrUpdateMessage(Chat chat, Message message, final Callback completion) {
        this.chat = chat;
        this.message = message;
        this.completion = completion;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
        final BeanChatMessage cm = BeanChatMessage.fromMessage(message);
        final DatabaseTableConfig<BeanChatMessage> config = BeanChatMessage.chatMessageTableConfig(chat.getTarget());
        final Dao<BeanChatMessage, String> dao = daoSet.create(config, null);
        // idExists checks the bean's id against this table. The callback receives true on this
        // path and false on the update path.
        if (!dao.idExists(cm.id)) {
            // create
            dao.create(cm);
            // callback
            completion.afterSaved(true);
        } else {
            // Only timestamp, state, kv_extra, app_extra, push_content, content, new_content and
            // msg_id are rewritten, so other columns such as deleted keep their stored values. The
            // timestamp is bound as its string form.
            String updateSql = String.format(
                    Locale.US, UPDATE_SQL,
                    config.getTableName(), "timestamp", "state", "kv_extra", "app_extra", "push_content", "content", "new_content", "msg_id", "id"
            );
            // update
            daoSet.create(config, null).updateRaw(
                    updateSql, cm.timestamp + "", cm.state, cm.kvExtra, cm.appExtra, cm.pushContent, cm.content, cm.newContent ,cm.msgId, cm.id
            );
            // callback
            completion.afterSaved(false);
        }
    }

    @Override
    public String toString() {
        return "Hummer.ActAddOrUpdateMessage | chat: " + chat + ", message: " + message;
    }

    /**
     * Receives true when the message was inserted as a new row, and false when an existing row was
     * updated.
     */
    public interface Callback {
        // created
        void afterSaved(boolean created);
    }
}
