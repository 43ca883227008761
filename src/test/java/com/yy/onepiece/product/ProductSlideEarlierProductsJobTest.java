package com.yy.onepiece.product;

import static com.yy.onepiece.product.ProductSlideSwipeJobTest.openSlide;
import static com.yy.onepiece.product.ProductSlideSwipeJobTest.serve;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product slide opened with three earlier products: the third page from the first asks for the products before
 * them; turning away and back before they arrive adds them once.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSlideEarlierProductsJobTest {

    @Test
    public void turningBackBeforeTheEarlierProductsArriveAddsThemOnce() throws Exception {
        HttpServer server = serve("[\"E3\",\"E2\",\"E1\"]", "[]");
        try {
            ViewPager slide = openSlide(server).getViewPager();
            assertEquals(4, slide.getAdapter().getCount());
            slide.setCurrentItem(2, false);
            slide.setCurrentItem(3, false);
            slide.setCurrentItem(2, false);
            for (int i = 0; i < 40 && slide.getAdapter().getCount() <= 5; i++) { // one earlier product comes, not two
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(5, slide.getAdapter().getCount());
        } finally {
            server.stop(0);
        }
    }
}
