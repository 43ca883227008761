package com.syroren.im._internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;


import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.syroren.im.db.DBService;
import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.contents.Text;
import com.syroren.im.model.chat.store.FetchingClauses;
import com.syroren.im.model.id.ChatRoom;
import com.syroren.im.model.id.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatStoreActionsTest {

    private Message message(String text, long time) {
        Message m = new Message(new ChatRoom(5), new Text(text));
        m.setSender(new User(1));
        m.setTimestamp(time);
        return m;
    }

    /** Messages stored in a room's chat come back oldest first, a limit keeps the newest, removed ones stay out. */
    @Test
    public void storesFetchesAndRemovesRoomMessages() throws SQLException {
        OrmLiteSqliteOpenHelper helper = new OrmLiteSqliteOpenHelper(
                RuntimeEnvironment.getApplication(), "store-test.db", null, 5) {
            @Override
            public void onCreate(SQLiteDatabase db, ConnectionSource source) {
                try {
                    TableUtils.createTable(source, BeanConversation.class);
                } catch (SQLException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVer, int newVer) {
            }
        };
        DBService.DaoSet daos = new DBService.DaoSet(helper.getConnectionSource());
        new ActFixConversationsIfNeeded().process(helper, daos);
        Chat chat = new Chat(new ChatRoom(5));
        final List<Boolean> created = new ArrayList<>();
        ActAddOrUpdateMessage.Callback saved = new ActAddOrUpdateMessage.Callback() {
            @Override
            public void afterSaved(boolean c) {
                created.add(c);
            }
        };
        Message first = message("one", 100);
        new ActAddOrUpdateMessage(chat, first, saved).process(helper, daos);
        new ActAddOrUpdateMessage(chat, message("two", 200), saved).process(helper, daos);
        new ActAddOrUpdateMessage(chat, message("three", 300), saved).process(helper, daos);
        new ActAddOrUpdateMessage(chat, first, saved).process(helper, daos);
        assertEquals(Arrays.asList(true, true, true, false), created);

        ActFetchMessages fetch = new ActFetchMessages(chat, new FetchingClauses().setLimit(2));
        fetch.process(helper, daos);
        assertEquals(2, fetch.results.size());
        assertEquals("two", ((Text) fetch.results.get(0).getContent()).getText());
        assertEquals("three", ((Text) fetch.results.get(1).getContent()).getText());

        new ActRemoveMessages(chat, Collections.singleton(first)).process(helper, daos);
        fetch = new ActFetchMessages(chat, new FetchingClauses());
        fetch.process(helper, daos);
        assertEquals(2, fetch.results.size());
        assertTrue(fetch.results.get(0).getTimestamp() < fetch.results.get(1).getTimestamp());
        helper.close();
    }
}
