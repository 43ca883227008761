/*
 * Shows subscribed live notices as rows with an avatar, title, subtitle and viewer count. Tapping
 * a row opens that live room from the seller entry point and reports which row was tapped.
 * setNotices swaps in a new list and redraws every row, and the count stays zero until it is
 * called.
 */
package com.yy.onepiece.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.subscribe.SubscribeInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.R;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.List;

public class LiveNoticeAdapter extends RecyclerView.Adapter<LiveNoticeAdapter.LiveNoticeViewHolder> {

    /**
     * Kept by reference and null until setNotices is called, and getItemCount treats null as
     * empty.
     */
    private List<SubscribeInfo> notices;
    private Context context;

    public LiveNoticeAdapter(Context context) {
        this.context = context;
    }
    @Override
    public void onBindViewHolder(LiveNoticeViewHolder holder, int position) {
        bindNotice(holder, position);
    }

    @Override
    public LiveNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }

    /**
     * Each field is read fresh from notices at the given position, so the list must not shrink
     * between the count and the bind.
     */
    public void bindNotice(LiveNoticeViewHolder holder, final int position) {
        ImageLoader.loadAvatar(holder.avatar, notices.get(position).getAvatarUrl(), notices.get(position).getAvatarIndex());
        holder.title.setText(notices.get(position).getTitle());
        holder.subtitle.setText(notices.get(position).getSubtitle());
        // The listener looks items up by the position captured at bind time, while the reported
        // row number comes from getAdapterPosition at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.openWatchLiveFromSeller(context, notices.get(position).getSid(), notices.get(position).getSubSid(), notices.get(position).getAnchorUid(), 2);
                // The row number is one-based, so the third row is sent as "3", and every id is
                // turned into a string by concatenation.
                StatisticReporter.reportChannelLeaveInfo("" + (holder.getAdapterPosition() + 1), ""
                        + notices.get(position).getSid(), "" + notices.get(position).getSubSid(), "" + notices.get(position).getAnchorUid());
                // Tells the Sensors analytics SDK about the click for its automatic view tracking.
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A unit character is appended to the raw count, so 120 shows as "120人".
        holder.viewerCount.setText(notices.get(position).getViewerCount() + "人");
    }

    public LiveNoticeViewHolder createNoticeViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_notice, viewGroup, false);
        LiveNoticeViewHolder viewHolder = new LiveNoticeViewHolder(view);
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        if (this.notices == null) {
            return 0;
        }
        return notices.size();

    }

    public void setNotices(List<SubscribeInfo> notices) {
        this.notices = notices;
        // Redraws every row, since no finer change is reported.
        this.notifyDataSetChanged();
    }

    class LiveNoticeViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView title;
        TextView subtitle;
        TextView viewerCount;
        LiveNoticeViewHolder(View itemView) {
            super(itemView);
            // The avatar id comes from the core library's resources, and the other ids come from
            // the app's.
            avatar = (CircleImageView) itemView.findViewById(com.cynelix.core.R.id.iv_head);
            subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            title = (TextView) itemView.findViewById(R.id.title);
            viewerCount = (TextView) itemView.findViewById(R.id.tv_audience_count);
        }
    }

}
