package com.yy.onepiece.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yy.onepiece.R;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.utils.NavigationUtils;

import org.robolectric.Robolectric;

/** Test helper: after the start, the login page opened as the app opens it, and its phone entry tapped. */
final class PhoneSignInPage {

    private PhoneSignInPage() {
    }

    /** The intent the phone entry starts. */
    static Intent open() {
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startLoginClearTask(from);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.ll_phone).performClick();
        return shadowOf(login).getNextStartedActivity();
    }
}
