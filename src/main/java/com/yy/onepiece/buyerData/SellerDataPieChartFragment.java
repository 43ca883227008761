/*
 * Shows one seller statistic as a pie chart, with a title bar above it and a grid view below.
 * newInstance packs a title and a request URL into the arguments, onCreate reads them back, and
 * onContentViewCreated sets up the chart and requests that URL with the shared common parameters.
 * The reply is parsed as JSON, and its "data" array becomes the SellerPieDataInfo list kept in
 * pieDataList. updatePieChart then turns that list into slices and hands the same data set to the
 * grid's adapter.
 */
package com.yy.onepiece.buyerData;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelix.core.http.CommonParamInterceptor;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.SellerApiService;
import com.yy.common.mLog.Logger;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.buyerData.bean.SellerPieDataInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ab;

import org.json.JSONObject;

public class SellerDataPieChartFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.pc_seller_data)
    PieChart pcSellerData;
    @BindView(R.id.gv_data_describe)
    GridView mGvDataDescribe;
    private String titleName = "";
    private String requestUrl = "";
    private List<SellerPieDataInfo> pieDataList;

    /**
     * The bundle keys written here must match the ones onCreate reads. A null title or URL comes
     * back there as the empty default.
     */
    public static SellerDataPieChartFragment newInstance(String title, String requestUrl) {
        SellerDataPieChartFragment fragment = new SellerDataPieChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title_name", title);
        bundle.putString("request_url", requestUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their empty-string defaults, so the title is blank
        // and the request is made with an empty URL.
        if (getArguments() != null) {
            titleName = getArguments().getString("title_name", "");
            requestUrl = getArguments().getString("request_url", "");
        }
    }

    @Override
    @Nullable
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seller_date_pie, container, false);
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        titleBar.setTitle(titleName);
        // 标题栏返回键
        titleBar.setLeftButton(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        pcSellerData.setDrawHoleEnabled(false);
        pcSellerData.setDrawCenterText(false);
        pcSellerData.setDrawEntryLabels(false);
        // Percent mode makes each slice show its share of the sum of all totals, which the
        // PercentFormatter set in updatePieChart prints with a percent sign. Entry labels, centre
        // text and the built-in legend are all off, and the grid view receives the data set
        // instead.
        pcSellerData.setUsePercentValues(true);
        pcSellerData.getDescription().setEnabled(false);
        pcSellerData.setDragDecelerationFrictionCoef(0.95f);
        pcSellerData.setRotationEnabled(true);
        pcSellerData.getLegend().setEnabled(false);
        pcSellerData.setExtraOffsets(5.f, 5.f, 5.f, 5.f);
        // The success consumer gets an ab value and treats the string from its f() as the JSON
        // text.
        HttpManager.getInstance().createService(SellerApiService.class)
                .sellerDataUrl(requestUrl, CommonParamInterceptor.Companion.getInstance().getCommonParams())
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.b())
                .a(bindToLifecycle())
                .a(new Consumer<ab>() {
                    @Override
                    public void accept(ab responseBody) throws Exception {
                        String json = responseBody.f();
                        Logger.info("SellerDataPieChartFragment", "accept:" + json);
                        // Any Throwable is only logged, whether it comes from malformed JSON, a
                        // missing "data" key or building the chart. If parsing fails, pieDataList
                        // keeps its earlier value and the chart is not redrawn.
                        try {
                            JSONObject object = new JSONObject(json);
                            Gson gson = new Gson();
                            // The value of "data" is read back as a string and parsed a second
                            // time. The TypeToken subclass carries the generic element type, so
                            // Gson builds SellerPieDataInfo objects rather than untyped maps.
                            pieDataList = gson.fromJson(object.getString("data"), new TypeToken<ArrayList<SellerPieDataInfo>>(){}.getType());
                            updatePieChart();
                        } catch (Throwable e) {
                            Logger.info("SellerDataPieChartFragment", "parse pie data failed: " + e);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void updatePieChart() {
        // An absent or empty list leaves the chart and the grid as they were.
        if (pieDataList == null || pieDataList.size() == 0) {
            return;
        }
        ArrayList<PieEntry> entryList = new ArrayList<>();
        for (SellerPieDataInfo pieDataInfo : pieDataList) {
            // Zero totals are dropped so they make no empty slice. For totals 3, 0 and 1, two
            // slices are made, shown as 75% and 25%.
            if (pieDataInfo.total != 0) {
                entryList.add(new PieEntry(pieDataInfo.total, pieDataInfo.status));
            }
        }
        PieDataSet set1 = new PieDataSet(entryList, "");
        set1.setDrawIcons(false);
        set1.setSliceSpace(0f);
        set1.setAutomaticallyDisableSliceSpacing(true);
        set1.setValueFormatter(new PercentFormatter());
        set1.setValueTextSize(11f);
        set1.setValueTextColor(Color.BLACK);
        set1.setValueLineVariableLength(true);
        set1.setSelectionShift(5f);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.LIBERTY_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }
        set1.setColors(colors);
        // Values are drawn outside the slices, at the ends of two-part lines whose offset and
        // lengths are set here.
        set1.setValueLinePart1OffsetPercentage(70f);
        set1.setValueLinePart1Length(0.7f);
        set1.setValueLinePart2Length(0.1f);
        set1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(set1);
        // The chart recomputes from the new data and then redraws.
        pcSellerData.setData(data);
        pcSellerData.notifyDataSetChanged();
        pcSellerData.invalidate();

        // The grid's adapter is built from set1, the same filtered data set the chart draws, not
        // from pieDataList.
        mGvDataDescribe.setAdapter(new PieLegendAdapter(getActivity(),set1));
    }
}
