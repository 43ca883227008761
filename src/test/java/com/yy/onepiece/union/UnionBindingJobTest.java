package com.yy.onepiece.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bound sellers: the counts of each kind head the screen, and the first tab lists the potential sellers. */
@RunWith(RobolectricTestRunner.class)
public class UnionBindingJobTest {

    @Test
    public void theCountsAndThePotentialSellersShow() throws Exception {
        HttpServer server = LocalServer.start(exchange -> {
            String data = exchange.getRequestURI().getPath().equals("/alliance/profitData")
                    ? "{\"potentialSeller\":3,\"directSeller\":4,\"indirectSeller\":5}"
                    : "{\"total\":1,\"list\":[{\"uid\":7,\"nickName\":\"Lan\",\"message\":\"待结算\"}]}";
            return ("{\"success\":true,\"code\":0,\"message\":\"\",\"data\":" + data + "}");
        });
        try {
            AppStart.consentAndInit();
            UriProvider.statisticsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            UriProvider.allianceUrl = UriProvider.statisticsUrl;
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openUnionBinding(from);
            UnionBindingOwnerActivity screen = Robolectric.buildActivity(UnionBindingOwnerActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().visible().get();

            ViewPager pager = screen.findViewById(R.id.vp);
            RecyclerView list = pager.getChildAt(0).findViewById(R.id.recyclerView);
            TextView potential = screen.findViewById(R.id.tv_potential_owner);
            for (int i = 0; i < 100 && (list.getChildCount() == 0 || potential.length() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("3", potential.getText().toString());
            assertEquals("5", ((TextView) screen.findViewById(R.id.tv_indirect_owner)).getText().toString());
            View row = list.getChildAt(0);
            assertEquals("Lan", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
            assertEquals("待结算", ((TextView) row.findViewById(R.id.tvDesc)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
