package com.yy.onepiece.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.AssistantMessages;
import com.cynelix.core.yyp.PendingRequest;
import com.yy.common.yyp.Int64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A customer-service agent answers for the seller: the chat opens with the agent and tells it in a tip row. */
@RunWith(RobolectricTestRunner.class)
public class AgentChatJobTest {

    @Test
    public void theChatWithTheAgentShowsTheAgentsTipRow() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationUtils.openChatWithServant(from, 70007L, 80001L, null, null);

        // the servant service answers (result 0): agent 80001 answers for the seller
        AssistantMessages.QueryServantRsp answer = new AssistantMessages.QueryServantRsp();
        answer.servantUid = new Int64(80001L);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++, Thread.sleep(50)) { // sent once the long connection's retries end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
                if (pending.getProtocol() instanceof AssistantMessages.QueryServantReq) {
                    pending.getEmitter().onSuccess(answer);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(80001L, intent.getLongExtra("INTENT_TO_UID", 0));
        assertEquals(70007L, intent.getLongExtra("INTENT_ORIGINAL_TO_UID", 0));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TextView tip = null;
        for (int i = 0; i < 100 && tip == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = chat.findViewById(R.id.list);
            for (int c = 0; list != null && c < list.getChildCount(); c++) {
                if (list.getChildAt(c) instanceof TextView
                        && ((TextView) list.getChildAt(c)).getText().toString().startsWith("已转接给客服")) {
                    tip = (TextView) list.getChildAt(c);
                }
            }
        }
        assertNotNull("the agent's tip row", tip);
        assertTrue(tip.isShown() && tip.getHeight() > 0);
    }
}
