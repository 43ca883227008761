/*
 * Reads a page of non-deleted messages for one chat from that chat's message table and stores them
 * in results, for the caller to read after process returns. The peer filter depends on the target.
 * A chat with oneself matches rows whose sender and receiver are both that id. A user chat matches
 * either direction between that user and the current account. Any other target matches rows where
 * it is the sender or the receiver. An optional boundary taken from the clauses limits the page to
 * messages before a given message or timestamp, and the page comes back in ascending msg_id order.
 */
package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im.HMR;
import com.syroren.im.db.DBService;
import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.store.FetchingClauses;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.User;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/** Fetches messages from a chat */
public class ActFetchMessages implements DBService.Action {

    /** The chat holder */
    private final Chat chat;

    /** The clauses to limit */
    private final FetchingClauses clauses;

    /** query results */
    List<Message> results;

    /**
     * Both arguments are required. The chat's target chooses both the table and the peer filter.
     */
    ActFetchMessages(@NonNull Chat chat, @NonNull FetchingClauses clauses) {
        this.chat = chat;
        this.clauses = clauses;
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
        // only messages between the peers of this chat
        if (chat.getTarget().equals(HMR.getMe())) {
            // peer is yourself
            where.raw(String.format(
                    "(%s = ? AND %s = ?)",
                    "sender",
                    "receiver"
            ),
                    new SelectArg(SqlType.STRING, IDFactory.makeString(chat.getTarget())),
                    new SelectArg(SqlType.STRING, IDFactory.makeString(chat.getTarget())));
        } else if (chat.getTarget() instanceof User) {
            where.raw(String.format(
                    "((%s = ? AND %s = ?) OR (%s = ? AND %s = ?))",
                    "sender",
                    "receiver",
                    "sender",
                    "receiver"
            ),
                    new SelectArg(SqlType.STRING, IDFactory.makeString(chat.getTarget())),
                    new SelectArg(SqlType.STRING, IDFactory.makeString(HMR.getMe())),
                    new SelectArg(SqlType.STRING, IDFactory.makeString(HMR.getMe())),
                    new SelectArg(SqlType.STRING, IDFactory.makeString((chat.getTarget()))));
        } else {
            where.raw(String.format(
                    "(%s = ? OR %s = ?)",
                    "sender",
                    "receiver"
            ),
                    new SelectArg(SqlType.STRING, IDFactory.makeString(chat.getTarget())),
                    new SelectArg(SqlType.STRING, IDFactory.makeString(chat.getTarget())));
        }

        // An explicit timestamp and uuid in the clauses take precedence, and the before-message
        // only fills whichever is still null. For example, clauses with timestamp 500 and a
        // before-message with uuid "a" give timestamp 500 and uuid "a".
        Long beforeTimestamp = clauses.getBeforeTimestamp();
        String beforeUuid = clauses.getUuid();

        if (clauses.getBeforeMessage() != null) {
            if (beforeTimestamp == null) {
                beforeTimestamp = clauses.getBeforeMessage().getTimestamp();
            }
            if (beforeUuid == null) {
                beforeUuid = clauses.getBeforeMessage().getUuid();
            }
        }

        // Without a timestamp no boundary is applied, even when a uuid is set. With a uuid, rows
        // need a smaller msg_id than the one built from timestamp and uuid, and the boundary
        // message itself is excluded by id. With only a timestamp, rows at exactly that timestamp
        // are kept, because le is inclusive.
        if (beforeTimestamp != null) {
            where.and();
            if (beforeUuid != null) {
                where.lt("msg_id", ChatUtils.getMsgId(beforeTimestamp, beforeUuid));
                where.and();
                where.ne("id", beforeUuid);
            } else {
                where.le("timestamp", beforeTimestamp);
            }
        }

        if (clauses.getLimit() != null) {
            // The limit is unboxed to int and then widened to long for QueryBuilder.
            qb.limit((long) (int) clauses.getLimit());
        }
        // newest first, then reversed into ascending order
        qb.orderBy("msg_id", false);
        // Because of the descending sort, the limit keeps the newest rows before the boundary. For
        // example, msg_ids 1 to 10 with a limit of 3 return 10, 9, 8 here, and the reverse below
        // turns them into 8, 9, 10.
        results = BeanChatMessage.toMessages(qb.query());

        Collections.reverse(results);
    }

    @Override
    public String toString() {
        return "Hummer.FetchMessages | chat: " + chat + ", clauses: " + clauses;
    }
}
