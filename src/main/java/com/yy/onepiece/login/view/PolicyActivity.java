/*
 * Builds a plain screen from the activity_policy layout, wires the title bar's back button and two
 * clickable rows, and logs creation and each row tap under one tag. Each row's listener passes a
 * fixed address to NavigationUtils.openWebPageSimple with this activity as the context, so no
 * state is kept between taps.
 */
package com.yy.onepiece.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.yy.common.mLog.Logger;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

/**
 * Shows two policy entries. Each tap opens its own document page in the app's web screen, and the
 * title bar's back button just closes this screen.
 */
public class PolicyActivity extends Activity
{
    /**
     * Log tag shared by every Logger call in this class; it is the class's simple name.
     */
    private static final String TAG = PolicyActivity.class.getSimpleName().toString();
    private SimpleTitleBar titleBar;
    private View policyOneView;
    private View policyTwoView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        Logger.info(TAG, "onCreate()");
        // Views are looked up only after setContentView, because findViewById searches the layout
        // set above; an id absent from that layout would leave a field null and fail at its first
        // setter call below.
        this.titleBar = (SimpleTitleBar) findViewById(R.id.policy_title_bar);
        this.policyOneView = findViewById(R.id.policy_one);
        this.policyTwoView = findViewById(R.id.policy_two);
        this.titleBar.setBottomLineVisibility(true);
        this.titleBar.setTitle("手机一件许可及服务协议");
        this.titleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        this.policyOneView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Logger.info(TAG, "policy one clicked");
                // PolicyActivity.this is needed because a bare this would be the anonymous
                // listener rather than a Context.
                NavigationUtils.openWebPageSimple(PolicyActivity.this, "http://mobile.example/notice/declare-1.html");
            }
        });
        this.policyTwoView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Logger.info(TAG, "policy two clicked");
                NavigationUtils.openWebPageSimple(PolicyActivity.this, "http://mobile.example/notice/declare-2.html");
            }
        });
    }
}
