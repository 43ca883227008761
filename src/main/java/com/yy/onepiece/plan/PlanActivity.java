package com.yy.onepiece.plan;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.plan.fragment.PlanFragment;

/**
 * Hosts PlanFragment: the seller's sale plans.
 */
public class PlanActivity extends BaseActivity {

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, PlanFragment.Companion.newInstance()).commitNow();
        }
    }
}
