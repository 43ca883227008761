package com.yy.onepiece.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.yy.onepiece.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPopupDialogTest {

    @Test
    public void aTappedChoiceReachesTheListenerAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        LoginPopupDialog dialog = new LoginPopupDialog(activity, new LoginPopupDialog.OnLoginPopupDialogListener() {
            public void onClickLogin() { calls.append("yy "); }
            public void onClickWeibo() { calls.append("weibo "); }
            public void onClickQQ() { calls.append("qq "); }
            public void onClickWechat() { calls.append("wechat "); }
            public void onClickXiaomi() { calls.append("xiaomi "); }
            public void dismissDialog() { calls.append("dismiss "); }
        });
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_xiaomi_layout).getVisibility());

        assertTrue(dialog.findViewById(R.id.iv_qq).performClick());
        assertEquals("qq ", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
