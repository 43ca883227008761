/*
 * Binds order-management entries in the personal center, adding a count badge and a one-time
 * bargain red dot to the base function item. Both view-holder factories inflate
 * item_founction_reddot and return an OrderManageFunctionVH, which the casts in bindFunctionItem
 * rely on. Binding first runs the base code and then overrides the red dot. redDotTag2 refers to
 * the same tagRedDot view as the base redDotTag, so its visibility replaces the one the base set
 * from hasNotice.
 */
package com.yy.onepiece.personalcenter.viewBinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cynelix.core.auth.AuthCoreImpl;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.bean.OrderManageFunctionInfo;
import com.yy.onepiece.personalcenter.bean.PersonalCenterItem;

import java.util.Arrays;
import java.util.List;

public class OrderManageFunctionVb extends PersonalFunctionVb{
    @Override
    @NonNull
    protected PersonalFunctionVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createOrderManageViewHolder(inflater, parent);
    }

    @Override
    protected void bindFunctionItem(@NonNull PersonalFunctionVH holder, @NonNull PersonalCenterItem item) {
        super.bindFunctionItem(holder, item);
        // Any item handed to this binder must be an OrderManageFunctionInfo, or the cast throws
        // ClassCastException.
        OrderManageFunctionInfo orderManageFunctionInfo = (OrderManageFunctionInfo) item;
        OrderManageFunctionVH orderManageFunctionVH = (OrderManageFunctionVH) holder;
        /**
         * 数字显示
         */
        if(orderManageFunctionInfo.redDotCount > 0) {
            orderManageFunctionVH.redDotCount.setVisibility(View.VISIBLE);
            // Counts above 99 are shown as "99+": 5 shows "5", 120 shows "99+". A count of zero or
            // below hides the badge.
            orderManageFunctionVH.redDotCount.setText(orderManageFunctionInfo.redDotCount > 99 ?
                    "99+" : String.valueOf(orderManageFunctionInfo.redDotCount));
        } else {
            orderManageFunctionVH.redDotCount.setVisibility(View.GONE);
        }

        /**
         * 议价入口红点：当前用户不在已提示的用户列表中时显示
         */
        if (AuthCoreImpl.getInstance().isLogined()) {
            if(item.titleRes == R.string.str_buyer_bargain) {
                if (AuthCoreImpl.getInstance().isLogined()) {
                    // The preference holds comma-separated user ids. The dot is shown unless the
                    // current user id is in that list. For example, with "101,202" user 303 sees
                    // the dot and user 202 does not.
                    String str = CommonPreferences.getInstance().getString("personal_bargain_tip", "");
                    if (TextUtils.isEmpty(str)) {
                        orderManageFunctionInfo.checked = true;
                    } else {
                        String lastId = String.valueOf(AuthCoreImpl.getInstance().getUserId());
                        String[] strs = str.split(",");
                        if (strs != null && strs.length > 0) {
                            List<String> list = Arrays.asList(strs);
                            if (!list.contains(lastId)) {
                                orderManageFunctionInfo.checked = true;
                            } else {
                                orderManageFunctionInfo.checked = false;
                            }
                        } else {
                            orderManageFunctionInfo.checked = true;
                        }
                    }
                }else {
                    orderManageFunctionInfo.checked = false;

                }
            }
        }

        // For entries other than bargain, or when logged out, checked keeps whatever value the
        // item already had.
        orderManageFunctionVH.redDotTag2.setVisibility(orderManageFunctionInfo.checked ? View.VISIBLE : View.GONE);

    }

    /**
     * Overridden as well as onCreateViewHolder, so either entry point yields the red-dot layout.
     */
    @Override
    @NonNull
    protected PersonalFunctionVH createPersonalFunctionViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createOrderManageViewHolder(inflater, parent);
    }

    @NonNull
    protected OrderManageFunctionVH createOrderManageViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_founction_reddot, parent, false);
        return new OrderManageFunctionVH(itemView);
    }
}
