package com.yy.onepiece.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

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

/** The union income: the invite income the statistics service settles shows beside the counts of bound sellers. */
@RunWith(RobolectricTestRunner.class)
public class UnionIncomeJobTest {

    @Test
    public void theSettledInviteIncomeAndTheSellerCountsShow() throws Exception {
        HttpServer server = LocalServer.start(exchange -> {
            String data = exchange.getRequestURI().getPath().equals("/alliance/profitData")
                    ? "{\"potentialSeller\":3,\"directSeller\":4,\"indirectSeller\":5}"
                    : "{\"totalSettle\":123400,\"monthSettle\":5600,\"directSettle\":7800}";
            return ("{\"success\":true,\"code\":0,\"message\":\"\",\"data\":" + data + "}");
        });
        try {
            AppStart.consentAndInit();
            UriProvider.statisticsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openUnionIncome(from, UnionSellerLevel.LEVEL_SELLER.ordinal());
            UnionIncomeActivity screen = Robolectric.buildActivity(UnionIncomeActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().visible().get();

            TextView total = screen.findViewById(R.id.tv_all_settlement);
            TextView direct = screen.findViewById(R.id.tv_direct_owner);
            for (int i = 0; i < 100 && (total.length() == 0 || direct.length() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("1234", total.getText().toString());
            assertEquals("56", ((TextView) screen.findViewById(R.id.tv_monthly_settlement)).getText().toString());
            assertEquals("78", ((TextView) screen.findViewById(R.id.tv_direct_all_settlement)).getText().toString());
            assertEquals("4", direct.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
