package com.yy.onepiece.watchlive.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.channel.yyp.ChannelMessages;
import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.WatchLiveActivity;
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** A signed-in viewer taps the live room's online count: the online list pop-up shows the user the channel's user list names. */
@RunWith(RobolectricTestRunner.class)
public class OnlineUserListJobTest {

    @Test
    public void theOnlineCountOpensTheListWithTheUsersOfTheAnswer() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
        AppStart.consentAndInit();
        ApiUrls.buyRestrictionCheckUrl = local + "product/buyRestriction/check";
        AuthAccess.setCurrentAccount(new Account.Builder().userId(4004L).build());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWatchLiveFromSeller(from, 1001L, 2002L, 3003L, 1);
        Intent room = shadowOf(from).getNextStartedActivity();
        Robolectric.buildActivity(WatchLiveActivity.class, room).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TemplateManager.getInstance().getCurrentTemplate().getComponent(WatchLiveTopBasicInfoComponent.class)
                .requireView().findViewById(R.id.tvOnlineUserCount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the channel's user list answer (1102.2): result, next cursor, last page, one user, no extend
        Map<Uint32, String> user = new HashMap<>();
        user.put(ChannelMessages.UserInfoKeys.INSTANCE.getUid(), "5005");
        user.put(ChannelMessages.UserInfoKeys.INSTANCE.getNickname(), "Lin Mei");
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushInt64(new Int64(0)).pushBool(true);
        ProtocolMapWriter.write(body, Collections.singletonList(user));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(1102, 2, body);
        RecyclerView rows = TemplateManager.getInstance().getCurrentTemplate().getComponent(OnlinePagerPopupComponent.class)
                .getDialog().findViewById(R.id.rv_online_list);
        for (int i = 0; i < 100 && rows.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TextView name = rows.getChildAt(1).findViewById(R.id.name_text);
        assertTrue("Lin Mei".contentEquals(name.getText()));
        assertTrue("the name is on screen", name.getGlobalVisibleRect(new Rect()));
    }
}
