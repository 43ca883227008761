package com.yy.onepiece.marketingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The seller's lucky draws and free buys, opened from the marketing tools outside a live, whose close mark sits clear
 * of the tools they list: the task pages sit under the title; close leaves; a free buy made from a shelf product with
 * its counters as they open sends one gift, one friend, and its share page keeps the title made for a new task.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopWelfareTaskListJobTest {

    @Test
    public void theLuckyDrawListShowsItsTaskPagesAndCloses() throws Exception {
        AppStart.consentAndInit();
        FragmentActivity tools = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the marketing tools' lucky-draw entry opens it when no live is on
        SellerShopWelfareTaskListDialogFragment.Companion.newInstance(1).display(tools, true);
        Intent intent = shadowOf(tools).getNextStartedActivity();
        OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("福利抽奖", ((TextView) list.requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(list.getChildFragmentManager().findFragmentById(R.id.fragment) instanceof SellerShopWelfareTaskListPagerFragment);
        assertTrue(list.requireView().findViewById(R.id.fragment).getHeight() > 0);

        list.requireView().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMarketingToolsListTheLuckyDrawAndClose() throws Exception {
        String gifts = "{\"code\":0,\"success\":true,\"data\":{\"roleCode\":\"owner\",\"list\":[{\"resourceCode\":\""
                + AcctPermissionType.LIVING_GIFT.getResourceCode() + "\",\"have\":true,\"show\":true,\"validateCode\":0}]}}";
        HttpServer server = LocalServer.start(exchange -> gifts);
        try {
            AppStart.consentAndInit();
            LocalServer.signInAsSeller("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            LocalServer.loadSellerPermissions();
            FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // as the me tab's entry opens them
            AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.LIVING_GIFT, me,
                    state -> MarketingToolsDialogFragment.newInstance(false).display(me, true));
            Intent intent = null;
            for (int i = 0; i < 100 && (intent = shadowOf(me).getNextStartedActivity()) == null; i++) idle();
            OneFragmentActivity tools = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().visible().get();
            RecyclerView list = tools.findViewById(R.id.toolsList);
            for (int i = 0; i < 100 && list.getChildCount() == 0; i++) idle();
            assertTrue(list.getChildCount() > 0);

            ChatLineTapJobTest.tap(tools, tools.findViewById(R.id.ivClose));
            assertTrue(tools.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFreeBuyFromTheShelfWithItsCountersUntouchedSendsOneGiftForOneFriend() throws Exception {
        List<String> created = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/hasCreateTask")) return "{\"code\":0,\"data\":false}";
            if (path.endsWith("/canCreateTask")) return "{\"code\":0,\"data\":{\"canCreate\":true}}";
            if (path.endsWith("/getShareTaskInfo")) return "{\"code\":0,\"data\":{\"taskId\":7,\"taskType\":2,\"count\":1}}";
            if (path.endsWith("/seller/productList")) return "{\"code\":0,\"data\":{\"hasNext\":false,\"list\":[{\"productSeq\":\"P1\","
                    + "\"skuSeq\":\"S1\",\"productName\":\"Jade bracelet\",\"ownerId\":1001,\"pics\":[\"http://127.0.0.1:9/p1.jpg\"],"
                    + "\"productPrice\":9900,\"punishSuccess\":true,\"relatedActivity\":false}]}}";
            if (path.endsWith("/sellerTask/create")) {
                try {
                    created.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return "{\"code\":0,\"data\":{\"taskId\":7}}";
            }
            return "{\"code\":0,\"data\":{\"hasNext\":false,\"list\":[]}}";
        });
        try {
            AppStart.consentAndInit();
            String local = "http://127.0.0.1:" + server.getAddress().getPort();
            ApiUrls.giftTaskHasCreateUrl = local + "/living-gift/sellerTask/hasCreateTask";
            ApiUrls.giftTaskCanCreateUrl = local + "/living-gift/sellerTask/canCreateTask";
            ApiUrls.giftTaskCreateUrl = local + "/living-gift/sellerTask/create";
            ApiUrls.giftShareTaskInfoUrl = local + "/living-gift/user/getShareTaskInfo";
            UriProvider.productUrl = local + "/";
            FragmentActivity tools = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            SellerShopWelfareTaskListDialogFragment.Companion.newInstance(2).display(tools, true);
            OneFragmentActivity list = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(tools).getNextStartedActivity()).setup().visible().get();
            // none made yet and one may be made: the create pages open by themselves
            Intent create = null;
            for (int i = 0; i < 100 && (create = shadowOf(list).getNextStartedActivity()) == null; i++) idle();
            OneFragmentActivity pager = Robolectric.buildActivity(OneFragmentActivity.class, create).setup().visible().get();
            idle();
            Fragment pages = pager.getSupportFragmentManager().findFragmentById(R.id.fragment);
            for (Fragment f : pages.getChildFragmentManager().getFragments()) {
                if (f instanceof PlayRulesDialogFragment) {
                    ChatLineTapJobTest.tap(((DialogFragment) f).requireDialog(), f.requireView().findViewById(R.id.btnOk));
                }
            }
            // to 从货架快速创建 (no frames are drawn here, so a smooth scroll would never end)
            ((ViewPager) pages.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
            idle();
            Fragment form = pages.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CreateFreeBuyBySelectProductDialogFragment).findFirst().get();
            ChatLineTapJobTest.tap(pager, form.requireView().findViewById(R.id.tvSelectProduct));
            DialogFragment picker = (DialogFragment) pager.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof SelectProductDialogFragment).findFirst().get();
            RecyclerView rows = picker.requireDialog().findViewById(R.id.recyclerView);
            for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) idle();
            ChatLineTapJobTest.tap(picker.requireDialog(), rows.getChildAt(0));
            assertEquals("Jade bracelet", ((TextView) form.requireView().findViewById(R.id.tvProductName)).getText().toString());

            ChatLineTapJobTest.tap(pager, form.requireView().findViewById(R.id.tvDone));
            for (int i = 0; i < 100 && created.isEmpty(); i++) idle();
            JSONObject sent = new JSONObject(created.get(0));
            assertEquals("gifts", 1, sent.getInt("giftNumber"));
            assertEquals("friends to invite", 1, sent.getInt("count"));
            // the share page that follows the new task keeps its own title once the task's details come
            Fragment share = list.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ShopWelfareShareDialogFragment).findFirst().get();
            for (int i = 0; i < 20; i++) idle();
            assertEquals("", ((TextView) share.requireView().findViewById(R.id.title)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
