package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** A seller live opens her product list from the room's button; the showcase answer's product shows its title and picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SellerProductListJobTest {

    @Test
    public void theShowcaseAnswerShowsItsProductWithTitleAndPicture() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        RecyclerView rows = SellerLive.showProductList(Collections.emptyMap());

        assertEquals("Jade bracelet", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        assertNotNull("the row's picture", rows.getChildAt(0).findViewById(2131297899));
    }
}
