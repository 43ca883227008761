package com.yy.onepiece.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.yyp.PendingRequest;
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

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat merchant's withdraw, from the wallet's funds page: 120.50 keyed, 确认提现, the phone code; the withdraw
 * request carries the amount, the result page shows, and the tap's 3 s check ends (off the main thread) without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatWithdrawJobTest {

    @Test
    public void aConfirmedWithdrawShowsItsResultAndItsThreeSecondCheckEndsWithoutACrash() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.start(exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            return "{\"success\":true,\"code\":0,\"data\":{}}";
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        try {
            AppStart.consentAndInit();
            UriProvider.fundServiceUrl = "http://127.0.0.1:" + server.getAddress().getPort(); // after the start's addresses
            RxJavaPlugins.setErrorHandler(crashes::add); // without it, an error reaching here crashes the app
            shadowOf(Looper.getMainLooper()).idle();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openWithDrawMix(from);
            Activity funds = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            funds.findViewById(R.id.tvWeChatWithDraw).performClick();
            Activity page = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(funds).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // the default calculation (8081.94, type 2): 500.00 available
            SvcAnswer.deliver(8081, 94, calculation(0, 2));
            TextView tips = page.findViewById(R.id.tvCanWithDraw);
            until(() -> tips.getText().toString().contains("500.00")); // the page first shows 0.00

            ((TextView) page.findViewById(R.id.withDrawMoney)).setText("120.50");
            page.findViewById(R.id.confirmWithDraw).performClick();
            until(() -> asked.contains("/fund/account/checkDepositEnough")); // the deposit is enough: the final check starts
            // the final check's answer (type 1, code 130200) opens the phone check; given again until the deposit
            // check's answer has reached the main thread and the final check waits for it
            Intent[] started = new Intent[1];
            until(() -> {
                SvcAnswer.deliver(8081, 94, calculation(130200, 1));
                return (started[0] = shadowOf(page).getNextStartedActivity()) != null;
            });
            Intent check = started[0];
            long checkStarted = System.currentTimeMillis(); // the 3 s check has started
            assertEquals(PhoneValidateActivity.class.getName(), check.getComponent().getClassName());
            PhoneValidateActivity phone = Robolectric.buildActivity(PhoneValidateActivity.class, check).setup().get();
            phone.findViewById(R.id.tv_get_identifying_code).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the screen takes one tap at a time
            ((TextView) phone.findViewById(R.id.et_code)).setText("246810");
            phone.findViewById(R.id.tv_ok).performClick();
            // the code is right (7422.10, result 0)
            ProtocolPacker verified = new ProtocolPacker().pushUint32(new Uint32(0));
            ProtocolMapWriter.write(verified, Collections.emptyMap());
            SvcAnswer.deliver(7422, 10, verified);
            for (int i = 0; i < 200 && SvcAnswer.pendingRequests().values().stream().noneMatch(p -> p.getProtocol() instanceof OrderPortocol.ApplyWithdrawReq); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            OrderPortocol.ApplyWithdrawReq sent = null;
            for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
                if (pending.getProtocol() instanceof OrderPortocol.ApplyWithdrawReq) {
                    sent = (OrderPortocol.ApplyWithdrawReq) pending.getProtocol();
                }
            }
            assertNotNull("the withdraw is sent", sent);
            assertEquals(12050L, sent.withdraw);
            assertEquals("CLEARING_WEIXIN", sent.extend.get("chId"));
            ProtocolPacker applied = new ProtocolPacker().pushUint32(new Uint32(1)).pushString("wx-merchant-01").pushLong(12050L);
            ProtocolMapWriter.write(applied, Collections.singletonMap("transaction_fee", "0"));
            SvcAnswer.deliver(8081, 26, applied);
            until(() -> (started[0] = shadowOf(phone).getNextStartedActivity()) != null);
            Intent result = started[0];
            assertEquals(WithdrawDetailActivity.class.getName(), result.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(WithdrawDetailActivity.class, result).setup().get();
            assertEquals("120.5", ((TextView) shown.findViewById(R.id.tv_withdraw_value)).getText().toString());

            // the tap's 3 s check ends on a computation thread
            while (System.currentTimeMillis() - checkStarted < 4000) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaPlugins.reset();
            server.stop(0);
        }
    }

    /** Waits up to 4 s for the condition, the main looper running. */
    static void until(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A calculation answer: result 1, code, 120.50 withdrawable of 500.00 available, no fee, of the type. */
    private static ProtocolPacker calculation(int code, int type) {
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(1)).pushString("").pushUint32(new Uint32(code))
                .pushInt64(new Int64(type == 2 ? 50000 : 12050)).pushInt64(new Int64(0)).pushInt64(new Int64(50000))
                .pushUint32(new Uint32(type));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        return body;
    }
}
