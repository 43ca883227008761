package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cynelix.core.consts.StorageDirs;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet: it opens, and its queries to services that never answer leave it open; when the seller service says a
 * policy waits, its 服务协议 is accepted by ticking the box and 确定, or declined by 取消, which leaves the wallet.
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
