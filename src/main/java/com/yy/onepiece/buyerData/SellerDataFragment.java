/*
 * Shows a seller's sales figures: a summary of finished orders and their amount, fetched straight
 * over HTTP, and a side-scrolling combined chart per period. The chart has bars for finished and
 * unfinished orders and a line for the amount, and SellerDataPresenter supplies its data.
 * onViewCreated creates the presenter and requests day data; the presenter calls onDataLoaded,
 * which runs renderChart, then styleChart and bindChartData on a fresh chart. The radio group
 * reloads with another period code and resets previousDataCount. Pulling the chart rightward at
 * its left edge shows a moving progress bar and, when the gesture ends, asks the presenter to load
 * more. The chart is then rebuilt and scrolled by the number of items added.
 */
package com.yy.onepiece.buyerData;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cynelix.core.consts.Constants;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.SellerApiService;
import com.yy.common.mLog.Logger;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.buyerData.adapter.SellerDataAdapter;
import com.yy.onepiece.buyerData.presenter.SellerDataPresenter;
import com.yy.onepiece.buyerData.presenter.SellerDataView;
import com.yy.onepiece.buyerData.bean.ChartGestureListener;
import com.yy.onepiece.buyerData.bean.SellerDataDayInfo;
import com.yy.onepiece.buyerData.bean.SellerDataItem;
import com.yy.onepiece.utils.BrowserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 卖家数据
 */
