package com.yy.onepiece.valuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My collect list of a day, opened as a day's row opens it: a word typed into the tapped search field goes with the list request, and the served records are laid out as rows. */
@RunWith(RobolectricTestRunner.class)
public class ValuationCollectDailySearchJobTest {

    @Test
    public void aWordTypedIntoTheTappedSearchFieldGoesWithTheListRequest() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer http = LocalServer.start(exchange -> {
            try {
                sent.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return "{\"code\":\"SUCCESS\",\"data\":{\"has_next\":false,\"list\":[{\"code\":\"DF1024\"},{\"code\":\"DF1025\"}]}}";
        });
        try {
            AppStart.consentAndInit();
            UriProvider.gwApiUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/v1";
            shadowOf(Looper.getMainLooper()).idle();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // as a day's row of the collect list opens it (CollectItemVb)
            NavigationUtils.openValuationCollectDaily(from, CollectionType.VIDEO, ProductType.JADEITE, 20240501);
            Intent daily = shadowOf(from).getNextStartedActivity();
            assertEquals(ValuationCollectDailyFragment.class, daily.getSerializableExtra("fragment_class_name"));
            OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, daily).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.search_edit));
            InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
            assertTrue("the tapped field opens the keyboard", shadowOf(keyboard).isSoftInputVisible());
            // the keyboard types into the window's focused view (Robolectric's getCurrentFocus is a stand-in)
            screen.getWindow().getDecorView().findFocus().onCreateInputConnection(new EditorInfo()).commitText("DF1024", 1);
            boolean asked = false;
            for (int i = 0; i < 100 && !asked; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                asked = sent.stream().anyMatch(b -> b.contains("valuation.collection.list.get") && b.contains("\"code\":\"DF1024\""));
            }
            assertTrue("the list request carries the word: " + sent, asked);
            RecyclerView rows = screen.findViewById(R.id.recycler_view);
            for (int i = 0; i < 100 && rows.getChildCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("rows laid out for the two records", 2, rows.getChildCount());
        } finally {
            http.stop(0);
        }
    }
}
