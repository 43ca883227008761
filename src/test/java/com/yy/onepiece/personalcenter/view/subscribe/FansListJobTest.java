package com.yy.onepiece.personalcenter.view.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.subscribe.SubscribeMessages;
import com.cynelix.core.yyp.PendingRequest;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** The fans list: the subscribe service's answer to a fans request (7417.214) lands in the fans list. */
@RunWith(RobolectricTestRunner.class)
public class FansListJobTest {

    @Test
    public void theFansAnswerArrivesAsTheFansListAndShowsItsFan() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openFansList(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        SubscribeAndFanActivity screen = Robolectric.buildActivity(SubscribeAndFanActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> notices = new CopyOnWriteArrayList<>();
        Disposable heard = RxEventCenter.observe(RxEvent.class).subscribe(e -> notices.add(e.tag));

        // for the user on screen (signed out: uid 0), no more pages
        RecyclerView rows = answerOneFan(screen, 0, 0);
        heard.dispose();

        assertEquals(1, rows.getAdapter().getItemCount());
        // SubscribeNotifier's tags: onQueryFansList, onQueryFollowedList
        assertTrue(notices.contains(-2003507190L));
        assertFalse(notices.contains(1580908378L));
    }

    @Test
    public void aFansListWithMorePagesAsksForTheNextPageAtItsEnd() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openFansList(from);
            Intent next = shadowOf(from).getNextStartedActivity();
            SubscribeAndFanActivity screen = Robolectric.buildActivity(SubscribeAndFanActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // for the signed-in user 1001, more pages
            RecyclerView rows = answerOneFan(screen, 1001, 1);

            rows.smoothScrollBy(0, 1); // the list's end is in view
            SubscribeMessages.FollowedListReq asked = null;
            for (int i = 0; i < 100 && asked == null; i++, Thread.sleep(20)) { // sent once the long connection's retries end
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
                    if (pending.getProtocol() instanceof SubscribeMessages.FollowedListReq
                            && ((SubscribeMessages.FollowedListReq) pending.getProtocol()).offset.intValue() == 20) {
                        asked = (SubscribeMessages.FollowedListReq) pending.getProtocol();
                    }
                }
            }
            assertNotNull("the second page of her fans is asked for", asked);
        } finally {
            AuthAccess.setCurrentAccount(new Account.Builder().build()); // signed out again for the class's other case
        }
    }

    /** The fans list's answer: result 0 for the uid, offset 0, size 20, one fan, the end flag; the rows once shown. */
    private static RecyclerView answerOneFan(SubscribeAndFanActivity screen, long uid, int endFlag) throws Exception {
        Map<Uint32, String> fan = new HashMap<>();
        fan.put(SubscribeMessages.FriendInfoKeys.UID, "88");
        fan.put(SubscribeMessages.FriendInfoKeys.NICK_NAME, "Fan A");
        ProtocolPacker body = new ProtocolPacker();
        body.pushUint32(new Uint32(0));
        body.pushUint64(new Uint64(uid));
        body.pushUint32(new Uint32(0));
        body.pushUint32(new Uint32(20));
        ProtocolMapWriter.write(body, Collections.singletonList(fan));
        body.pushUint32(new Uint32(endFlag));
        ProtocolMapWriter.write(body, new HashMap<String, String>());
        SvcAnswer.deliver(7417, 214, body);
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return rows;
    }
}
