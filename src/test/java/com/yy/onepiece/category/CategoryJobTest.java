package com.yy.onepiece.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The category screen after the app's start: it asks for the categories, offers a retry when that fails, then lists them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryJobTest {

    @Test
    public void aFailedLoadOffersARetryWhichListsTheCategories() throws Exception {
        // the category server fails the first request and answers the next
        AtomicInteger asked = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/category/all", exchange -> {
            String json = asked.incrementAndGet() == 1 ? "{\"success\":false,\"message\":\"busy\"}"
                    : "{\"success\":true,\"data\":[{\"id\":3,\"name\":\"翡翠\",\"children\":[{\"id\":31,\"name\":\"手镯\",\"children\":[]}]},"
                    + "{\"id\":4,\"name\":\"和田玉\",\"children\":[]}]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            ApiUrls.categoryAllUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/category/all";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            NavigationUtils.openCategory(from);
            CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, shadowOf(from).getNextStartedActivity())
                    .setup().visible().get();
            View error = screen.findViewById(R.id.fl_error);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, error.getVisibility());

            error.performClick();
            RecyclerView top = screen.findViewById(R.id.rv_top_category);
            waitFor(() -> top.getAdapter().getItemCount() > 0);
            assertEquals(2, top.getAdapter().getItemCount());
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(2, asked.get());
        } finally {
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
