/*
 * Feedback screen host: sets its layout and puts a new FeedBackFragment into fl_feed_back,
 * committing without throwing even after state is saved.
 */
package com.yy.onepiece.feedback;

import android.os.Bundle;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_feed_back, new FeedBackFragment())
                .commitAllowingStateLoss();
    }
}
