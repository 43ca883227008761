package com.yy.onepiece.im;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Opening a chat with a seller: the app asks who answers for the seller, waiting behind a dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChatOpenJobTest {

    @Test
    public void withNoAssistantAnswerTheChatOpensWithTheSellerHimself() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationUtils.openChat(from, 42L);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertNotNull(wait);
        assertTrue(wait.isShowing());
        assertNull(shadowOf(from).peekNextStartedActivity());

        // no server answers here: the self-support assistant's query fails, then the servant's
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(42L, intent.getLongExtra("INTENT_TO_UID", 0));
        assertEquals(0L, intent.getLongExtra("INTENT_ORIGINAL_TO_UID", -1));
        assertFalse(wait.isShowing());
    }
}
