package com.yy.onepiece.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.onepiece.R;

/**
 * Holds the views of one live-room list item, so they are looked up once per holder rather than on
 * every bind.
 */
public class LiveRoomViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public ImageView coverImage;
    public TextView authorName;
    public TextView audienceNum;
    public TextView tagStyle;
    public TextView heat;
    public ImageView floatTagIcon;
    public ImageView livingShowTag;
    public RelativeLayout infoLayout;
    public TextView tagText;
    public LinearLayout bottomLayout;
    public TextView countText;

    public LiveRoomViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no such id. Any of these fields
        // may then be null, and an explicit cast throws if the view has another type.
        coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);

        authorName=itemView.findViewById(R.id.tv_author_name);
        audienceNum=itemView.findViewById(R.id.tv_audience_num);
        tagStyle=itemView.findViewById(R.id.tv_tag_style);
        heat=itemView.findViewById(R.id.tv_heat);

        floatTagIcon=itemView.findViewById(R.id.iv_float_tag);
        livingShowTag=itemView.findViewById(R.id.living_show_tag);
        infoLayout = (RelativeLayout) itemView.findViewById(R.id.layout_info);
        tagText = (TextView) itemView.findViewById(R.id.text_tag);
        bottomLayout = (LinearLayout) itemView.findViewById(R.id.layout_bottom);
        countText = (TextView) itemView.findViewById(R.id.text_count);
    }
}
