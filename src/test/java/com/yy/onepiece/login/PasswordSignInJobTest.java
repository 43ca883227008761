package com.yy.onepiece.login;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.recommend.RecommendCore;
import com.syroren.im.HMR;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.login.view.LoginFragmentOverseas;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.platform.baseservice.SignInServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.athena.auth.api.AuthAccess;
import tv.athena.auth.api.AuthState;
import tv.athena.service.impl.SvcConfig;

/**
 * Signing in with account and password on the screen the app opens for a signed-out user, the sign-in server played
 * by its stand-in on this machine. (The me tab of a signed-in user reads the user from the message store, which no
 * test opens.)
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordSignInJobTest {

    @Test
    public void aPasswordSignInSignsTheAccountInAndAnEmptyPasswordIsRefused() throws Exception {
        // the user service that the cores ask once someone is signed in (level, want list, ...): an empty success
        HttpServer users = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        users.createContext("/", exchange -> {
            byte[] body = "{\"code\":0,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        users.start();
        try (SignInServer server = SignInServer.start(0)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(server.getPort());
            AppStart.consentAndInit();
            UriProvider.userUrl = UriProvider.userServiceUrl = "http://127.0.0.1:" + users.getAddress().getPort();
            // categories picked before signing in, and a recommend service that can't be reached
            RecommendCore.Companion.getInstance().attentionCategory(Collections.singletonList(7));
            UriProvider.dataUrl = "http://127.0.0.1:1";
            List<Throwable> crashes = new CopyOnWriteArrayList<>();
            RxJavaPlugins.setErrorHandler(crashes::add); // without it, an error reaching here crashes the app
            shadowOf(Looper.getMainLooper()).idle();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            NavigationUtils.startLoginClearTask(from);
            Intent intent = shadowOf(from).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
            LoginFragmentOverseas page =
                    (LoginFragmentOverseas) screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
            assertNotNull(page);

            page.requireView().findViewById(R.id.ll_acount).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // butterknife takes the next click once the main looper ran
            page.mAccountInput.setText("shopper");
            page.cbAgreePolicy.performClick();
            tap(page.mLoginBtn);
            assertEquals("no password, no sign-in", View.GONE, page.mLoadingBar.getVisibility());
            assertEquals(AuthState.NOTLOGIN, AuthAccess.INSTANCE.getLoginStatus());

            page.mPasswordInput.setText("secret");
            tap(page.mLoginBtn);
            assertEquals("the sign-in is under way", View.VISIBLE, page.mLoadingBar.getVisibility());
            for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the login screen closes once signed in", screen.isFinishing());
            assertEquals(AuthState.SUCCESS, AuthAccess.INSTANCE.getLoginStatus());
            assertEquals(SignInServer.uidOf("shopper"), AuthAccess.INSTANCE.getUid());
            for (int i = 0; i < 100 && HMR.getState() != HMR.State.Opened; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("the IM opens for the signed-in user", HMR.State.Opened, HMR.getState());
            for (int i = 0; i < 40; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            users.stop(0);
        }
    }

    /** A finger's tap: a button that is not clickable takes none. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
