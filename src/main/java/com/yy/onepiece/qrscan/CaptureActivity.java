package com.yy.onepiece.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prinoto.utils.CodeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

/**
 * The code scanner: hosts CaptureFragment (which takes its title from this screen's intent) and hands the
 * scanned text back to the caller as "result_string"; a failed read keeps scanning.
 */
public class CaptureActivity extends BaseActivity {

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
        CaptureFragment fragment = savedInstanceState == null ? new CaptureFragment()
                : (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("result_string", result));
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitNow();
        }
    }
}