public class SellerDataFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SellerDataView {
    /**
     * The view fields below are assigned by SellerDataFragment_ViewBinding and set back to null by
     * its unbind, so code that runs late must allow for null.
     */
    @BindView(R.id.tv_seller_order_count)
    TextView tvSellerOrderCount;
    @BindView(R.id.tv_seller_amount_count)
    TextView tvSellerAmountCount;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rg_data)
    RadioGroup rgData;
    /**
     * Holds one CombinedChart at child index 0, which renderChart replaces on every render.
     */
    @BindView(R.id.rl_chart)
    RelativeLayout combinedRelativeLayout;
    @BindView(R.id.st_seller_data)
    SimpleTitleBar stSellerData;
    /**
     * Used as a pull-to-load indicator that slides horizontally with the drag at the chart's left
     * edge.
     */
    @BindView(R.id.loading)
    ProgressBar progressBar;
    /**
     * Legend grid; its three items are built in initDescriptionAdapter.
     */
    @BindView(R.id.gv_chart_descrip)
    GridView mGvChartDescrip;

    /**
     * Horizontal translation in px for the progress bar: 60dp at touch down, plus up to 20dp of
     * drag while moving.
     */
    private float dragOffsetX = 0;
    /**
     * X of the first MOVE event seen while the chart's left edge is visible; 0 means not yet
     * captured, and both DOWN and UP reset it.
     */
    private float touchDownX = 0;
    /**
     * True between ACTION_DOWN and ACTION_UP in the touch listener; while true, chart value
     * selections are ignored.
     */
    private boolean isDragging;
    private SellerDataPresenter dataPresenter;
    /**
     * Entry count of the last rendered chart. The next render scrolls to newSize minus this, e.g.
     * 30 before and 60 now moves to x = 30; with 0 it moves to x = size, the right end.
     */
    private int previousDataCount = 0;
    private SellerDataAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_seller_data, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stSellerData.setTitle("销售数据");
        stSellerData.setLeftButton(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        rgData.setOnCheckedChangeListener(this);
        // The presenter reports back through onDataLoaded, and onCheckedChanged uses it, so it has
        // to exist before any period switch is handled.
        dataPresenter = new SellerDataPresenter(this);
        //默认按天
        dataPresenter.loadData("100", 1);
        // The summary request runs independently of the chart data load and does not depend on the
        // selected period.
        loadSummary();
        initDescriptionAdapter();
    }

    /**
     * Builds the three legend entries. Their colors must match those in bindChartData: 0xFF64BDEC
     * for finished bars, 0xFF53D1BB for unfinished bars, and 0xFFFF0000, equal to Color.RED, for
     * the amount line.
     */
    private void initDescriptionAdapter(){
        adapter = new SellerDataAdapter(getContext());
        SellerDataItem daySellerDataItem = new SellerDataItem();
        daySellerDataItem.color = 0xFF64BDEC;
        daySellerDataItem.title = "成交订单";
        daySellerDataItem.description = "成交订单：统计当日发起并最终流程结束状态为<交易完成>的订单";

        SellerDataItem monthSellerDataItem = new SellerDataItem();
        monthSellerDataItem.color = 0xFF53D1BB;
        monthSellerDataItem.title = "未成交订单";
        monthSellerDataItem.description = "未成交订单：统计当日发起并最终流程结束状态为非交易完成的订单(包括：买家取消，卖家取消，系统自动取消，退款成功)";
        SellerDataItem deadlineSellerDataItem = new SellerDataItem();
        deadlineSellerDataItem.color = 0xFFFF0000;
        deadlineSellerDataItem.title = "金额";
        deadlineSellerDataItem.description = "";
        List<SellerDataItem> list = new ArrayList<>();
        list.add(daySellerDataItem);
        list.add(monthSellerDataItem);
        list.add(deadlineSellerDataItem);
        adapter.setData(list);
        mGvChartDescrip.setAdapter(adapter);
    }

    /**
     * Posted with a 1000 ms delay after a release at the left edge, so the indicator stays briefly
     * visible; it checks for null because the views may have been unbound by then. bindChartData
     * also hides the bar once new data is bound.
     */
    private Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A null or empty list returns early and leaves the current chart on screen. Otherwise a new
     * CombinedChart is built and styled each time instead of updating the old one.
     */
    public void renderChart(final List<SellerDataDayInfo> sellerDataDayInfos) {
        if (sellerDataDayInfos == null || sellerDataDayInfos.size() == 0) {
            return;
        }
        // Old views are removed only when child 0 is a CombinedChart; any other first child stays,
        // and the new chart is added after it.
        if (combinedRelativeLayout != null && combinedRelativeLayout.getChildCount() > 0) {
            if (combinedRelativeLayout.getChildAt(0) != null) {
                if (combinedRelativeLayout.getChildAt(0) instanceof CombinedChart) {
                    CombinedChart combinedChart = (CombinedChart) combinedRelativeLayout.getChildAt(0);
                    combinedRelativeLayout.removeAllViews();
                    combinedChart.clear();
                }
            }

        }
        final CombinedChart combinedChart = new CombinedChart(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        combinedChart.setLayoutParams(params);
        styleChart(combinedChart);
        // The scroll target is the growth since the last render; see previousDataCount.
        bindChartData(sellerDataDayInfos, combinedChart, sellerDataDayInfos.size() - previousDataCount);
        combinedRelativeLayout.addView(combinedChart);
        // Updated only after binding, so the difference above uses the previous render's size.
        previousDataCount = sellerDataDayInfos.size();
    }

    /**
     * Requests the summary on the io scheduler and handles the result on the main thread. It reads
     * data.orderFinishSumAmount divided by 100 (e.g. 12345 shows as 123.45) and
     * data.orderFinishNum as a plain count.
     */
    private void loadSummary() {
        HttpManager.getInstance().createService(SellerApiService.class).get(Constants.SELLER_SUMMARY_URL, SellerDataRequest.INSTANCE.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseBody response = (ResponseBody) o;
                        // The body is read once, in full, into a string; an empty result skips
                        // parsing.
                        String result = response.string();
                        Logger.info("SellerDataFragment", "accept:" + result);
                        if (!TextUtils.isEmpty(result)) {
                            // Any parsing failure, including a missing data object, is caught and
                            // ignored, so the text views keep their previous contents.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing amount falls back to 0, and 0 / 100f displays as
                                // "0.0".
                                tvSellerAmountCount.setText("" + jsonObject.getJSONObject("data").optLong("orderFinishSumAmount", 0) / 100f);
                                tvSellerOrderCount.setText("" + jsonObject.getJSONObject("data").optLong("orderFinishNum", 0));
                            } catch (Throwable throwable) {
                            }
                        }
                    }
                }, new Consumer() {
                    // Request errors are only logged; the summary views are left unchanged.
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable error = (Throwable) o;
                        Logger.info("SellerDataFragment", "loadSummary error:" + error);
                    }
                });
    }

    /**
     * Fixes the chart's look and interaction. Granularity 1 with centered labels puts one label in
     * the middle of each one-unit bar group. All zoom is disabled so the scale set in
     * bindChartData holds, and bars are drawn before the line so the line stays on top.
     */
    private void styleChart(final CombinedChart combinedChart) {
        combinedChart.getXAxis().setGranularity(1f);
        combinedChart.getXAxis().setCenterAxisLabels(true);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.getLegend().setEnabled(false);
        combinedChart.getAxisRight().setDrawGridLines(false);
        combinedChart.getXAxis().setDrawGridLines(false);
        combinedChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        combinedChart.setPinchZoom(false);
        combinedChart.setDoubleTapToZoomEnabled(false);
        combinedChart.setScaleEnabled(false);
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR
                , CombinedChart.DrawOrder.LINE});
        // Tracks a rightward drag past the left edge and slides the progress bar with it. It
        // returns the chart's own onTouchEvent result, so normal panning and tapping still work.
        combinedChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Acts only while the first visible x is at or below 0, that is, when the
                        // chart is scrolled fully left.
                        if (combinedChart.getLowestVisibleX() <= 0) {
                            // The first qualifying MOVE only records the start x; later MOVE
                            // events measure against it.
                            if (touchDownX == 0) {
                                touchDownX = event.getX();
                                break;
                            }
                            float dragOffset = event.getX() - touchDownX;
                            // The drag is clamped to 20dp. For example, a 50dp pull gives 20dp, so
                            // the bar sits at 80dp.
                            if (dragOffset > SizeUtils.dpToPx(20)) {
                                dragOffset = SizeUtils.dpToPx(20);
                            }
                            // A leftward or zero drag does not show the indicator.
                            if (dragOffset <= 0) {
                                break;
                            }
                            dragOffsetX = dragOffset + SizeUtils.dpToPx(60);
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setTranslationX(dragOffsetX);
                        }
                        break;
                    // If the chart ended scrolled away from the left edge the bar hides at once;
                    // otherwise it hides after a delay via hideProgressTask.
                    case MotionEvent.ACTION_UP:
                        Logger.info("SellerDataFragment", "onTouch motionEvent:" + event);
                        touchDownX = 0;
                        if (combinedChart.getLowestVisibleX() > 0) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            getHandler().postDelayed(hideProgressTask, 1000);
                        }
                        isDragging = false;
                        break;
                    // Starts a new gesture: clears the captured x and resets the bar offset to the
                    // 60dp baseline.
                    case MotionEvent.ACTION_DOWN:
                        Logger.info("SellerDataFragment", "onTouch motionEvent:" + event);
                        isDragging = true;
                        touchDownX = 0;
                        dragOffsetX = SizeUtils.dpToPx(60);
                        break;
                }
                return combinedChart.onTouchEvent(event);
            }
        });
        // shouldLoadMore reflects only the most recent translate event. It is cleared when a
        // gesture starts, so a tap with no translation loads nothing. When the gesture ends,
        // loadMore runs only if the last translate moved right while the left edge was visible.
        combinedChart.setOnChartGestureListener(new ChartGestureListener() {
            private boolean shouldLoadMore = true;

            @Override
            public synchronized void onChartTranslate(MotionEvent me, float dX, float dY) {
                if (dX > 0 && combinedChart != null && combinedChart.getLowestVisibleX() <= 0) { //dX > 0代表图表向右拉, 反之向左拉
                    shouldLoadMore = true;
                } else {
                    shouldLoadMore = false;
                }
            }

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
                    lastPerformedGesture) {
                super.onChartGestureStart(me, lastPerformedGesture);
                Logger.info("SellerDataFragment", "onChartGestureStart");
                // Cleared here so every gesture has to earn a load through onChartTranslate.
                shouldLoadMore = false;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                super.onChartGestureEnd(me, lastPerformedGesture);
                Logger.info("SellerDataFragment", "onChartGestureEnd");
                if (shouldLoadMore) {
                    dataPresenter.loadMore();
                }
            }
        });
    }


    /**
     * Binds two grouped bar sets on the left axis and an amount line on the right axis, then
     * scrolls so the visible left edge sits at x = position.
     */
    private void bindChartData(final List<SellerDataDayInfo> sellerDataDayInfos, final CombinedChart combinedChart, int position) {
        if (sellerDataDayInfos == null || sellerDataDayInfos.size() == 0) {
            return;
        }
        // Tapping a bar opens that period's order list through BrowserUtils, choosing day, week or
        // month from the checked radio button. Zero or negative values and taps while isDragging
        // is set are ignored.
        combinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Logger.info("SellerDataFragment", "onValueSelected Y:" + e.getY());
                if (e.getY() <= 0 || isDragging) {
                    return;
                }
                // Each group spans [i, i+1). With bar width 0.36, group space 0.24 and bar space
                // 0.02, groupBars centers finished bars at i+0.31 and unfinished bars at i+0.69.
                // For example x = 3.31 gives index 3 and isBlank true, while 3.69 gives isBlank
                // false.
                int index = (int) e.getX();
                boolean isBlank = false;
                if (e.getX() - index < 0.5) {
                    isBlank = true;
                }
                long startTime = sellerDataDayInfos.get(index).startTime;
                long endTime = sellerDataDayInfos.get(index).endTime;
                switch (rgData.getCheckedRadioButtonId()) {
                    case R.id.rb_day:
                        BrowserUtils.openDayOrders(getContext(), startTime, endTime, isBlank);
                        break;
                    case R.id.rb_week:
                        BrowserUtils.openWeekOrders(getContext(), startTime, endTime, isBlank, sellerDataDayInfos.get(index).time);
                        break;
                    case R.id.rb_month:
                        BrowserUtils.openMonthOrders(getContext(), startTime, endTime, isBlank);
                        break;
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // maxCount covers both bar sets because they share the left axis.
        int maxCount = 0;
        List<BarEntry> valsComp1 = new ArrayList<>();
        for (int i = 0; i < sellerDataDayInfos.size(); i++) {
            if (sellerDataDayInfos.get(i).orderFinishNum > maxCount) {
                maxCount = sellerDataDayInfos.get(i).orderFinishNum;
            }
            // The x of 0 is overwritten when groupBars assigns the grouped positions below.
            valsComp1.add(new BarEntry(0f, sellerDataDayInfos.get(i).orderFinishNum));
        }
        BarDataSet finishOrdersSet = new BarDataSet(valsComp1, "成交订单");
        finishOrdersSet.setColor(0xFF64BDEC);

        List<BarEntry> valsComp2 = new ArrayList<>();
        for (int i = 0; i < sellerDataDayInfos.size(); i++) {
            if (sellerDataDayInfos.get(i).orderNotFinishNum > maxCount) {
                maxCount = sellerDataDayInfos.get(i).orderNotFinishNum;
            }
            valsComp2.add(new BarEntry(0f, sellerDataDayInfos.get(i).orderNotFinishNum));
        }
        BarDataSet notFinishOrdersSet = new BarDataSet(valsComp2, "未成交订单");
        notFinishOrdersSet.setColor(0xFF53D1BB);
        finishOrdersSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        notFinishOrdersSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData bd = new BarData(finishOrdersSet, notFinishOrdersSet);
        bd.setBarWidth(0.36f);
        // The group width comes to 2 × (0.36 + 0.02) + 0.24 = 1.0, so group i fills exactly one x
        // unit, matching axis granularity 1.
        bd.groupBars(0f, 0.24f, 0.02f);

        // Kept in display units (amount / 100) and truncated to int, matching the line values.
        int maxAmount = 0;
        List<Entry> valsMoney = new ArrayList<Entry>();
        for (int i = 0; i < sellerDataDayInfos.size(); i++) {
            if (sellerDataDayInfos.get(i).orderSumAmount / 100f > maxAmount) {
                maxAmount = (int) (sellerDataDayInfos.get(i).orderSumAmount / 100f);
            }
            // Each line point sits at i + 0.5, the center of group i, between its two bars.
            valsMoney.add(new Entry(i + 0.5f, sellerDataDayInfos.get(i).orderSumAmount / 100f));
        }
        LineDataSet moneySet = new LineDataSet(valsMoney, "金额");
        moneySet.setColor(Color.RED);
        moneySet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Prints the float's default string form, e.g. 123.45 shows as "123.45".
        moneySet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "";
            }
        });
        LineData ld = new LineData(moneySet);
        // Highlighting is turned off for the line, so taps select only bar entries, whose x values
        // the listener above expects.
        ld.setHighlightEnabled(false);
        CombinedData data = new CombinedData();
        data.setData(bd);
        data.setData(ld);
        // Truncates the axis value to an index, so 2.5 shows item 2's time; values outside [0,
        // size) get an empty label.
        combinedChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || value >= sellerDataDayInfos.size()) {
                    return "";
                } else {
                    return sellerDataDayInfos.get((int) value).time;
                }
            }
        });
        // An axis maximum of size leaves room for the last group, which spans [size-1, size).
        combinedChart.getXAxis().setAxisMaximum(sellerDataDayInfos.size());
        combinedChart.getAxisRight().setAxisMinimum(0);
        combinedChart.getAxisLeft().setAxisMinimum(0);
        Logger.info("getMaxYValue", "i:" + maxAmount + " getMaxYValue:" + calcAxisMax(maxAmount));
        Logger.info("getMaxYValue", "i:" + maxCount + " getMaxYValue:" + calcAxisMax(maxCount));
        // Axis tops are rounded up by calcAxisMax, e.g. a largest amount of 345 gives a right axis
        // of 0 to 400.
        combinedChart.getAxisRight().setAxisMaximum(calcAxisMax(maxAmount));
        combinedChart.getAxisLeft().setAxisMaximum(calcAxisMax(maxCount));
        // Forces exactly five evenly spaced labels on each axis.
        combinedChart.getAxisRight().setLabelCount(5, true);
        combinedChart.getAxisLeft().setLabelCount(5, true);
        //一屏显示五个数据
        combinedChart.getViewPortHandler().setMinimumScaleX(sellerDataDayInfos.size() / 5f);
        combinedChart.getViewPortHandler().setMaximumScaleX(sellerDataDayInfos.size() / 5f);
        combinedChart.setData(data);
        combinedChart.moveViewToX(position);
        // Hides the pull-to-load indicator once new data is bound.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Maps the radio buttons to period codes "100", "200" and "300" for day, week and month,
     * always starting at page 1. Resetting previousDataCount makes the first render of the new
     * period scroll to the right end.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_day:
                previousDataCount = 0;
                dataPresenter.loadData("100", 1);
                break;
            case R.id.rb_week:
                previousDataCount = 0;
                dataPresenter.loadData("200", 1);
                break;
            case R.id.rb_month:
                previousDataCount = 0;
                dataPresenter.loadData("300", 1);
                break;
        }
    }

    /**
     * Presenter callback; it redraws from the presenter's full data list, not just the newly
     * loaded part.
     */
    @Override
    public void onDataLoaded() {
        renderChart(dataPresenter.getData());
    }

    /**
     * Rounds an axis maximum up to a round number strictly above maxNum, which is never negative
     * here because the callers start from 0.
     */
    private long calcAxisMax(int maxNum) {
        int i = 0;
        float num = maxNum;
        // Counts digits minus one, e.g. 345 gives i = 2.
        while (num >= 10) {
            num = num / 10;
            i++;
        }
        int divisor = 1;
        // Single-digit values, including 0, get a fixed top of 25.
        if (i <= 0) {
            return 25;
        } else if (i == 1) {
            // Two-digit values go to the next multiple of 25 above them, e.g. 60 gives 75 and 75
            // gives 100.
            return (maxNum / 25 + 1) * 25;
        } else {
            // Otherwise divisor = 10^i, and the result is the next multiple above, e.g. 345 gives
            // 400 and 300 also gives 400.
            for (int j = 0; j < i; j++) {
                divisor *= 10;
            }
            return (maxNum / divisor + 1) * divisor;
        }
    }
}
