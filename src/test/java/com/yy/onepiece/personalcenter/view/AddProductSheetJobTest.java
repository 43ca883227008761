package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.album.PhotoPickerActivity;
import com.yy.onepiece.product.activity.CreateOrEditProductActivity;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A seller, her account permissions served, taps 添加商品 on the me tab: the sheet shows its worded entries, and its
 * publish entry picks a clip from the album that opens the product form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddProductSheetJobTest {

    @Test
    public void thePublishEntryOfTheSheetLeadsToTheProductForm() throws Exception {
        String granted = "{\"have\":true,\"needProtect\":false,\"permissionCode\":\"\",\"show\":true,\"validateCode\":0,\"resourceCode\":";
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("getUserResourceResultBo")
                ? "{\"success\":true,\"code\":0,\"data\":{\"roleCode\":\"owner\",\"ownerId\":1001,\"list\":[" + granted
                        + "\"resource/app/add-product\"}," + granted + "\"resource/app/product\"}]}}"
                : exchange.getRequestURI().getPath().endsWith("STORE_BANNER") ? "{\"code\":200,\"data\":{\"data\":[]}}" : "{\"code\":0,\"data\":{}}");
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
            AppStart.consentAndInit();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.signInAsSeller(local);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openMainActivity(from);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
            idle();
            // the me tab asks for her role and permissions each time it comes back into view
            for (int tab : new int[] {R.id.rb_mine, R.id.rb_home, R.id.rb_mine}) {
                main.findViewById(tab).performClick();
                idle();
            }
            Fragment me = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            RecyclerView tools = me.requireView().findViewById(R.id.rv_useful_util);
            for (int i = 0; i < 100 && tools.getChildCount() == 0; i++) idle();

            View addProduct = tools.getChildAt(0);
            assertEquals("添加商品", ((TextView) addProduct.findViewById(R.id.tv_function)).getText().toString());
            addProduct.performClick();
            idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            TextView publish = sheet.findViewById(R.id.public_to_commodity);
            assertEquals("发布商品", publish.getText().toString());
            for (int entry : new int[] {R.id.commodity_and_live_exit, R.id.public_to_commodity, R.id.public_to_auction, R.id.create_notice_live}) {
                Rect shown = new Rect();
                assertTrue("entry shown", sheet.findViewById(entry).getGlobalVisibleRect(shown) && shown.width() >= 24);
            }

            publish.performClick();
            idle();
            // the picker's first button, the album
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_more)).getChildAt(0).performClick();
            idle();
            Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(PhotoPickerActivity.class.getName(), album.getComponent().getClassName());
            shadowOf(main).receiveResult(album, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("key_selected_photos", new ArrayList<>(Collections.singletonList("/sdcard/clip.mp4"))));
            idle();
            Intent form = shadowOf(main).getNextStartedActivity();
            assertEquals(CreateOrEditProductActivity.class.getName(), form.getComponent().getClassName());
            assertEquals(1, form.getIntExtra("product_type", 0));
        } finally {
            server.stop(0);
        }
    }

    private static void idle() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
