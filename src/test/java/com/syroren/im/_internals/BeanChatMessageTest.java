package com.syroren.im._internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syroren.im.Error;
import com.syroren.im.model.chat.Content;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.PushContent;
import com.syroren.im.model.chat.contents.Image;
import com.syroren.im.model.chat.contents.Text;
import com.syroren.im.model.chat.states.Failed;
import com.syroren.im.model.id.ChatRoom;
import com.syroren.im.model.id.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BeanChatMessageTest {

    /** A message stored and read back keeps its parties, content, state, extras and push text. */
    @Test
    public void storedMessageReadsBackTheSame() {
        Message m = new Message(new ChatRoom(9), new Text("hi"));
        m.setSender(new User(3));
        m.setTimestamp(1234);
        m.setState(new Failed(new Error(5, "down")));
        m.setKvExtra(Collections.singletonMap("a", "b"));
        m.setPushContent(new PushContent("t", "c", new byte[]{1}, "p"));

        Message back = BeanChatMessage.toMessage(BeanChatMessage.fromMessage(m));

        assertEquals(m.getUuid(), back.getUuid());
        assertEquals(new User(3), back.getSender());
        assertEquals(new ChatRoom(9), back.getReceiver());
        assertEquals(1234, back.getTimestamp());
        assertEquals("hi", ((Text) back.getContent()).getText());
        assertEquals("a received text shows its text", "hi", Content.makeString(back.getContent()));
        assertEquals(5, ((Failed) back.getState()).error.code);
        assertEquals("down", ((Failed) back.getState()).error.desc);
        assertEquals("b", back.getKvExtra().get("a"));
        assertEquals("p", back.getPushContent().getPayload());
    }

    /** A failed state whose description holds underscores, or none, reads back whole. */
    @Test
    public void failedStateDescReadsBackWhole() {
        Message m = new Message(new User(1), new Text("x"));
        m.setSender(new User(2));
        m.setState(new Failed(new Error(7, "time_out")));
        assertEquals("time_out", ((Failed) BeanChatMessage.toMessage(BeanChatMessage.fromMessage(m)).getState()).error.desc);
        m.setState(new Failed(new Error(7, "")));
        assertEquals("", ((Failed) BeanChatMessage.toMessage(BeanChatMessage.fromMessage(m)).getState()).error.desc);
    }

    @Test
    public void messageKeysSortByTimeThenContentKeepsItsKind() {
        assertTrue(ChatUtils.getMsgId(99, "z").compareTo(ChatUtils.getMsgId(100, "a")) < 0);
        Image image = Image.create("u", 2, 3);
        image.setThumbUrl("t");
        Message m = new Message(new User(1), image);
        m.setSender(new User(2));
        Image back = (Image) BeanChatMessage.toMessage(BeanChatMessage.fromMessage(m)).getContent();
        assertEquals("u", back.getUrl());
        assertEquals("t", back.getThumbUrl());
        assertEquals(3, back.getHeight());
    }
}
