package com.yy.onepiece.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The printer settings of the personal center: with Bluetooth on the screen searches, and lists a printer it finds. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSearchJobTest {

    @Test
    public void withBluetoothOnTheScreenSearchesAndListsAFoundPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openPrintSetting(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the printer settings are started", next);
        PrintSettingActivity screen = Robolectric.buildActivity(PrintSettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the search runs", adapter.isDiscovering());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutloading).getVisibility());

        // the system reports a printer nearby
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("GP-2120");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, screen.findViewById(R.id.layoutloading).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.clOpenBluetoothAndNoRet).getVisibility());
        RecyclerView list = screen.findViewById(R.id.rvBluetoothList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("GP-2120", ((TextView) list.getChildAt(0).findViewById(R.id.tvDeviceName)).getText().toString());
    }
}
