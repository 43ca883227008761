/*
 * Sets a conversation's unread count to zero in the conversation_indexes table, finding the row by
 * the name made from the target identifier. The conversation DAO is used only to run this raw
 * update.
 */
package com.syroren.im._internals;

import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im.db.DBService;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.Identifiable;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;
import java.util.Locale;

/**
 * Reset unread num
 */
public class ActResetChatUnreadNum implements DBService.Action {
    private static final String TAG = "ActResetConversationUnread";

    private Identifiable target;


    /**
     * String.format fills in the column name, and the conversation name is bound as a parameter.
     */
    private static final String SQL = "update conversation_indexes set %s = 0 where name = ?";

    ActResetChatUnreadNum(Identifiable target) {
        this.target = target;
    }

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
        Log.i(TAG, Trace.method("process").msg(target.toString()));
        String sql = String.format(Locale.US, SQL, "unread_num");
        // A target with no matching row leaves the table unchanged.
        daoSet.create(null, BeanConversation.class).updateRaw(sql, IDFactory.makeString(target));
    }

    @Override
    public String toString() {
        return "Hummer.ResetUnread | target: " + target.getId();
    }
}
