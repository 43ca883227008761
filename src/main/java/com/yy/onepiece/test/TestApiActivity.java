/*
 * Builds a diagnostic screen that runs many client facilities at once and writes their results
 * into bound views. onCreate lets BaseActivity set up first, then initViews starts independent
 * demos: image loading, styled text, a state-cycling button, three variants of the same
 * configuration GET through HttpManager, a timed progress loop, a combined chart, analytics events
 * and a file download. Two click streams read device identifiers through getDeviceInfo and start a
 * video transcode. getDeviceInfo falls back from the telephony ID to a MAC address (getMacAddress,
 * then getMacByJavaApi or getWifiMacAddress, each gated by hasPermission) and then to the secure
 * Android ID. The nested Serializable classes give the shape the Gson variant parses the
 * configuration into.
 */
package com.yy.onepiece.test;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.cynelix.core.util.VideoTranscoder;
import com.zalsaza.api.process.IMediaListener;
import com.yy.common.http.HttpManager;
import com.yy.common.http.callback.ResponseObserver;
import com.yy.common.http.callback.StringBodyObserver;
import com.yy.common.http.progress.ProgressInfo;
import com.yy.common.http.progress.ProgressListener;
import com.yy.common.http.retry.HttpRetryHandler;
import com.yy.common.http.retry.Retry;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ChannelUtil;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.SpanUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.ui.widget.LeftRoundProgressView;
import com.yy.onepiece.ui.widget.RoundProgressView;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.ui.widget.autotext.AutoTextView;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HTTP;

public class TestApiActivity extends BaseActivity {

