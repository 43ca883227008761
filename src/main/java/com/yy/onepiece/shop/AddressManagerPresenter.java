/*
 * Runs the address management screen. Attaching a view requests the first page of addresses, and
 * methods marked @Observe react to order notifications. They fill the list, or after a successful
 * delete, edit, add or set-default they show a toast and request the list again. A chosen address
 * is kept and closes the view. sendAddressToJs later hands it as JSON to the static web callback.
 */
package com.yy.onepiece.shop;

import android.widget.Toast;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.AddressInfo;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;

import java.util.List;

import org.json.JSONObject;

public class AddressManagerPresenter extends BasePresenter<IAddressManagerActivity> {
    AddressInfo selectedAddress;
    /**
     * Static, so it can be set before any presenter exists, and every instance shares it; it
     * serves one reply and is then set to null.
     */
    public static IApiModule.IJSCallback jsCallback;
    @Override
    public void attachView(IAddressManagerActivity iAddressManagerActivity) {
        super.attachView(iAddressManagerActivity);
        // Asks for page 1 with 30 entries; each success handler below repeats this same request.
        OrderManager.getInstance().getAddressList(1, 30);

    }

    @Observe(cls = IOrderNotify.class)
    public void onAddressListChanged(int code, List<AddressInfo> addressInfos, int total) {
        // A code of 1 counts as success; any other code leaves the shown list as it was.
        if (code == 1) {
            view.setAddressList(addressInfos);
        }

    }

    @Observe(cls = IOrderNotify.class)
    public void onDeleteAddressResult(int code) {
        if (code == 1) {
            Toast.makeText(getView().getContext(), "删除地址成功", Toast.LENGTH_SHORT).show();
            OrderManager.getInstance().getAddressList(1, 30);

        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onEditAddressResult(int code){
        if(code == 1){
            Toast.makeText(getView().getContext(), "修改地址成功", Toast.LENGTH_SHORT).show();
            OrderManager.getInstance().getAddressList(1,30);
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onAddAddressResult(int code) {
        if (code == 1) {
            Toast.makeText(getView().getContext(), "添加收货地址成功", Toast.LENGTH_SHORT).show();
            OrderManager.getInstance().getAddressList(1, 30);

        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onSetDefaultAddressResult(int code) {
        if (code == 1) {
            Toast.makeText(getView().getContext(), "设为默认地址成功", Toast.LENGTH_SHORT).show();
            OrderManager.getInstance().getAddressList(1, 30);

        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onAddressSelected(AddressInfo setlectedAddress) {
        // A non-null selection is stored and closes the screen; null clears any earlier choice and
        // keeps the screen open with an error toast.
        if (setlectedAddress != null) {
            selectedAddress = setlectedAddress;
            view.finish();
        } else {
            selectedAddress = null;
            Toast.makeText(getView().getContext(), "选择地址失败", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Returns true when no address was chosen; then a blank AddressInfo is sent so the page still
     * gets a reply, and that blank object also becomes selectedAddress. With no callback nothing
     * is sent and false is returned.
     */
    public boolean sendAddressToJs(){
        boolean isEmpty = false;
        if (jsCallback != null) {
            try {
                if (selectedAddress == null) {
                    selectedAddress = new AddressInfo();
                    isEmpty = true;
                }
                JSONObject json = new JSONObject();
                json.put("addressId", String.valueOf(selectedAddress.addressId));
                json.put("name", selectedAddress.name);
                json.put("phone", selectedAddress.phone);
                json.put("area", selectedAddress.area);
                json.put("address",selectedAddress.address);
                LogHelper.logDebug(this,"web get buyer addressinfo:" + json);
                jsCallback.invokeCallback(json.toString());
            }catch(Exception e){
                LogHelper.logError(this,e);
            }
        }
        // Cleared whether or not the send worked, so the same page request never gets a second
        // reply.
        jsCallback = null;
        return isEmpty;

    }

    @Override
    public void release() {
        super.release();
        jsCallback = null;
    }
    public static void setJsCallback(IApiModule.IJSCallback jsCallback) {
        AddressManagerPresenter.jsCallback = jsCallback;
    }



}
