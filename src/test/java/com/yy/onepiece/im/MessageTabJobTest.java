package com.yy.onepiece.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.login.view.LoginFragmentOverseas;
import com.yy.onepiece.messagenotifycenter.history.MessageHistoryActivity;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.platform.baseservice.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.athena.service.impl.SvcConfig;

/**
 * The message tab of the main page asks a signed-out user to sign in; signed in, it lists the four kinds of notices,
 * and 系统通知 opens its history. (The contacts below come from the message store, which the entries don't wait for.)
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabJobTest {

    @Test
    public void theSignedInMessageTabListsTheNoticeKindsAndOpensTheSystemNotices() throws Exception {
        try (SignInServer server = SignInServer.start(0)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(server.getPort());
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();

            MainActivity main = openMain();
            main.findViewById(R.id.rb_message).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
            LoginFragmentOverseas page =
                    (LoginFragmentOverseas) login.getSupportFragmentManager().findFragmentById(R.id.fragment);
            page.requireView().findViewById(R.id.ll_acount).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            page.mAccountInput.setText("shopper");
            page.mPasswordInput.setText("secret");
            page.cbAgreePolicy.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            page.mLoginBtn.performClick();
            for (int i = 0; i < 100 && !login.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("signed in", login.isFinishing());

            main = openMain();
            main.findViewById(R.id.rb_message).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = main.findViewById(R.id.message_list);
            View kinds = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("交易消息", name(kinds, R.id.layoutTransactionMsg));
            assertEquals("官方通知", name(kinds, R.id.layoutOfficialActivityMsg));
            assertEquals("系统通知", name(kinds, R.id.layoutSystemMsg));
            assertEquals("物流消息", name(kinds, R.id.layoutLogisticsMsg));
            View system = kinds.findViewById(R.id.layoutSystemMsg);
            assertTrue("the entry can be seen", system.getHeight() > 0);

            system.performClick();
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(MessageHistoryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("系统通知", intent.getStringExtra("title"));
        }
    }

    private static MainActivity openMain() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMainActivity(from);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String name(View kinds, int row) {
        return ((TextView) kinds.findViewById(row).findViewById(R.id.tvName)).getText().toString();
    }
}
