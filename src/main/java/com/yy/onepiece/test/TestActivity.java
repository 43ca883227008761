/*
 * A debug screen whose buttons and text fields start single app features one at a time: opening
 * pages, joining a channel, crashing on purpose, printing, picking photos, evaluating expressions
 * and rendering a poster. Views are bound with ButterKnife BindView fields, and clicks are routed
 * through OnClick into onViewClicked, which switches on the clicked view's id. onCreate restores
 * saved inputs from CommonPreferences, sends one test protocol request, and attaches watchers that
 * write typed numbers into preferences or a static field. Results mostly show as toasts;
 * onActivityResult handles a scanned string, and onDestroy tears down the refund popup and print
 * state.
 */
package com.yy.onepiece.test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.broadcast.BroadcastProtocol;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.util.tovideo.ImagesToVideoTask;
import com.cynelix.core.util.tovideo.TaskCallBack;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.image.compress.ImageFileUtils;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxBus;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ImageUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.util.TimeFormatter;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.album.PhotoPicker;
import com.yy.onepiece.album.PhotoPreviewActivity;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.personalcenter.print.LabelPrinter;
import com.yy.onepiece.personalcenter.print.PrintStateMgr;
import com.yy.onepiece.personalcenter.view.widget.RefundPwdPopupManager;
import com.yy.onepiece.product.vb.ProductDetailDescPicVb;
import com.yy.onepiece.smallvideo.record.RecordVideoActivity;
import com.yy.onepiece.ui.widget.Rotate3dAnimation;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.utils.poster.PosterParser;
import com.yy.onepiece.web.model.WebViewPopupParam;
import com.yy.onepiece.withdraw.WithDrawPresenter;
import com.yy.sdk.crashreport.CrashReport;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import net.objecthunter.exp4j.ExpressionBuilder;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试页面
 *
 */
public class TestActivity extends BaseActivity {

    /**
     * Only sets the layout. onCreate reads the bound fields right after super.onCreate returns, so
     * the layout and its bindings must be in place by then.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_test);
    }

    /**
     * Channel id typed by the user. The floating video, auto play and join channel buttons all
     * read it, and the last value is saved under prf_last_join_channel.
     */
    @BindView(R.id.et_channel)
    EditText etChannel;
    @BindView(R.id.btn_test_api)
    Button btnTestApi;
    @BindView(R.id.btn_test_js)
    Button btnTestJS;
    /**
     * URL source for both btn_test_js, which opens it as a plain page, and btn_test_custom, which
     * shows it in a popup web view.
     */
    @BindView(R.id.et_web_url)
    EditText etWeburl;
    @BindView(R.id.et_web_url_custom)
    EditText etCustonWeburl;
    @BindView(R.id.iv_9_patch)
    ImageView iv9Patch;
    /**
     * Its text is replaced with the evaluated result of etExpression, so the button label doubles
     * as the output field.
     */
    @BindView(R.id.btn_expression)
    Button btnExpression;
    @BindView(R.id.et_expression)
    EditText etExpression;
    @BindView(R.id.btn_bargain)
    Button btnBargain;
    @BindView(R.id.et_bargain_detail)
    EditText etBargainDetail;
    @BindView(R.id.et_to_chat)
    EditText etToChat;
    @BindView(R.id.btnInvite)
    View btnInvite;
    /**
     * Watched in onCreate: each valid edit stores the number under IM_AUTO_REPLY_TIME.
     */
    @BindView(R.id.et_flow_rate)
    EditText etFlowRate;
    /**
     * Watched in onCreate: each valid edit toasts the number scaled and formatted as a duration.
     */
    @BindView(R.id.et_flow_data)
    EditText etFlowData;
    /**
     * Watched in onCreate: each valid edit sets the static picture scale in
     * ProductDetailDescPicVb.
     */
    @BindView(R.id.et_product_detail_pic)
    EditText etProductDetailPic;

