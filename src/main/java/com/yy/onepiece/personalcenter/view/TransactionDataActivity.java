/*
 * Shows trade data as a vertical list and lets the user pick a month to reload it. The presenter
 * owns the item list; the adapter is given that same list, renders StringFieldsBuilder items with
 * TransactionDataVb, and redraws when the presenter calls notifyDataChanged. The title bar's
 * right-hand text opens a date picker. A valid year-and-month choice replaces that text and asks
 * the presenter to load the month's start-to-end range. A rules link opens a popup web page, and a
 * record row opens the transaction-record page.
 */
package com.yy.onepiece.personalcenter.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.bean.StringFieldsBuilder;
import com.yy.onepiece.personalcenter.presenter.TransactionDataPresenter;
import com.yy.onepiece.personalcenter.presenterview.ITransactionDataActivity;
import com.yy.onepiece.personalcenter.view.vb.TransactionDataVb;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.picker.MultiPickerControl;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.web.model.WebViewPopupParam;
import com.yy.onepiece.web.model.WebViewPositionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易数据
 */
public class TransactionDataActivity extends BaseMvpActivity implements ITransactionDataActivity {
    @BindView(R.id.incSettingLayoutTitleBar)
    SimpleRightTextTitleBar titleBar;
    @BindView(R.id.rvTransactionRecord)
    RecyclerView rvTransactionRecord;
    @BindView(R.id.layout_transaction_record)
    RelativeLayout layoutTransactionRecord;

    @BindView(R.id.tvStatisticalRules)
    View tvStatisticalRules;

    /**
     * Null until onCreate creates it, which is why notifyDataChanged checks it first.
     */
    private MultiTypeAdapter adapter;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected TransactionDataPresenter newPresenter() {
        return new TransactionDataPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftBtnWithListener(R.drawable.ico_white_return_seletor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A dark bar with grey title and right-hand text; the back icon is the white variant to
        // match.
        titleBar.setBackgroundColor(Color.parseColor("#39404d"));
        titleBar.setTitleWithColor(getResources().getString(R.string.str_transaction_data), Color.parseColor("#a6a6a6"));
        titleBar.setRightTextWithListenerAndColor("今天", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Picks only a date; the result comes back as a single string, handled below.
                MultiPickerControl.showDatePicker(getDialogManager(), false, false, new DialogManager.OnMultiPickerCallback() {
                    @Override
                    public void onSelected(String values) {
                        // A cancelled or empty pick changes nothing.
                        if (TextUtils.isEmpty(values)) {
                            return;
                        }
                        // Only results that contain both the year and the month character go on to
                        // parsing; anything else is ignored.
                        if (values.contains("年") && values.contains("月")) {
                            try {
                                // throws JSONException when the picker result is not valid JSON
                                new JSONObject(values);
                                // date[0] is used as the year and date[1] as the month, both for
                                // the label and for monthRange.
                                int[] date = MultiPickerControl.parseDate(values);

                                titleBar.setRightText(date[0] + "年" + date[1] + "月");
                                // range[0] and range[1] are passed on as the start and end of the
                                // month to load.
                                long[] range = MultiPickerControl.monthRange(date);
                                ((TransactionDataPresenter) presenter).loadTransactionDetail(range[0], range[1]);
                            } catch (JSONException e) {
                                // The label is only set after parsing succeeds, so on bad input
                                // both the label and the loaded data stay as they were.
                                e.printStackTrace();
                            }
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, Color.parseColor("#a6a6a6"));
        tvStatisticalRules.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The popup is sized only through portraitInfo, which is set on the line below.
                WebViewPopupParam param = new WebViewPopupParam();
                param.url = "https://static.shop.example/cms/help/issue/transaction-statistics-rule.html";
                WebViewPositionInfo info = new WebViewPositionInfo();
                info.aspectRatioWidth = 1.0;
                info.aspectRatioHeight = 0.5;
                info.marginY = 0.6;
                param.portraitInfo = info;
                PopupWebViewUtils.showPopupWebView(TransactionDataActivity.this, param);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The view binder is registered before any items are set, so the first bind can resolve
        // the item type. The list comes from the presenter itself, so its changes only show after
        // notifyDataChanged.
        adapter = new MultiTypeAdapter();
        adapter.register(StringFieldsBuilder.class, new TransactionDataVb());
        adapter.setItems(((TransactionDataPresenter) presenter).getItems());
        rvTransactionRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTransactionRecord.setAdapter(adapter);
    }

    @OnClick(R.id.tvTransactionRecord)
    public void onViewClicked() {
        NavigationUtils.openTransactionRecord(getContext());
    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The presenter asks this to tell whether the screen is in the foreground; it is true only
     * while the activity is resumed.
     */
    @Override
    public boolean isCurActivityOnTop() {
        return isResumed();
    }

    @Override
    public void setPageData(String txTotalCount, String txGoodsCount, String txOrderCount, String time) {
    }
}
