/*
 * Paged list of withdrawal records. onCreate sets up the RecyclerView with WithdrawRecordAdapter
 * and shows the loading state. A scroll listener asks the presenter for the next page when the
 * list reaches its bottom, and the presenter delivers each page through setData, which appends to
 * the adapter. lastLoadTime throttles page requests to at most one per second.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.order.bean.WithDrawInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.adapter.WithdrawRecordAdapter;
import com.yy.onepiece.personalcenter.presenter.WithdrawRecordPresenter;
import com.yy.onepiece.personalcenter.presenterview.IWithdrawRecordActivity;
import com.yy.onepiece.ui.widget.ListViewDecoration;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

import java.util.Calendar;
import java.util.List;

public class WithdrawRecordActivity extends BaseMvpActivity<IWithdrawRecordActivity, WithdrawRecordPresenter> implements IWithdrawRecordActivity {
    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.layout_state)
    SimpleStateLayout layoutState;
    WithdrawRecordAdapter adapter;
    /**
     * Starts at 0, so the first bottom check always passes the one-second throttle.
     */
    long lastLoadTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle("提现记录");
        adapter = new WithdrawRecordAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // onScrollStateChanged fires only when the scroll state changes, such as drag start or
        // settle, not on every pixel scrolled.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the bottom when the visible extent plus the offset reaches the total range.
                // For example, extent 800 plus offset 1200 is at least range 2000, so a load is
                // requested.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Example: a bottom hit at time 5000 after a load at 4500 is ignored, because
                    // the gap of 500 ms is not above 1000; one at 5600 loads.
                    if (now - lastLoadTime > 1000) {
                        presenter.loadNextPage();
                        lastLoadTime = now;
                    }
                }
            }
        });
        ListViewDecoration decoration = new ListViewDecoration();
        decoration.setLeftInset(0);
        listView.addItemDecoration(decoration);
        layoutState.showLoading();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_record);
    }

    @Override
    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter();
    }

    @Override
    public void setData(List<WithDrawInfo> ls) {
        // The error state appears only if both this page and the adapter are empty. An empty page
        // after earlier pages falls through to addRecords and keeps the content view.
        if ((ls == null || ls.size() == 0) && (adapter.getItemCount() == 0)) {
            layoutState.showError();
        } else {
            adapter.addRecords(ls);
            layoutState.showContent();
        }
    }

    @Override
    public void showError() {
        layoutState.showEmpty();
    }
}
