/*
 * Shows live notices in a vertical list inside a state layout that switches between loading, empty
 * and content. initViews sets up the adapter, a divider decoration and a linear layout manager.
 * showLoading and setListViewData then switch the state layout, and a tap on the background pops
 * the fragment off the back stack.
 */
package com.yy.onepiece.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.subscribe.SubscribeInfo;
import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.home.LiveNoticeAdapter;
import com.yy.onepiece.home.presenter.LiveNoticePresenter;
import com.yy.onepiece.ui.widget.ListViewDecoration;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

import java.util.List;

/**
 * 直播预告fragment实现
 */

public class LiveNoticeFragment extends BaseMvpFragment<LiveNoticePresenter, ILiveNoticeFragment> implements ILiveNoticeFragment {

    @BindView(R.id.notice_count)
    TextView tvLiveCount;

    @BindView(R.id.background)
    LinearLayout background;

    @BindView(R.id.live_notice_recycler_view)
    RecyclerView liveNoticeRecyclerView;

    @BindView(R.id.state_layout)
    SimpleStateLayout simpleStateLayout;

    /**
     * Inflated root, kept here and also returned to the base class.
     */
    View rootView;

    LiveNoticeAdapter adapter;

    @Override
    protected LiveNoticePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_notice, container, false);
        return rootView;
    }

    protected LiveNoticePresenter newPresenter() {
        return new LiveNoticePresenter();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {

        super.initViews(view, savedInstanceState);
        // The adapter exists only after initViews, so setListViewData must not run before it.
        adapter = new LiveNoticeAdapter(getContext());
        liveNoticeRecyclerView.setAdapter(adapter);
        ListViewDecoration decoration = new ListViewDecoration();
        // Divider lines start 60 in from the left edge of each row.
        decoration.setLeftInset(60);
        liveNoticeRecyclerView.addItemDecoration(decoration);
        liveNoticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setListViewData(List<SubscribeInfo> noticeInfos) {
        // A null or empty list shows the empty-notice layout. It leaves the earlier adapter data
        // and count label as they were.
        if (noticeInfos == null || noticeInfos.size() == 0) {
            simpleStateLayout.showErrorLayout(R.layout.layout_live_notice_empty);
            return;
        }
        simpleStateLayout.showContent();
        adapter.setNotices(noticeInfos);
        // The label ends with the list size in parentheses, so three notices give a label ending
        // in (3).
        tvLiveCount.setText("正在直播(" + noticeInfos.size() + ")");
    }

    @OnClick(R.id.background)
    public void onViewClicked() {
        // Any Throwable from popping the back stack is logged instead of rethrown, so a background
        // tap cannot crash the page.
        try {
            getFragmentManager().popBackStackImmediate();
        } catch (Throwable e) {
            LogHelper.logError(this, "onViewClicked: ", e);
        }
    }

    @Override
    public void showLoading() {
        simpleStateLayout.showLoadingLayout(R.layout.layout_live_notice_loading);
    }
}
