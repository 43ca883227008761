package com.yy.onepiece.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sign-in page's other ways in, WeChat installed: its WeChat entry asks for the policy first; "more" offers the
 * sign-ins left (no QQ here) and cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInJobTest {

    @Test
    public void theWeChatEntryAsksForThePolicyAndMoreOffersWeiboAndCancels() throws Exception {
        AppStart.consentAndInit();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startLoginClearTask(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView();

        TextView weChatEntry = page.findViewById(R.id.wechat_login);
        assertEquals(View.VISIBLE, weChatEntry.getVisibility());
        assertEquals("微信登录", weChatEntry.getText().toString());
        assertTrue("the entry shows on the page", weChatEntry.getGlobalVisibleRect(new Rect()));
        weChatEntry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull("the policy is asked for first", policy);
        assertTrue(policy.isShowing());
        policy.dismiss();

        page.findViewById(R.id.ll_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThirdLoginDialog more = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThirdLoginDialog) more = (ThirdLoginDialog) f;
        }
        assertNotNull(more);
        View sheet = more.requireView();
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_qq).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_weibo).getVisibility());
        assertTrue(sheet.findViewById(R.id.ll_weibo).getHeight() > 0);
        assertEquals("取消", ((TextView) sheet.findViewById(R.id.tv_cancel)).getText().toString());
        sheet.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(more.isAdded());
    }
}
