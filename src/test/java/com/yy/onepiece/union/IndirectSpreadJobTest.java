package com.yy.onepiece.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My spread, its indirect page: each child owner the distributor lists shows with the order counts the statistics service gives. */
@RunWith(RobolectricTestRunner.class)
public class IndirectSpreadJobTest {

    @Test
    public void theIndirectPageShowsEachChildOwnersOrderCounts() throws Exception {
        HttpServer server = LocalServer.start(exchange -> {
            String body = exchange.getRequestURI().getPath().equals("/applets/getChildren")
                    ? "{\"success\":true,\"code\":0,\"message\":\"\",\"data\":{\"list\":[{\"uid\":101,\"avatar\":\"\",\"nickname\":\"Mei\"}],\"total\":1}}"
                    : "{\"success\":true,\"code\":0,\"message\":\"\",\"data\":{\"101\":{\"historyCount\":12,\"todayCount\":3}}}";
            return body;
        });
        try {
            AppStart.consentAndInit();
            UriProvider.distributorUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            UriProvider.statisticsUrl = UriProvider.distributorUrl;
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openMySpread(from);
            Intent intent = shadowOf(from).getNextStartedActivity();
            OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment mySpread = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
            SpreadIndirectFragment indirect = null;
            for (Fragment f : mySpread.getChildFragmentManager().getFragments()) {
                if (f instanceof SpreadIndirectFragment) indirect = (SpreadIndirectFragment) f;
            }
            assertNotNull("the indirect page is made beside the direct one", indirect);

            RecyclerView list = indirect.requireView().findViewById(R.id.recyclerView);
            for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View row = list.getChildAt(0);
            assertEquals("Mei", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
            assertEquals("累计推广订单数：12", ((TextView) row.findViewById(R.id.tv_total_spread)).getText().toString());
            assertEquals("今日推广订单数：3", ((TextView) row.findViewById(R.id.tv_today_spread)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
