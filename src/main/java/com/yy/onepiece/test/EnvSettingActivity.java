/*
 * Debug settings screen that lets a tester switch backend environments (HTTP, service, IM, Hiido
 * statistics and mini-program share type) and toggle developer flags. Each change is written at
 * once through EnvSettings or CommonPreferences. onCreate calls restoreSettings, which sets every
 * control from stored values before it registers the listeners. Two editable row lists, ent-type
 * rows (max, min, ip) and channel-error rows (channel number, error code), are kept in
 * entTypeViews and channelErrorViews alongside their container layouts. They are rebuilt from
 * stored maps at start and written back only by the save buttons, while the test uid field is
 * loaded at start and saved in every onPause.
 */
package com.yy.onepiece.test;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.EnvImSetting;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.consts.EnvUriSetting;
import com.cynelix.core.db.DbManager;
import com.cynelix.core.hiido.HiidoStatisticHelper;
import com.cynelix.core.yyp.MobileServers;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.ShareSDKModel;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.TinkerApplicationLike;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.buyerData.BuyerDataConfig;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance serves as the listener for every checkbox and every radio group on the screen. The
 * two overloaded onCheckedChanged methods tell the sources apart by view id only.
 */
public class EnvSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_env_http)
    RadioGroup rgEnvHttp;
    @BindView(R.id.rg_env_yyp)
    RadioGroup rgEnvYYP;
    @BindView(R.id.rg_env_im)
    RadioGroup rgEnvIm;
    @BindView(R.id.rg_env_miniprogram_share)
    RadioGroup rgMiniprogramShare;
    @BindView(R.id.rg_env_hiido)
    RadioGroup rgEnvHiido;
    @BindView(R.id.tv_env_yyp_app_id)
    TextView tvYYPAppId;
    @BindView(R.id.cb_leak)
    CheckBox checkBox;
    @BindView(R.id.cbShowMediaInfo)
    CheckBox cbShowMediaInfo;
    @BindView(R.id.cb_strick_mode)
    CheckBox strickMode;
    @BindView(R.id.cb_doraemonKit)
    CheckBox cbDoraemonKit;
    @BindView(R.id.ll_ent_type)
    LinearLayout llEntType;
    @BindView(R.id.ll_channel_error)
    LinearLayout llChannelError;

    @BindView(R.id.attention_bubble_is_show)
    CheckBox isBubbleShow;
    @BindView(R.id.attention_bubble_new_usr)
    CheckBox isNewUserId;
    @BindView(R.id.cbEnableBoostWeb)
    CheckBox cbEnableBoostWeb;
    @BindView(R.id.cbDisableSplashAd)
    CheckBox cbDisableSplashAd;
    @BindView(R.id.cbOpenWebActionLog)
    CheckBox cbOpenWebActionLog;

    @BindView(R.id.btn_save)
    Button btnSaveEntType;
    @BindView(R.id.btn_add_ent_type)
    Button btnAddEntType;
    @BindView(R.id.btn_to_test)
    Button btnToTest;
    @BindView(R.id.btn_copy_uid)
    Button btnCopyUid;
    @BindView(R.id.btn_show_doraemonKit)
    Button btnShowDoraemonKit;
    @BindView(R.id.cbEnableDBBrowser)
    CheckBox cbEnableDBBrowser;
    @BindView(R.id.cb_not_standard_seller)
    CheckBox isStandardSeller;
    @BindView(R.id.et_data_center_test_uid)
    EditText etDataCenterTestUid;
    @BindView(R.id.tvClearDB)
    View tvClearDB;
    @BindView(R.id.closeUseTestQrCode)
    CheckBox closeUseTestQrCode;
    @BindView(R.id.cb_open_deposit)
    CheckBox cbOpenDeposit;

    /**
     * Holds the ent-type rows in the order they were added and mirrors the children of llEntType.
     * Saving walks this list rather than the layout, so every add and remove must change both of
     * them together.
     */
    List<View> entTypeViews = new ArrayList<>();
    /**
     * Holds the channel-error rows and mirrors llChannelError in the same way that entTypeViews
     * mirrors llEntType.
     */
    List<View> channelErrorViews = new ArrayList<>();

    /**
     * Only sets the layout. restoreSettings runs after super.onCreate returns, so it relies on
     * this layout and the bound view fields already being in place by then.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_env_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreSettings();
    }

    /**
     * Maps each stored environment value to the matching radio button. A value with no case leaves
     * its group with nothing checked. All state is set here before any listener is attached.
     */
    private void restoreSettings() {

        switch (EnvSettings.getEnvUri()) {
            case Product:
                rgEnvHttp.check(R.id.rb_env_http_product);
                break;
            case Test:
                rgEnvHttp.check(R.id.rb_env_http_test);
                break;
            case Preview:
                rgEnvHttp.check(R.id.rb_env_http_preview);
                break;
            default:
                break;
        }

        // Same mapping for the service environment. Its type id is also shown in tvYYPAppId by
        // updateYYPAppId further down.
        switch (EnvSettings.getEnvSvc()) {
            case Product:
                rgEnvYYP.check(R.id.rb_env_yyp_product);
                break;
            case Test:
                rgEnvYYP.check(R.id.rb_env_yyp_test);
                break;
            case Dev:
                rgEnvYYP.check(R.id.rb_env_yyp_dev);
                break;
            default:
                break;
        }

        // The share type is stored as a string and defaults to "0" when it is absent. For example,
        // a stored "2" checks the experience button, while a missing key gives "0" and checks the
        // formal button. Any other string leaves the group unchecked.
        switch (CommonPreferences.getInstance().getString(ShareSDKModel.prefKeyShareType, "0")) {
            case "0":
                rgMiniprogramShare.check(R.id.rb_miniprogram_share_formal);
                break;
            case "1":
                rgMiniprogramShare.check(R.id.rb_miniprogram_share_develop);
                break;
            case "2":
                rgMiniprogramShare.check(R.id.rb_miniprogram_share_experience);
                break;
            default:
                break;
        }

        // This switch has no default branch, so a Hiido type other than the two listed checks
        // nothing.
        switch (EnvSettings.getEnvHiido()) {
            case ENV_FORMAL:
                rgEnvHiido.check(R.id.rb_hiido_formal);
                break;
            case ENV_DEV:
                rgEnvHiido.check(R.id.rb_hiido_develop);
                break;
        }

        switch (EnvSettings.getEnvIm()) {
            case Product:
                rgEnvIm.check(R.id.rb_im_formal);
                break;
            case Test:
                rgEnvIm.check(R.id.rb_im_develop);
                break;
            default:
                break;
        }

        // Fills the label once at start, because the radio listener that normally refreshes it is
        // not attached yet.
        updateYYPAppId();

        // Raw preference keys default to false when never stored. Each key must match the one
        // written in the checkbox onCheckedChanged.
        cbOpenDeposit.setChecked(CommonPreferences.getInstance().getBoolean("open_deposit_test", false));
        checkBox.setChecked(CommonPreferences.getInstance().getBoolean("prf_open_leakcannery", false));
        strickMode.setChecked(CommonPreferences.getInstance().getBoolean("prf_open_strictmode", false));
        cbDoraemonKit.setChecked(CommonPreferences.getInstance().getBoolean("prf_open_doraemonkit", false));
        isNewUserId.setChecked(CommonPreferences.getInstance().getBoolean("setting_is_new_user", false));
        isBubbleShow.setChecked(CommonPreferences.getInstance().getBoolean("setting_is_show_bubble", false));
        cbEnableDBBrowser.setChecked(EnvSettings.isEnableDbBrowser());
        cbShowMediaInfo.setChecked(EnvSettings.isShowMediaInfo());
        // Each setOnCheckedChangeListener comes after its setChecked or check call. Otherwise
        // restoring a value would fire onCheckedChanged, write the same value back and send a
        // tracking event.
        cbShowMediaInfo.setOnCheckedChangeListener(this);
        cbDisableSplashAd.setChecked(EnvSettings.isDisableSplashAd());
        cbOpenWebActionLog.setChecked(EnvSettings.isOpenActionWebLog());
        cbEnableBoostWeb.setChecked(EnvSettings.isEnableBoostWeb());
        cbEnableBoostWeb.setOnCheckedChangeListener(this);
        cbDisableSplashAd.setOnCheckedChangeListener(this);
        cbOpenWebActionLog.setOnCheckedChangeListener(this);
        isBubbleShow.setOnCheckedChangeListener(this);
        isNewUserId.setOnCheckedChangeListener(this);
        strickMode.setOnCheckedChangeListener(this);
        checkBox.setOnCheckedChangeListener(this);
        cbDoraemonKit.setOnCheckedChangeListener(this);
        // RadioGroup.check fires a registered listener, so the radio groups are wired only after
        // the switches above have checked them.
        rgEnvHttp.setOnCheckedChangeListener(this);
        rgEnvYYP.setOnCheckedChangeListener(this);
        rgEnvHiido.setOnCheckedChangeListener(this);
        cbEnableDBBrowser.setOnCheckedChangeListener(this);
        isStandardSeller.setChecked(CommonPreferences.getInstance().getBoolean("set_is_nomarl_seller", false));
        isStandardSeller.setOnCheckedChangeListener(this);
        closeUseTestQrCode.setChecked(CommonPreferences.getInstance().getBoolean("NOT_USE_TEST_SHARE_QR_CODE", false));
        closeUseTestQrCode.setOnCheckedChangeListener(this);
        rgEnvIm.setOnCheckedChangeListener(this);
        rgMiniprogramShare.setOnCheckedChangeListener(this);
        cbOpenDeposit.setOnCheckedChangeListener(this);
        // Rows are restored after the listeners are set up. The row-restore methods only inflate
        // views and attach delete-button listeners, so their order relative to the wiring above
        // does not matter.
        loadTestUid();
        restoreEntTypeConfig();
        restoreChannelErrorConfig();
        // The label is built once, from the user id at the moment the screen opens.
        btnCopyUid.setText("复制当前用户uid： " + AuthCoreImpl.getInstance().getUserId());
    }

    /**
     * Runs on every pause, so the test uid is stored however the user leaves the screen, without a
     * save button.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveTestUid();
    }

    /**
     * The field text is parsed to a long before it is stored in BuyerDataConfig.
     */
    private void saveTestUid() {
        BuyerDataConfig.INSTANCE.setTestUid(NumberParser.parseLong(etDataCenterTestUid.getText().toString()));
    }

    /**
     * One handler for all five radio groups. It dispatches on the checked button id, which is
     * unique across the groups, not on the group. An id of -1, which RadioGroup passes when a
     * group is cleared, matches no case.
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkId) {
        switch (checkId) {
            case R.id.rb_env_http_preview:
                EnvSettings.setEnvUri(EnvUriSetting.Preview);
                break;
            case R.id.rb_env_http_product:
                EnvSettings.setEnvUri(EnvUriSetting.Product);
                break;
            case R.id.rb_env_http_test:
                EnvSettings.setEnvUri(EnvUriSetting.Test);
                break;
            case R.id.rb_env_yyp_dev:
                EnvSettings.setEnvSvc(MobileServers.SvcType.Dev);
                break;
            case R.id.rb_env_yyp_product:
                EnvSettings.setEnvSvc(MobileServers.SvcType.Product);
                break;
            case R.id.rb_env_yyp_test:
                EnvSettings.setEnvSvc(MobileServers.SvcType.Test);
                break;
            case R.id.rb_hiido_develop:
                EnvSettings.setEnvHiido(HiidoStatisticHelper.EnvType.ENV_DEV);
                break;
            case R.id.rb_hiido_formal:
                EnvSettings.setEnvHiido(HiidoStatisticHelper.EnvType.ENV_FORMAL);
                break;
            case R.id.rb_im_develop:
                EnvSettings.setEnvIm(EnvImSetting.Test);
                break;
            case R.id.rb_im_formal:
                EnvSettings.setEnvIm(EnvImSetting.Product);
                break;
            // These string codes must stay the same as the ones read back in restoreSettings: "0"
            // is formal, "1" is develop and "2" is experience.
            case R.id.rb_miniprogram_share_develop:
                CommonPreferences.getInstance().putString(ShareSDKModel.prefKeyShareType, "1");
                break;
            case R.id.rb_miniprogram_share_experience:
                CommonPreferences.getInstance().putString(ShareSDKModel.prefKeyShareType, "2");
                break;
            case R.id.rb_miniprogram_share_formal:
                CommonPreferences.getInstance().putString(ShareSDKModel.prefKeyShareType, "0");
                break;
        }
        // Runs after every group change, not only the service group. It re-reads the stored
        // service type, so the label stays correct after a service switch.
        updateYYPAppId();
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackRadioGroup(group, checkId);
    }

    /**
     * Reads the value back from EnvSettings instead of the checked button, so the label always
     * shows what was actually stored.
     */
    private void updateYYPAppId() {
        tvYYPAppId.setText(String.valueOf(EnvSettings.getEnvSvc().type()));
    }

    /**
     * Puts the stored uid into the edit field as its decimal string. saveTestUid later parses it
     * back.
     */
    private void loadTestUid() {
        String defUid = String.valueOf(BuyerDataConfig.INSTANCE.getTestUid());
        etDataCenterTestUid.setText(defUid);
    }

    /**
     * ButterKnife routes the clicks of all nine listed ids to this one method, which then switches
     * on the clicked view's id.
     */
    @OnClick({R.id.btn_add_channel_error, R.id.btn_add_ent_type, R.id.btn_save, R.id.btn_to_test, R.id.btn_clear_app_data,
              R.id.tvClearDB, R.id.btn_copy_uid, R.id.btn_show_doraemonKit, R.id.btn_save_channel_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_doraemonKit:
                // The toggle only acts when the application flagged DoraemonKit as initialized.
                // Otherwise the click does nothing.
                if (TinkerApplicationLike.isDoraemonKitInit) {
                    if (!DoraemonKit.isShow()) {
                        DoraemonKit.show(null);
                    } else {
                        DoraemonKit.hide();
                    }
                }
                break;
            case R.id.btn_add_ent_type:
                // The row is inflated against the container, so the container's layout params
                // apply, but with attach set to false. It is then added to the container exactly
                // once.
                View entType = getLayoutInflater().inflate(R.layout.layout_ent_type, llEntType, false);
                llEntType.addView(entType);
                // The size is read before the new row is added to the list, so index size - 1 is
                // the previous last row. For example, with two rows present it copies from index
                // 1.
                int size = entTypeViews.size();
                if (size > 0) {
                    // new row starts as a copy of the last one
                    String max = ((EditText) entTypeViews.get(size - 1).findViewById(R.id.et_max)).getText().toString();
                    String min = ((EditText) entTypeViews.get(size - 1).findViewById(R.id.et_min)).getText().toString();
                    String ip = ((EditText) entTypeViews.get(size - 1).findViewById(R.id.et_ip)).getText().toString();
                    ((EditText) entType.findViewById(R.id.et_max)).setText(max);
                    ((EditText) entType.findViewById(R.id.et_min)).setText(min);
                    ((EditText) entType.findViewById(R.id.et_ip)).setText(ip);
                }
                // The listener passes the delete button itself. removeEntTypeView finds the owning
                // row by comparing each row's button to it.
                Button btnDel = entType.findViewById(R.id.btn_del_ent_type);
                btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        removeEntTypeView(v);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The new row is appended to the list only after the copy step, so the copy never
                // reads the new row.
                entTypeViews.add(entType);
                break;
            case R.id.btn_add_channel_error:
                View channelError = getLayoutInflater().inflate(R.layout.layout_test_channel_error, llChannelError, false);
                llChannelError.addView(channelError);
                // Switch cases share one scope, so this reuses the size variable declared in the
                // ent-type case instead of declaring a new one.
                size = channelErrorViews.size();
                if (size > 0) {
                    String channelNum = ((EditText) channelErrorViews.get(size - 1).findViewById(R.id.et_channel_num)).getText().toString();
                    String errorCode = ((EditText) channelErrorViews.get(size - 1).findViewById(R.id.et_error_code)).getText().toString();
                    ((EditText) channelError.findViewById(R.id.et_channel_num)).setText(channelNum);
                    ((EditText) channelError.findViewById(R.id.et_error_code)).setText(errorCode);
                }
                Button btnDelError = channelError.findViewById(R.id.btn_del_channel_error);
                btnDelError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        removeChannelErrorView(v);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                channelErrorViews.add(channelError);
                break;
            // Saving writes the whole current list. Rows added or deleted since the last save are
            // lost unless this is pressed.
            case R.id.btn_save:
                saveEntTypeConfig();
                break;
            case R.id.btn_save_channel_error:
                saveChannelErrorConfig();
                break;
            // Opens the test page first and then saves the ent-type rows, so the save also shows
            // its result toast.
            case R.id.btn_to_test:
                NavigationUtils.openTest(getContext());
                saveEntTypeConfig();
                break;
            case R.id.btn_clear_app_data:
                // Nothing is cleared until the user confirms. onOk runs clearAppData, and cancel
                // does nothing.
                getDialogManager().showOkCancelDialog("清楚数据会立即杀死应用，是否确认清除？", new DialogManager.OkCancelDialogListener() {

                    @Override
                    public void onOk() {
                        clearAppData();
                    }

                    @Override
                    public void cancel() {

                    }
                }, true);
                break;
            // Copies the same user id that the button label shows, as a decimal string, and then
            // confirms with a toast.
            case R.id.btn_copy_uid:
                AppUtils.copyToClipboard(this, String.valueOf(AuthCoreImpl.getInstance().getUserId()));
                ToastUtil.show("复制成功");
                break;
            // The toast is shown before the work and does not depend on its result. The store is
            // closed and then its files are deleted.
            case R.id.tvClearDB:
                ToastUtil.show("清除数据库成功");
                DbManager.getInstance().getBoxStore().close();
                DbManager.getInstance().getBoxStore().deleteAllFiles();
                break;

        }
    }

    /**
     * Each checkbox writes its new state right away, keyed by the button id. Some flags go through
     * EnvSettings and others go straight into CommonPreferences. For example, cb_leak writes
     * "prf_open_leakcannery", which restoreSettings reads back. The tracking call runs for every
     * change, including ids that match no case.
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbEnableDBBrowser:
                EnvSettings.setEnableDbBrowser(isChecked);
                break;
            case R.id.cbEnableBoostWeb:
                EnvSettings.setEnableBoostWeb(isChecked);
                break;
            case R.id.closeUseTestQrCode:
                CommonPreferences.getInstance().putBoolean("NOT_USE_TEST_SHARE_QR_CODE", isChecked);
                break;
            case R.id.cbShowMediaInfo:
                EnvSettings.setShowMediaInfo(isChecked);
                break;
            case R.id.cbDisableSplashAd:
                EnvSettings.setDisableSplashAd(isChecked);
                break;
            case R.id.cbOpenWebActionLog:
                EnvSettings.setOpenActionWebLog(isChecked);
                break;
            case R.id.cb_doraemonKit:
                CommonPreferences.getInstance().putBoolean("prf_open_doraemonkit", isChecked);
                break;
            case R.id.cb_leak:
                CommonPreferences.getInstance().putBoolean("prf_open_leakcannery", isChecked);
                break;
            case R.id.cb_strick_mode:
                CommonPreferences.getInstance().putBoolean("prf_open_strictmode", isChecked);
                break;
            case R.id.attention_bubble_is_show:
                CommonPreferences.getInstance().putBoolean("setting_is_show_bubble", isChecked);
                break;
            case R.id.attention_bubble_new_usr:
                CommonPreferences.getInstance().putBoolean("setting_is_new_user", isChecked);
                break;
            case R.id.cb_not_standard_seller:
                CommonPreferences.getInstance().putBoolean("set_is_nomarl_seller", isChecked);
                break;
            case R.id.cb_open_deposit:
                CommonPreferences.getInstance().putBoolean("open_deposit_test", isChecked);
                break;
        }
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * ActivityManager.clearApplicationUserData returns whether the request was accepted, and on
     * success Android kills the app. The catch takes any Throwable, so a failure shows its
     * exception text in the toast instead of crashing the screen.
     */
    private void clearAppData() {
        try {
            if (((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData()) {
                showReplacingToast("清除应用数据成功");
            } else {
                showReplacingToast("清除应用数据失败!");
            }
        } catch (Throwable e) {
            showReplacingToast("清除应用数据失败!\n" + e);
        }
    }

    /**
     * Builds a map from max to an inner map of min to ip from all rows, then stores it under
     * "ent_type_test". With no rows it stores an empty map, which clears any saved config. A row
     * with an empty field or a max of 0 or less stops the save before anything is written. Rows
     * that share a max are merged, and a repeated max and min pair keeps the later ip. For
     * example, rows (1,2,a), (1,3,b) and (1,2,c) give {"1":{"2":c,"3":b}}.
     */
    private void saveEntTypeConfig() {
        Map<String, Map<String, String>> entTypes = new HashMap<String, Map<String, String>>();
        if (entTypeViews.size() <= 0) {
            showReplacingToast("没有配置项！");
            CommonPreferences.getInstance().putObject("ent_type_test", entTypes);
            return;
        }
        for (View view : entTypeViews) {
            String max = ((EditText) view.findViewById(R.id.et_max)).getText().toString();
            String min = ((EditText) view.findViewById(R.id.et_min)).getText().toString();
            String ip = ((EditText) view.findViewById(R.id.et_ip)).getText().toString();
            if (NumberParser.isEmpty(max) || NumberParser.isEmpty(ip) || NumberParser.isEmpty(min)) {
                showReplacingToast("输入有误，大类、小类、ip信息不能为空！");
                return;
            }
            // Max is checked numerically, but the map keys stay as the strings typed, so "01" and
            // "1" become separate entries. Min is not checked numerically.
            if (Integer.valueOf(max) <= 0) {
                showReplacingToast("输入有误，大类必须大于0 ！");
                return;
            }
            Map<String, String> item = new HashMap<String, String>();
            // Reuses the inner map of an earlier row with the same max, so several min entries can
            // collect under one max.
            if (entTypes.containsKey(max)) {
                item = entTypes.get(max);
            }
            item.put(min, ip);
            entTypes.put(max, item);
        }
        CommonPreferences.getInstance().putObject("ent_type_test", entTypes);
        showReplacingToast("保存成功！");
    }

    /**
     * Stores channel number to error code under "channel_error_test", and an empty map when there
     * are no rows. The same checks as saveEntTypeConfig apply, and the first bad row aborts the
     * whole save. If a channel number is repeated, the last row wins.
     */
    private void saveChannelErrorConfig() {
        Map<String, String> channelError = new HashMap<String, String>();
        if (channelErrorViews.size() <= 0) {
            showReplacingToast("没有配置项！");
            CommonPreferences.getInstance().putObject("channel_error_test", channelError);
            return;
        }
        for (View view : channelErrorViews) {
            String channelNum = ((EditText) view.findViewById(R.id.et_channel_num)).getText().toString();
            String errorCode = ((EditText) view.findViewById(R.id.et_error_code)).getText().toString();
            if (NumberParser.isEmpty(channelNum) || NumberParser.isEmpty(errorCode)) {
                showReplacingToast("输入有误，内容不能为空！");
                return;
            }
            // Only the channel number has to be positive. The error code is stored as typed.
            if (Integer.valueOf(channelNum) <= 0) {
                showReplacingToast("输入有误，频道号必须大于0 ！");
                return;
            }
            channelError.put(channelNum, errorCode);
        }
        CommonPreferences.getInstance().putObject("channel_error_test", channelError);
        showReplacingToast("保存成功！");
    }

    /**
     * Reads the saved map back with a raw Map.class and creates one row for each (max, min) pair.
     * The rows therefore follow the map's iteration order, which need not match the order they
     * were saved in. A null or empty result restores nothing.
     */
    private void restoreEntTypeConfig() {
        Map<String, Map<String, String>> entTypes = CommonPreferences.getInstance().getObject("ent_type_test", Map.class);
        if (entTypes == null || entTypes.isEmpty()) return;
        for (Map.Entry<String, Map<String, String>> entry : entTypes.entrySet()) {
            String max = entry.getKey();
            Map<String, String> item = entry.getValue();
            for (Map.Entry<String, String> entryItem : item.entrySet()) {
                String min = entryItem.getKey();
                String ip = entryItem.getValue();
                // Each row has its own try block, so a row that fails is logged and the remaining
                // rows are still restored.
                try {
                    View view = getLayoutInflater().inflate(R.layout.layout_ent_type, llEntType, false);
                    ((EditText) view.findViewById(R.id.et_max)).setText(max);
                    ((EditText) view.findViewById(R.id.et_min)).setText(min);
                    ((EditText) view.findViewById(R.id.et_ip)).setText(ip);
                    llEntType.addView(view);
                    entTypeViews.add(view);
                    Button btnDel = view.findViewById(R.id.btn_del_ent_type);
                    btnDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            removeEntTypeView(v);
                            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } catch (Exception e) {
                    LogHelper.logError("EnvSettingActivity", "restoreEntType: ", e);
                }
            }
        }

    }

    /**
     * Rebuilds one channel-error row for each stored entry, in the map's iteration order. Nothing
     * is restored when the key is absent or the map is empty.
     */
    private void restoreChannelErrorConfig() {
        Map<String, String> channelErrors = CommonPreferences.getInstance().getObject("channel_error_test", Map.class);
        if (channelErrors == null || channelErrors.isEmpty()) return;
        for (Map.Entry<String, String> entry : channelErrors.entrySet()) {
            String channelNum = entry.getKey();
            String errorCode = entry.getValue();
            // As with ent types, a failure on one entry is logged and the remaining entries are
            // still restored.
            try {
                View view = getLayoutInflater().inflate(R.layout.layout_test_channel_error, llChannelError, false);
                ((EditText) view.findViewById(R.id.et_channel_num)).setText(channelNum);
                ((EditText) view.findViewById(R.id.et_error_code)).setText(errorCode);
                llChannelError.addView(view);
                channelErrorViews.add(view);
                Button btnDel = view.findViewById(R.id.btn_del_channel_error);
                btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        removeChannelErrorView(v);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } catch (Exception e) {
                LogHelper.logError("EnvSettingActivity", "restoreChannelError: ", e);
            }
        }
    }

    /**
     * Finds the row by the identity of its delete button. It removes the row with the iterator,
     * because removing from the list inside a for-each would throw a
     * ConcurrentModificationException. It drops the row from the layout as well, keeping the two
     * in step, and shows a toast for each match.
     */
    private void removeEntTypeView(View v) {
        Iterator<View> iterator = entTypeViews.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            Button btnDel = view.findViewById(R.id.btn_del_ent_type);
            if (btnDel == v) {
                showReplacingToast("删除成功");
                iterator.remove();
                llEntType.removeView(view);
            }
        }
    }

    /**
     * Works the same as removeEntTypeView for channel-error rows, but shows no toast.
     */
    private void removeChannelErrorView(View v) {
        Iterator<View> iterator = channelErrorViews.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            Button btnDel = view.findViewById(R.id.btn_del_channel_error);
            if (btnDel == v) {
                iterator.remove();
                llChannelError.removeView(view);
            }
        }
    }

}
