/*
 * Sets up the follow/fan list screen. It reads the "type" extra from the launching intent and uses
 * it to pick one of two fixed titles for the title bar. It then puts a SubscribeAndFansFragment
 * built with the same type into the R.id.fragment container. The presenter comes from
 * newSubscribePresenter.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenter.SubscribeAndFanPresenter;
import com.yy.onepiece.personalcenter.iview.SubscribeAndFanView;

public class SubscribeAndFanActivity extends BaseMvpActivity implements SubscribeAndFanView {
    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.fragment)
    LinearLayout fragment;

    private String type;


    @Override
    protected BasePresenter createPresenter() {
        return newSubscribePresenter();
    }

    /**
     * A subclass can override this factory to supply a different presenter; createPresenter only
     * forwards to it.
     */
    protected SubscribeAndFanPresenter newSubscribePresenter() {
        return new SubscribeAndFanPresenter();
    }

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subscribe_and_fans);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        titleBar.setBottomLineVisibility(true);
        // Only the exact value "subscribe" gets the follow title; any other string, such as
        // "fans", gets the fan title.
        titleBar.setTitle(type.equals("subscribe") ? "我的关注" : "我的粉丝");
        titleBar.setLeftButton(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, removes any fragment already in the container, such as one restored
        // after recreation. This keeps a single list on screen.
        transaction.replace(R.id.fragment, SubscribeAndFansFragment.newInstance(type));
        transaction.commit();
    }

}
