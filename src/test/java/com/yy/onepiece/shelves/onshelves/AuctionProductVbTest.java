package com.yy.onepiece.shelves.onshelves;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.cynelix.core.product.bean.ProductRecord;
import com.yy.common.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuctionProductVbTest {

    @Test
    public void anActivityAuctionOnShelfOffersNoEditButton() {
        AppUtils.init(RuntimeEnvironment.getApplication());
        ProductRecord record = new ProductRecord();
        record.isAuction = true;
        record.isUpShelve = true;
        record.extend.put("ISACTIVITY", "true");
        AuctionProductVb vb = new AuctionProductVb(new Fragment(), true);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AuctionProductVb.ProductRecordViewHolder holder = vb.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);

        vb.onBindViewHolder(holder, record);

        assertNotEquals(View.VISIBLE, holder.getEditProductView().getVisibility());
    }
}
