/*
 * A screen for managing a refund password. It offers a back button, an item to change or recover
 * the password, and a button to delete it. Both actions open the same password-keyboard popup. The
 * pendingAction field (1 for change, 2 for delete) records which action is under way before the
 * popup is shown. The popup's onRet callback then either dismisses the popup and opens the
 * password-setting page, or sends the entered password to the delete endpoint. After a successful
 * delete, the popup is dismissed and a result page is opened with the value 3.
 */
package com.yy.onepiece.personalcenter.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cynelix.core.consts.ApiUrls;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.common.util.NetworkUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.personalcenter.view.widget.RefundKeyboardPwdFramePopup;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RefundPwdMgrFragment extends BaseFragment implements RefundKeyboardPwdFramePopup.IRefundPwdCheckListener ,RefundKeyboardPwdFramePopup.IRefundPwdInputListener{
    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.stvDelPwd)
    ShapeTextView stvDelPwd;
    @BindView(R.id.csivModifyOrFindPwd)
    CommonSettingItemView csivModifyOrFindPwd;
    /**
     * Created on the first showPopup and reused afterwards, with this fragment registered as both
     * its input and its check listener.
     */
    private RefundKeyboardPwdFramePopup popup;
    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refund_pwd_mgr,container,false);
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Back navigation opens the more-settings page with a slide animation instead of
                // only leaving this fragment; onBackPressed does the same.
                exitPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle("退款密码管理");

        csivModifyOrFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // pendingAction must be set before showPopup, because onRet reads it to pick the
                // path once the password is entered.
                pendingAction = 1;
                showPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        stvDelPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Deletion goes through a confirm dialog first. Only onOk sets pendingAction to 2
                // and shows the popup, and cancel leaves state unchanged.
                getDialogManager().showOkCancelTitleDialog("删除退款密码", "删除之后，退款流程将不需要验证密码", "确认删除", "取消", new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        pendingAction = 2;
                        showPopup();
                    }

                    @Override
                    public void cancel() {

                    }
                },true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showPopup(){
        // The fragment manager is read only when the popup is first built, and later calls reuse
        // that popup.
        if (popup == null ){
            popup = new RefundKeyboardPwdFramePopup.Builder()
                    .setFragmentManager(getFragmentManager())
                    .setInputListener(this)
                    .setCheckListener(this)
                    .build();
        }
        popup.show();
    }

    @Override
    public void onRet(boolean isAnimEnable) {
        if (!isAnimEnable) return;
        switch (pendingAction){
            case 1:
                handlePopupDismiss(pendingAction);
                break;
            case 2:
                submitDeletePwd();
                break;
            default:break;
        }
    }

    private void submitDeletePwd(){
        // The network check comes before the password is read. Offline, the user sees a toast and
        // the popup stays open.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            toast(getString(R.string.str_net_error_common));
            return;
        }
        String refundPwd = popup.getPassword();
        // If the popup has no password, the method returns silently without a toast or a request.
        if (refundPwd == null )  return;
        Map<String,String> params = new HashMap<>();
        params.put("refundPwd",refundPwd);
        // The request is subscribed on the IO scheduler and observed on the main thread. This lets
        // both consumers below call toast and navigation directly.
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.refundPwdDeleteUrl,params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        JSONObject responseJson = new JSONObject(responseBody.string());
                        // The response is checked at two levels. success false gives the generic
                        // network-error toast, and data false toasts the server's msg, or a fixed
                        // failure text when msg is empty. For example,
                        // {"success":true,"data":false,"msg":""} leads to the fixed text.
                        boolean isSuccess = responseJson.optBoolean("success",false);
                        if (!isSuccess) {
                            toast(getString(R.string.str_net_error_common));
                            return;
                        }
                        boolean isSetted = responseJson.optBoolean("data", false);
                        String msg = responseJson.optString("msg");//删除密码操作返回信息
                        if (!isSetted){
                            toast(TextUtils.isEmpty(msg)?"密码删除失败":msg);
                            return;
                        }
                        // Reached only when both success and data are true. The constant 2 is
                        // passed here, rather than the pendingAction field, to select the result
                        // page.
                        handlePopupDismiss(2);

                    }

                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, the network is checked again to choose between the
                        // network-error text and the delete-failure text, and the throwable's
                        // message is logged.
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            toast(getString(R.string.str_net_error_common));
                        } else {
                            toast("密码删除失败");
                        }

                        LogHelper.logInfo("jmoss", "RefundPwdMgrFragment.accept delPwd:" + throwable.getMessage());

                    }
                });
    }


    /**
     * The parameter shadows the pendingAction field. Its value is fixed when this method is
     * called, so a later change to the field does not alter where the dismiss callback navigates.
     */
    private void handlePopupDismiss(int pendingAction){
        if (popup == null) return;
        popup.dismissDelayed(new RefundKeyboardPwdFramePopup.IRefundPwdDismissListener() {
            @Override
            public void onDismiss() {
                // Navigation waits for the popup's delayed dismiss: 1 opens the password-setting
                // page, and 2 opens the result page with the value 3.
                switch (pendingAction){
                    case 1:
                        NavigationUtils.openRefundPwdSetting(getActivity());
                        break;
                    case 2:
                        NavigationUtils.openRefundPwdSettingRet((Context) getActivity(),3);
                        break;
                    default:break;
                }

            }
        });
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Defaults to 0 until a click sets it. It is written by the click handlers and read by onRet.
     */
    private int pendingAction;


    private void exitPage(){
        NavigationUtils.openMoreSettingWithAnim(getActivity(), R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    @Override
    public boolean onBackPressed() {
        exitPage();
        return true;
    }
}
