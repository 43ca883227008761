package com.yy.onepiece.personalcenter.view;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;
import com.yy.onepiece.web.JsSupportWebActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user opens the me tab of the main page; nobody is signed in at the start, so its head offers the sign-in. A seller
 * opens her assistant from it, or the level page from the grade card shown at her sign-in. One server serves the class:
 * the app's HTTP client keeps the address its first test gave.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MeTabJobTest {

    private static File qrCode;
    private static HttpServer server;
    private static String local;
    private static volatile String sellerLevels = "[]";
    private static volatile String couponTime = "{\"code\":0,\"data\":{}}";

    @BeforeClass
    public static void startServer() throws Exception {
        qrCode = File.createTempFile("assistant", ".png");
        qrCode.deleteOnExit();
        ImageIO.write(new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB), "png", qrCode);
        server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("getUserResourceResultBo")
                ? "{\"success\":true,\"code\":0,\"data\":{\"roleCode\":\"owner\",\"ownerId\":1001}}"
                : exchange.getRequestURI().getPath().endsWith("getOfficialWeChatInfo")
                        ? "{\"code\":0,\"data\":{\"feeOnOff\":1,\"saleStat\":1,\"title\":\"商家助手\",\"qrCode\":\""
                                + qrCode.getPath() + "\",\"wechatNo\":\"shop1001\"}}"
                : exchange.getRequestURI().getPath().endsWith("getsellerlevelinfo") ? "{\"code\":0,\"data\":" + sellerLevels + "}"
                : exchange.getRequestURI().getPath().endsWith("getNewestTime") ? couponTime
                : exchange.getRequestURI().getPath().endsWith("STORE_BANNER") ? "{\"code\":200,\"data\":{\"data\":[]}}" : "{\"code\":0,\"data\":{}}");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB), "png", picture);
        server.createContext("/grade.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.size());
            exchange.getResponseBody().write(picture.toByteArray());
            exchange.close();
        });
        local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointTheAppAtTheServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
    }

    @Test
    public void theMeTabShowsItsHeadForTheSignedOutUser() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMainActivity(from);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue("the me tab is shown", shown instanceof PersonalCenterFragment && shown.isVisible());
        View head = shown.requireView();
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_unlogin_head).getVisibility());
        assertEquals(View.VISIBLE, head.findViewById(R.id.tv_login_tips).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.iv_head).getVisibility());

        main.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a later tab switch leaves the me tab", shown.isHidden());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSellerOpensHerAssistantAndReadsItsWeChatNumberInsideTheWindow() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.signInAsSeller(local);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMainActivity(from);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        // the me tab asks for her role when it comes back into view, then for her assistant
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        TextView help = main.findViewById(R.id.wechat_help);
        for (int i = 0; i < 20 && help.getText().length() == 0; i++) {
            for (int tab : new int[] {R.id.rb_home, R.id.rb_mine}) {
                main.findViewById(tab).performClick();
                idle();
            }
        }
        assertEquals("流量扶持", help.getText().toString());
        assertEquals(View.VISIBLE, help.getVisibility());

        ChatLineTapJobTest.tap(main, help);
        Dialog assistant = ShadowDialog.getLatestDialog();
        ImageView picture = assistant.findViewById(R.id.qrCodeImage);
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            idle();
        }
        TextView number = assistant.findViewById(R.id.weChatText);
        assertEquals("微信号:shop1001", number.getText().toString());
        Rect shown = new Rect();
        assertTrue("the number lies inside the window", picture.getDrawable() != null && number.getHeight() > 0
                && number.getGlobalVisibleRect(shown) && shown.height() == number.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSellerOpensHerLevelPageFromTheGradeCardShownAtSignIn() throws Exception {
        sellerLevels = "[{\"sellerId\":1001,\"roleId\":2,\"upgradeType\":1,\"currentLevelType\":2,\"currentLevelNum\":3,"
                + "\"starNum\":2,\"name\":\"三级店铺\",\"bigPic\":\"" + local + "grade.png\"}]";
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.signInAsSeller(local);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMainActivity(from);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        Dialog grade = null;
        ImageView picture = null;
        for (int i = 0; i < 100 && (picture == null || picture.getDrawable() == null); i++) {
            idle();
            grade = ShadowDialog.getLatestDialog();
            picture = grade == null ? null : grade.findViewById(R.id.gradle_icon_bg);
        }
        assertTrue("the grade card shows the served picture", picture != null && picture.getDrawable() != null);
        TextView more = grade.findViewById(R.id.dialog_grade_view_more);
        assertEquals("查看店铺等级权益", more.getText().toString());
        Rect shown = new Rect();
        assertTrue("查看店铺等级权益 lies inside the window", more.getHeight() > 0
                && more.getGlobalVisibleRect(shown) && shown.height() == more.getHeight());

        shadowOf(main).clearNextStartedActivities();
        ChatLineTapJobTest.tap(grade, more);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(JsSupportWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiUrls.shopLevelUrl, page.getBundleExtra("param_bundle").getString("yyweburl"));
    }

    @Test
    public void theSellersCouponsBearAnErrorAnswerToTheirNewestTimeQuery() throws Exception {
        couponTime = "{\"code\":1,\"message\":\"busy\"}";
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.signInAsSeller(local);
            RxJavaPlugins.setErrorHandler(crashes::add); // without it, an error reaching here crashes the app
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openMainActivity(from);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
            main.findViewById(R.id.rb_mine).performClick();
            idle();
            ArrayList<View> found = new ArrayList<>();
            main.getWindow().getDecorView().findViewsWithText(found, "我的优惠券", View.FIND_VIEWS_WITH_TEXT);
            View coupons = found.get(0);
            while (!coupons.hasOnClickListeners()) {
                coupons = (View) coupons.getParent();
            }
            coupons.performClick(); // opens her coupons and asks for the newest coupon time
            for (int i = 0; i < 20; i++) {
                idle();
            }
            assertTrue(crashes.toString(), crashes.stream().noneMatch(e -> String.valueOf(e.getCause()).contains("busy")));
        } finally {
            RxJavaPlugins.reset();
            couponTime = "{\"code\":0,\"data\":{}}";
        }
    }

    private static void idle() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
