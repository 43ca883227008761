package com.yy.onepiece.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.yyp.PendingRequest;
import com.yy.common.ui.widget.NumberPickerView;
import com.yy.common.util.BasicConfig;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.utils.NavigationUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list: the order service's list shows a row, whose edit button opens the edit screen filled with that address;
 * saved with the area untouched, it asks for the area; the area picked in the picker (the city wheel dragged one row on)
 * and confirmed with 确定 goes out with the save, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditJobTest {

    @Test
    public void aRowsEditButtonOpensTheEditScreenFilledWithItsAddress() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openAddressManager(from, null, null);
        Intent next = shadowOf(from).getNextStartedActivity();
        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class, next).setup().get();

        // the order service answers the list request (8081.19) with 8081.20: result 1, one address
        AddressInfo home = new AddressInfo();
        home.addressId = 31;
        home.name = "Li Lei";
        home.phone = "13800138000";
        home.area = "Guangdong Guangzhou Tianhe";
        home.address = "1 Zhongshan Road";
        home.addressType = new Uint32(1);
        ProtocolPacker body = new ProtocolPacker();
        body.pushUint32(new Uint32(1));
        ProtocolMapWriter.write(body, Collections.singletonList(home));
        body.pushUint32(new Uint32(1));
        ProtocolMapWriter.write(body, new HashMap<String, String>());
        SvcAnswer.deliver(8081, 20, body);
        RecyclerView rows = list.findViewById(R.id.recyclerview_address);
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertNotNull(row);

        assertEquals("删除", ((TextView) row.itemView.findViewById(R.id.tv_delete_address)).getText().toString());
        assertEquals("编辑", ((TextView) row.itemView.findViewById(R.id.tv_edit)).getText().toString());
        row.itemView.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        EditAddressActivity screen = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        assertEquals("修改收货地址", ((TextView) screen.findViewById(R.id.simple_title_center_text)).getText().toString());
        assertEquals("Li Lei", ((TextView) screen.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13800138000", ((TextView) screen.findViewById(R.id.et_phone_num)).getText().toString());
        assertEquals("Guangdong Guangzhou Tianhe", ((TextView) screen.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("1 Zhongshan Road", ((TextView) screen.findViewById(R.id.et_detail_location)).getText().toString());
        assertEquals(31L, screen.getAddressId());

        // a new name saved with the area untouched: the screen asks for the area and stays
        ((TextView) screen.findViewById(R.id.et_name)).setText("Han Meimei");
        TextView save = screen.findViewById(R.id.simple_textview_title_right);
        assertEquals("保存", save.getText().toString());
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写正确的地址信息", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // the area row opens the picker over the areas the app keeps (as downloaded before)
        Files.write(new File(BasicConfig.getInstance().getDownloadDir(), "application-area.json").toPath(),
                ("[{\"name\":\"Guangdong\",\"code\":44,\"child\":[{\"name\":\"Guangzhou\",\"code\":4401,\"child\":"
                        + "[{\"name\":\"Tianhe\",\"code\":440106,\"child\":[]}]},{\"name\":\"Shenzhen\",\"code\":4403,\"child\":"
                        + "[{\"name\":\"Nanshan\",\"code\":440305,\"child\":[]}]}]}]").getBytes(StandardCharsets.UTF_8));
        screen.findViewById(R.id.layout_location).performClick();
        Dialog picker = null;
        for (int i = 0; i < 100 && picker == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                NumberPickerView district = shown.isShowing() ? shown.findViewById(R.id.picker3) : null;
                picker = district != null && district.getDisplayedValues().length > 0 ? shown : picker;
            }
        }
        assertNotNull("the picker shows the areas", picker);
        NumberPickerView city = picker.findViewById(R.id.picker2);
        float x = city.getWidth() / 2f, y = city.getHeight() / 2f;
        city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        city.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y - city.getHeight() / 3f, 0));
        city.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y - city.getHeight() / 3f, 0));
        TextView ok = picker.findViewById(R.id.tv_ok);
        assertEquals("确定", ok.getText().toString());
        assertTrue("确定 is in reach", ok.isShown() && ok.getHeight() > 0 && ok.getWidth() > 0);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GuangdongShenzhenNanshan", ((TextView) screen.findViewById(R.id.tv_location)).getText().toString());

        // saved: the update goes out with the picked area and the screen closes
        save.performClick();
        assertTrue(screen.isFinishing());
        OrderPortocol.UpdateAddressReq sent = null;
        for (int i = 0; i < 15 && sent == null; i++) { // sent once the long connection is ready or its retries end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
                sent = pending.getProtocol() instanceof OrderPortocol.UpdateAddressReq ? (OrderPortocol.UpdateAddressReq) pending.getProtocol() : sent;
            }
        }
        assertNotNull("the update is sent", sent);
        assertEquals(31L, sent.addressId.longValue());
        assertEquals("Han Meimei", sent.name);
        assertEquals("GuangdongShenzhenNanshan", sent.area);
        assertEquals("Guangdong 44 Shenzhen 4403 Nanshan 440305", String.join(" ", sent.province, sent.provinceCode,
                sent.city, sent.cityCode, sent.expArea, sent.expAreaCode));
    }
}
