package com.yy.onepiece.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.util.rest.NavHandler;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;

import java.net.UnknownHostException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A product link, after the app's start: the detail screen asks the product server for that product, then closes when it can't be had. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailLinkJobTest {

    @Test
    public void aProductLinkOpensTheDetailWhichQueriesTheProductAndClosesWhenTheQueryFails() throws Exception {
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
    }
}
