/*
 * Soft-deletes messages in one chat's message table by setting deleted to 1 instead of removing
 * rows, which is why the fetch actions filter on deleted. With no messages given, every row sent
 * by or to the chat's target is marked. Otherwise only rows whose id matches one of the messages'
 * uuids are marked.
 */
package com.syroren.im._internals;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im.db.DBService;
import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.id.IDFactory;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ActRemoveMessages implements DBService.Action {
    private static final String TAG = "ActRemoveMessages";
    private final Set<Message> messages;

    private final Chat chat;

    /**
     * A null set is not expected here, but process handles it the same way as an empty one.
     */
    ActRemoveMessages(@NonNull Chat chat, @NonNull Set<Message> messages) {
        this.messages = messages;
        this.chat = chat;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
        Log.i(TAG, Trace.method("process").msg(chat.getTarget().toString()));
        final DatabaseTableConfig<BeanChatMessage> config = BeanChatMessage.chatMessageTableConfig(chat.getTarget());
        // A missing table name is only logged, and processing continues.
        if (config.getTableName() == null) {
            Log.e(TAG, Trace.method("process").info("table name exception", null));
        }

        final Dao<BeanChatMessage, ?> dao = daoSet.create(config, BeanChatMessage.class);
        // An empty or null set marks the whole conversation as deleted; it does not mean "do
        // nothing".
        if (messages == null || messages.size() == 0) {
            String sql = String.format(
                    Locale.US, "update %s set %s = 1 where %s = ? or %s = ?",
                    config.getTableName(), "deleted",
                    "sender",
                    "receiver"
            );
            // The target id is bound twice, once for sender and once for receiver.
            String targetId = IDFactory.makeString(chat.getTarget());
            dao.updateRaw(sql, targetId, targetId);
        } else {
            // Builds one placeholder per message, separated by commas, and collects the uuids in
            // the same order. Three messages give "?,?,?" and three arguments.
            int conn = 0;
            StringBuilder sb = new StringBuilder();
            List<String> args = new ArrayList<>();
            for (final Message message : messages) {
                if (conn++ > 0) {
                    sb.append(",");
                }
                sb.append("?");
                args.add(message.getUuid());
            }
            String ids = sb.toString();
            if (TextUtils.isEmpty(ids)) {
                Log.w(TAG, Trace.method("process").msg("ids does not set"));
                return;
            }
            String sql = String.format(
                    Locale.US, "UPDATE %s SET %s = 1 WHERE %s IN (%s)",
                    config.getTableName(), "deleted",
                    "id", ids
            );
            // The array order matches the placeholders, so each uuid binds to its own "?".
            dao.updateRaw(sql, args.toArray(new String[0]));
        }
    }

    @Override
    public String toString() {
        return "Hummer.ActRemoveMessages | chat: " + chat + ", messages: " + messages;
    }
}
