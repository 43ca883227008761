package com.yy.onepiece.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.util.rest.NavHandler;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.product.vb.ProductDetailBasicInfoVb;
import com.yy.onepiece.product.vb.ProductDetailGuaranteeVb;
import com.yy.onepiece.product.vb.ProductDetailProductListVb;

import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * A product link, after the app's start: the detail screen asks the product server for that product, then closes when it
 * can't be had; with the servers answering, it shows the product's rows in their order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductDetailLinkJobTest {

    @Test
    public void aProductLinkOpensTheDetailWhichClosesWhenTheQueryFailsAndShowsTheProductsRowsInOrderWhenAnswered() throws Exception {
        HttpServer server = LocalServer.start(ex -> answer(ex.getRequestURI().getPath()));
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                .putString("httpBaseUrl", local).commit();
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavHandler.getInstance().handleNavString(from, "onepiece://OnePiece/ProductDetail/P100/S200/x");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a screen", next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P100", next.getStringExtra("PRODUCT_SEQ_BUNDLE_ID"));
        assertEquals("S200", next.getStringExtra("SKU_SEQ_BUNDLE_ID"));

        ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment placeholder = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(placeholder instanceof ProductDetailPlaceholderPopupComponent);

        // no server answers here: the detail query to the product server fails on its io thread, and the screen closes
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertTrue(placeholder.getChildFragmentManager().getFragments().isEmpty());
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("ProductDetailPlaceholderPopupComponent");
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).throwable instanceof UnknownHostException);
        assertEquals(Uri.parse(UriProvider.productUrl).getHost(), errors.get(0).throwable.getMessage().split(":")[0]);

        // the servers answer: the seller row, the basic info, the guarantee row ... and the seller's other products below
        UriProvider.productUrl = local;
        for (Field f : ApiUrls.class.getFields()) {
            if (f.getType() == String.class && String.valueOf(f.get(null)).matches("https://[^/]+\\.example/.*")) {
                f.set(null, ((String) f.get(null)).replaceFirst("https://[^/]+/", local));
            }
        }
        NavHandler.getInstance().handleNavString(from, "onepiece://OnePiece/ProductDetail/P100/S200/x");
        screen = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        RecyclerView rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getAdapter().getItemCount() < 9); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            rows = screen.findViewById(R.id.rv_product_detail);
        }
        List<Class<?>> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            shown.add(row == null ? null : row.getClass());
        }
        assertTrue(shown.toString(), shown.contains(ProductDetailGuaranteeVb.ViewHolder.class));
        assertTrue(shown.toString(), shown.indexOf(ProductDetailProductListVb.ViewHolder.class)
                > shown.indexOf(ProductDetailBasicInfoVb.ViewHolder.class));

        // an auction's count down ends and the detail reloads: the two rows of other products give way to two new ones, and the rows below them stay
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            types.add(rows.getAdapter().getItemViewType(i));
        }
        Fragment shownDetail = screen.getSupportFragmentManager().findFragmentById(R.id.fragment).getChildFragmentManager().getFragments().get(0);
        ((ProductDetailPopupComponent) shownDetail).refreshRunnable.run();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < types.size(); i++) {
            assertEquals("row " + i + " of " + types, types.get(i).intValue(), rows.getAdapter().getItemViewType(i));
        }
        server.stop(0);
    }

    private static String answer(String path) {
        if (path.endsWith("/product/getProductDetail")) {
            return "{\"code\":0,\"data\":{\"productSeq\":\"P100\",\"skuSeq\":\"S200\",\"skuName\":\"Jade bangle\",\"ownerId\":200,"
                    + "\"price\":128000,\"stock\":3,\"isUpShelve\":true,\"valid\":true,\"hasJdbao\":true,\"hasValuation\":true}}";
        }
        if (path.endsWith("/comment/product/list4Client")) {
            return "{\"success\":true,\"data\":{\"total\":3,\"commentVoList\":[{\"content\":\"Lovely jade, as pictured\","
                    + "\"buyerInfo\":{},\"sellerInfo\":{},\"order\":{},\"product\":{}}]}}";
        }
        if (path.endsWith("/product/auction/moreProductList")) {
            return "{\"success\":true,\"data\":{\"hasNext\":false,\"list\":[{\"productSeq\":\"P101\",\"skuSeq\":\"S201\","
                    + "\"productName\":\"Tea cup\",\"productPrice\":3500},{\"productName\":\"Blue bowl\",\"productPrice\":12800},"
                    + "{\"productName\":\"Red vase\",\"productPrice\":9900}]}}";
        }
        // seller levels and shown property values are lists; the product's extras and the owner's role are objects
        return path.endsWith("getsellerlevelinfo") || path.endsWith("getDisplayRelatedDescAttributes")
                ? "{\"code\":0,\"data\":[]}" : "{\"code\":0,\"success\":true,\"data\":{}}";
    }
}
