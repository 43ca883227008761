package com.yy.onepiece.marketingtools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;
import com.yy.onepiece.watchlive.PlayGoldenDrawDialogFragment;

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
import org.robolectric.annotation.Config;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/**
 * A signed-in viewer opens the room's lucky draws on their 元宝抽奖 tab, as the room opens it, taps 参与抽奖 on a
 * running draw and joins with the share count as the join sheet opens: one share of 300元宝 is asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UserGoldenDrawJoinJobTest {

    @Test
    public void theViewerJoinsARunningDrawWithOneShare() throws Exception {
        List<String> joins = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/lottery/buyer/taskList")) return "{\"code\":0,\"data\":{\"hasNext\":false,\"list\":[{\"id\":77,"
                    + "\"awardName\":\"Jade bracelet\",\"awardStock\":1,\"taskPayGold\":300,\"buyerNum\":3,\"taskStatus\":200,\"lotteryDrawNum\":0}]}}";
            if (path.endsWith("/goldAccountInfo")) return "{\"code\":0,\"data\":{\"balance\":1000}}";
            if (path.endsWith("/payLottery")) {
                try {
                    joins.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return "{\"code\":0,\"data\":{\"myDrawNum\":1}}";
            }
            return "{\"code\":0,\"data\":{}}";
        });
        try {
            AppStart.consentAndInit();
            String local = "http://127.0.0.1:" + server.getAddress().getPort();
            ApiUrls.buyerLotteryTaskListUrl = local + "/lottery/buyer/taskList";
            ApiUrls.buyerGoldAccountUrl = local + "/fansClub/buyer/goldAccountInfo";
            ApiUrls.payLotteryUrl = local + "/lottery/buyer/payLottery";
            AuthAccess.setCurrentAccount(new Account.Builder().userId(4004L).build());
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
            ShopWelfareDialogFragment draws = ShopWelfareDialogFragment.newInstance(1);
            draws.show(room.getSupportFragmentManager(), "");
            idle();
            RecyclerView rows = draws.requireDialog().findViewById(R.id.recyclerView);
            for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) idle();
            ChatLineTapJobTest.tap(draws.requireDialog(), rows.getChildAt(0).findViewById(R.id.btnBottom));

            DialogFragment join = (DialogFragment) room.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof PlayGoldenDrawDialogFragment).findFirst().get();
            assertEquals("1", ((TextView) join.requireDialog().findViewById(R.id.joinCount).findViewById(R.id.tvInput)).getText().toString());
            assertEquals("300元宝", ((TextView) join.requireDialog().findViewById(R.id.totalNeedGolden)).getText().toString());
            ChatLineTapJobTest.tap(join.requireDialog(), join.requireDialog().findViewById(R.id.submit));
            for (int i = 0; i < 100 && joins.isEmpty(); i++) idle();
            JSONObject sent = new JSONObject(joins.get(0));
            assertEquals("77", sent.getString("taskId"));
            assertEquals("shares", "1", sent.getString("lotteryDrawNum"));
        } finally {
            server.stop(0);
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
