package com.yy.onepiece.product;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

/**
 * Shows one product full screen: the placeholder popup takes the launching intent's extras
 * (PRODUCT_SEQ_BUNDLE_ID, SKU_SEQ_BUNDLE_ID, ...) as its arguments and closes this activity when the
 * product can't be had.
 */
public class ProductDetailActivity extends BaseActivity {

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = ProductDetailPlaceholderPopupComponent.newInstance();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras == null ? new Bundle() : extras);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
