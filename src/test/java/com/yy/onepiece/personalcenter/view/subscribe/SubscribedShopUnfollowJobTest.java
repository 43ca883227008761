package com.yy.onepiece.personalcenter.view.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.auth.control.PasswordLoginControl;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.subscribe.SubscribeMessages;
import com.cynelix.core.yyp.PendingRequest;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.platform.baseservice.SignInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.athena.auth.api.AuthAccess;
import tv.athena.auth.api.AuthState;
import tv.athena.service.impl.SvcConfig;

/**
 * The followed shops of a signed-in user: the server's list shows its shop as a row, and the row's more button,
 * 取消关注 and the confirmation send the unfollow of that shop on the long connection.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribedShopUnfollowJobTest {

    @Test
    public void aFollowedShopRowUnfollowsItsShop() throws Exception {
        String[] asked = new String[1];
        HttpServer web = LocalServer.start(exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/attention/followedStore/getByPage")) {
                return "{\"code\":0,\"data\":{}}"; // the user service the cores ask once signed in
            }
            asked[0] = exchange.getRequestURI().getQuery();
            return "{\"code\":0,\"data\":{\"followedStores\":[{\"uid\":77,\"nickname\":\"Jade Shop\"}]}}";
        });
        try (SignInServer server = SignInServer.start(0)) {
            String local = "http://127.0.0.1:" + web.getAddress().getPort();
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(server.getPort());
            AppStart.consentAndInit();
            UriProvider.userUrl = UriProvider.userServiceUrl = local;
            ApiUrls.followedStoreListUrl = local + "/attention/followedStore/getByPage";
            PasswordLoginControl.INSTANCE.login("shopper", "secret");
            for (int i = 0; i < 100 && AuthAccess.INSTANCE.getLoginStatus() != AuthState.SUCCESS; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(AuthState.SUCCESS, AuthAccess.INSTANCE.getLoginStatus());

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openSubscribeList(from);
            Intent next = shadowOf(from).getNextStartedActivity();
            SubscribeAndFanActivity screen =
                    Robolectric.buildActivity(SubscribeAndFanActivity.class, next).setup().visible().get();
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue("the signed-in user's list is asked", asked[0].contains("uid=" + SignInServer.uidOf("shopper")));
            assertEquals("the shop's row shows", 1, rows.getChildCount());
            View row = rows.getChildAt(0);
            assertEquals("Jade Shop", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
            View more = row.findViewById(R.id.ivMore);
            assertTrue("the more button shows at the row's end", more.getWidth() > 0 && more.getRight() == row.getWidth());

            more.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup choices = ShadowDialog.getLatestDialog().findViewById(R.id.ll_more);
            assertEquals("取消关注", ((TextView) choices.getChildAt(0)).getText().toString());
            choices.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.ok).performClick();

            SubscribeMessages.AttentionActionReq sent = null;
            for (int i = 0; i < 15 && sent == null; i++) { // sent once the long connection is ready or its retries end
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
                    if (pending.getProtocol() instanceof SubscribeMessages.AttentionActionReq
                            && SubscribeMessages.AttentionActionReq.ACTION_UNSUBSCRIBE.equals(
                                    ((SubscribeMessages.AttentionActionReq) pending.getProtocol()).action)) {
                        sent = (SubscribeMessages.AttentionActionReq) pending.getProtocol();
                    }
                }
            }
            assertNotNull("the unfollow is sent", sent);
            assertEquals(77L, sent.objectUid.longValue());
        } finally {
            web.stop(0);
        }
    }
}
