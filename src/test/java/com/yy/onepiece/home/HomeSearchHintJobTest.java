package com.yy.onepiece.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynelix.core.search.SearchProtocols;
import com.cynelix.core.yyp.base.IEntClient;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main page's search box takes the hint of the server's default-search answer. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchHintJobTest {

    @Test
    public void theDefaultSearchAnswerBecomesTheSearchBoxHint() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMainActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the page's queued start-up jobs run

        // the server's answer to the page's default-search query, as EntCore hands every decoded reply on
        ProtocolPacker body = new ProtocolPacker().push(new Uint32(0)).push("jade").push("Search jade bangles");
        ProtocolMapWriter.writeStringMap(body, new HashMap<>());
        SearchProtocols.QueryDefaultSearchRsp answer = new SearchProtocols.QueryDefaultSearchRsp();
        answer.unString(new ProtocolStream(body.toBytes()));
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(answer);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        Fragment top = home.getChildFragmentManager().findFragmentById(R.id.nav_bar);
        TextView search = top.requireView().findViewById(R.id.tvSearch);
        assertEquals("Search jade bangles", search.getHint().toString());
    }
}
