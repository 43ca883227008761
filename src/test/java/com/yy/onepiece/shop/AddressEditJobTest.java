package com.yy.onepiece.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.order.bean.AddressInfo;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The address list: the order service's list shows a row, whose edit button opens the edit screen filled with that address;
 * saved with the area untouched, it asks for the area. */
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
    }
}
