package com.yy.onepiece.lookforgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.login.view.LoginFragmentOverseas;
import com.yy.onepiece.lookforgoods.fragment.LookForGoodDetailFragment;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.platform.baseservice.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.athena.service.impl.SvcConfig;

/**
 * A signed-in user opens the look-for-good market and taps another buyer's request: its detail offers the seller's
 * actions (private chat, quote) and not the owner's (delete, edit).
 */
@RunWith(RobolectricTestRunner.class)
public class LookForGoodDetailJobTest {

    @Test
    public void anotherBuyersRequestOffersChatAndQuoteButNotDeleteOrEdit() throws Exception {
        HttpServer http = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("/want/requirement/list")
                ? "{\"code\":0,\"data\":{\"hasNext\":false,\"list\":[{\"requirementId\":5,\"buyerId\":99,"
                        + "\"buyerNickName\":\"Another buyer\",\"title\":\"Old teapot\",\"minPrice\":1000}]}}"
                : "{\"code\":0,\"data\":{\"hasNext\":false,\"list\":[]}}");
        try (SignInServer server = SignInServer.start(0)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(server.getPort());
            AppStart.consentAndInit();
            String local = "http://127.0.0.1:" + http.getAddress().getPort();
            UriProvider.userUrl = UriProvider.userServiceUrl = local;
            ApiUrls.wantRequirementListUrl = local + "/want/requirement/list";
            ApiUrls.wantBuyerRequirementListUrl = local + "/want/requirement/buyer/list";
            ApiUrls.wantQuoteDetailUrl = local + "/want/quote/detail";
            signIn();

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openLookingForGood(from);
            OneFragmentActivity market = Robolectric.buildActivity(OneFragmentActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                list = market.findViewById(R.id.recyclerview);
            }
            assertTrue("the market lists the request", list.getChildCount() > 0);
            list.getChildAt(0).performClick();

            Intent detail = shadowOf(market).getNextStartedActivity();
            assertEquals(LookForGoodDetailFragment.class, detail.getSerializableExtra("fragment_class_name"));
            OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, detail).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : new int[] {R.id.privateChat, R.id.tvQuote}) {
                View action = screen.findViewById(id);
                assertTrue("a seller's action shows", action.isShown() && action.getHeight() > 0);
            }
            assertFalse("no delete on another's request", screen.findViewById(R.id.delete).isShown());
            assertFalse("no edit on another's request", screen.findViewById(R.id.edit).isShown());
        } finally {
            http.stop(0);
        }
    }

    static void signIn() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startLoginClearTask(from);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        LoginFragmentOverseas page =
                (LoginFragmentOverseas) login.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertNotNull(page);
        page.requireView().findViewById(R.id.ll_acount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.mAccountInput.setText("seller");
        page.mPasswordInput.setText("secret");
        page.cbAgreePolicy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.mLoginBtn.performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("signed in", login.isFinishing());
    }
}
