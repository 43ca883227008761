/*
 * Hosts a HomeFragment inside the R.id.fragment container of activity_test_home, adding it in
 * onInit through a single committed transaction.
 */
package com.yy.onepiece.test;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.home.view.HomeFragment;

public class TestHomeActivity extends BaseActivity {

    BaseMvpFragment fragment;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_home);
        fragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, fragment);
        transaction.commit();
    }
}
