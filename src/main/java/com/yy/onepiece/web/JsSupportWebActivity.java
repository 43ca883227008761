package com.yy.onepiece.web;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

/**
 * The app's web page with the JavaScript bridge: hosts a WebViewFragment built from the "param_bundle" extra
 * that NavigationUtils puts together (address, title, title bar, refresh, request code).
 */
public class JsSupportWebActivity extends BaseActivity {

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, WebViewFragment.newInstance(getIntent().getBundleExtra("param_bundle")))
                    .commitNow();
        }
    }

    /** What the page starts from this screen (a scan, a file, a settings page) answers to its fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.fragment).onActivityResult(requestCode, resultCode, data);
    }
}
