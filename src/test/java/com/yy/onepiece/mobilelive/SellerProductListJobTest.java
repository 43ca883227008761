package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** A seller live opens her product list from the room's button; the showcase answer's product shows its title and picture. */
@RunWith(RobolectricTestRunner.class)
public class SellerProductListJobTest {

    @Test
    public void theShowcaseAnswerShowsItsProductWithTitleAndPicture() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        SellerLive.room().getComponent(MobileLiveBasicFounctionComponent.class).requireView()
                .findViewById(R.id.iv_product_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the showcase list's answer (8081.533): result, msg, no recommended product, one product, last page, total 1
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("");
        record(body, "", "");
        body.pushUint32(new Uint32(1));
        record(body, "P1", "Jade bracelet");
        body.pushBool(false).pushUint64(new Uint64(1));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(8081, 533, body);
        RecyclerView rows = SellerLive.room().getComponent(LiveAuctionPopupComponent.class).getDialog().findViewById(R.id.rv_product_list);
        waitFor(() -> rows.getChildCount() > 0);

        assertEquals("Jade bracelet", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        assertNotNull("the row's picture", rows.getChildAt(0).findViewById(2131297899));
    }

    private static void record(ProtocolPacker p, String seq, String name) {
        p.pushString(seq).pushString(seq);
        ProtocolMapWriter.write(p, seq.isEmpty() ? Collections.emptyList() : Collections.singletonList("http://127.0.0.1:9/p1.jpg"));
        p.pushString(name).pushUint64(new Uint64(9900)).pushUint64(new Uint64(0)).pushUint32(new Uint32(0))
                .pushBool(false).pushUint64(new Uint64(1001L)).pushBool(true).pushBool(true);
        ProtocolMapWriter.write(p, Collections.emptyMap());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
