/*
 * Screen that hosts a single product list and swaps it whenever the radio group selection changes.
 * Each checked button maps to a stock type of 1, 2 or 3. That type is passed to
 * OnShelvesFragment.newInstance, and the new fragment replaces whatever sits in the container. The
 * views used here are bound fields, so onInit sets the layout and super.onCreate must have filled
 * them before they are touched.
 */
package com.yy.onepiece.shelves;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.shelves.onshelves.OnShelvesFragment;

/**
 * @Description: 货架管理
 */
public class ShelvesManageActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.titlebar)
    SimpleTitleBar titlebar;
    @BindView(R.id.fragment)
    LinearLayout fragment;
    @BindView(R.id.rg_on_off_shelves)
    RadioGroup rgOnOffShelves;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The bound views below are read right after this call, so super.onCreate must leave them
        // set.
        super.onCreate(bundle);

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rgOnOffShelves.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
                // On-shelves gives 1, off-shelves gives 2, and any other checked id gives 3.
                int stockType = 1;
                if (checkId == R.id.rb_on_shelves) {
                    stockType = 1;
                } else if (checkId == R.id.rb_off_shelves) {
                    stockType = 2;
                } else {
                    stockType = 3;
                }
                // commitAllowingStateLoss lets the swap go through even after the activity has
                // saved its state; such a change can then be lost on restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, OnShelvesFragment.newInstance(stockType)).commitAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkId);
            }
        });

        // The listener is registered first, so checking this button fires it and loads the initial
        // type 1 list.
        RadioButton rbOnShelves = (RadioButton) rgOnOffShelves.findViewById(R.id.rb_on_shelves);
        rbOnShelves.setChecked(true);
    }

    @Override
    protected void onInit(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_shelves_manage);
    }
}
