/*
 * Reads every message from the pending-message table and passes them, converted to Message objects
 * in a new list, to the acceptor given to the constructor. The acceptor is called synchronously
 * inside process, on the thread that runs the action.
 */
package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im.db.DBService;
import com.syroren.im.model.chat.Message;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ActGetPendingChatMessages implements DBService.Action {
    private final ActGetPendingChatMessages.Acceptor acceptor;

    @Override
    public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
        List<BeanMessage> beanMessages = daoSet.create(BeanMessage.pendingConfig(), null).queryForAll();
        acceptor.onAcquired(new ArrayList<>(BeanMessage.toMessages(beanMessages)));
    }

    @Override
    public String toString() {
        return "Hummer." + getClass().getSimpleName();
    }

    /**
     * Receives the pending messages once each time process runs.
     */
    interface Acceptor {
        void onAcquired(List<Message> messages);
    }

    ActGetPendingChatMessages(@NonNull Acceptor acceptor) {
        this.acceptor = acceptor;
    }
}
