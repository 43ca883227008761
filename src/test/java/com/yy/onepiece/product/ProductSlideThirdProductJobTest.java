package com.yy.onepiece.product;

import static com.yy.onepiece.product.ProductSlideSwipeJobTest.find;
import static com.yy.onepiece.product.ProductSlideSwipeJobTest.onScreen;
import static com.yy.onepiece.product.ProductSlideSwipeJobTest.openSlide;
import static com.yy.onepiece.product.ProductSlideSwipeJobTest.serve;
import static com.yy.onepiece.product.ProductSlideSwipeJobTest.swipeUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product slide opened from the home page with no earlier product and two after it: two swipes up reach the third
 * product, whose price then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSlideThirdProductJobTest {

    @Test
    public void twoSwipesUpShowTheThirdProduct() throws Exception {
        HttpServer server = serve("[\"S2\",\"S3\"]");
        try {
            ProductSlideActivity screen = openSlide(server);
            swipeUp(screen, "128.00", "345.00");
            for (int i = 0; i < 100 && find(screen.getWindow().getDecorView(), "567.00") == null; i++) { // its detail, over HTTP
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            swipeUp(screen, "345.00", "567.00");

            View decor = screen.getWindow().getDecorView();
            assertEquals(2, screen.getViewPager().getCurrentItem());
            assertTrue(onScreen(find(decor, "567.00"), decor) && !onScreen(find(decor, "345.00"), decor));
        } finally {
            server.stop(0);
        }
    }
}
