package com.yy.onepiece.personalcenter.storemem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a store member, after the app's start: the form offers the invite, asks for an account first, and its account row opens the search, which lists the account the service finds. */
@RunWith(RobolectricTestRunner.class)
public class StoreMemAddJobTest {

    @Test
    public void theInviteAsksForAnAccountWhichTheAccountRowSearches() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openStoreMemAdd(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(OneFragmentActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView invite = screen.findViewById(R.id.tvSendInvite);
        assertEquals("发送邀请", invite.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.llEdit).getVisibility());
        invite.performClick();
        assertEquals("请完善子账号信息", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.rlAcct).performClick();
        Intent searchIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreMemSearchFragment.class, searchIntent.getSerializableExtra("fragment_class_name"));

        // a number searched: the assistant service answers (7821.8) with one account that carries extra fields: the search lists it
        Activity search = Robolectric.buildActivity(OneFragmentActivity.class, searchIntent).setup().visible().get();
        EditText input = search.findViewById(R.id.et_input);
        input.setText("13800138000");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProtocolPacker body = new ProtocolPacker();
        body.pushUint32(new Uint32(0)).pushString("");
        body.pushUint32(new Uint32(1)).pushInt64(2002L).pushString("Han Meimei").pushString("");
        body.pushUint32(new Uint32(1)).pushString("level").pushString("1");
        body.pushUint32(new Uint32(0));
        SvcAnswer.deliver(7821, 8, body);
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.tvEmpty).getVisibility());
    }
}
