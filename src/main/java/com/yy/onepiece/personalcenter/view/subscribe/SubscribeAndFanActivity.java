/*
 * Hosts one of two list screens in a single container, chosen by the "type" string extra of the
 * launching intent. onInit sets the layout, then onCreate sets up the title bar and puts either a
 * SubscribedShopFragment or a SubscribeAndFansFragment into R.id.fragment. The back button
 * finishes the activity, and every click is also reported to SensorsData.
 */
package com.yy.onepiece.personalcenter.view.subscribe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenter.SubscribeAndFansActivityPresenter;
import com.yy.onepiece.personalcenter.presenterview.ISubscribeAndFansActivity;
import com.yy.onepiece.utils.NavigationUtils;

public class SubscribeAndFanActivity extends BaseMvpActivity implements ISubscribeAndFansActivity {

    @BindView(R.id.title_bar)
    SimpleRightTextTitleBar titleBar;

    @BindView(R.id.fragment)
    LinearLayout fragment;

    /**
     * Raw "type" extra from the intent. It is null when the intent carries none, which sends
     * onCreate down the non-subscribe branch.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SubscribeAndFansActivityPresenter newPresenter() {
        return new SubscribeAndFansActivityPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subscribe_and_fans);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound titleBar is used right after this call, so the layout set in onInit must
        // already be inflated and bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.type = intent.getStringExtra("type");
        titleBar.setBottomLineVisibility(true);
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        BaseFragment baseFragment;
        // Only the exact string "subscribe" selects the shop list and the right-side action. Any
        // other value, null included, goes to the fragment branch.
        if ("subscribe".equals(type)) {
            titleBar.setTitle("");
            titleBar.setRightTextWithListenerAndColor("", v -> {
                NavigationUtils.openSubscribedLiveNotice(v.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }, Color.parseColor("#FF303030"));
            baseFragment = new SubscribedShopFragment();
        } else {
            titleBar.setTitle("");
            // A null type still ends up as "subscribe" inside the fragment, because it reads the
            // argument with that default.
            baseFragment = SubscribeAndFansFragment.newInstance(type);
        }
        // This runs on every onCreate, so a recreated activity replaces any restored fragment in
        // the container with a new one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, baseFragment);
        transaction.commit();
    }
}
