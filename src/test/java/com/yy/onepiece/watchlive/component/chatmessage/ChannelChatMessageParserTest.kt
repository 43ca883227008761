package com.yy.onepiece.watchlive.component.chatmessage

import com.cynelix.core.channel.ChannelMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelChatMessageParserTest {

    private fun received(content: String) = ChannelMessage().apply {
        this.content = content
        timestamp = 42L
        senderName = "buyer"
    }

    @Test
    fun aSentLineComesBackWithItsTextFlagsAndSender() {
        val xml = ChannelChatMessageParser.buildMessageXml("<b>5 & \"6\"</b>", true, false, "1001")

        val message = ChannelChatMessageParser.parseOnePieceChannelMessage(received(xml))

        assertEquals("<b>5 & \"6\"</b>", message.chatContent)
        assertTrue(message.isShoutChat)
        assertFalse(message.isVoiceTranslate)
        assertEquals("1001", message.bigFanSellerId)
        assertEquals(42L, message.userId)
        assertEquals("buyer", message.nickName)
    }

    @Test
    fun plainOrBrokenContentIsShownAsItIs() {
        assertEquals("hello", ChannelChatMessageParser.parseOnePieceChannelMessage(received("hello")).chatContent)
        assertEquals("<msg shout=", ChannelChatMessageParser.parseOnePieceChannelMessage(received("<msg shout=")).chatContent)
        assertEquals("", ChannelChatMessageParser.parseOnePieceChannelMessage(ChannelMessage()).chatContent)
    }
}
