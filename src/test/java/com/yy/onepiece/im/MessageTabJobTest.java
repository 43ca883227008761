package com.yy.onepiece.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.user.DistributorCore;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.login.view.LoginFragmentOverseas;
import com.yy.onepiece.messagenotifycenter.history.MessageHistoryActivity;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;
import com.yy.platform.baseservice.SignInServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tv.athena.service.impl.SvcConfig;

/**
 * The message tab of the main page asks a signed-out user to sign in; signed in, it lists the four kinds of notices,
 * and 系统通知 opens its history. (The contacts below come from the message store, which the entries don't wait for.)
 * A seller's official helper row offers 官方运营微信, whose card shows its picture over 发送到微信 and 保存到相册.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSignedInMessageTabListsTheNoticeKindsAndOpensTheSystemNoticesAndTheWeChatCard() throws Exception {
        File card = File.createTempFile("wechat-card", ".png");
        card.deleteOnExit();
        ImageIO.write(new BufferedImage(600, 1200, BufferedImage.TYPE_INT_RGB), "png", card);
        // the seller's role, and the official WeChat card's picture
        HttpServer http = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("getUserResourceResultBo")
                ? "{\"success\":true,\"code\":0,\"data\":{\"roleCode\":\"owner\"}}"
                : exchange.getRequestURI().getPath().endsWith("getOfficialWeChatInfo")
                        ? "{\"code\":0,\"data\":{\"wxCard\":\"" + card.getPath() + "\"}}" : "{\"code\":0,\"data\":{}}");
        String local = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (SignInServer server = SignInServer.start(0)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(server.getPort());
            RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                    .putString("httpBaseUrl", local).commit();
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.pointServicesAt(local);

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

            // the seller's role and the card's address come in after the sign-in (the card a second later)
            for (int i = 0; i < 100 && (DistributorCore.Companion.getInstance().getHelpBean() == null
                    || !AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ChatLineTapJobTest.tap(main, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.service_helper));
            Dialog choice = ShadowDialog.getLatestDialog();
            TextView weChat = (TextView) ((ViewGroup) choice.findViewById(R.id.ll_more)).getChildAt(1);
            assertEquals("官方运营微信", weChat.getText().toString());
            ChatLineTapJobTest.tap(choice, weChat);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView picture = dialog.findViewById(R.id.ivImage);
            for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the card's picture is shown", picture.getDrawable() != null && picture.getWidth() > 0);
            for (int button : new int[] {R.id.tvSendToWeChat, R.id.tvSaveToAlbum}) {
                View v = dialog.findViewById(button);
                Rect shown = new Rect();
                assertTrue("the button lies inside the window",
                        v.getHeight() > 0 && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight());
            }
        } finally {
            http.stop(0);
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
