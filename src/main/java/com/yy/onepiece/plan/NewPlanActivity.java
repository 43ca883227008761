package com.yy.onepiece.plan;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.plan.fragment.NewPlanFragment;

/**
 * Hosts NewPlanFragment: a new sale plan.
 */
public class NewPlanActivity extends BaseActivity {

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, NewPlanFragment.Companion.newInstance()).commitNow();
        }
    }
}
