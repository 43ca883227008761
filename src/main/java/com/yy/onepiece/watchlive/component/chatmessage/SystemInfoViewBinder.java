/*
 * Renders system notices in the chat list as text with clickable links, styled according to the
 * message's extras map. onBindViewHolder copies the extras into the holder. It adds a big-fan
 * badge in front of the text when the extras mark openFans as 1 for the current anchor uid. It
 * then applies either a rounded background colored from BG_COLOUR or a plain style. When a holder
 * with non-null extras is recycled, its item view and extras are posted on RxBus as an
 * ItemViewHolder.
 */
package com.yy.onepiece.watchlive.component.chatmessage;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.channel.ChannelCore;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.rx.RxBus;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.RadiusStateDrawable;
import com.yy.onepiece.ui.widget.RoundRectConstraintLayout;
import com.yy.onepiece.watchlive.bean.ItemViewHolder;
import com.yy.onepiece.watchlive.component.util.BigFansBadgeBuilder;

import java.util.Map;

public class SystemInfoViewBinder extends ItemViewBinder<SystemInfoMessage, SystemInfoViewBinder.SystemInfoViewHolder> {

    @NonNull
    @Override
    protected SystemInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_system_message, parent, false);
        return new SystemInfoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(SystemInfoViewHolder holder, SystemInfoMessage message) {
        // Stored on the holder so onViewRecycled can post the same extras later.
        holder.extras = message.extras;
        if (holder.extras != null && holder.extras.containsKey("openFans") && holder.extras.containsKey("uid")) {
            long openFans = NumberParser.parseLong(holder.extras.get("openFans"));
            long uid = NumberParser.parseLong(holder.extras.get("uid"));
            // The badge needs both conditions. For example, openFans "1" with a uid equal to the
            // anchor uid gets the badge, while openFans "0" or another uid shows the plain
            // content.
            if (openFans == 1 && ChannelCore.getInstance().getCurrentChannelAnchorUid() == uid) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(BigFansBadgeBuilder.INSTANCE.buildBadge()).append(message.content);
                holder.contentView.setText(spannableStringBuilder);
            } else {
                holder.contentView.setText(message.content);
            }
        } else {
            holder.contentView.setText(message.content);
        }
        // Lets clickable spans inside the notice text respond to taps.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Color.parseColor throws IllegalArgumentException on an unparseable BG_COLOUR. The error
        // is only logged, and the row keeps whatever styling was applied before the failure.
        try {
            ViewGroup.MarginLayoutParams layoutParams;
            // A value must be longer than one character to count. A lone "#" takes the plain
            // branch.
            if (holder.extras != null && holder.extras.containsKey("BG_COLOUR") && holder.extras.get("BG_COLOUR").length() > 1) {
                String color = holder.extras.get("BG_COLOUR");
                if (RoundRectConstraintLayout.clipOutlineSupported) {
                    holder.contentView.setClipToOutline(true);
                }
                holder.contentView.setBackground(new RadiusStateDrawable(ColorStateList.valueOf(Color.parseColor(color)), SizeUtils.dpToPx(5) * 1.0f));
                holder.contentView.setPadding(SizeUtils.dpToPx(8), SizeUtils.dpToPx(2), SizeUtils.dpToPx(8), SizeUtils.dpToPx(2));
                layoutParams = (ViewGroup.MarginLayoutParams) holder.contentView.getLayoutParams();
                layoutParams.leftMargin = SizeUtils.dpToPx(8);
            } else {
                // Resets the margin, background and padding, because a reused holder may still
                // carry the colored style from an earlier notice.
                layoutParams = (ViewGroup.MarginLayoutParams) holder.contentView.getLayoutParams();
                layoutParams.leftMargin = SizeUtils.dpToPx(12);
                holder.contentView.setBackground(null);
                holder.contentView.setPadding(0, 0, 0, 0);
            }
        } catch (Throwable e) {
            LogHelper.logError("ChannelSystemInfoViewBinder", "onBindViewHolder error", e);
        }
    }

    @Override
    protected void onViewRecycled(@NonNull SystemInfoViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.extras != null) {
            RxBus.getInstance().post(new ItemViewHolder(holder.itemView, holder.extras));
        }
    }

    static class SystemInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private Map<String, String> extras;

        SystemInfoViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_system_info);
        }
    }
}