    @BindView(R.id.btn_test_print)
    Button btnTestPrint;
    @BindView(R.id.btn_join_channel)
    Button btnJoinChannel;
    /**
     * Target of the 3D rotation test; its current size sets the pivot.
     */
    @BindView(R.id.header_smo)
    ImageView ivHeaderSmo;
    @BindView(R.id.etUri)
    EditText etUri;
    @BindView(R.id.btnChangeHost)
    Button btnChangeHost;
    /**
     * Pre-filled in onCreate with the current H5 host, so an edit starts from the value in use.
     */
    @BindView(R.id.etH5Host)
    EditText etH5Host;
    /**
     * Page number for btOpenSubPage, trimmed before it is parsed.
     */
    @BindView(R.id.etPageId)
    EditText etPageId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A stored value of 0, which is also the default when nothing was saved, leaves the field
        // empty instead of showing "0".
        if (CommonPreferences.getInstance().getLong("prf_last_join_channel", 0L) > 0L) {
            etChannel.setText("" + CommonPreferences.getInstance().getLong("prf_last_join_channel", 0L));
        }
        // Runs on every creation of this screen, including recreation after a configuration
        // change, so the request is sent again each time.
        sendTestProtocol();

        etH5Host.setText(UriProvider.h5HostUrl);

        etFlowData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Long.valueOf throws on empty or non-numeric text, and the empty catch swallows it,
            // so clearing the field or typing a letter shows nothing.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    long time = Long.valueOf(s.toString());
                    // Zero and negative values show an empty toast instead of a duration.
                    if (time < 1) {
                        showReplacingToast("");
                    } else {
                        // The typed value is multiplied by 10000 before formatting, so typing 6
                        // passes 60000 to formatDuration.
                        showReplacingToast("" + TimeFormatter.formatDuration(time * 10000L));
                    }
                } catch (Exception e) {
                }
            }
        });
        etFlowRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Unlike the flow data watcher, failures here are logged, and the number is stored as
            // typed with no scaling.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    long time = Long.valueOf(s.toString());
                    // Stored on every keystroke that parses, so typing 120 writes 1, then 12, then
                    // 120.
                    CommonPreferences.getInstance().putLong("IM_AUTO_REPLY_TIME", time);
                    showReplacingToast("" + time + "");
                } catch (Exception e) {
                    LogHelper.logInfo("rendy", "TestActivity.afterTextChanged:" + e.getMessage());
                }
            }
        });
        etProductDetailPic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Float.valueOf accepts decimals such as 0.5, and bad text is only logged, leaving the
            // previous scale in place.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    float time = Float.valueOf(s.toString());
                    // A static field, so the value holds for the rest of the process and reaches
                    // every reader of it, but it is not persisted across restarts.
                    ProductDetailDescPicVb.picScale = time;
                    showReplacingToast("" + time);
                } catch (Exception e) {
                    LogHelper.logInfo("rendy", "TestActivity.afterTextChanged:" + e.getMessage());
                }
            }
        });
        // Restores the two values that btConfirmTest saves, so these reads must use the same keys
        // as that case.
        etSvc.setText(CommonPreferences.getInstance().getString("", ""));
        etSignal.setText(CommonPreferences.getInstance().getString("signal_test_ap", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The integer array must include the id of every view whose case below should run. An id that
     * has a case but is missing here is never routed to this method, and an id listed here without
     * a case falls to default.
     */
    @OnClick({2131296645, 2131296625, 2131296648, 2131296646, 2131296654, 2131296647, 2131296650, 2131296651,
            2131296614, 2131296632, 2131296557, 2131296567, 2131296596, 2131296629, 2131296619, 2131296602, 2131296574,
            2131296620, 2131296607, 2131296549, 2131296644, 2131296652, 2131296561, 2131296575, 2131296534, 2131296653,
            2131296624, 2131296533, 2131296543, 2131296530})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both inputs are trimmed before saving; onCreate reads the same keys back into the
            // fields.
            case R.id.btConfirmTest:
                CommonPreferences.getInstance().saveString("signal_test_ap",
                        etSignal.getText().toString().trim());
                CommonPreferences.getInstance().saveString("", etSvc.getText().toString().trim());
                break;
            case R.id.bt_record:
                startActivity(new Intent(this, RecordVideoActivity.class));
                break;
            // The bank location JSON comes from remote config. The whole object is handed to the
            // multi-level picker as a string, and the picked result is resolved against the same
            // object in handleBankSelection.
            case R.id.btTestSelectBank:
                try {
                    String bankInfoLocation = MobBaseConfig.getInstance().getBindBankInfo().getBankLocationInfo();
                    JSONObject bankObject = new JSONObject(bankInfoLocation);
                    getDialogManager().showMultiPicker(bankObject.toString(), str -> {
                        handleBankSelection(bankObject, str);
                    });
                } catch (Throwable e) {
                    showReplacingToast(e.toString());
                }
                break;
            case R.id.bt_test1:
                NavigationUtils.openCaptureWithTitle(this, "");
                break;
            // The button does nothing below API 23, and it also does nothing while the test
            // service reports itself running, which stops a second start.
            case R.id.btnFloatingVideo:
                // The version check must come first because Settings.canDrawOverlays exists only
                // from API 23.
                if (Build.VERSION.SDK_INT >= 23 && !TestFloatingVideoService.isRunning) {
                    if (Settings.canDrawOverlays(this)) {
                        // Joins the typed channel before starting the service, so the service
                        // starts with the channel already requested.
                        ChannelCore.getInstance().joinChannel(NumberParser.parseLong(etChannel.getText().toString()), 0L);
                        startService(new Intent(this, TestFloatingVideoService.class));
                    } else {
                        // Without overlay permission, opens the system overlay settings for this
                        // package; the user has to press the button again after granting it.
                        showReplacingToast("");
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btnAutoPlay:
                // Saved first, so the next onCreate pre-fills the same channel even if the opened
                // page fails.
                CommonPreferences.getInstance().putLong("prf_last_join_channel",
                        NumberParser.parseLong(etChannel.getText().toString()));
                Intent intent = new Intent(this, OneFragmentActivity.class);
                // OneFragmentActivity receives the fragment class and the channel id as extras.
                intent.putExtra("fragment_class_name", TestAutoPlayChannelVideoFragment.class);
                intent.putExtra("extra_top_sid", NumberParser.parseLong(etChannel.getText().toString()));
                startActivity(intent);
                break;
            case R.id.btOpenSubPage:
                // Non-numeric text falls back to the 0 passed as the second argument.
                NavigationUtils.openHomeSubPage(getContext(),
                        NumberParser.parseInt(etPageId.getText().toString().trim(), 0));
                break;
            case R.id.btnToUri:
                NavigationUtils.openUriChooser(this, etUri.getText().toString());
                break;
            // Only writes the preference; the toast tells the user that it was saved and takes
            // effect after the app restarts.
            case R.id.btnChangeHost:
                CommonPreferences.getInstance().putString("ENV_SETTING_H5_HOST_URL",
                        etH5Host.getText().toString().trim());
                ToastUtil.show("保存成功，重启应用生效");
                break;
            case R.id.btn_9_patch:
                // Decodes a normal icon and turns it into a nine-patch at runtime with four values
                // of 40, then shows it as the view's background.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_wechat);
                NinePatchDrawable drawable = ImageUtils.createNinePatchDrawable(getResources(), bitmap, 40, 40, 40, 40);
                iv9Patch.setBackground(drawable);
                break;
            case R.id.btn_test_animation:
                // The pivot is half the view's current size. Before layout both are 0, and the
                // spin then pivots on the top-left corner.
                float centerX = ivHeaderSmo.getWidth() / 2.0f;
                float centerY = ivHeaderSmo.getHeight() / 2.0f;
                // Spins once from 0 to 360 about the Y axis over 1000 ms.
                Rotate3dAnimation rotation =
                        new Rotate3dAnimation(0, 360, centerX, centerY, 0f, Rotate3dAnimation.AXIS_Y, true);
                rotation.setDuration(1000);
                ivHeaderSmo.startAnimation(rotation);
                break;
            case R.id.btnInvite:
                // The callback is empty, so only the permission dialog itself is being tested; the
                // returned state is ignored.
                AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.DATA_CENTER, this, new IAcctPermissonCallBack() {
                    @Override
                    public void onCheckPermisson(@NotNull PermissionState state) {

                    }
                });
                break;
            case R.id.btn_data_center:
                NavigationUtils.openDataCenter(getContext());
                break;
            case R.id.btn_pull_log:
                // The message is built locally and posted on RxBus, so subscribers of this message
                // type get it as if it had come in as a broadcast.
                BroadcastProtocol.PullLogBroadcastMsg pullLogRequest = new BroadcastProtocol.PullLogBroadcastMsg();
                // The current millisecond time serves as a unique pull id.
                pullLogRequest.setPullId(System.currentTimeMillis());
                // start of the range in seconds, five units back from now
                pullLogRequest.setDay((System.currentTimeMillis() - TimeFormatter.DAY.toMillis(5L)) / 1000L);
                // End time is set to 0 explicitly; the start is set on the line above.
                pullLogRequest.setEndTime(0L);
                RxBus.getDefault().post(pullLogRequest);
                break;
            // Throws a Java crash on purpose to check that crash reporting captures it; the native
            // case below does the same for native code.
            case R.id.btn_test_java_crash:
                CrashReport.testJavaCrash();
                break;
            case R.id.btn_test_refund_pwd_xiaoer:
                // The result string from the popup is toasted as is; onDestroy dismisses the popup
                // if it is still open.
                RefundPwdPopupManager.getInstance().show(getSupportFragmentManager(), new IApiModule.IJSCallback() {
                    @Override
                    public void invokeCallback(String result) {
                        showReplacingToast("" + result);
                    }
                });
                break;
            case R.id.btn_test_native_crash:
                CrashReport.testNativeCrash();
                break;
            case R.id.btn_html_alert:
                // Five copies of the same coloured block test how the dialog handles long HTML
                // content that may need to scroll.
                getDialogManager().showOkDisHtmlDialog("<div><p style=\"color:green\">成功支付1000元</p><p style=\"color:red\">剩余10元</p></div>" +
                        "<div><p style=\"color:green\">成功支付1000元</p><p style=\"color:red\">剩余10元</p></div>" +
                        "<div><p style=\"color:green\">成功支付1000元</p><p style=\"color:red\">剩余10元</p></div>" +
                        "<div><p style=\"color:green\">成功支付1000元</p><p style=\"color:red\">剩余10元</p></div>" +
                        "<div><p style=\"color:green\">成功支付1000元</p><p style=\"color:red\">剩余10元</p></div>", "", "", false, true, true, null);
                break;
            case R.id.btn_expression:
                // Empty input is skipped, so no exp4j error appears for a blank field.
                if (!TextUtils.isEmpty(etExpression.getText().toString())) {
                    try {
                        // exp4j parses the text and evaluate returns a double, so "2+3*4" puts
                        // "14.0" on the button. Syntax errors such as an unbalanced bracket are
                        // caught and toasted.
                        ExpressionBuilder builder = new ExpressionBuilder(etExpression.getText().toString());
                        net.objecthunter.exp4j.Expression build = builder.build();

                        btnExpression.setText("" + build.evaluate());
                    } catch (Exception e) {
                        showReplacingToast(e.toString());
                    }
                }
                break;
            case R.id.btn_test_photo_picker:
                // Limited to one photo; the picked URI list is toasted and a cancel is ignored.
                PhotoPicker.builder().setSelectedLimit(1).setPickListener(new PhotoPickListener() {
                    @Override
                    public void onPhotoPick(@NonNull ArrayList<String> uriList) {
                        showReplacingToast("pick " + uriList);
                    }

                    @Override
                    public void onPickCancel() {

                    }
                }).openAlbum(this);
                break;
            case R.id.btn_parse_poster:
                buildPoster();
                break;

            case R.id.btn_is_to_pay_deposit_activiy:
                // XOR with true flips the static flag on each press; the toast names the withdraw
                // target page for the new state.
                WithDrawPresenter.ignoreNextLoad ^= true;
                showReplacingToast(WithDrawPresenter.ignoreNextLoad ? "跳转到缴纳保证金界面"  : "跳转到保证金界面");
                break;

            case R.id.btImagesToVideo:
                // Fixed relative paths on shared storage; the merge depends on these files
                // existing on the device.
                ArrayList<String> images = new ArrayList<>(Arrays.asList("sdcard/Pictures/JPEG_20190306_170927.jpg",
                        "sdcard/Pictures/JPEG_20190307_173541.jpg",
                        "sdcard/Pictures/JPEG_20190426_141049.jpg",
                        "sdcard/Pictures/JPEG_20190717_220822.jpg",
                        "sdcard/Pictures/JPEG_20190718_212934.jpg",
                        "sdcard/Pictures/JPEG_20190719_153822.jpg",
                        "sdcard/Pictures/1675086390.png",
                        "sdcard/Pictures/611974682.png",
                        "sdcard/Pictures/1570255076947.jpg"));
                // The list is passed both to the constructor and to mergeVideo, and
                // sdcard/Pictures is given as the output directory.
                ImagesToVideoTask imageToVideoTask = new ImagesToVideoTask(images, "sdcard/Pictures");
                imageToVideoTask.mergeVideo(images, new TaskCallBack() {
                    @Override
                    public void progress(int progress) {
                        // Progress is reported as a percentage and toasted on every update.
                        ToastUtil.show("progress " + progress + "%");
                    }

                    @Override
                    public void taskError(int stateCode, @NotNull String message) {
                        ToastUtil.show("taskError " + stateCode);
                    }

                    @Override
                    public void taskEnd(String message) {
                        ToastUtil.show("taskEnd ");
                    }
                });
                break;
            case R.id.btn_test_custom:
                // Shows the etWeburl page in a popup with a transparent background, no vertical
                // margin and a 1:1 portrait aspect ratio.
                WebViewPopupParam webViewPopupParam = new WebViewPopupParam();
                webViewPopupParam.url = etWeburl.getText().toString();
                webViewPopupParam.portraitInfo.marginY = 0;
                webViewPopupParam.isBgTransparent = true;
                webViewPopupParam.portraitInfo.aspectRatioHeight = 1f;
                webViewPopupParam.portraitInfo.aspectRatioWidth = 1f;
                PopupWebViewUtils.showPopupWebView(this, webViewPopupParam);
                break;
            case R.id.btn_test_print:
                // Printing is tried with three empty strings. A true result opens the print state
                // dialog; otherwise a dialog offers print settings through OK, and cancel does
                // nothing.
                if (LabelPrinter.printLabel("", "", "")) {
                    PrintStateMgr.getInstance().showPrintDialog(getContext());
                } else {
                    getDialogManager().showOkCancelTitleDialog("", "", "", "", new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onOk() {
                            NavigationUtils.openPrintSetting(getContext());
                        }

                        @Override
                        public void cancel() {

                        }
                    }, true);
                }
                break;
            case R.id.btn_join_channel:
                // The channel is saved the same way as for auto play, then the live page opens
                // with the other ids passed as zeros.
                CommonPreferences.getInstance().putLong("prf_last_join_channel",
                        NumberParser.parseLong(etChannel.getText().toString()));
                NavigationUtils.openWatchLiveFromSeller(this, NumberParser.parseLong(etChannel.getText().toString()), 0L,
                        0L,0);

                break;
            case R.id.btn_test_api:
                NavigationUtils.openTestApi(getContext());
                break;
            case R.id.btn_test_js:
                NavigationUtils.openWebPageSimple(this, etWeburl.getText().toString());
                break;
            // The typed number is passed as the seller id for the chat page.
            case R.id.btn_to_chat:
                NavigationUtils.openChatWithSeller(this, NumberParser.parseLong(etToChat.getText().toString()));
                break;
            default:
                break;
        }

    }

    /**
     * Resolves a three-level picker result. The picker returns JSON whose "index" array holds one
     * position per level, and the method walks content[i0].content[i1].content[i2] of the bank
     * object. For example, {"index":[1,0,2]} picks the third child of the first child of the
     * second top entry.
     */
    private void handleBankSelection(JSONObject jsonObject, String chooseIndex) {
        try {
            final JSONObject chooseObject = new JSONObject(chooseIndex);
            // optInt returns 0 for a missing position, so a short index array selects the first
            // item at that level.
            JSONArray indexArray = chooseObject.optJSONArray("index");
            final JSONObject chooseJsonObject = jsonObject.getJSONArray("content").optJSONObject(indexArray.optInt(0));
            final JSONObject childJsonObject = chooseJsonObject.optJSONArray("content").optJSONObject(indexArray.optInt(1));
            final JSONObject grandsonJsonObject = childJsonObject.optJSONArray("content").optJSONObject(indexArray.optInt(2));
            showReplacingToast(grandsonJsonObject.optString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A separate handler bound only to btnBecomeRet; it is not part of the id switch above.
     */
    @OnClick(R.id.btnBecomeRet)
    public void onViewClicked() {

        NavigationUtils.openMobileLive(getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8100 is the one handled here, and the log tag calls it a QR scan result.
        // The extra must be present and non-empty before it is used.
        if (requestCode == 8100) {
            if (data != null && data.hasExtra("result_string")
                    && !TextUtils.isEmpty(data.getStringExtra("result_string"))) {
                String url = data.getStringExtra("result_string");
                // The scanned text is copied to the clipboard through the application context
                // before it is opened, so it stays available even if the page fails to load.
                AppUtils.copyToClipboard(BasicConfig.getInstance().getContext(), TextUtils.isEmpty(url) ? "" : url);
                LogHelper.logVerbose("TestActivity", "REQUEST_CODE_TAG_QRSCAN url:" + url);
                NavigationUtils.openWebPageSimple(this, url);
            } else {
                // A missing or empty result gives an empty toast rather than silence.
                showReplacingToast("");
            }
        }
    }

    /**
     * Renders a poster from a fixed JSON template and previews it. The "image" map names static
     * pictures by placeholder keys such as {{00}}. Each "request" entry fills its URL from the
     * sid, ssid and anchor id set on the parser, binds response paths such as data.title to
     * placeholders, and lists which placeholders are images. The "tree" lays out view, image,
     * avatar and text nodes, whose src or text refer to those placeholders.
     */
    private void buildPoster() {
        PosterParser parser = new PosterParser();
        // These ids fill the {{$sid}}, {{$ssid}} and {{$anchorId}} slots in the request URLs of
        // the template.
        parser.setSid(1364966774L);
        parser.setSsid(1364966774L);
        parser.setAnchorId(1454611672l);
        parser.setSkuSeq("");
        parser.setProductSeq("");
        // The root view and its full-size background image share the frame {0, 0, 750, 1476}; the
        // other nodes give their own frames inside it.
        String posterJson = "{\n" +
                "    \"image\":{\n" +
                "       \"{{00}}\":\"https://oss.example/ZjRiN2Y0ODAtMTcwZi00NDNmLThkYzEtMzU0ZTRiMjI4MzZm.jpg\",\n" +
                "       \"{{01}}\":\"https://static.example/images/NTRkZGU4ZDUtNThkZC00OTZiLTgwNTctZmIzNDAxNWVkYzU4.png\",\n" +
                "       \"{{02}}\":\"https://static.example/images/MDMxMzEwOGYtMzliNy00NTRiLThiNjMtNzlhYjZhNTRjOGI0.png\",\n" +
                "       \"{{03}}\":\"https://static.example/images/ZTg4ODUyZDUtYTEyZi00MjIwLWI4ZWItNDZlY2MyMjJiNzE3.png\"\n" +
                "    },\n" +
                "    \"request\":[\n" +
                "       {\n" +
                "          \"url\":\"https://data-preview.example/channel/shareInfo?sid={{$sid}}&ssid={{$ssid}}\",\n" +
                "          \"data-binding\":{\n" +
                "             \"{{liveName}}\":\"data.title\",\n" +
                "             \"{{liveCover}}\":\"data.cover\",\n" +
                "             \"{{anchorName}}\":\"data.nickname\",\n" +
                "             \"{{anchorAvatar}}\":\"data.avatar\",\n" +
                "             \"{{levelPic}}\":\"data.levelPic\",\n" +
                "             \"{{userCount}}\":\"data.userCount\"\n" +
                "          },\n" +
                "          \"image\":[\n" +
                "             \"{{liveCover}}\",\n" +
                "             \"{{anchorAvatar}}\",\n" +
                "             \"{{levelPic}}\"\n" +
                "          ]\n" +
                "       },\n" +
                "       {\n" +
                "        \"url\":\"https://data-preview.example/data/photo/we-app-qr?anchorId={{$anchorId}}&sid={{$sid}}&ssid={{$ssid}}&scene={{$sid}}%2C{{$ssid}}%2C($sc)&page=pages/room/room&width=200\",\n" +
                "        \"data-binding\":{\n" +
                "           \"{{shareCode}}\":\"data\"\n" +
                "        },\n" +
                "        \"image\":[\n" +
                "           \"{{shareCode}}\"\n" +
                "        ]\n" +
                "     }\n" +
                "    ],\n" +
                "    \"tree\":{\n" +
                "       \"type\":\"view\",\n" +
                "       \"frame\":\"{0, 0, 750, 1476}\",\n" +
                "       \"backgroundColor\":\"#ffffff\",\n" +
                "       \"nodes\":[\n" +
                "          {\n" +
                "             \"type\":\"image\",\n" +
                "             \"frame\":\"{0, 0, 750, 1476}\",\n" +
                "             \"src\":\"{{00}}\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"image\",\n" +
                "             \"frame\":\"{46, 524, 660, 660}\",\n" +
                "             \"src\":\"{{liveCover}}\",\n" +
                "             \"cornerRadii\": \"{20, 20, 20, 20}\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"image\",\n" +
                "             \"frame\":\"{46, 524, 660, 660}\",\n" +
                "             \"src\":\"{{01}}\",\n" +
                "             \"cornerRadii\": \"{20, 20, 20, 20}\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"avatar\",\n" +
                "             \"frame\":\"{66, 544, 80, 80}\",\n" +
                "             \"src\":\"{{anchorAvatar}}\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"text\",\n" +
                "             \"frame\":\"{162, 544, 530, 34}\",\n" +
                "             \"text\":\"{{anchorName}}\",\n" +
                "             \"fontSize\":\"32\",\n" +
                "             \"maxLines\":\"1\",\n" +
                "             \"textAlign\":\"left\",\n" +
                "             \"textOverflow\": \"ellipsisTail\",\n" +
                "             \"textColor\":\"#ffffff\",\n" +
                "             \"fontName\":\"PingFangSC-Semibold\",\n" +
                "             \"fontWeight\":\"semibold\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"image\",\n" +
                "             \"frame\":\"{162, 586, 108, 40}\",\n" +
                "             \"src\":\"{{levelPic}}\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"image\",\n" +
                "             \"frame\":\"{298, 777, 154, 154}\",\n" +
                "             \"src\":\"{{02}}\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"text\",\n" +
                "             \"frame\":\"{66, 1072, 612, 38}\",\n" +
                "             \"text\":\"{{liveName}}\",\n" +
                "             \"fontSize\":\"34\",\n" +
                "             \"maxLines\":\"1\",\n" +
                "             \"textAlign\":\"left\",\n" +
                "             \"textOverflow\": \"ellipsisTail\",\n" +
                "             \"textColor\":\"#ffffff\",\n" +
                "             \"fontName\":\"PingFangSC-Medium\",\n" +
                "             \"fontWeight\":\"medium\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"image\",\n" +
                "             \"frame\":\"{66, 1130, 98, 36}\",\n" +
                "             \"src\":\"{{03}}\"\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\": \"text\",\n" +
                "             \"frame\": \"{184, 1134, 380, 28}\",\n" +
                "             \"maxLines\": \"1\",\n" +
                "             \"textAlign\": \"left\",\n" +
                "             \"richText\": [{\n" +
                "                   \"numeric\": \"{{userCount}}\",\n" +
                "                   \"format\": \"%d\",\n" +
                "                   \"fontSize\": 24,\n" +
                "                   \"textColor\": \"#ffffff\",\n" +
                "                   \"fontName\": \"PingFangSC-Regular\"\n" +
                "                },\n" +
                "                {\n" +
                "                   \"text\": \"人在看\",\n" +
                "                   \"fontSize\": 24,\n" +
                "                   \"textColor\": \"#ffffff\",\n" +
                "                   \"fontName\": \"PingFangSC-Regular\"\n" +
                "                }\n" +
                "             ]\n" +
                "          },\n" +
                "          {\n" +
                "             \"type\":\"image\",\n" +
                "             \"frame\":\"{128, 1222, 208, 208}\",\n" +
                "             \"src\":\"{{shareCode}}\"\n" +
                "          }\n" +
                "       ]\n" +
                "    }\n" +
                " }";
        // The render is tied to this activity's lifecycle through bindToLifecycle. Success saves
        // the bitmap and opens a preview; failure is only logged.
        parser.renderPoster(posterJson).as(bindToLifecycle()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                ToastUtil.show("");
                // The file name uses milliseconds since boot, so repeated renders get distinct
                // names, for example 123456789.jpg under the save path.
                String saveImagePath = BasicConfig.getInstance().getSavePath() + File.separator +
                        SystemClock.elapsedRealtime() + ".jpg";
               // Saved as JPEG at quality 80 with 2048000 as the last argument, and saved before
               // the preview because the preview takes a file path, not the bitmap.
               ImageFileUtils.saveBitmap(saveImagePath, bitmap, Bitmap.CompressFormat.JPEG, 80, 2048000L);
                PhotoPreviewActivity.previewPhoto(TestActivity.this, saveImagePath);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogHelper.logInfo("TestActivity", "buildPosterFail:" + throwable);
            }
        });
    }

    /**
     * Sends one request for the current user's first page of 20 entries, starting at offset 0,
     * over the secondary ent core. init() runs before the request is built on every call, and the
     * request is logged after sending.
     */
    private void sendTestProtocol() {
        BookAnchorListInfo.init();
        BookAnchorListInfo.BookAnchorListInfoReq req = new BookAnchorListInfo.BookAnchorListInfoReq();
        // Each numeric field is wrapped in Uint32, as the protocol request expects.
        req.uid = new Uint32(AuthCoreImpl.getInstance().getUserId());
        req.size = new Uint32(20);
        req.offset = new Uint32(0);
        EntCoreManager.getSecondaryEntCore().send(req);
        LogHelper.logVerbose("TestActivity", "testYYProtocol: " + req);
    }


    /**
     * Receives every ent protocol message from IEntClient while this screen is registered as an
     * observer. The protocol type lookup is done, but its result is discarded.
     */
    @Observe(cls = IEntClient.class)
    public void onEntProtocol(IEntProtocol entProtocol) {
        ProtocolInfoResolver.Companion.getProtocolType(entProtocol.getClass());
    }


    /**
     * Ent errors are received but ignored, so a failed test request leaves no visible trace here.
     */
    @Observe(cls = IEntClient.class)
    public void onEntError(IEntProtocol entError, EntError error) {

    }

    /**
     * Tears down objects that belong to shared singletons, so the popup and printing do not
     * outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RefundPwdPopupManager.getInstance().dismiss();
        PrintStateMgr.getInstance().stopPrint();
    }

    /**
     * Bound like the other fields. onCreate restores both inputs, and btConfirmTest saves them.
     */
    @BindView(R.id.etSignal)
    EditText etSignal;
    @BindView(R.id.etSvc)
    EditText etSvc;

}
