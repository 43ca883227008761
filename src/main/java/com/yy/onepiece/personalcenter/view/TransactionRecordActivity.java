/*
 * Lists transaction records, grouped under date headers, above a summary header of totals, while
 * TransactionRecordPresenter owns the record list, the paging flags and every load. The user can
 * change the record type from a drop-down on the title bar, pick a month from a date picker, pull
 * down to refresh, or scroll to the end to load more. Each of these actions passes the current
 * recordType to a presenter call: refreshCurrentDay, loadRange, pullDown or pullUp. The presenter
 * answers through the ITransactionRecordActivity callbacks: refreshHead fills the summary header,
 * notifyDataChanged redraws the list, and hideState or showError end the refresh and toggle the
 * empty view. The adapter receives presenter.getRecords() once, in onCreate, and afterwards is
 * only redrawn.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.cynelix.core.util.DateFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener;
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.TimeFormatter;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.bean.ITranData;
import com.yy.onepiece.personalcenter.bean.TranDataBean;
import com.yy.onepiece.personalcenter.bean.TranRecordItem;
import com.yy.onepiece.personalcenter.presenter.TransactionRecordPresenter;
import com.yy.onepiece.personalcenter.presenterview.ITransactionRecordActivity;
import com.yy.onepiece.personalcenter.view.vb.TransactionRecordDateViewHolder;
import com.yy.onepiece.personalcenter.view.vb.TransactionRecordViewHolder;
import com.yy.onepiece.ui.widget.PtrPullRefreshHeader;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.picker.MultiPickerControl;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionRecordActivity extends BaseMvpActivity<ITransactionRecordActivity, TransactionRecordPresenter> implements ITransactionRecordActivity {

    /**
     * Renders two item types: TranDataBean as a date header row and TranRecordItem as a record
     * row.
     */
    private MultiTypeAdapter adapter;
    @BindView(R.id.llEmpty)
    View llEmpty;
    @BindView(R.id.titleBar)
    SimpleRightTextTitleBar titleBar;
    @BindView(R.id.srlSelectedTime)
    ShapeRelativeLayout srlSelectedTime;
    @BindView(R.id.tvSelectedTime)
    TextView tvSelectedTime;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.mPtrLayout)
    PtrFrameLayout mPtrLayout;
    @BindView(R.id.tvTranSuccessValue)
    TextView tvTranSuccessValue;
    @BindView(R.id.tvRefundValue)
    TextView tvRefundValue;
    @BindView(R.id.tvServiceChargeValue)
    TextView tvServiceChargeValue;
    /**
     * The current filter, starting at ALL; every load, refresh and page request passes it, so all
     * of them use the same type.
     */
    private OrderPortocol.TranRecordType recordType = OrderPortocol.TranRecordType.ALL;

    @Override
    protected TransactionRecordPresenter createPresenter() {
        return new TransactionRecordPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setTitle(getResources().getString(R.string.str_transaction_record));
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TransactionRecordActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The initial label "全部" matches the initial ALL type. A click logs a statistic event with
        // key1 "2" and then opens the type drop-down under the title bar.
        titleBar.setRightTextWithListener("全部", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("key1", "2");
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0007", map);

                // The dialog receives the current recordType together with a callback that runs
                // when the user picks a type.
                TransactionRecordDialog dialog = new TransactionRecordDialog(TransactionRecordActivity.this, titleBar, recordType, new TransactionRecordDialog.IItemClickListener() {
                    @Override
                    public void onItemClick(OrderPortocol.TranRecordType recordType1) {
                        // The new type is stored before the switch, so the reload below and any
                        // later page or refresh use it.
                        recordType = recordType1;
                        // Each of the four cases sends its own statistic key ("2_1" to "2_4") and
                        // sets the matching title-bar label. A type outside these cases changes
                        // neither, but still triggers the reload.
                        switch (recordType) {
                            case ALL:
                                Map<String, String> map = new HashMap<>();
                                map.put("key1", "2_1");
                                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0007", map);

                                titleBar.setRightText("全部");
                                break;
                            case TRAN_SUCCESS:
                                map = new HashMap<>();
                                map.put("key1", "2_2");
                                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0007", map);

                                titleBar.setRightText("付款成功");
                                break;
                            case SERVICE_CHARGE:
                                map = new HashMap<>();
                                map.put("key1", "2_3");
                                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0007", map);

                                titleBar.setRightText("扣点");
                                break;
                            case REFUND:
                                map = new HashMap<>();
                                map.put("key1", "2_4");
                                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0007", map);

                                titleBar.setRightText("退款");
                                break;
                        }
                        // Reloads for the chosen type whatever case matched.
                        presenter.refreshCurrentDay(recordType);
                    }
                });
                dialog.showAsDropDown(titleBar);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        srlSelectedTime.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("key1", "1");
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0007", map);

                MultiPickerControl.showDatePicker(getDialogManager(), false, false, new DialogManager.OnMultiPickerCallback() {
                    @Override
                    public void onSelected(String dateText) {
                        // A cancelled or empty pick is ignored and the current list is left
                        // unchanged.
                        if (TextUtils.isEmpty(dateText)) {
                            return;
                        }

                        // Only text that contains both the year and month characters starts a
                        // load; any other picked text does nothing.
                        if (dateText.contains("年") && dateText.contains("月")) {
                            // Turning auto-load off makes refreshHead show the chosen month's
                            // short date instead of "本月".
                            presenter.autoLoadEnabled = false;
                            int[] time = MultiPickerControl.parseDate(dateText);
                            // monthRange turns the parsed date into a start and end value, and
                            // these are passed as the bounds of the range load.
                            long[] range = MultiPickerControl.monthRange(time);
                            presenter.loadRange(range[0], range[1], recordType);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        adapter = new MultiTypeAdapter();

        adapter.register(TranDataBean.class, new TransactionRecordDateViewHolder());
        adapter.register(TranRecordItem.class, new TransactionRecordViewHolder());

        adapter.setItems(presenter.getRecords());

        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom. So when scrolling stops there and
                // the presenter reports no more pages, a "没有更多" toast is shown.
                if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && !presenter.hasMore) {

                    ToastUtil.showToast("没有更多");
                }
            }
        });

        // A second listener. Its onLoadMore requests the next page for the current type, and its
        // scroll-state handler updates the date range shown for the first visible item.
        listView.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                presenter.pullUp(recordType);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;

                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    // The position is used directly as an index into the presenter's records; a
                    // null result skips the range update.
                    ITranData mCurVisibleItem = presenter.getRecord(position);

                    if (mCurVisibleItem != null) {
                        long time = mCurVisibleItem.getSearchTime();
                        // The item's search time is formatted as a date string and parsed back
                        // into parts, and the first two parts go to showDateRange.
                        int[] dates = MultiPickerControl.parseDate(DateFormatter.formatDate(time));
                        presenter.showDateRange(dates[0], dates[1]);
                    }
                }
            }
        });

        setupPullRefresh();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_record);
    }

    private void setupPullRefresh() {
        // Horizontal drags do not start a pull-to-refresh.
        mPtrLayout.disableWhenHorizontalMove(true);
        PtrPullRefreshHeader mPtrPullRefreshHeader = new PtrPullRefreshHeader(getContext());
        // Adds 15 dp, converted to pixels, of top padding above the refresh header.
        mPtrPullRefreshHeader.setPadding(0, in.srain.cube.views.ptr.util.PtrLocalDisplay.dp2px(15.0F), 0, 0);
        mPtrLayout.setHeaderView(mPtrPullRefreshHeader);
        mPtrLayout.addPtrUIHandler(mPtrPullRefreshHeader);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Offline: no load is started. After 500 ms, refreshComplete() runs and a toast is shown.
                // mPtrLayout is null-checked because it may have been unbound by then.
                if (!NetworkUtils.isNetworkStrictlyAvailable(getContext())) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (mPtrLayout != null) {
                                mPtrLayout.refreshComplete();
                            }

                            showReplacingToast(getContext().getResources().getString(R.string.str_network_not_capable));
                        }
                    }, 500);
                } else {
                    // Only a logged-in user starts a real refresh; otherwise the pull ends at once
                    // with a login toast.
                    if (AuthCoreImpl.getInstance().isLogined()) {
                        // Removing first keeps only one pending timeout per pull. The task runs
                        // refreshComplete() 10 s later even if the presenter never calls back.
                        getHandler().removeCallbacks(refreshCompleteTask);
                        getHandler().postDelayed(refreshCompleteTask, TimeFormatter.SECONDS.toMillis(10L));

                        // The presenter is expected to end the refresh through refreshComplete or
                        // hideState; the 10 s task above ends it if neither happens.
                        presenter.pullDown(recordType);
                    } else {
                        mPtrLayout.refreshComplete();
                        showReplacingToast(getString(R.string.str_login_not_yet));
                    }
                }
            }
        });
    }

    /**
     * A single shared instance, so that removeCallbacks in onRefreshBegin finds and cancels the
     * task posted by an earlier pull.
     */
    private Runnable refreshCompleteTask = new Runnable() {
        @Override
        public void run() {
            mPtrLayout.refreshComplete();
        }
    };

    @Override
    protected void onDestroy() {
        if (listView != null) {
            // Removes both scroll listeners, which hold references to the presenter; the null
            // check skips this if the list view is not bound.
            listView.clearOnScrollListeners();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {
        this.showEmpty();
    }

    @Override
    public void refreshComplete() {
        mPtrLayout.refreshComplete();
    }

    @Override
    public void refreshHead(TranDataBean data) {
        // While auto-load is on, the label reads "本月". After a month is picked from the date
        // picker, the label shows that month's short date text from the data.
        if (presenter.autoLoadEnabled) {
            tvSelectedTime.setText("本月");
        } else {
            tvSelectedTime.setText(data.getShortDateText());
        }

        // The bean's title, subtitle and detail fill the payment-success, refund and
        // service-charge totals, in that order.
        tvTranSuccessValue.setText(data.getTitle());
        tvRefundValue.setText(data.getSubtitle());
        tvServiceChargeValue.setText(data.getDetail());
    }

    @Override
    public void notifyDataChanged() {
        // The adapter is null until onCreate builds it, so an earlier call does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List<TranRecordInfo> list) {

    }

    @Override
    public void hideState() {
        // Ends the pull-to-refresh animation, then shows or hides the empty view for the current
        // record count.
        refreshComplete();
        showEmpty();
    }

    @Override
    public void showEmpty() {
        // For example, 0 records shows the empty view and 3 records hide it.
        llEmpty.setVisibility((presenter.getRecords().size() > 0) ? View.GONE : View.VISIBLE);
    }
}
