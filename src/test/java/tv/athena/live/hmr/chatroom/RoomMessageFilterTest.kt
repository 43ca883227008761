package tv.athena.live.hmr.chatroom

import com.syroren.im.model.chat.Message
import com.syroren.im.model.id.ChatRoom
import com.syroren.im.model.id.User
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class RoomMessageFilterTest {

    @Test
    fun onlyMessagesSentToThisChatRoomPass() {
        val filter = RoomMessageFilter(7L)
        val mine = Message(ChatRoom(7L), null)

        assertSame(mine, filter.filtrate(mine))
        assertNull(filter.filtrate(Message(ChatRoom(8L), null)))
        assertNull(filter.filtrate(Message(User(7L), null)))
    }
}
