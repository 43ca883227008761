package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynelix.core.consts.StorageDirs;
import com.cynelix.core.trade.TradeProtocol;
import com.cynelix.core.yyp.PendingRequest;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet: it opens, its queries to services that never answer leave it open, its records can be filtered; when the
 * seller service says a policy waits, its 服务协议 is accepted by ticking the box and 确定, or declined by 取消, which
 * leaves the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeJobTest {

    @Test
    public void theWalletOpensAndOutlivesTheContractQueryThatTimesOut() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMyIncome(from, null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MyIncomeActivity.class.getName(), next.getComponent().getClassName());
        MyIncomeActivity wallet = Robolectric.buildActivity(MyIncomeActivity.class, next).setup().get();

        // no server answers: the contract query to the long connection times out
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertFalse(wallet.isFinishing());
        assertEquals(wallet.getString(R.string.str_my_wallet),
                ((TextView) wallet.findViewById(R.id.simple_title_center_text)).getText().toString());
    }

    @Test
    public void theTransactionRecordsFilterPicksTheRefundsByATap() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMyIncome(from, null);
        MyIncomeActivity wallet = Robolectric.buildActivity(MyIncomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ChatLineTapJobTest.tap(wallet, wallet.findViewById(R.id.layout_transaction_data));
        TransactionDataActivity data = Robolectric.buildActivity(TransactionDataActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().visible().get();
        ChatLineTapJobTest.tap(data, data.findViewById(R.id.tvTransactionRecord));
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class, shadowOf(data).getNextStartedActivity()).setup().visible().get();
        TextView filter = records.findViewById(R.id.simple_textview_title_right);
        assertEquals("全部", filter.getText().toString());
        ChatLineTapJobTest.tap(records, filter);

        PopupWindow popup = shadowOf(records.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View root = popup.getContentView().getRootView();
        View refund = null;
        for (String word : new String[] {"全部", "交易成功", "服务费", "退款"}) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(word, 1, found.size());
            assertTrue(word + " shows", found.get(0).isShown() && found.get(0).getHeight() > 0);
            refund = found.get(0);
        }
        int[] at = new int[2];
        refund.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + refund.getWidth() / 2f, at[1] + refund.getHeight() / 2f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + refund.getWidth() / 2f, at[1] + refund.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(popup.isShowing());
        assertEquals("退款", filter.getText().toString());

        // the page asks the long connection for this month's refunds (type 2)
        TradeProtocol.TranRecordListReq asked = null;
        for (int i = 0; i < 100 && asked == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
                if (pending.getProtocol() instanceof TradeProtocol.TranRecordListReq
                        && ((TradeProtocol.TranRecordListReq) pending.getProtocol()).tranType.intValue() == 2) {
                    asked = (TradeProtocol.TranRecordListReq) pending.getProtocol();
                }
            }
        }
        assertNotNull("the refunds asked for", asked);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePolicyIsAcceptedByTickingItsBoxAndConfirming() throws Exception {
        Dialog policy = openTheWalletOnItsPolicy();
        ChatLineTapJobTest.tap(policy, policy.findViewById(R.id.checkbox));
        ChatLineTapJobTest.tap(policy, policy.findViewById(R.id.confirm));
        assertFalse(policy.isShowing());
        assertTrue(CommonPreferences.getInstance().getBoolean(StorageDirs.hasShowProtocolKey, false));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void declinedPolicyClosesTheWallet() throws Exception {
        Dialog policy = openTheWalletOnItsPolicy();
        ChatLineTapJobTest.tap(policy, policy.findViewById(R.id.cancel));
        assertTrue(wallet.isFinishing());
        assertFalse(CommonPreferences.getInstance().getBoolean(StorageDirs.hasShowProtocolKey, false));
    }

    private HttpServer server;
    private MyIncomeActivity wallet;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The seller service answers that a policy waits; the wallet opens on its 服务协议. */
    private Dialog openTheWalletOnItsPolicy() throws Exception {
        server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("hasPolicy")
                ? "{\"code\":0,\"message\":\"\",\"data\":true}" : "{\"code\":0,\"data\":{}}");
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.pointServicesAt(local);
        CommonPreferences.getInstance().putBoolean(StorageDirs.hasShowProtocolKey, false); // its store outlives a test
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMyIncome(from, null);
        wallet = Robolectric.buildActivity(MyIncomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.checkbox) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals("服务协议", ((TextView) policy.findViewById(R.id.title)).getText().toString());
        return policy;
    }
}
