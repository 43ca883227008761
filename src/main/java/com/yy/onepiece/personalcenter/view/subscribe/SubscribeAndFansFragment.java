/*
 * Shows a paged list of SubscribeFriendInfo users for one page type, with a SimpleStateLayout
 * switching between the list, an empty view and a retry view. newInstance stores the type in the
 * arguments and onCreateContentView reads it back. initViews then builds the adapter from it and
 * wires a scroll listener that asks the SubscribeAndFansPresenter for more rows at the bottom. The
 * presenter drives the screen through setData, clearData, showEmpty and showError.
 */
package com.yy.onepiece.personalcenter.view.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.subscribe.SubscribeFriendInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.adapter.SubscribeAndFansAdapter;
import com.yy.onepiece.personalcenter.presenter.SubscribeAndFansPresenter;
import com.yy.onepiece.personalcenter.presenterview.ISubscribeAndFansFragment;
import com.yy.onepiece.ui.widget.ListViewDecoration;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

import java.util.Calendar;
import java.util.List;

/**
 * @Description: 订阅列表Fragment
 */
public class SubscribeAndFansFragment extends BaseMvpFragment implements ISubscribeAndFansFragment {

    @BindView(R.id.simpleView)
    SimpleStateLayout simpleStateLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View rootView;
    private SubscribeAndFansAdapter adapter;
    private String type;//页面类型,默认"subscribe"

    private long lastLoadTime;//上次加载更多时间

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The type travels in the arguments Bundle, so it is still present when the framework
     * recreates the fragment.
     */
    public static SubscribeAndFansFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        SubscribeAndFansFragment fragment = new SubscribeAndFansFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subscribe_and_fans, container, false);
        // Bundle returns the "subscribe" default both when the key is missing and when it holds
        // null. initViews relies on this line having run first, since it builds the adapter from
        // getPageType().
        type = getArguments().getString("type", "subscribe");
        return rootView;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        adapter = new SubscribeAndFansAdapter(getContext(), getPageType());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListViewDecoration());
        // onScrollStateChanged fires on state changes such as drag start, settling and idle, not
        // on every pixel, so the bottom check runs only a few times per gesture.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int scrollOffset = recyclerView.computeVerticalScrollExtent();
                int scrollExtent = recyclerView.computeVerticalScrollOffset();
                int scrollRange = recyclerView.computeVerticalScrollRange();
                // Extent plus offset reaching the full range means the viewport touches the end of
                // the content. For example, extent 800 plus offset 1200 against range 2000
                // triggers a load.
                if (scrollExtent + scrollOffset >= scrollRange) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Allows at most one load per second. With lastLoadTime at 5000, a bottom hit
                    // at 5600 is ignored and one at 6100 loads. lastLoadTime starts at 0, so the
                    // first hit always passes.
                    if (now - lastLoadTime > 1000) {
                        ((SubscribeAndFansPresenter) presenter).loadMore();
                        lastLoadTime = now;
                    }
                }
            }
        });
    }


    protected SubscribeAndFansPresenter newPresenter() {
        return new SubscribeAndFansPresenter();
    }

    @Override
    public String getPageType() {
        return type;
    }

    @Override
    public void setData(List<SubscribeFriendInfo> userInfos) {
        // Null and empty lists both count as empty here.
        if (userInfos != null && userInfos.size() > 0) {
            simpleStateLayout.showContent();
        } else {
            simpleStateLayout.showErrorLayout(R.layout.layout_subscribe_state_empty);
        }
        // Rows are appended through addUsers. clearData is the path that removes rows already
        // shown.
        adapter.addUsers(userInfos);
    }

    @Override
    public void clearData() {
        adapter.clearUsers();
        simpleStateLayout.showErrorLayout(R.layout.layout_subscribe_state_empty);
    }

    @Override
    public void showEmpty() {
        simpleStateLayout.showErrorLayout(R.layout.layout_subscribe_state_empty);
    }

    @Override
    public void showError() {
        // With no rows yet, the failure fills the screen with a tap-to-retry view that calls the
        // presenter's refresh. With rows already shown, the list stays and only a toast appears.
        simpleStateLayout.showContent();
        if (adapter.getItemCount() == 0) {
            simpleStateLayout.showEmptyWithClick("", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ((SubscribeAndFansPresenter) presenter).refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            ToastUtil.showToast("");
        }
    }
}
