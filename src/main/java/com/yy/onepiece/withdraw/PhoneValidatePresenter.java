/*
 * Drives the phone-verification screen. On attach it asks ShopCore for the user's phone number,
 * and the callbacks delivered by PhoneValidateEventRegister then fill the view, act on the
 * verification result and close the screen. A passed verification either opens the bank-card
 * binding page, when the view's validate type is BIND_BANK_TYPE, or submits a withdrawal through
 * OrderManager. The outcome of that withdrawal arrives later in onWithdrawApplyResult.
 */
package com.yy.onepiece.withdraw;

import android.widget.Toast;

import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.yy.common.util.NumberParser;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.withdraw.bean.PhoneValidateType;

import java.util.Map;

public class PhoneValidatePresenter extends BasePresenter<IPhoneValidateActivity> {
    @Override
    public void attachView(IPhoneValidateActivity iPhoneValidateActivity) {
        super.attachView(iPhoneValidateActivity);
        // Requested after super.attachView, so view is already set when the answer reaches
        // onPhoneNumberReceived.
        ShopCore.getInstance().getUserPhoneNumber();
    }

    @Observe(cls = IShopNotify.class)
    public void onPhoneNumberReceived(int result, String num) {
        // Any nonzero result is ignored, leaving the phone field unchanged.
        if (result == 0) view.showPhoneNum(num);
    }

    @Observe(cls = IShopNotify.class)
    public void onPhoneValidateResult(int errCode) {
        // errCode 0 means passed; the withdraw path parses the typed amount as yuan, converts it
        // to cents as a long, and passes true as the last argument only when the withdraw type
        // string equals CLEARING_WEIXIN.
        if (errCode == 0) {
            if (view.getPhoneValidateType() != null && view.getPhoneValidateType() == PhoneValidateType.BIND_BANK_TYPE) {
                OneFragmentActivity.Companion.launch(getView().getContext(), BindBankCardFragment.class);
                view.finish();
            } else {
                //电话验证通过，发起提现
                OrderManager.getInstance().applyWithdraw(PriceUtils.yuanToCents(NumberParser.parseDouble(view.getWithdrawValue())).longValue(),
                        view.getPlatform(), view.getWithDrawType().equals("CLEARING_WEIXIN"));
            }
        } else {
            Toast.makeText(getView().getContext(), "验证码错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onWithdrawApplyResult(int type, String msg, long withdrawValue, Map<String, String> extras) {
        // Only type 1 counts as success; success reads the transaction_fee extra as a long and
        // closes this screen, while failure opens the error page with resultMsg and keeps this
        // screen open.
        if (type == 1) {
            //提现申请成功
            NavigationUtils.openWithdrawDetailResult(getView().getContext(), msg, withdrawValue, NumberParser.parseLong(extras.get("transaction_fee")));
            view.finish();
        } else {
            //提现申请失败
            NavigationUtils.openWithdrawError(getView().getContext(), extras.get("resultMsg"));
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onAuthResult(byte[] openId, int result) {

        // Closes the screen regardless of the result value or openId.
        view.finish();
    }
}
