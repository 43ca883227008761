package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import com.cynelix.core.order.bean.DepositRecord;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A deposit record's detail: its record goes to the detail screen through a parcel, as on a device. */
@RunWith(RobolectricTestRunner.class)
public class DepositDetailJobTest {

    @Test
    public void theRecordSurvivesTheParcelAndTheDetailShowsIt() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DepositRecord record = new DepositRecord();
        record.transactionRecordId = "r-1";
        record.transactionType = new Uint32(160);
        record.dealTime = new Uint64(1700000000000L);
        record.transaction = -1500L;
        record.typeText = "channel fee";
        record.orderSeq = "S42";

        NavigationUtils.openDepositDetail(from, record);
        Intent sent = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        Activity screen = Robolectric.buildActivity(OneFragmentActivity.class, received).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("channel fee", ((TextView) screen.findViewById(R.id.tvType)).getText().toString());
        assertEquals("S42", ((TextView) screen.findViewById(R.id.tvCode)).getText().toString());
    }
}