    @BindView(R.id.tv_msg1)
    TextView tvMsg1;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.tv_msg3)
    TextView tvMsg3;
    @BindView(R.id.tv_msg4)
    TextView tvMsg4;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.iv_image4)
    ImageView ivImage4;
    @BindView(R.id.myProgressBar)
    LeftRoundProgressView leftRoundProgressView;
    @BindView(R.id.roundProgressBar)
    RoundProgressView roundProgressBar;
    @BindView(R.id.roundProgressBar2)
    RoundProgressView roundProgressBar2;
    @BindView(R.id.chartCombined)
    CombinedChart combinedChart;
    @BindView(R.id.chartPie)
    PieChart pieChart;
    @BindView(R.id.tv_span)
    TextView tvSpan;
    @BindView(R.id.auto_text)
    AutoTextView autoText;
    @BindView(R.id.et_auto)
    EditText etAuto;
    @BindView(R.id.btnChangeState)
    Button btnChangeState;
    @BindView(R.id.simple_state_layout)
    SimpleStateLayout simpleStateLayout;
    @BindView(R.id.tv_devices_info)
    TextView tvDevicesInfo;

    @BindView(R.id.transcode)
    View transcode;
    /**
     * Created and triggered in initViews and unregistered in onDestroy; the null check there
     * covers a destroy that happens before initViews has assigned it.
     */
    private TestEventHandler poller;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_api);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because every step in initViews dereferences @BindView fields,
        // which stay null until view binding has happened.
        initViews();
        // Mirrors the edit box into autoText after every edit, so autoText always shows the full
        // current text; the other two TextWatcher callbacks are required by the interface but do
        // nothing.
        etAuto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                autoText.setText(s.toString());
            }
        });

        // Each click recomputes the identifiers instead of caching them. getDeviceInfo returns
        // null when it throws internally, and in that case the label receives null text.
        com.jakewharton.rxbinding3.view.RxView.clicks(tvDevicesInfo)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String deviceInfo = getDeviceInfo(TestApiActivity.this);
                        LogHelper.logVerbose("TestApiActivity", "getDeviceInfo:" + deviceInfo);
                        tvDevicesInfo.setText(deviceInfo);
                    }
                });

        // Each click builds a fresh transcoder through transcodeVideo, so repeated clicks start
        // independent transcodes on the same fixed paths.
        com.jakewharton.rxbinding3.view.RxView.clicks(transcode)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        transcodeVideo();
                    }
                });

    }

    /**
     * Starts each demo in turn without waiting for any of them; the network calls, the download
     * and the progress loop finish later through their own callbacks, possibly in any order.
     */
    private void initViews() {
        tvMsg1.setText("渠道号：" + ChannelUtil.getChannel(this));
        // ivImage1 to ivImage4 compare GlideUtils with plain Glide, and forced GIF decoding with
        // default decoding. ivImage2 and ivImage3 request the same remote image with different
        // processing parameters.
        GlideUtils.withActivity(this)
                .asGif()
                .load(Integer.valueOf(R.mipmap.ic_launcher_onepiece))
                .dontAnimate()
                .into(ivImage1);
        GlideUtils.withActivity(this)
                .asGif()
                .load("https://media.example/5byC5b2iMTYyODQ5ODk0MzU4OA.gif?x-oss-process=image/resize,l_1080,m_lfit")
                .into(ivImage2);
        Glide.with(this)
                .load("https://media.example/5byC5b2iMTYyODQ5ODk0MzU4OA.gif?x-oss-process=image/resize,l_1080,m_lfit/format,webp")
                .into(ivImage3);
        GlideUtils.withActivity(this)
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1508840286472&di=a1c1dab1b9af1ca5b931b1cf4368a234&imgtype=0&src=http%3A%2F%2Fimg.zcool" +
                        ".cn%2Fcommunity%2F01ba475881d416a801219c776523ad.gif")
                .into(ivImage4);

        // gray styles the heading and the bullet lines, mgray the footnote, and orange its
        // highlighted middle span; bulletColor uses the same value as orange.
        int gray = Color.parseColor("#303030");
        int mgray = Color.parseColor("#737373");
        int orange = Color.parseColor("#efa61c");

        int bulletColor = Color.parseColor("#efa61c");

        // Sizes are converted from dp or sp to pixels once, so the span builder below only
        // receives raw pixel values; linkTextSize is measured in dp but used as the footnote's
        // line height.
        int bulletGapWidth = SizeUtils.dpToPx(2.5f);
        int bulletRadius = SizeUtils.dpToPx(5.0f);

        int textSize = SizeUtils.spToPx(13);
        int smallTextSize = SizeUtils.spToPx(11);

        int bulletListGapHeight = SizeUtils.dpToPx(8);
        int lastGapHeight = SizeUtils.dpToPx(16);

        int linkTextSize = SizeUtils.dpToPx(18);


        // The text is a heading, four bulleted conditions that share bulletColor, bulletGapWidth
        // and bulletRadius, and a three-part footnote whose middle part is orange; each setter in
        // the chain follows the append it styles.
        tvSpan.setText(new SpanUtils()
                .append("  向官方申请退回保证金的条件:")
                .setForegroundColor(gray)
                .setFontSize(textSize)
                .appendLine()
                .setLineHeight(0)
                .appendSpace(bulletListGapHeight)
                .append("没有确认收货7天以内的订单;").setForegroundColor(gray)
                .setFontSize(textSize)
                .setBullet(bulletColor, bulletGapWidth, bulletRadius)
                .appendLine()
                .setLineHeight(0)
                .appendSpace(bulletListGapHeight)
                .append("没有正在处理的先行赔付投诉记录;").setForegroundColor(gray)
                .setFontSize(textSize)
                .setBullet(bulletColor, bulletGapWidth, bulletRadius)
                .appendLine()
                .setLineHeight(0)
                .appendSpace(bulletListGapHeight)
                .append("没有正在处理的未完结的赔付记录;").setForegroundColor(gray)
                .setFontSize(textSize)
                .setBullet(bulletColor, bulletGapWidth, bulletRadius)
                .appendLine()
                .setLineHeight(0)
                .appendSpace(bulletListGapHeight)
                .append("没有未完结的退款/退货记录。")
                .setForegroundColor(gray)
                .setFontSize(textSize)
                .setBullet(bulletColor, bulletGapWidth, bulletRadius)
                .appendLine()
                .setLineHeight(0)
                .appendSpace(lastGapHeight)
                .append("   提交申请后，您将失去开播权限。官方将在")
                .setForegroundColor(mgray)
                .setFontSize(smallTextSize)
                .append("30天内")
                .setForegroundColor(orange)
                .setFontSize(smallTextSize)
                .append("处理并退还保证金到您的支付宝账户")
                .setForegroundColor(mgray)
                .setFontSize(smallTextSize)
                .setLineHeight(linkTextSize)
                .create());


        // SimpleStateLayout
        btnChangeState.setText(String.valueOf(simpleStateLayout.getViewState()));
        // Each click advances the layout's view state, then relabels the button with the resulting
        // state so the label always matches the layout.
        com.jakewharton.rxbinding3.view.RxView.clicks(btnChangeState)
                .as(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // States 0 and 1 move on through the show methods, which also supply an
                        // icon and message; every other state is advanced arithmetically.
                        switch (simpleStateLayout.getViewState()) {
                            case 0:
                                simpleStateLayout.showEmptyWithIcon(R.drawable.ic_status_error, "错误了");
                                break;
                            case 1:
                                simpleStateLayout.showErrorWithIcon(R.drawable.ic_status_empty, "空了");
                                break;
                            default:
                                // Adds one modulo 4, so state 2 becomes 3 and state 3 wraps back
                                // to 0.
                                simpleStateLayout.setViewState((simpleStateLayout.getViewState() + 1) % 4);
                                break;
                        }
                        btnChangeState.setText(String.valueOf(simpleStateLayout.getViewState()));
                    }
                });

        // Retrofit
        tvMsg2.setText("getResolutionConfig\n");
        // Plain Retrofit Call enqueued asynchronously. Retrofit leaves body() null for an
        // unsuccessful response, so in that case the status code is shown instead of content.
        HttpManager.getInstance().createService(HttpTestApi.class)
                .getResolutionConfig().enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // body.string() reads the stream and can throw IOException; the catch
                        // appends the same failure marker that onFailure uses, so both kinds of
                        // failure look alike on screen.
                        try {
                            ResponseBody body = response.body();
                            // Appends to tvMsg2's current text, which keeps the header set just
                            // before the call above the request and the body.
                            tvMsg2.setText(tvMsg2.getText() + call.request().toString() + "\nget>>>>>>\n"
                                    + (body != null ? body.string() : "code " + response.code()));
                        } catch (IOException e) {
                            e.printStackTrace();
                            tvMsg2.setText(tvMsg2.getText() + "\nonFailure>>>>>>" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        tvMsg2.setText(tvMsg2.getText() + "\nonFailure>>>>>>" + t);
                    }
                });

        // Retrofit_Rx
        tvMsg3.setText("\ngetRxResolutionConfig");
        // Rx variant: the request runs on the io scheduler and results are delivered on the main
        // thread, so the observer can touch tvMsg3 directly. retryWhen lets HttpRetryHandler(2)
        // decide whether a failed request is issued again, and only an error it passes on reaches
        // onError.
        HttpManager.getInstance().createService(HttpTestApi.class)
                .getRxResolutionConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new HttpRetryHandler(2))
                .as(this.bindToLifecycle())
                .subscribe(new StringBodyObserver() {
                    @Override
                    public void onStringResult(String content, Response<ResponseBody> response) {
                        // content is the body text already read out by StringBodyObserver; the raw
                        // Response is passed too but is not used here.
                        tvMsg3.setText(tvMsg3.getText() + "\nrx onResponse>>>>>>\n" + content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvMsg3.setText(tvMsg3.getText() + "\nrx onError>>>>>>\n" + e);
                    }
                });

        // Retrofit_Gson_Rx
        tvMsg4.setText("\ngetGsonResolutionConfig");
        // Gson variant: the body is parsed straight into ResolutionConfig. This chain has no
        // retryWhen; the interface method carries @Retry(retryCount = 3) instead.
        HttpManager.getInstance().createService(HttpTestApi.class)
                .getGsonResolutionConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new ResponseObserver<ResolutionConfig>() {
                    @Override
                    public void onResult(ResolutionConfig resolutionConfig) {
                        // The appended text comes from ResolutionConfig.toString, which nests the
                        // toString of every list element.
                        tvMsg4.setText(tvMsg4.getText() + "\ngson onResponse>>>>>>\n" + resolutionConfig);
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvMsg4.setText(tvMsg4.getText() + "\ngson onError>>>>>>\n" + e);
                    }
                });

        // Kept in a field rather than a local so onDestroy can unregister it.
        poller = new TestEventHandler();
        poller.triggerTestEvents();

        // Progress
        roundProgressBar2.setClockwise(false);
        // First tick after 1000 ms, then every 100 ms. Each tick raises by 1 every bar still below
        // its maximum and reposts only if at least one bar moved. For example, a bar starting at 0
        // with maximum 100 is full at tick 100 (1000 + 99 × 100 = 10,900 ms), and tick 101 finds
        // nothing to advance and stops the loop.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts true and is cleared by any bar that still advanced, so the loop ends only
                // when all three bars are full.
                boolean finished = true;
                if (leftRoundProgressView.getProgress() < leftRoundProgressView.getMaxProgress()) {
                    leftRoundProgressView.setProgress(leftRoundProgressView.getProgress() + 1);
                    finished = false;
                }
                if (roundProgressBar.getProgress() < roundProgressBar.getMaxProgress()) {
                    roundProgressBar.setProgress(roundProgressBar.getProgress() + 1);
                    finished = false;
                }
                if (roundProgressBar2.getProgress() < roundProgressBar2.getMaxProgress()) {
                    roundProgressBar2.setProgress(roundProgressBar2.getProgress() + 1);
                    finished = false;
                }
                // Reposts this same Runnable instead of a new one, so only one tick chain exists
                // at a time.
                if (!finished) {
                    getHandler().postDelayed(this, 100);
                }
            }
        }, 1000);


        setupCombinedChart();

        // umeng
        trackUmengEvents();


        // 下载
        HttpManager.getInstance().download("https://downloads.example/mobile/onepiece-android/1.8.1/onepiece-1.8.1.apk", new ProgressListener() {
            // Download progress is reported here but ignored; both the listener's onError and the
            // subscriber's error lambda below only log.
            @Override
            public void onProgress(ProgressInfo progressInfo) {

            }

            @Override
            public void onError(Exception e) {
                LogHelper.logError("TestApiActivity", "download onError: ", e);
            }
        }).as(bindToLifecycle())
                .subscribe(s -> {
                    // The String emitted on success is only logged; nothing on screen changes.
                    onDownloadSuccess(s);
                }, throwable -> {
                    onDownloadError(throwable);
                });


    }

    /**
     * Static because it needs no activity state; throws Exception is permitted by the consumer
     * lambdas that call it.
     */
    private static void onDownloadSuccess(String s) throws Exception {
        LogHelper.logDebug("TestApiActivity", "testApi download ok. " + s);
    }

    private static void onDownloadError(Throwable throwable) throws Exception {
        LogHelper.logError("TestApiActivity", "testApi download error. ", throwable);
    }

    /**
     * Builds two grouped bar series and one line series with 15 random points each, then puts them
     * on one chart: bars on the left axis, the line on the right.
     */
    private void setupCombinedChart() {
        // bar
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // Every bar entry starts at x 0; groupBars below rewrites each entry's x to its slot
            // within its group.
            entries.add(new BarEntry(0f, new Random().nextInt(25) + 10));
        }

        BarDataSet set1 = new BarDataSet(entries, "成交订单");
        set1.setColor(Color.BLUE);

        List<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // nextInt(20) + 10 gives 10 to 29, slightly lower than the first series' 10 to 34 from
            // nextInt(25) + 10.
            entries2.add(new BarEntry(0f, new Random().nextInt(20) + 10));
        }

        BarDataSet set2 = new BarDataSet(entries2, "未成交订单");
        set2.setColor(Color.GREEN);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData combinedBarData = new BarData(set1, set2);
        combinedBarData.setBarWidth(0.25f);
        // With barWidth 0.25, groupSpace 0.5 and barSpace 0, each group spans 0.5 + 2 × (0.25 + 0)
        // = 1.0 x units. Group i places set1 at i + 0.375 and set2 at i + 0.625, centred on i +
        // 0.5.
        combinedBarData.groupBars(0f, 0.5f, 0f);

        // line
        List<com.github.mikephil.charting.data.Entry> entries3 = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // x = i + 0.5 puts each line point over the centre of bar group i, as computed by
            // groupBars above; values range from 10 to 10009.
            entries3.add(new com.github.mikephil.charting.data.Entry(i + 0.5f, new Random().nextInt(10000) + 10));
        }

        LineDataSet set3 = new LineDataSet(entries3, "金额");
        set3.setColor(Color.RED);
        // On the right axis because amounts up to 10009 would flatten bars of 10 to 34 if they
        // shared the left axis.
        set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        LineData combinedLineData = new LineData(set3);

        // setData is overloaded by data type, so the bar data and the line data fill separate
        // slots and the second call does not replace the first.
        CombinedData combinedData = new CombinedData();
        combinedData.setData(combinedBarData);
        combinedData.setData(combinedLineData);

        combinedChart.getDescription().setEnabled(false);
        combinedChart.getLegend().setWordWrapEnabled(true);
        combinedChart.getXAxis().setDrawGridLines(false);
        combinedChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bars are drawn first and the line last, so the line stays visible on top of the bars.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });
        combinedChart.setData(combinedData);
        // invalidate forces a redraw with the data just set.
        combinedChart.invalidate();
    }

    /**
     * Sends four kinds of event through the UmengAnalytics wrapper: a plain event, one with a
     * single value, one with a parameter map, and one with a map plus a count.
     */
    private void trackUmengEvents() {
        UmengAnalytics.onEvent(getContext(), "event1");
        UmengAnalytics.onKvEvent(getContext(), "event2", "value2");
        // Each map is an anonymous HashMap subclass filled in its instance initializer block.
        UmengAnalytics.onEventWithParams(getContext(), "event3", new HashMap<String, String>() {
            {
                put("key1", "value1");
                put("key2", "value2");
            }
        });
        // The count is milliseconds since boot cast to int; the cast keeps the low 32 bits, so
        // after about 24.8 days of uptime (2^31 ms) the value becomes negative.
        UmengAnalytics.onEventWithParamsCount(getContext(), "event3", new HashMap<String, String>() {
            {
                put("key1", "value1");
                put("key2", "value2");
            }
        }, (int) SystemClock.elapsedRealtime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (poller != null) {
            // The poller may still be null if the activity is destroyed before initViews assigned
            // it.
            poller.unregister();
        }
    }

    @Observe(cls = ITestInterFace.class)
    public void showMessage(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Holds one entry of the configuration's resolution list. Every value, including numeric ones
     * such as height and code rates, is kept as a String, so callers must parse before comparing.
     */
    public class Resolution implements Serializable {
        private String frame;
        private String height;
        private String maxCodeRate;
        private String width;
        private String reduceFrameCodeRate;
        private String minCodeRate;
        private String reduceFrameMinWeight;
        private String key;

        public String getFrame() {
            return frame;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getMaxCodeRate() {
            return maxCodeRate;
        }

        public void setMaxCodeRate(String maxCodeRate) {
            this.maxCodeRate = maxCodeRate;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getReduceFrameCodeRate() {
            return reduceFrameCodeRate;
        }

        public void setReduceFrameCodeRate(String reduceFrameCodeRate) {
            this.reduceFrameCodeRate = reduceFrameCodeRate;
        }

        public String getMinCodeRate() {
            return minCodeRate;
        }

        public void setMinCodeRate(String minCodeRate) {
            this.minCodeRate = minCodeRate;
        }

        public String getReduceFrameMinWeight() {
            return reduceFrameMinWeight;
        }

        public void setReduceFrameMinWeight(String reduceFrameMinWeight) {
            this.reduceFrameMinWeight = reduceFrameMinWeight;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Output of this method ends up in tvMsg4 through ResolutionConfig.toString and
         * List.toString; a field that was never set prints as null.
         */
        @Override
        public String toString() {
            return "Resolution [" +
                    "frame = " + frame +
                    ", height = " + height +
                    ", maxCodeRate = " + maxCodeRate +
                    ", width = " + width +
                    ", reduceFrameCodeRate = " + reduceFrameCodeRate +
                    ", minCodeRate = " + minCodeRate +
                    ", reduceFrameMinWeight = " + reduceFrameMinWeight +
                    ", key = " + key +
                    "]";
        }
    }

    /**
     * Holds one entry of Resolution2's modifyConfig list, pairing minimum and maximum frame rates
     * and code rates for a width and height, all as Strings.
     */
    public class ModifyConfig implements Serializable {
        private String maxFrameRate;
        private String minFrameRate;
        private String height;
        private String maxCodeRate;
        private String width;
        private String minCodeRate;

        public String getMaxFrameRate() {
            return maxFrameRate;
        }

        public void setMaxFrameRate(String maxFrameRate) {
            this.maxFrameRate = maxFrameRate;
        }

        public String getMinFrameRate() {
            return minFrameRate;
        }

        public void setMinFrameRate(String minFrameRate) {
            this.minFrameRate = minFrameRate;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getMaxCodeRate() {
            return maxCodeRate;
        }

        public void setMaxCodeRate(String maxCodeRate) {
            this.maxCodeRate = maxCodeRate;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getMinCodeRate() {
            return minCodeRate;
        }

        public void setMinCodeRate(String minCodeRate) {
            this.minCodeRate = minCodeRate;
        }

        @Override
        public String toString() {
            return "ModifyConfig [" +
                    "maxFrameRate = " + maxFrameRate +
                    ", minFrameRate = " + minFrameRate +
                    ", height = " + height +
                    ", maxCodeRate = " + maxCodeRate +
                    ", width = " + width +
                    ", minCodeRate = " + minCodeRate +
                    "]";
        }
    }

    /**
     * Holds one entry of the configuration's resolution2 list, a single frame and code rate plus
     * its own nested list of ModifyConfig ranges.
     */
    public class Resolution2 implements Serializable {
        private List<ModifyConfig> modifyConfig;
        private String height;
        private String width;
        private String frameRate;
        private String codeRate;
        private String key;

        public List<ModifyConfig> getModifyConfig() {
            return modifyConfig;
        }

        public void setModifyConfig(List<ModifyConfig> modifyConfig) {
            this.modifyConfig = modifyConfig;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getFrameRate() {
            return frameRate;
        }

        public void setFrameRate(String frameRate) {
            this.frameRate = frameRate;
        }

        public String getCodeRate() {
            return codeRate;
        }

        public void setCodeRate(String codeRate) {
            this.codeRate = codeRate;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "Resolution2 [" +
                    "modifyConfig = " + modifyConfig +
                    ", height = " + height +
                    ", width = " + width +
                    ", frameRate = " + frameRate +
                    ", codeRate = " + codeRate +
                    ", key = " + key +
                    "]";
        }
    }

    /**
     * Root object that getGsonResolutionConfig parses into; its two lists hold the Resolution and
     * Resolution2 entries.
     */
    public class ResolutionConfig implements Serializable {
        private String bframeswitch;
        private String entEncode;
        private String resolutionModifyInterval;

        private List<Resolution> resolution;
        private List<Resolution2> resolution2;

        public String getBframeswitch() {
            return bframeswitch;
        }

        public void setBframeswitch(String bframeswitch) {
            this.bframeswitch = bframeswitch;
        }

        public String getEntEncode() {
            return entEncode;
        }

        public void setEntEncode(String entEncode) {
            this.entEncode = entEncode;
        }

        public String getResolutionModifyInterval() {
            return resolutionModifyInterval;
        }

        public void setResolutionModifyInterval(String resolutionModifyInterval) {
            this.resolutionModifyInterval = resolutionModifyInterval;
        }

        public List<Resolution> getResolution() {
            return resolution;
        }

        public void setResolution(List<Resolution> resolution) {
            this.resolution = resolution;
        }

        public List<Resolution2> getResolution2() {
            return resolution2;
        }

        public void setResolution2(List<Resolution2> resolution2) {
            this.resolution2 = resolution2;
        }

        @Override
        public String toString() {
            // A list that is absent from the parsed data prints as null rather than [].
            return "ResolutionConfig [" +
                    "bframeswitch = " + bframeswitch +
                    ", entEncode = " + entEncode +
                    ", resolutionModifyInterval = " + resolutionModifyInterval +
                    ", resolution = " + resolution +
                    ", resolution2 = " + resolution2 +
                    "]";
        }
    }

    /**
     * Three declarations of the same absolute URL that differ only in how the result is delivered:
     * a raw Call, an Observable of the full Response, and an Observable parsed into
     * ResolutionConfig. Under Retrofit's rules an absolute URL in the annotation replaces any base
     * URL.
     */
    private interface HttpTestApi {
        @GET("https://config.example/config/m/android/resolutionConfig.json")
        Call<ResponseBody> getResolutionConfig();

        // HTTP + rxjava + 把返回数据包含Response<>封装
        @HTTP(method = "GET", path = "https://config.example/config/m/android/resolutionConfig.json")
        io.reactivex.Observable<Response<ResponseBody>> getRxResolutionConfig();

        // Gson 解析
        @Retry(retryCount = 3)
        @GET("https://config.example/config/m/android/resolutionConfig.json")
        io.reactivex.Observable<ResolutionConfig> getGsonResolutionConfig();
    }

    @BusEvent
    public void onNetworkChanged(NetworkUtils.NetworkChangeEvent networkChangeEvent) {
    }


    /**
     * Returns JSON with a mac key and a device_id key, or null if any step throws. device_id is
     * filled by the first non-empty source: the telephony device ID, then the MAC address, then
     * the secure Android ID.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            // Without READ_PHONE_STATE, device_id stays null and the fallbacks below decide its
            // value.
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                device_id = tm.getDeviceId();
            }

            String mac = getMacAddress(context);
            // Android's JSONObject removes the key when the value is null, so a null MAC leaves
            // mac out of the output.
            json.put("mac", mac);

            // TextUtils.isEmpty treats null and "" alike, so a missing ID and an empty ID both
            // fall through to the MAC.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);
            String ret = json.toString();
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" for a null context. Below API 23 only the WifiManager path is used; from 23 on,
     * NetworkInterface is tried first and WifiManager only when that yields null or "".
     */
    public static String getMacAddress(final Context context) {
        if (context == null) {
            return "";
        }

        String macAddress = "";
        if (Build.VERSION.SDK_INT < 23) {
            macAddress = getWifiMacAddress(context);
        } else {

            macAddress = getMacByJavaApi();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = getWifiMacAddress(context);
            }
        }

        return macAddress;
    }

    /**
     * Scans the interfaces and lets the first one named wlan0 or eth0 decide the result; an
     * interface without a hardware address returns null at once, even if a later interface
     * matches.
     */
    @TargetApi(value = Build.VERSION_CODES.GINGERBREAD)
    private static String getMacByJavaApi() {
        String macSerial = null;
        try {
            Enumeration localEnumeration = NetworkInterface.getNetworkInterfaces();
            while (localEnumeration.hasMoreElements()) {
                NetworkInterface localNetworkInterface = (NetworkInterface) localEnumeration.nextElement();
                if ("wlan0".equals(localNetworkInterface.getName()) || "eth0".equals(localNetworkInterface.getName())) {
                    byte[] macBytes = localNetworkInterface.getHardwareAddress();
                    if (macBytes == null || macBytes.length == 0) {
                        return null;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Formatter treats a Byte as unsigned for %X, so the byte -86 prints as AA
                        // rather than a signed value; each byte is written as two digits followed
                        // by a colon.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        // Drops the trailing colon, so bytes 0x02 and 0x1A give "02:1A:" →
                        // "02:1A", which is then lowercased to "02:1a".
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString().toLowerCase(Locale.getDefault());
                }
            }

        } catch (Throwable ex) {
            // Any Throwable is logged and the method falls through to return null, the same result
            // as when no interface matches.
            LogHelper.logInfo("TestApiActivity", "getMacByJavaAPI:" + ex.getMessage());
        }
        return macSerial;
    }

    /**
     * Returns "" for a null context, for a missing ACCESS_WIFI_STATE permission, or when any step
     * throws; otherwise it returns whatever WifiInfo reports.
     */
    private static String getWifiMacAddress(final Context context) {
        if (context == null) {
            return "";
        }

        String wifiMacAddress = "";
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                WifiInfo ni = wifiMgr.getConnectionInfo();
                wifiMacAddress = ni.getMacAddress();
            }

        } catch (Throwable ex) {
        }

        return wifiMacAddress;
    }


    /**
     * Returns false for a null context. From API 23, Context.checkSelfPermission is called through
     * reflection and a result of 0 counts as granted, the value of PERMISSION_GRANTED; any
     * reflection failure also yields false. Below 23, PackageManager.checkPermission is asked for
     * this package.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        boolean ok = false;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // checkSelfPermission is looked up by reflection
                Class clazzContext = Class.forName("android.content.Context");
                Method checkSelfPermissionMethod = clazzContext.getMethod("checkSelfPermission", String.class);
                // invoke returns an Object, and the cast unboxes the Integer result.
                int ret = (int) checkSelfPermissionMethod.invoke(context, permission);
                if (ret == 0) {
                    ok = true;
                }
            } catch (Throwable e) {
            }
        } else {
            int ret = context.getPackageManager().checkPermission(permission, context.getPackageName());
            if (ret == PackageManager.PERMISSION_GRANTED) {
                ok = true;
            }
        }
        return ok;
    }

    /**
     * Transcodes between fixed source and output paths. All three listener callbacks are empty, so
     * neither progress, completion nor errors reach the screen or the log.
     */
    public void transcodeVideo() {
        VideoTranscoder videoTranscoder = new VideoTranscoder();

        videoTranscoder.setPaths("/storage/emulated/0/DCIM/Camera/VID_20180621_203410.mp4",
                "/storage/emulated/0/DCIM/Camera/onepiece.mp4");
        videoTranscoder.setMediaListener(new IMediaListener() {
            @Override
            public void onEnd() {

            }

            @Override
            public void onError(int type, String msg) {

            }

            @Override
            public void onProgress(float progress) {

            }
        });
        videoTranscoder.start();

    }
}
