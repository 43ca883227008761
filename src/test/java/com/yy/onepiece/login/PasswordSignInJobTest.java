package com.yy.onepiece.login;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.yy.onepiece.R;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.login.view.LoginFragmentOverseas;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.athena.auth.api.AuthAccess;
import tv.athena.auth.api.AuthState;

/** Signing in with account and password on the screen the app opens for a signed-out user; no login server answers. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSignInJobTest {

    @Test
    public void aPasswordSignInShowsLoadingThenTheFailureWhenNoServerAnswers() throws Exception {
        AppStart.consentAndInit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavigationUtils.startLoginClearTask(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        LoginFragmentOverseas page = (LoginFragmentOverseas) screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertNotNull(page);

        page.requireView().findViewById(R.id.ll_acount).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes the next click once the main looper ran
        assertEquals(View.VISIBLE, page.loginAcount.getVisibility());
        page.mAccountInput.setText("shopper");
        page.mPasswordInput.setText("secret");
        page.cbAgreePolicy.performClick();
        assertEquals(AuthState.NOTLOGIN, AuthAccess.INSTANCE.getLoginStatus());
        page.mLoginBtn.performClick();
        assertEquals("the sign-in is under way", View.VISIBLE, page.mLoadingBar.getVisibility());

        // the core's password login fails on the channel's thread; its failure comes back to the main thread
        for (int i = 0; i < 100 && page.mLoadingBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, page.mLoadingBar.getVisibility());
        assertEquals(AuthState.FAIL, AuthAccess.INSTANCE.getLoginStatus());
        assertEquals(screen.getText(R.string.str_auto_login_fail_msg), page.mLoginStatusText.getText().toString());
        assertFalse(screen.isFinishing());
    }
}
