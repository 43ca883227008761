package com.yy.onepiece.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.db.bean.ImMsgType;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.mobilelive.ChannelJoinServer;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tv.athena.service.impl.SvcConfig;

/** Talking in a chat while in a live channel: a talk press let go at once records nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceJobTest {

    @Test
    @Config(shadows = Microphone.class)
    public void aShortPressOnTalkWhileInAChannelRecordsNothingAfterTheRelease() throws Exception {
        try (ChannelJoinServer channels = new ChannelJoinServer(20L)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(channels.getPort());
            AppStart.consentAndInit();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            ChannelCore.getInstance().joinChannel(20L, 21L);
            for (int i = 0; i < 100 && ChannelCore.getInstance().getChannelState() != ChannelState.In_Channel; i++, Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(ChannelState.In_Channel, ChannelCore.getInstance().getChannelState());
            ChatActivity chat = ChatOpenJobTest.openChatWith42();
            ChatLineTapJobTest.tap(chat, chat.findViewById(R.id.btnVoice));
            View talk = chat.findViewById(R.id.voice_btn);
            assertTrue(talk.isShown());

            ChatLineTapJobTest.tap(chat, talk); // pressed and let go at once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            MultiTypeAdapter messages = (MultiTypeAdapter) ((RecyclerView) chat.findViewById(R.id.list)).getAdapter();
            assertFalse(messages.getItems().stream().anyMatch(m -> m instanceof ImChatMsg && ((ImChatMsg) m).msgType == ImMsgType.Voice));
            ChannelCore.getInstance().joinChannel(0L, 0L);
        }
    }

    /** A phone's microphone: its least buffer holds whole stereo frames, and a read gives all it is asked for. */
    @Implements(AudioRecord.class)
    public static class Microphone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 4096;
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            return sizeInBytes;
        }
    }
}
