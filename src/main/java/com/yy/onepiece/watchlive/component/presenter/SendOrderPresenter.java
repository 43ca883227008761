/*
 * Handles sending an order: the action menu, the send result, and the follow-up order lookup.
 * onOrderSendResult checks the reply for an order sequence and passes it to requestOrderInfo.
 * requestOrderInfo fetches the seller order details, and on success it shows a toast, disables
 * further sending and posts an order message through imClient. Every failure ends in a failure
 * toast.
 */
package com.yy.onepiece.watchlive.component.presenter;

import android.text.TextUtils;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.im.CustomImMessages;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.order.OrderPortocol;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.im.ChatPresenter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SendOrderPresenter extends BaseSendOrderPresenter {

    /**
     * Assigned by the caller; while it is null, a successful order sends no chat message.
     */
    public ChatPresenter imClient;
    /**
     * Returned as is by getCreateUserType, so it is null until a caller sets it.
     */
    public OrderPortocol.CreateUserType createUserType;


    public SendOrderPresenter() {

    }

    @Override
    public void showActionMenu() {
        // Both events are reported on every call, before the menu branch is chosen.
        EventStatisticReporter.INSTANCE.reportClickSimple("21_4");
        UmengAnalytics.onEvent(AppUtils.getAppContext(), "");
        // Users who are not live on mobile get a popup that has only the close and camera buttons.
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) {
            super.showActionMenu();
        } else {
            ArrayList<ButtonItem> items = new ArrayList<>();
            addCloseButton(items);
            addCameraButton(items);

            view.getDialogManager().showPopupDialogWithFooter(items, "");
        }
    }

    @Override
    public OrderPortocol.CreateUserType getCreateUserType() {
        return createUserType;
    }

    @Override
    public void onOrderSendResult(int resultCode, String msg, Map<String, String> data) {
        // sendIdle is reset before anything else, so every result path allows another send.
        sendIdle = true;
        // Result code 1 is the only success path; any other code closes the dialog and shows msg,
        // or the default "order send failed" text when msg is empty.
        if (resultCode == 1) {
            String orderSeq = null;
            if (data != null && data.containsKey("orderSeq")) {
                orderSeq = data.get("orderSeq");
            }
            //未获取到订单号
            if (TextUtils.isEmpty(orderSeq)) {
                ToastUtil.show("订单发送失败");
                return;
            }
            requestOrderInfo(orderSeq);
        } else {
            view.getDialogManager().dismissDialog();
            ToastUtil.show(TextUtils.isEmpty(msg) ? "订单发送失败" : msg);
        }
    }


    private void requestOrderInfo(final String orderSeq) {

        HashMap<String, String> params = new HashMap<>();
        params.put("orderSeq", orderSeq);
        // The lookup runs on the io scheduler, and its result is handled on the main thread.
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.sellerOrderDetailsUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody response) throws Exception {
                        // The dialog closes before parsing, so it is gone whichever way the reply
                        // turns out.
                        if (null != view && view.getDialogManager() != null) {
                            view.getDialogManager().dismissDialog();
                        }
                        JSONObject jsonObject = new JSONObject(response.string());

                        boolean result = jsonObject.optBoolean("success", false);
                        if (!result) {
                            ToastUtil.show("订单发送失败");
                            return;
                        }
                        // getJSONObject throws when "data" is missing; that throw goes to the
                        // error consumer, which shows the failure toast.
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (null == data) {
                            ToastUtil.show("订单发送失败");
                            return;
                        }
                        // A missing name or picture becomes an empty string in the chat message.
                        String orderName = data.optString("orderName", "");
                        String orderPic = data.optString("orderPic", "");
                        ToastUtil.show("订单发送成功");
                        if (null != view) {
                            // After one successful send, the view's send-order action is switched
                            // off.
                            view.setSendOrderEnable(false);
                        }
                        if (null != imClient) {
                            CustomImMessages.OrderMessage orderMessage = new CustomImMessages.OrderMessage();
                            orderMessage.setProductName(orderName);
                            orderMessage.setPic(orderPic);
                            orderMessage.setOrderSeq(orderSeq);
                            // The message is sent with the seller role and carries the name,
                            // picture and order sequence from the lookup.
                            orderMessage.setSenderRole(CustomImMessages.OrderMessage.OrderMessageCodec.getSellerRole());
                            imClient.sendText(orderMessage.buildText(), orderMessage.buildExtMap());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request or parse failures also close the dialog and show the failure
                        // toast.
                        if (null != view && view.getDialogManager() != null) {
                            view.getDialogManager().dismissDialog();
                        }
                        ToastUtil.show("订单发送失败");
                    }
                });
    }


}
