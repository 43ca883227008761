/*
 * Configuration data read from a string map. The tips HTML is taken as is, and two alert texts
 * come from a JSON object stored under a second key; each text keeps its built-in default when
 * missing.
 */
package com.cynelix.core.order.bean;

import androidx.annotation.NonNull;

import com.cynelix.core.config.Config;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositRefundTipsData implements Config.Data {

    public String tipsHtml;
    /**
     * Defaults stay in place when the alert key or its JSON fields are absent.
     */
    public String withdrawString = "提现金额将在3个工作日内转入您的提现支付宝账号，请注意查收";
    public String quitString = "退出一件品质商家需提交官方审核，审核周期为60天，通过将收回全部商家权限并退还全部保证金到提现支付宝账户";


    @Override
    public void parse(@NonNull Map<String, String> stringMap, @NonNull Map<String, String> extraMap, boolean flag) {
        tipsHtml = stringMap.get("deposit-refund-tips");

        String alertJson = stringMap.get("deposit-refund-alert");
        // The built-in texts stay, but tipsHtml has already been assigned, possibly to null.
        if (alertJson == null) {
            return;
        }
        try{
            JSONObject jsonObject = new JSONObject(alertJson);
            withdrawString = jsonObject.optString("withdraw", withdrawString);
            quitString = jsonObject.optString("quit", quitString);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "DepositRefundTipsData{" +
                "tipsHtml='" + tipsHtml + '\'' +
                ", withdrawString='" + withdrawString + '\'' +
                ", quitString='" + quitString + '\'' +
                '}';
    }
}
