/*
 * Hosts a SellerDataPieChartFragment in a one-fragment layout. It passes the title_name and
 * request_url intent extras to the fragment's factory, and an extra that is missing arrives as
 * null.
 */
package com.yy.onepiece.buyerData;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

/**
 * Seller 饼图展示
 */
public class SellerDataPieChartActivity extends BaseActivity {

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace swaps out whatever fragment the container holds, and commitAllowingStateLoss
        // does not throw if the activity's state has already been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, SellerDataPieChartFragment.newInstance(getIntent().getStringExtra("title_name"),getIntent().getStringExtra("request_url")));
        transaction.commitAllowingStateLoss();
    }
}
