package com.yy.onepiece.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yy.onepiece.R;
import com.yy.onepiece.product.activity.CreateOrEditProductActivity;
import com.yy.onepiece.product.logic.CreateFixPriceProductLogic;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing a product as a seller does: the create screen opens on its first page and checks the input. */
@RunWith(RobolectricTestRunner.class)
public class CreateProductTest {

    @Test
    public void nextPageWithoutATitleAsksForOneAndStaysOnTheFirstPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openCreateProduct(from);
        Intent create = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateOrEditProductActivity.class.getName(), create.getComponent().getClassName());

        CreateOrEditProductActivity screen = Robolectric.buildActivity(CreateOrEditProductActivity.class, create).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getLogic() instanceof CreateFixPriceProductLogic);

        screen.findViewById(R.id.nextPage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getSupportFragmentManager().getFragments().get(1).isHidden());
    }
}
