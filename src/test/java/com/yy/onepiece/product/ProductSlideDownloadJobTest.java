package com.yy.onepiece.product;

import static com.yy.onepiece.product.ProductSlideSwipeJobTest.find;
import static com.yy.onepiece.product.ProductSlideSwipeJobTest.openSlide;
import static com.yy.onepiece.product.ProductSlideSwipeJobTest.serve;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A product's picture on the slide, downloaded by a user who has not yet given the app the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class ProductSlideDownloadJobTest {

    @Test
    public void downloadingThePictureAsksForTheStoragePermission() throws Exception {
        HttpServer server = serve("[\"S2\"]");
        try {
            ProductSlideActivity screen = openSlide(server);
            View page = find(screen.getWindow().getDecorView(), "128.00");
            while (page.getParent() != screen.getViewPager()) page = (View) page.getParent();
            page.findViewById(R.id.ivDownload).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载当前图片").performClick();
            View ask = null;
            for (int i = 0; i < 100 && ask == null; i++) { // the picture comes over HTTP first
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                ask = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "权限申请");
            }
            assertNotNull(ask);
        } finally {
            server.stop(0);
        }
    }
}
