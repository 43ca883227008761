package com.yy.onepiece.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.bean.AddressInfo;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The buyer's address list, opened as a web page asks for it: no address shows the empty note, an address shows its row. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerJobTest {

    @Test
    public void theAddressListShowsTheEmptyNoteThenTheAddressTheServiceAnswers() throws Exception {
        AppStart.consentAndInit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openAddressManager(from, null, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AddressManagerActivity.class.getName(), intent.getComponent().getClassName());
        AddressManagerActivity screen = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // what the order core posts for the service's answer
        NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetAddressList(1, Collections.emptyList(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_address).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_address).getVisibility());

        AddressInfo home = new AddressInfo();
        home.addressId = 5L;
        home.name = "Lin";
        home.phone = "13800000000";
        home.area = "Haizhu ";
        home.address = "Road 1";
        home.addressType = new com.yy.common.yyp.Uint32(1);
        NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetAddressList(1, Collections.singletonList(home), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_no_address).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerview_address);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_address).getVisibility());
        assertEquals(1, list.getChildCount());
        assertEquals("Haizhu Road 1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
    }
}
