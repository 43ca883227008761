package com.yy.onepiece.watchlive.component.chatmessage;

import android.util.Xml;

import com.cynelix.core.channel.ChannelMessage;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Writes the text of a chat line with its flags as one {@code <msg>} element, and reads a channel
 * message back into a ChannelChatMessage. Content that is not such an element is plain text.
 */
public class ChannelChatMessageParser {

    private static final String TAG_MSG = "msg";
    private static final String ATTR_SHOUT = "shout";
    private static final String ATTR_VOICE = "voice";
    private static final String ATTR_BIG_FANS = "bigfans";

    /**
     * For example ("hi", true, false, "12") gives {@code <msg shout="1" voice="0" bigfans="12">hi</msg>}.
     */
    public static String buildMessageXml(String text, boolean shout, boolean voice, String bigFansSellerId) {
        return "<" + TAG_MSG + " " + ATTR_SHOUT + "=\"" + (shout ? 1 : 0) + "\" " + ATTR_VOICE + "=\"" + (voice ? 1 : 0)
                + "\" " + ATTR_BIG_FANS + "=\"" + escape(bigFansSellerId) + "\">" + escape(text) + "</" + TAG_MSG + ">";
    }

    /**
     * The sender's uid travels in the message's timestamp field, and its nickname in senderName.
     */
    public static ChannelChatMessage parseOnePieceChannelMessage(ChannelMessage channelMessage) {
        ChannelChatMessage message = new ChannelChatMessage();
        message.userId = channelMessage.timestamp;
        message.nickName = channelMessage.senderName == null ? "" : channelMessage.senderName;
        String content = channelMessage.content == null ? "" : channelMessage.content;
        message.chatContent = content;
        if (!content.trim().startsWith("<" + TAG_MSG)) {
            return message;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            if (parser.nextTag() == XmlPullParser.START_TAG && TAG_MSG.equals(parser.getName())) {
                message.isShoutChat = "1".equals(parser.getAttributeValue(null, ATTR_SHOUT));
                message.isVoiceTranslate = "1".equals(parser.getAttributeValue(null, ATTR_VOICE));
                String bigFans = parser.getAttributeValue(null, ATTR_BIG_FANS);
                message.bigFanSellerId = bigFans == null ? "" : bigFans;
                message.chatContent = parser.nextText();
            }
        } catch (Exception e) {
            // not a well-formed element: the content stays as plain text
            message.chatContent = content;
        }
        return message;
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
