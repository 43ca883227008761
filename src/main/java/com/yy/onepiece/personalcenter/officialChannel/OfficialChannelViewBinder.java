/*
 * Binds OfficialChannelInfo items into list rows. onCreateViewHolder inflates
 * item_official_channel into an OfficialChannelHolder. onBindViewHolder casts the holder and item
 * and hands them to bindItem, which fills the cover, title and subtitle and wires a click that
 * opens the channel's live view. The two protected methods are the points a subclass can override.
 */
package com.yy.onepiece.personalcenter.officialChannel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.channel.officialchannel.OfficialChannelInfo;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.util.BasicConfig;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.utils.NavigationUtils;

public class OfficialChannelViewBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this binder is registered only for OfficialChannelInfo items; any other
        // item type throws ClassCastException here.
        bindItem((OfficialChannelHolder)holder,(OfficialChannelInfo)item);
    }

    @NonNull
    protected OfficialChannelHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new OfficialChannelHolder(inflater.inflate(R.layout.item_official_channel, null, false));
    }

    protected void bindItem(@NonNull final OfficialChannelHolder holder, @NonNull final  OfficialChannelInfo info) {
        if (info != null && holder != null) {
            // Loads the cover through Glide with the application context, shows the default
            // portrait if loading fails, and applies no transition animation.
            GlideUtils.getGlideRequests(BasicConfig.getInstance().getAppContext()).load(info.cover).error(R.drawable.default_portrait_140_140).dontAnimate().into(holder.coverImage);
            holder.titleText.setText(info.title);
            holder.subtitleText.setText(info.subtitle);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the live view for the channel's sid and ssid; the last two arguments are
                // passed as zero.
                NavigationUtils.openWatchLiveFromSeller(holder.rootView.getContext(),info.sid,info.ssid,0L,0);
            }
        });
    }

    /**
     * Looks up the row's root view and its three child views once, so binding does no repeated
     * findViewById calls.
     */
    public class OfficialChannelHolder extends RecyclerView.ViewHolder{

        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
        View rootView;

        public OfficialChannelHolder(View view) {
            super(view);
            rootView = view;
            coverImage = view.findViewById(R.id.iv_channel);
            titleText = view.findViewById(R.id.tv_channel_top_name);
            subtitleText = view.findViewById(R.id.tv_channel_sub_name);

        }
    }


}
