/*
 * Binds an AssistantInfo to a row showing the avatar, loaded by Glide with a default placeholder,
 * and the nickname. Status 1 shows the unconfirmed layout with a remaining-time text. Status 0
 * shows the manage button and, when hasPermission is set, the customer service tag. The manage
 * button opens a popup with permission management and delete, and delete asks for confirmation
 * before calling AssistantCore.removeAssistant.
 */
package com.yy.onepiece.assistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.bean.AssistantInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;

/**
 * <p> 小二管理</p>
 *
 */
public class AssistantManagerVB extends ItemViewBinder<AssistantInfo,AssistantManagerVB.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AssistantInfo info) {
        bindAssistant(holder,info);
    }

    /**
     * Caches the row's views, found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;
        View unconfirmedLayout;
        TextView restTimeText;
        TextView manageText;
        ImageView customerServiceTag;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            unconfirmedLayout = itemView.findViewById(R.id.ll_unconfirmed);
            restTimeText = itemView.findViewById(R.id.tv_rest_time);
            manageText = itemView.findViewById(R.id.tv_manage);
            customerServiceTag = itemView.findViewById(R.id.ivCustomerServiceTag);
        }
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_assistant_manager, parent, false);
        AssistantManagerVB.ViewHolder holder = new AssistantManagerVB.ViewHolder(view);
        return holder;
    }

    protected void bindAssistant(@NonNull AssistantManagerVB.ViewHolder holder, @NonNull AssistantInfo info) {
        GlideUtils.getGlideRequests(holder.itemView.getContext())
                .load(info.avatar)
                .dontAnimate()
                .placeholder(R.drawable.default_avatar)
                .into(holder.avatar);
        holder.name.setText(info.nickname);
        // Holders are reused, so each branch sets every visibility it depends on. Other status
        // values change nothing and keep what an earlier bind set.
        if (info.status == 1) {
            holder.manageText.setVisibility(View.GONE);
            holder.unconfirmedLayout.setVisibility(View.VISIBLE);
            holder.restTimeText.setText(formatRestTime(info.lefttime));
            holder.customerServiceTag.setVisibility(View.GONE);
        } else if (info.status == 0) {
            holder.manageText.setVisibility(View.VISIBLE);
            holder.unconfirmedLayout.setVisibility(View.GONE);
            holder.customerServiceTag.setVisibility(info.hasPermission ? View.VISIBLE : View.GONE);

            // The listener is replaced on each bind, so it captures this row's info and holder.
            holder.manageText.setOnClickListener(v -> {
                showManageMenu(info, holder, v);
            });
        }
    }

    @SensorsDataInstrumented
    private void showManageMenu(final AssistantInfo info, final ViewHolder holder, final View v) {
        // The two buttons are added in an initializer of an anonymous ArrayList. The last argument
        // is the footer button text.
        new DialogManager(v.getContext()).showPopupDialogWithFooter(new ArrayList<ButtonItem>() {
            {
                add(new ButtonItem("权限管理", () -> {
                    NavigationUtils.openAssistantPermission(v.getContext(), info.uid, info.nickname, info.avatar);
                }));
                add(new ButtonItem("删除", () -> {
                    // Nothing is removed until onOk runs, and cancel does nothing.
                    new DialogManager(holder.itemView.getContext()).showOkCancelTwoButtonDialog(String.format(AppUtils.getContext().getString(R.string.str_confirm_remove_assistant_or_not), info.nickname),
                            AppUtils.getContext().getString(R.string.str_yes), AppUtils.getContext().getString(R.string.str_no), new DialogManager.OkCancelDialogListener() {
                                @Override
                                public void onOk() {
                                    AssistantCore.getInstance().removeAssistant(info.uid);
                                }

                                @Override
                                public void cancel() {

                                }
                            }, true);
                }));
            }
        }, "取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * @param restTime 单位：秒
     */
    private String formatRestTime(long restTime) {
        int hour = (int) (restTime / 3600);
        int min = (int) (restTime % 3600) / 60;
        if (hour == 0) {
            ++min;
            if (min == 60) {
                min = 0;
                hour = 1;
            }
        }
        String hourStr = (hour < 10 ? "0" + hour : String.valueOf(hour));
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        return hourStr + ":" + minStr;
    }
}
