package com.yy.onepiece.personalcenter.storemem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A store member whose invitation has expired, opened after the app's start: the screen offers to invite again and asks
 * for a role first. The store's protected permissions are saved at their own address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreMemNoAcceptJobTest {

    @Test
    public void anExpiredInvitationOffersToInviteAgainAndAsksForTheMissingRole() throws Exception {
        List<URI> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/storeMember/queryStoreMemberByInviteRecordId", exchange -> {
            asked.add(exchange.getRequestURI());
            byte[] body = ("{\"success\":true,\"code\":0,\"message\":\"\",\"data\":{\"open\":true,\"description\":\"仓库\",\"list\":[],"
                    + "\"roleCode\":\"\",\"yy\":123456,\"status\":400}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            ApiUrls.storeMemberByInviteRecordUrl = "http://127.0.0.1:" + server.getAddress().getPort()
                    + "/storeMember/queryStoreMemberByInviteRecordId";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            NavigationUtils.openStoreMemNoAccept(from, 501L, 9001L);
            Intent next = shadowOf(from).getNextStartedActivity();
            assertNotNull("the member's screen is started", next);
            StoreMemEditActivity screen = Robolectric.buildActivity(StoreMemEditActivity.class, next).setup().visible().get();
            TextView save = screen.findViewById(R.id.tvSave);
            for (int i = 0; i < 100 && !"重新邀请".contentEquals(save.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("添加子账号", ((SimpleRightTextTitleBar) screen.findViewById(R.id.title_bar)).getCenterTitleTextView().getText().toString());
            assertEquals("重新邀请", save.getText().toString());
            assertEquals("123456", ((TextView) screen.findViewById(R.id.tvAccount)).getText().toString());
            assertEquals(1, asked.size());
            String query = asked.get(0).getQuery();
            assertEquals(true, query.contains("memberId=501") && query.contains("inviteRecordId=9001"));

            // the member holds no role yet: inviting again asks for the missing information
            save.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请完善子账号信息", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theProtectedPermissionsAreSavedAtTheirOwnAddressNotTheMemberLookup() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.start(exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            return "{\"success\":true,\"code\":0}";
        });
        try {
            AppStart.consentAndInit();
            LocalServer.pointServicesAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AssistantCore.getInstance().saveProtectPermission(new JSONArray().put("LIVING_GIFT")).blockingFirst();
            assertTrue(asked.toString(), asked.stream().anyMatch(path -> path.endsWith("/saveProtectPermission")));
        } finally {
            server.stop(0);
        }
    }
}
