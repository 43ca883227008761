/*
 * Shows one of four prompt panels in the follow section according to item.followStatus, with
 * buttons that lead to the subscription list or to login. The ViewHolder finds the panels and sets
 * all click handlers once, when it is created. The handlers use only the view's context, so
 * onBindViewHolder just switches visibility.
 */
package com.yy.onepiece.home.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.home.bean.FollowStatusInfo;
import com.yy.onepiece.utils.NavigationUtils;

public class FollowStatusVb extends ItemViewBinder<FollowStatusInfo, FollowStatusVb.ViewHolder> {


    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_follow_status, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowStatusInfo item) {
        // Holders are recycled, so every panel is hidden first; otherwise a panel shown by an
        // earlier bind would stay visible next to the new one.
        holder.noLoginLayout.setVisibility(View.GONE);
        holder.noLivingLayout.setVisibility(View.GONE);
        holder.noFollowLayout.setVisibility(View.GONE);
        holder.toAllFollowLayout.setVisibility(View.GONE);
        // Exactly one panel ends up visible. Any followStatus other than the three matched types,
        // including an unknown value, falls to the else branch and shows the all-follows panel.
        if (item.followStatus == FollowStatusInfo.FollowStatusType.UNLOGIN.type()) {
            holder.noLoginLayout.setVisibility(View.VISIBLE);
        } else if (item.followStatus == FollowStatusInfo.FollowStatusType.FOLLOW_NO_LIVING.type()) {
            holder.noLivingLayout.setVisibility(View.VISIBLE);
        } else if (item.followStatus == FollowStatusInfo.FollowStatusType.LOGIN_WITHOUT_FOLLOW.type()) {
            holder.noFollowLayout.setVisibility(View.VISIBLE);
        } else {
            holder.toAllFollowLayout.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View noLoginLayout;
        View noLivingLayout;
        View noFollowLayout;
        View toAllFollowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_follow_status; the three button lookups below are used
            // without a null check.
            toAllFollowLayout = itemView.findViewById(R.id.rl_to_all_follow);
            noFollowLayout = itemView.findViewById(R.id.ll_no_follow);
            noLivingLayout = itemView.findViewById(R.id.ll_no_living);
            noLoginLayout = itemView.findViewById(R.id.ll_no_login);

            // The to-follow and all-follows buttons both open the subscription list; each handler
            // navigates first and then passes the view to SensorsData click tracking.
            itemView.findViewById(R.id.tv_to_follow).setOnClickListener(v -> {
                NavigationUtils.openSubscribeList(itemView.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            itemView.findViewById(R.id.tv_all_follow).setOnClickListener(v -> {
                NavigationUtils.openSubscribeList(itemView.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            itemView.findViewById(R.id.tv_login).setOnClickListener(v -> {
                NavigationUtils.startLoginClearTask(itemView.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
    }
}
