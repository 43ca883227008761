package com.yy.onepiece.withdraw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The WeChat withdraw above the withdrawable amount: the limit dialog's 继续提现 goes on through the deposit check,
 * as a withdraw within the limit does.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawLimitJobTest {

    @Test
    public void anAmountAboveTheWithdrawableOneConfirmedInTheLimitDialogStillAsksTheDeposit() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.start(exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            return "{\"success\":" + !exchange.getRequestURI().getPath().endsWith("/checkDepositEnough") + ",\"code\":0,\"data\":{}}";
        });
        try {
            AppStart.consentAndInit();
            UriProvider.fundServiceUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            shadowOf(Looper.getMainLooper()).idle();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openWithDrawMix(from);
            Activity funds = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            funds.findViewById(R.id.tvWeChatWithDraw).performClick();
            Activity page = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(funds).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // the default calculation: 500.00 available, 120.50 of it withdrawable
            SvcAnswer.deliver(8081, 94, calculation());
            TextView tips = page.findViewById(R.id.tvCanWithDraw);
            WeChatWithdrawJobTest.until(() -> tips.getText().toString().contains("500.00"));

            ((TextView) page.findViewById(R.id.withDrawMoney)).setText("200.00");
            page.findViewById(R.id.confirmWithDraw).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 继续提现 with 120.50
            WeChatWithdrawJobTest.until(() -> asked.contains("/fund/account/checkDepositEnough"));
            assertTrue(asked.toString(), asked.contains("/fund/account/checkDepositEnough"));
        } finally {
            server.stop(0);
        }
    }

    /** The default calculation (type 2): result 1, 120.50 withdrawable of 500.00 available, no fee. */
    private static ProtocolPacker calculation() {
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(1)).pushString("").pushUint32(new Uint32(0))
                .pushInt64(new Int64(12050)).pushInt64(new Int64(0)).pushInt64(new Int64(50000)).pushUint32(new Uint32(2));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        return body;
    }
}
