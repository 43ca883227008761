package com.yy.onepiece.assistant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.bean.SearchUser;
import com.cynelix.core.auth.AuthCoreImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;

import java.util.List;

/**
 * Shows search results with one row per user, each row with an invite button. It has no rows until
 * setData is called.
 */
public class SearchAssistantAdapter extends RecyclerView.Adapter<SearchAssistantAdapter.SearchAssistantViewHolder> {

    Context context;
    List<SearchUser> items;

    public SearchAssistantAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchAssistantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row itself; the parent only supplies the
        // layout params.
        SearchAssistantViewHolder viewHolder = new SearchAssistantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_assistant, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SearchAssistantViewHolder holder, int position) {
        final SearchUser user = items.get(position);
        GlideUtils.getGlideRequests(context).b(user.avatar).placeholder(R.drawable.default_avatar).dontAnimate().a(holder.avatarView);
        holder.nameView.setText(user.nickname);
        // The listener is replaced on every bind and captures this row's user, so a recycled row
        // invites the user it shows now. The inviter id is read when the button is clicked, not
        // when the row is bound.
        holder.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AssistantCore.getInstance().inviteAssistant(AuthCoreImpl.getInstance().getUserId(), user.uid);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The list is kept as passed, not copied. Later changes to it show only after another notify.
     */
    public void setData(List<SearchUser> users) {
        items = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // This is null before the first setData, so onBindViewHolder is never reached without a
        // list.
        if(items == null) {
            return 0;
        }
        return items.size();
    }

    public static class SearchAssistantViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nameView;
        TextView inviteButton;

        public SearchAssistantViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            inviteButton = (TextView) itemView.findViewById(R.id.tv_invite);
        }
    }
}
