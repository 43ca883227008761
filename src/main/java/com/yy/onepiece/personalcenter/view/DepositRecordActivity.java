/*
 * A screen that lists deposit records page by page. onCreate sets up the adapter, the divider
 * decoration and the layout manager. It adds a scroll listener that asks the presenter for the
 * next page once the list reaches its bottom, then shows a loading state. The presenter answers
 * through showList, which appends each page to the adapter, or through showError.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.order.bean.DepositRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.adapter.DepositRecordAdapter;
import com.yy.onepiece.personalcenter.presenter.DepositRecordPresenter;
import com.yy.onepiece.personalcenter.presenterview.IDepositRecordActivity;
import com.yy.onepiece.ui.widget.ListViewDecoration;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

import java.util.Calendar;
import java.util.List;

/**
 * 保证金记录界面
 *
 */
public class DepositRecordActivity extends BaseMvpActivity<IDepositRecordActivity, DepositRecordPresenter>
        implements IDepositRecordActivity {

    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.state_layout)
    SimpleStateLayout stateLayout;

    /**
     * Accumulates every page passed to showList.
     */
    DepositRecordAdapter adapter;

    @Override
    protected DepositRecordPresenter createPresenter() {
        return new DepositRecordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter = new DepositRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        ListViewDecoration listViewDecoration = new ListViewDecoration();
        listViewDecoration.setLeftInset(10);
        recyclerView.addItemDecoration(listViewDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Extent plus offset reaching the range means the list is at its bottom, e.g.
                // extent 800 + offset 1200 >= range 2000. The check runs on every scroll-state
                // change.
                if ((recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >=
                        recyclerView.computeVerticalScrollRange()) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Allows at most one next-page request per 1000 ms; lastRefreshTime starts at
                    // 0, so the first bottom hit always loads.
                    if (currentTime - lastRefreshTime > 1000) {
                        presenter.loadNextPage();
                        lastRefreshTime = currentTime;
                    }
                }
            }
        });

        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle(getString(R.string.str_deposit_record));

        // The loading state stays until showList or showError replaces it.
        stateLayout.showLoading();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_deposit_record);
    }

    @Override
    public void showList(List<DepositRecord> datas) {
        // The no-records text appears only when the page is empty and nothing is loaded yet; an
        // empty later page keeps the existing rows and shows the content.
        if ((datas == null || datas.size() == 0) && adapter.getItemCount() == 0) {
            stateLayout.showErrorText("暂无记录");
        } else {
            adapter.addRecords(datas);
            stateLayout.showContent();
        }
    }

    @Override
    public void showError() {
        // A failure calls showEmpty, unlike the no-records case, which calls showErrorText.
        stateLayout.showEmpty();
    }

    /**
     * Time in milliseconds of the last next-page request, read and written only by the scroll
     * listener.
     */
    long lastRefreshTime;
}
