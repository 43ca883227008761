package com.yy.onepiece.union;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.R;
import com.yy.onepiece.union.api.UpgradeApplyConfig;
import com.yy.onepiece.union.bean.UnionOwnerDetailBean;
import com.yy.onepiece.utils.NavigationUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The union screen: an approved upgrade restyles it for the new level, and the union-income tile opens with that level. */
@RunWith(RobolectricTestRunner.class)
public class UnionUpgradeJobTest {

    @Test
    public void anApprovedUpgradeShowsTheNewLevelAndOpensIncomeWithIt() throws Exception {
        AppStart.consentAndInit();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openUnion(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("the union screen is started", intent);
        assertEquals(UnionActivity.class.getName(), intent.getComponent().getClassName());
        UnionActivity screen = Robolectric.buildActivity(UnionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // what the upgrade dialog posts once the apply succeeds: level code 0 is a seller who joined "Sunrise"
        NotificationCenter.INSTANCE.getObserver(IUpgradeNotify.class).onUpgradeCompleted(true,
                new UpgradeApplyConfig(true, 0, "", new UpgradeApplyConfig.Data("Sunrise", 0, 7L)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("普通商家", ((TextView) screen.findViewById(R.id.tv_identity)).getText().toString());
        assertEquals("已加入 Sunrise 公会", ((TextView) screen.findViewById(R.id.tv_union_name)).getText().toString());

        screen.findViewById(R.id.ll_union_income).performClick();
        Intent income = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the union income screen is started", income);
        assertEquals(UnionIncomeActivity.class.getName(), income.getComponent().getClassName());
        assertEquals(UnionSellerLevel.LEVEL_SELLER.ordinal(), income.getIntExtra("identity", -1));
    }

    @Test
    public void aSellerOutsideAnyAllianceWhoBecomesPresidentSeesTheUnionCards() throws Exception {
        AppStart.consentAndInit();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openUnion(caller);
        UnionActivity screen = Robolectric.buildActivity(UnionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the owner info of a seller (level 0) in no alliance hides the union name, news and dynamic cards
        screen.updateUnionOwnerinfo(new UnionOwnerDetailBean("", 0L, "Ann", "", 0, 0L, "", false, ""));

        // the apply to become a president (level code 100) of "Sunrise" succeeds
        NotificationCenter.INSTANCE.getObserver(IUpgradeNotify.class).onUpgradeCompleted(true,
                new UpgradeApplyConfig(true, 0, "", new UpgradeApplyConfig.Data("Sunrise", 100, 7L)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("创建 Sunrise 公会", ((TextView) screen.findViewById(R.id.tv_union_name)).getText().toString());
        for (int card : new int[] {R.id.tv_union_name, R.id.union_news, R.id.union_dynamic}) {
            assertEquals(View.VISIBLE, screen.findViewById(card).getVisibility());
        }
    }
}
