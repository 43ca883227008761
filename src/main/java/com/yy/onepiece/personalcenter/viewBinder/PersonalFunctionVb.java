/*
 * Binds personal-center function entries: the title, an icon above the title, a red dot taken from
 * hasNotice, and a tap action. Holder creation goes through createPersonalFunctionViewHolder so
 * subclasses can supply another layout. A tap by a logged-out user opens login and clears the
 * task, and the item's own listener does not run. A logged-in tap hides the dot at once and then
 * runs item.clickListener.
 */
package com.yy.onepiece.personalcenter.viewBinder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cynelix.core.auth.AuthCoreImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.bean.PersonalCenterItem;
import com.yy.onepiece.utils.NavigationUtils;

/**
 * 描述：个人中心模块功能响应ItemViewBinder
 *      显示布局与角标显示
 */
public class PersonalFunctionVb extends ItemViewBinder<PersonalCenterItem, com.yy.onepiece.personalcenter.viewBinder.PersonalFunctionVH> {
    @NonNull
    @Override
    protected PersonalFunctionVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createPersonalFunctionViewHolder(inflater, parent);
    }

    @NonNull
    protected PersonalFunctionVH createPersonalFunctionViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_founction, parent, false);
        return new PersonalFunctionVH(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull com.yy.onepiece.personalcenter.viewBinder.PersonalFunctionVH holder, @NonNull PersonalCenterItem item) {
        bindFunctionItem(holder, item);
    }

    protected void bindFunctionItem(@NonNull PersonalFunctionVH holder, @NonNull PersonalCenterItem item) {
        holder.functionName.setText(item.titleRes);

        /**
         * 图标
         */
        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(item.iconRes);
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are sized to
            // the drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.functionName.setCompoundDrawables(null, drawable, null, null);
        // The tag stores hasNotice as a boxed Boolean on the row view.
        holder.itemView.setTag(item.hasNotice);
        holder.itemView.setOnClickListener(v -> {
            handleItemClick(holder, item, v);
        });
        // The dot is set from hasNotice on every bind, so a dot hidden by a tap reappears on
        // rebind unless the item's hasNotice changes.
        holder.redDotTag.setVisibility(item.hasNotice ? View.VISIBLE : View.GONE);
    }

    @SensorsDataInstrumented
    private static void handleItemClick(PersonalFunctionVH holder, PersonalCenterItem item, View v) {
        if (!AuthCoreImpl.getInstance().isLogined()) {
            NavigationUtils.startLoginClearTask(holder.itemView.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the view is hidden; item.hasNotice is not changed here.
        holder.redDotTag.setVisibility(View.GONE);
        // clickListener is called without a null check, so every item bound here needs one.
        item.clickListener.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
